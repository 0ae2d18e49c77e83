package nts;
import java.util.Vector;

public class u2d3a implements u16cf {
	public static final String ㆯ = u11a7.Ὢ + "," + u11a7.ң + "," + u11a7.ⷘ + "," + u11a7.ഉ + "," + u11a7.ᾁ
			+ "," + u11a7.ر + "," + u11a7.Ꮖ + "," + u11a7.ᔻ + "," + u11a7.ᢜ + "," + u11a7.ࠋ;
	public static final int[] စ = {0};
	public boolean ⴊ = true;
	public Object ձ = new Object();
	public Object Ầ = new Object();
	public byte[] ᦝ = null;
	public u2c60 ዎ = null;
	public u2c60 ᗫ = null;
	public int ᬤ = 0;
	public u1860 ἔ = null;
	public boolean ᵹ = false;
	public u48c ᑠ = null;
	public u18d3 ṯ = null;
	public boolean ᶴ = true;
	public boolean ⷘ = false;
	public boolean ഉ = false;
	public u1860 ң = null;
	public String ر = "*";
	public byte[] Ꮖ = null;
	public byte[] ᔻ = null;
	public boolean ࠋ = true;
	public String ᱚ = "";
	public String л = "";
	public boolean ᮺ = false;
	public boolean น = false;
	public Vector ₢ = new Vector<>();
	public int[] Ⴁ = new int[0];
	public String ᤃ = u2d3a.〲;
	public Vector あ = new Vector<>();
	public String ḙ = "";
	public byte[] ཡ = null;
	public byte[] ᆞ = null;

	public final void ⴊ(u18d3 resumeTicket) throws Exception {
		u2c60 tlsState = ᗫ;
		boolean hasKeyShare = u2c60.ձ(tlsState.Ầ);
		u1860 serverHello = ⴊ((byte) 2);
		// In TLS 1.3 the legacy version field must read 771 (TLS 1.2); the real version goes in
		// supported_versions below.
		if (hasKeyShare) {
			serverHello.ᑠ(771);
		} else {
			serverHello.ⴊ(tlsState.Ầ);
		}
		serverHello.ձ(tlsState.ἔ);
		serverHello.ᵹ(tlsState.ዎ.length);
		serverHello.ձ(tlsState.ዎ);
		int suite;
		serverHello.ᑠ(suite = tlsState.ᾁ.ⴊ.ձ);
		u1860 extensions = new u1860();
		if (น) {
			serverHello.ᵹ(tlsState.ᾁ.ձ);
			// key_share extension
			extensions.ᑠ(51);
			u1860 temp = new u1860();
			// key_share entry: the named group, a 2-byte key length, then the server public key.
			temp.ᑠ(tlsState.ഉ.ἔ);
			byte[] publicKey = tlsState.ഉ.ᗫ();
			temp.ᑠ(publicKey.length);
			temp.ձ(publicKey);
			extensions.ᑠ(temp.ձ);
			extensions.ձ(temp.ձ());
			// supported_versions extension
			temp.ⷘ();
			temp.ⴊ(tlsState.Ầ);
			extensions.ᑠ(43);
			extensions.ᑠ(temp.ձ);
			extensions.ձ(temp.ձ());
		} else {
			serverHello.ᵹ(tlsState.ᾁ.ձ);
			if (u31fc.ᦝ(suite)) {
				u1860 formats = new u1860();
				for (int i = 0; i < စ.length; i++) {
					formats.ᵹ(စ[i]);
				}
				ⴊ(extensions, 11, formats.ձ(), 1);
			}
		}

		//Write length of extensions
		int extensionsLength;
		// The extensions block is written only when it is non-empty, so a hello without extensions
		// has no length field.
		if ((extensionsLength = extensions.ձ) > 0) {
			serverHello.ᑠ(extensionsLength);
			serverHello.ձ(extensions.ձ());
		}
		// The ServerHello must enter the transcript before л() hashes it to derive the handshake
		// secrets.
		ዎ(serverHello);

		if (ᮺ) {
			ⴊ(uec4.ᬤ(6471, 11, 113), serverHello.ձ());
		}
		Ầ(uec4.ᬤ(6482, 24, 51));

		if (น) {
			л();
			u1860 encryptedExtensions = ⴊ((byte) 8);
			u1860 empty;
			// EncryptedExtensions carries an empty list: only a zero 2-byte length.
			encryptedExtensions.ᑠ((empty = new u1860()).ձ);
			encryptedExtensions.ձ(empty.ձ());
			ዎ(encryptedExtensions);
			Ầ(uec4.ᬤ(3024, 33, 2));

			if (ᵹ && !ᗫ.ᾁ.ⴊ.ⷘ()) {
				u1860 certificateRequest = ⴊ((byte) 13);
				byte[] context;
				int contextLength;
				if ((context = ᗫ.ᱚ) != null) {
					contextLength = context.length;
				} else {
					contextLength = 0;
				}
				certificateRequest.ᵹ(contextLength);
				if (contextLength > 0) {
					certificateRequest.ձ(ᗫ.ᱚ);
				}

				//Extensions:
				u1860 signatureAlgorithms = new u1860();
				signatureAlgorithms.ᑠ(13);
				String[] schemes = u1764.ⴊ(ᤃ, ",", true, false);
				// The extension length is the list length plus its own 2-byte prefix. For example,
				// 3 schemes give 6 bytes of list and 8 bytes of extension.
				signatureAlgorithms.ᑠ(schemes.length * 2 + 2);
				signatureAlgorithms.ᑠ(schemes.length * 2);
				for (int k = 0; k < schemes.length; k++) {
					signatureAlgorithms.ᑠ(u11a7.ձ(schemes[k]));
				}
				certificateRequest.ᑠ(signatureAlgorithms.ձ);
				certificateRequest.ձ(signatureAlgorithms.ձ());
				ዎ(certificateRequest);
				Ầ(uec4.ᬤ(6645, 31, 51));
			}

			ң();
			Ꮖ();
			ձ(ᗫ);
			ⴊ(true);
			// A client certificate request leads to state 3; otherwise the handshake moves to
			// state 8.
			if (ᵹ && !ᗫ.ᾁ.ⴊ.ⷘ()) {
				ᬤ = 3;
			} else {
				ᬤ = 8;
			}
			return;
		}

		ᬤ = 8;

		//Resume session
		if (ዎ == null) {
			ዎ = ᵹ();
		}

		if (resumeTicket != null) {
			u2c60 current = ᗫ;
			current.ᗫ = resumeTicket.ձ;
			ഉ = true;
			ⴊ(current);
			ᔻ();
			ձ(ᗫ);
		} else {
			ң = new u1860(16384);
			try {
				if (ᑠ != null && !ᗫ.ᾁ.ⴊ.ⷘ()) {
					ң();
				}
				ᱚ();
				if (ᵹ && !ᗫ.ᾁ.ⴊ.ⷘ()) {
					ر();
				}

				//Server done Handshake
				ዎ(ⴊ((byte) 14));
				Ầ(uec4.ᬤ(6506, 28, 112));
			} finally {
				ձ();
			}
		}
	}

	public final void л() throws Exception {
		u2c60 tlsState = ᗫ;
		tlsState.ң = null;
		tlsState.ഉ.ⴊ();
		byte[] sharedKey = ᗫ.ഉ.ᦝ();
		ⴊ(uec4.ᬤ(3057, 8, 17), sharedKey);
		ᗫ.ἔ();

		u31fc suite = ᗫ.ᾁ.ⴊ;
		// An all-zero key of hash length stands in for an absent PSK and for the missing input of
		// the master secret.
		byte[] zeroKey = new byte[suite.ᗫ()];
		u2c60 current = ᗫ;
		if (current.ң == null) {
			current.ң = zeroKey;
		}
		ⴊ(uec4.ᬤ(3065, 3, 41), ᗫ.ң);

		//Generate early secret
		byte[] earlySecret = u31fc.ⴊ(suite.ᦝ, ᗫ.ң, zeroKey);
		ⴊ(uec4.ᬤ(3068, 17, 17), earlySecret);
		// Hash of empty input, used as the context for each "derived" secret step.
		byte[] emptyHash = u2091.Ầ(suite.ᑠ()).ձ(u1f76.ᵹ);
		ⴊ("h0", emptyHash);
		byte[] derivedSecret = u31fc.ⴊ(suite.ᦝ, earlySecret, u11a7.ᶑ, emptyHash, u11a7.ᡒ);
		ⴊ(uec4.ᬤ(3085, 18, 60), derivedSecret);
		byte[] hsSecret = u31fc.ⴊ(suite.ᦝ, derivedSecret, sharedKey);
		ⴊ(uec4.ᬤ(3103, 21, 71), hsSecret);

		if (ᮺ) {
			ⴊ(uec4.ᬤ(3124, 9, 74), ἔ.ձ());
		}
		// The handshake traffic secrets cover the transcript up to and including the ServerHello.
		byte[] transcriptHash = ᗫ.ⴊ(ἔ.ձ());
		ⴊ("h2", transcriptHash);

		//Handshake traffic secrets
		ཡ = u31fc.ⴊ(suite.ᦝ, hsSecret, u11a7.ᤃ, transcriptHash, u11a7.ᡒ);
		ⴊ(uec4.ᬤ(3133, 34, 57), ཡ);
		ᆞ = u31fc.ⴊ(suite.ᦝ, hsSecret, u11a7.ᨀ, transcriptHash, u11a7.ᡒ);
		ⴊ(uec4.ᬤ(3167, 34, 89), ᆞ);

		byte[] clientKey = u31fc.ⴊ(suite.ᦝ, ཡ, u1764.ⴊ(uec4.ᬤ(3201, 3, 40)), u1f76.ᵹ, suite.ἔ, u11a7.ᡒ);
		ⴊ(uec4.ᬤ(3204, 24, 79), clientKey);
		byte[] clientIv = u31fc.ⴊ(suite.ᦝ, ཡ, u1764.ⴊ("iv"), u1f76.ᵹ, suite.ᬤ(), u11a7.ᡒ);
		ⴊ(uec4.ᬤ(3228, 23, 8), clientIv);

		byte[] serverKey = u31fc.ⴊ(suite.ᦝ, ᆞ, u1764.ⴊ(uec4.ᬤ(3251, 3, 79)), u1f76.ᵹ, suite.ἔ, u11a7.ᡒ);
		ⴊ(uec4.ᬤ(3254, 24, 22), serverKey);
		byte[] serverIv = u31fc.ⴊ(suite.ᦝ, ᆞ, u1764.ⴊ("iv"), u1f76.ᵹ, suite.ᬤ(), u11a7.ᡒ);
		ⴊ(uec4.ᬤ(3278, 23, 74), serverIv);

		//Master secret
		byte[] masterDerived = u31fc.ⴊ(suite.ᦝ, hsSecret, u11a7.ᶑ, emptyHash, u11a7.ᡒ);
		ᗫ.ᗫ = u31fc.ⴊ(suite.ᦝ, masterDerived, zeroKey);
		ⴊ(uec4.ᬤ(3301, 12, 23), ᗫ.ᗫ);

		//Write them to state
		ᗫ.ձ(clientKey, clientIv);
		ᗫ.ᦝ(serverKey, serverIv);

		//Finished keys
		byte[] finishedKeyAtClient = u31fc.ⴊ(suite.ᦝ, ཡ, u11a7.น, u1f76.ᵹ, suite.ᗫ(), u11a7.ᡒ);
		ⴊ(uec4.ᬤ(3313, 19, 85), finishedKeyAtClient);
		byte[] finishedKeyAtServer = u31fc.ⴊ(suite.ᦝ, ᆞ, u11a7.น, u1f76.ᵹ, suite.ᗫ(), u11a7.ᡒ);
		ⴊ(uec4.ᬤ(3332, 19, 101), finishedKeyAtServer);
		ᗫ.Ầ(finishedKeyAtClient, finishedKeyAtServer);

		ᗫ.ⴊ(clientIv, serverIv);
		ᗫ.ᾁ.ⴊ();
		ᗫ.Ὢ.ⴊ();

		// The first completed state is kept as ዎ; later ones are merged into it.
		if (ዎ == null) {
			ዎ = ᗫ;
		} else {
			ዎ.ⴊ(ᗫ);
		}
	}

	public final void ձ(u1860 msg, int msgLen) throws Exception {
		boolean retryRequest = false;
		Ầ(uec4.ᬤ(3351, 28, 26));
		if (ᬤ == 0) {
			short proposedProto;
			if ((proposedProto = msg.ᗫ()) == 768 && ᑠ() || proposedProto == 769 && ഉ()
					|| proposedProto == 770 && ṯ() || proposedProto == 771 && ᶴ()
					|| ⷘ() && (u2c60.ձ(proposedProto) || proposedProto == 771)) {
				msgLen -= 2;
				ᗫ.ἔ = msg.ᗫ(32);
				ⴊ(uec4.ᬤ(3503, 12, 50), ᗫ.ἔ);

				//A random equal to this constant marks a Hello Retry Request
				if (u1764.ⴊ(ᗫ.ἔ, u11a7.ḹ)) {
					u2c60 tlsState = ᗫ;
					if (tlsState.Ϧ) {
						ձ(10, uec4.ᬤ(3515, 42, 107));
						throw null;
					}
					retryRequest = true;
					tlsState.Ϧ = true;
				}
				msgLen -= 32;
				ᗫ.Ầ = proposedProto;

				if (proposedProto == 771) {
					//Look ahead for supported_versions without moving the read position
					int selectedVersion = proposedProto;
					// Look-ahead only: the read position is restored in finally, so the normal
					// parse below starts again at the session id whether or not the scan succeeds
					// or throws.
					int savedPosition = msg.ᦝ;
					boolean versionFound = false;
					try {
						msg.ᗫ(msg.ᦝ());
						msg.ᗫ();
						msg.ᦝ();
						if (msg.Ầ() > 2) {
							// The bound is absolute: the declared extensions length plus the
							// position right after it. Each pass reads a 2-byte type and a 2-byte
							// length before the body.
							int extensionsEnd = msg.ᗫ() + msg.ᦝ;
							while (msg.ᦝ < extensionsEnd) {
								short extType = msg.ᗫ();
								short extLength = msg.ᗫ();
								if (extType == 43) {
									selectedVersion = msg.ᗫ();
									versionFound = true;
									break;
								}
								msg.ᗫ(extLength);
							}
						}
					} catch (Exception e) {
						versionFound = false;
					} finally {
						msg.ᦝ = savedPosition;
					}
					if (versionFound) {
						// When supported_versions is present it overrides the legacy 771 (TLS 1.2)
						// field, so the TLS 1.3 check below sees the real negotiated version.
						proposedProto = (short) (selectedVersion & 0xffff);
						ᗫ.Ầ = proposedProto;
					}
				}

				// The result selects the TLS 1.3 path; the version must also be in ₢, or alert 70
				// is sent.
				น = u2c60.ձ(proposedProto);
				if (น) {
					boolean versionKnown = false;
					for (int i = 0; i < ₢.size(); i++) {
						if (proposedProto == ((Integer) ₢.get(i)).intValue()) {
							versionKnown = true;
							break;
						}
					}
					if (versionKnown) {
						Ầ(ⴊ((int) proposedProto));
						ᗫ.ዎ = msg.ᗫ(msg.ᦝ());
						int remaining = msgLen - (ᗫ.ዎ.length + 1);
						short supportedSuite = msg.ᗫ();
						remaining -= 2;
						boolean suiteAccepted = false;
						for (int i = 0; i < Ⴁ.length; i++) {
							if (supportedSuite == Ⴁ[i]) {
								suiteAccepted = true;
								break;
							}
						}
						if (suiteAccepted) {
							Ầ(uec4.ᬤ(3594, 23, 60) + u31fc.Ầ(supportedSuite));
							ᗫ.ᾁ.ⴊ(supportedSuite);
							ᗫ.Ὢ.ⴊ(supportedSuite);
							byte compression = msg.ᦝ();
							u2c60 tlsState = ᗫ;
							tlsState.ᾁ.ձ = compression;
							tlsState.Ὢ.ձ = compression;

							// The 1 subtracted is the compression byte already read. Anything left
							// over is the extensions block.
							if (remaining - 1 > 0) {
								int extLen = msg.ᗫ();
								byte[] keyShare = null;
								while (extLen > 0) {
									short extType = msg.ᗫ();
									short extLength = msg.ᗫ();
									// A pre_shared_key extension is rejected with alert 47; this
									// path does not accept PSK.
									if (extType == 41) {
										msg.ᗫ();
										ձ(47, uec4.ᬤ(3796, 31, 114));
										throw null;
									}
									if (extType == 44) {
										tlsState = ᗫ;
										tlsState.خ = msg.ᗫ(msg.ᗫ());
									} else if (extType == 51) {
										// In a retry request key_share holds only the named group
										// the server wants. The group must be in the configured
										// list ㆯ, and it is stored for the next ClientHello.
										if (retryRequest) {
											boolean groupKnown = false;
											short namedGroup = msg.ᗫ();
											String[] groups = u1764.ⴊ(ㆯ, ",", true, false);
											for (int k = 0; k < groups.length; k++) {
												if (namedGroup == u11a7.ⴊ(groups[k])) {
													groupKnown = true;
													break;
												}
											}
											if (!groupKnown) {
												ձ(50, uec4.ᬤ(3617, 81, 41) + namedGroup);
												throw null;
											}
											ᗫ.〨 = namedGroup;
										} else {
											// A key share already chosen means a repeated
											// key_share extension, which is rejected with alert
											// 47.
											if (ᗫ.ഉ != null) {
												ձ(47, uec4.ᬤ(3698, 49, 32));
												throw null;
											}
											short namedGroup = msg.ᗫ();
											Ầ(uec4.ᬤ(3747, 16, 112) + u11a7.ⴊ(namedGroup));
											keyShare = msg.ᗫ(msg.ᗫ());
											ⴊ(uec4.ᬤ(3763, 9, 103), keyShare);
											for (int k = 0; k < あ.size(); k++) {
												u1f54 share = (u1f54) あ.get(k);
												if (share.ἔ == namedGroup) {
													ᗫ.ഉ = share;
													break;
												}
											}
											if (ᗫ.ഉ == null) {
												ձ(47, uec4.ᬤ(3772, 24, 18));
												throw null;
											}
										}
									} else {
										msg.ᗫ(extLength);
									}
									// Each extension costs its body length plus 4 header bytes. A
									// short or wrong length breaks this count.
									extLen -= extLength + 4;
								}
								// Handshake keys are derived only after the server's key share is
								// in place. A retry request derives nothing and waits for a new
								// ClientHello.
								if (!retryRequest) {
									ⴊ(uec4.ᬤ(3827, 9, 8), keyShare);
									ᗫ.ഉ.ⴊ(keyShare);
									л();
								}
							}

							if (retryRequest) {
								u2c60 retryState = ᗫ;
								retryState.ዎ = null;
								retryState.ἔ();

								//Replace the first ClientHello in the transcript by its hash
								u1860 transcript = this.ἔ;
								byte[] transcriptBytes = transcript.ⴊ;
								// The transcript now ends with this retry message, so its length
								// minus this message's size marks where the first ClientHello
								// stops. Only that prefix is hashed; the tail is copied back
								// unchanged after the synthetic entry.
								int helloLength = transcriptBytes.length - (msg.ձ - 4 - 1);
								byte[] helloHash = ᗫ.ⴊ(transcript.ⴊ(0, helloLength));
								this.ἔ.ⷘ();
								// This rebuilds the transcript per TLS 1.3: a message_hash entry
								// (type 254), a zero 3-byte length field (the type byte plus two
								// zero bytes), the hash length, then the hash of the first
								// ClientHello.
								this.ἔ.ᵹ(254);
								this.ἔ.ձ(new byte[2]);
								this.ἔ.ᵹ(helloHash.length);
								this.ἔ.ձ(helloHash);
								this.ἔ.ձ(transcriptBytes, helloLength, transcriptBytes.length - helloLength);
								ࠋ();
								return;
							}
							ᬤ = 30;
							return;
						}
						ձ(47, uec4.ᬤ(3573, 21, 20));
						throw null;
					}
					ձ(70, uec4.ᬤ(3557, 16, 79));
					throw null;
				}

				//Downgrade protection: server random must not end with the sentinel
				if (ⷘ()) {
					byte[] sentinel;
					String reason;
					if (proposedProto == 771) {
						sentinel = u11a7.ḙ;
						reason = uec4.ᬤ(3836, 34, 30);
					} else {
						sentinel = u11a7.Ὰ;
						reason = uec4.ᬤ(3870, 34, 60);
					}
					if (sentinel != null) {
						// The downgrade sentinel is compared against the last bytes of the 32-byte
						// server random. The match counts only when every byte is equal and the
						// sentinel is not empty.
						int offset = ᗫ.ἔ.length - sentinel.length;
						int k;
						for (k = sentinel.length - 1; k >= 0 && sentinel[k] == ᗫ.ἔ[offset + k]; k--) {}
						if (k < 0 && sentinel.length > 0) {
							ձ(47, reason);
							throw null;
						}
					}
				}

				byte[] sessionId = msg.ᗫ(msg.ᦝ());
				int remaining = msgLen - (sessionId.length + 1);
				int supportedSuite = msg.ᗫ() & 0xffff;
				byte compression = msg.ᦝ();
				ᗫ.ዎ = sessionId;
				ᗫ.ᾁ.ⴊ(supportedSuite);
				ᗫ.ᾁ.ձ = compression;
				ᗫ.Ὢ.ⴊ(supportedSuite);
				ᗫ.Ὢ.ձ = compression;
				ᗫ.ἔ();

				// The 3 is the 2-byte suite plus the 1-byte compression; only bytes beyond them
				// hold extensions.
				if (remaining - 3 > 0) {
					short extLength;
					for (int extLen = msg.ᗫ(); extLen > 0; extLen -= extLength + 4) {
						short extType = msg.ᗫ();
						extLength = msg.ᗫ();
						if (extType != 16) {
							msg.ᗫ(extLength);
						} else {
							//ALPN protocol names
							byte nameLength;
							// ALPN names are joined with commas into л. Each entry costs its
							// 1-byte length plus the name.
							for (int listLen = msg.ᗫ(); listLen > 0; listLen -= nameLength + 1) {
								nameLength = msg.ᦝ();
								if (л.length() > 0) {
									л = u2d0a.ⴊ(new StringBuilder(), л, ",");
								}
								л += u1764.ⴊ(msg.ᗫ(nameLength));
							}
						}
					}
				}

				Ầ(ⴊ((int) ᗫ.Ầ));
				Ầ(uec4.ᬤ(3904, 9, 41) + ᗫ.ᾁ.ⴊ + uec4.ᬤ(3913, 13, 54));
				ᬤ = 1;
				ഉ = false;

				//Session resumption
				u18d3 ticketValidator;
				// An empty session id never resumes. A match moves straight to state 8 and reuses
				// the saved session state.
				if ((ticketValidator = this.ṯ) != null && sessionId.length > 0 && ticketValidator.ⴊ(sessionId)) {
					ᬤ = 8;
					ⴊ(ᗫ);
					if (ዎ == null) {
						ዎ = ᗫ;
					} else {
						ዎ.ⴊ(ᗫ);
					}
					ഉ = true;
					Ầ(uec4.ᬤ(3926, 30, 35));
					return;
				}
				return;
			}
			throw new u2131(276, uec4.ᬤ(3390, 113, 68));
		}
		ᦝ(uec4.ᬤ(3379, 11, 38));
		throw null;
	}
}
