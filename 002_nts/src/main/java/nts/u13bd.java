/*
 * Adds TLS handling to u1387 around an SSLSocket ઉ, using a cipher list ⲡ, a minimum key size Ὤ
 * and an optional parent စ. ዎ builds the list of enabled suites: it expands "*", drops weak suites
 * and can move matching suites to the front, then sets client mode. ᗫ starts the handshake, on a
 * new thread when a parent exists, and finishHandshake records the outcome. The two meet on the
 * lock object ᗫ: finishHandshake sets the done flag and calls notifyAll, while the waiting loop
 * throws any pending error through ᾁ. Details of a successful session go into ᅩ, which ң returns.
 */
package nts;

import java.io.IOException;
import java.net.Socket;
import java.security.cert.X509Certificate;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;

public class u13bd extends u1387
{
	public static final String ሒ;
	public static final String ᒯ;

	/**
	 * Kept in step with CIPHER_BITS by index; the last entry has an empty name.
	 */
	public static final String[] ᑸ;
	/**
	 * Each entry is two adjacent bits (192 is bits 6-7, 3 is bits 0-1); the default ஊ of 0x0fc0 is
	 * the union of the first three.
	 */
	public static final int[] ⴅ;

	public u1387 စ;
	public String գ;
	public String ع;
	public boolean ぼ;
	public boolean ࡘ;
	public String ᴟ;
	public String ཡ;
	public String ᆞ;
	public Hashtable ᅩ;
	/**
	 * Minimum key size in bits applied by ዎ; 0 turns the filtering off.
	 */
	public int Ὤ;
	public int ஊ;
	/**
	 * Filled by ἔ(String); a first entry of "*" means the socket's own list is used.
	 */
	public String[] ⲡ;
	public Socket Ḉ;
	public SSLSocket ઉ;
	public u48c ᆌ;
	public u48c ፚ;
	public u48c 〲;
	public boolean ㆯ;
	public String ᴵ;

	static
	{
		ሒ = uec4.ἔ(0,7,45);
		uec4.ἔ(7,3,72);
		ᒯ = uec4.ἔ(10,3,119);

		ᑸ = new String[] {
				uec4.ἔ(13,5,28),
				uec4.ἔ(18,7,79),
				uec4.ἔ(25,7,52),
				uec4.ἔ(32,5,84),
				uec4.ἔ(37,10,90),
				""
		};
		ⴅ = new int[] {
				192,
				768,
				3072,
				48,
				12,
				3
		};
	}

	//---------------------------------------------------------------------------
	public u13bd(u1387 parent_, Object ref)
	{
		super(ref);

		գ = ᒯ;
		ع = "";
		ぼ = false;
		ᴟ = ሒ;
		ཡ = ᴟ;
		ᆞ = "";
		ᅩ = new Hashtable(6);
		// Bits 6 to 11 set.
		ஊ = 0x0fc0;
		// With the default "*", ዎ takes its suites from the socket rather than from a fixed list.
		ⲡ = new String[] {"*"};
		ᆌ = null;
		ፚ = null;
		ㆯ = false;
		ᴵ = "";
		// Java 5 and later, or an unknown version, start from the socket's enabled suites instead of
		// all supported ones.
		ࡘ = (u1387.versionNumber>=5.0 || u1387.versionNumber<1.0);
		စ = parent_;
		〲 = null;
	}

	//---------------------------------------------------------------------------
	public void Ꮖ()
	{
		throw null;
	}

	public void ᔻ() throws u2131 {
		throw null;
	}

	public void ر()
	{
		throw null;
	}

	public Object Ὢ() {
		throw null;
	}

	public void ձ(Object newSocket)
	{
		throw null;
	}

	//---------------------------------------------------------------------------
	public void ⴊ(Socket newSocket, String host, boolean nagle, Object owner, boolean needTunnel) throws u2131
	{
		throw null;
	}

	//---------------------------------------------------------------------------
	public void ዎ(boolean clientMode)
	{
		// ઉ must already be set, because expanding "*" and the two final calls read it.
		String[] ciphers = ⲡ;

		// An empty list skips filtering and enables no suites at all.
		if(ciphers.length != 0)
		{
			// Use specified cipher list if provided
			if(ciphers[0].equals("*"))
			{
				if(ࡘ)
					ciphers = ઉ.getEnabledCipherSuites();
				else
					ciphers = ઉ.getSupportedCipherSuites();
			}
			else
				ciphers = ⲡ;

			// If there's a minimum security level specified, filter out ciphers that don't satisfy it
			if(Ὤ != 0)
			{
				Vector vector = new Vector();

				for(int i = 0; i < ciphers.length; i++)
				{
					String cipher = ciphers[i];
					String upper = cipher.toUpperCase();
					int bits = 0;
					int keyIndex;

					// Get the key size
					if((keyIndex = upper.indexOf(uec4.ἔ(47,6,58))) != -1)
					{
						int algoIndex;
						String algo;
						int sizeIndex;

						// bits starts from the algorithm's default; a numeric token found later
						// overrides it.
						algo = upper.substring(algoIndex = u2d0a.ձ(53,6,111,keyIndex));
						if(algo.startsWith(uec4.ἔ(59,12,58))) {
							bits = 96;
							sizeIndex = u2d0a.ձ(71,12,107,algoIndex);
						} else if(algo.startsWith(uec4.ἔ(83,8,7))) {
							bits = 128;
							sizeIndex = u2d0a.ձ(91,8,107,algoIndex);
						} else if(algo.startsWith(uec4.ἔ(99,7,56))) {
							// These two branches set no default, so bits stays 0 unless a numeric
							// token follows.
							sizeIndex = u2d0a.ձ(106,7,121,algoIndex);
						} else if(algo.startsWith(uec4.ἔ(113,3,3))) {
							sizeIndex = u2d0a.ձ(116,3,102,algoIndex);
						} else if(algo.startsWith(uec4.ἔ(119,9,106))) {
							bits = 40;
							sizeIndex = u2d0a.ձ(128,9,31,algoIndex);
						} else if(algo.startsWith(uec4.ἔ(137,7,62))) {
							bits = 56;
							sizeIndex = u2d0a.ձ(144,7,82,algoIndex);
						} else if(algo.startsWith(uec4.ἔ(151,12,18))) {
							bits = 168;
							sizeIndex = u2d0a.ձ(163,12,79,algoIndex);
						} else {
							// With sizeIndex at -1, the substring below starts at 0 and the whole
							// name is tokenized.
							sizeIndex = -1;
						}

						// The last numeric "_"-separated token after the algorithm gives the key size
						StringTokenizer tokenizer = new StringTokenizer(upper.substring(sizeIndex + 1), "_");
						// Tokens that fail to parse are ignored. For example, the tokens 128, CBC
						// and SHA leave bits at 128.
						while (tokenizer.hasMoreTokens()) {
							String token = tokenizer.nextToken();
							try {
								bits = Integer.parseInt(token);
							} catch (Exception e) {
							}
						}
					}

					// A suite without the key marker keeps bits 0 and is dropped whenever
					// minStrength is positive.
					if(bits >= Ὤ)
						vector.addElement(cipher);
				}

				ciphers = new String[vector.size()];
				vector.copyInto(ciphers);
			}
		}

		// Move matching ciphers to the front
		if(ぼ)
		{
			int mark = 0;
			for(int i = 0 ; i < ciphers.length; ++i)
				if( ciphers[i].contains(uec4.ἔ(175,5,121)) && mark<i )
				{
					String hold =  ciphers[mark];
					ciphers[mark] = ciphers[i] ;
					ciphers[i]    = hold;
					++mark;
				}
		}

		// The joined text is used only in the status message; "; " separates the entries.
		StringBuffer cipherBuffer = new StringBuffer();
		for(int i=0; i<ciphers.length; ++i) {
			cipherBuffer.append(ciphers[i]);
			if(i < ciphers.length - 1)
				cipherBuffer.append("; ");
		}

		// Enable the selected set of ciphers
		fireSSLStatus(uec4.ἔ(180,34,69)+cipherBuffer+"]");
		// Client or server mode is set only after the suite list is applied.
		ઉ.setEnabledCipherSuites(ciphers);
		ઉ.setUseClientMode(clientMode);
	}

	//---------------------------------------------------------------------------
	public void ᾁ() throws u2131
	{
		RuntimeException saved;

		// A pending error is reported and thrown once, then cleared.
		if((saved = Ầ) == null)
			return;
		fireSSLStatus(saved.getMessage());
		u2131 error = Ầ;
		Ầ = null;
		throw error;
	}

	//---------------------------------------------------------------------------
	public void ἔ(String list)
	{
		Vector vector = new Vector();
		// Empty entries between semicolons are skipped; the rest are trimmed.
		StringTokenizer tokens = new StringTokenizer(u1764.ᗫ(list), ";");

		// An empty or all-separator list gives an empty ⲡ. An entry of only spaces survives
		// tokenizing and is stored as "".
		while(tokens.hasMoreTokens())
			vector.addElement(tokens.nextToken().trim());
		ⲡ = new String[vector.size()];
		vector.copyInto(ⲡ);
	}

	//---------------------------------------------------------------------------
	public Hashtable ң()
	{
		return ᅩ;
	}

	//---------------------------------------------------------------------------
	public void ᗫ(boolean ㆯ) throws u2131
	{
		// An array so the handshake thread can set the flag seen by this method.
		final boolean done[] = new boolean[1];
		done[0] = false;

		fireSSLStatus(uec4.ἔ(569,28,46));

		// With a parent, run the handshake on a separate thread
		if(စ != null)
		{
			// The new thread holds ᗫ only while it finishes, so the calling thread can wait on ᗫ
			// in the meantime.
			new Thread() {
				@Override
				public void run()
				{
					try {
						ઉ.startHandshake();
						// finishHandshake calls ᗫ.notifyAll, which needs the monitor, so it always
						// runs inside synchronized(ᗫ).
						synchronized(ᗫ) {
							finishHandshake(null, done);
						}
					}
					catch (IOException e) {
						synchronized(ᗫ) {
							String msg = uec4.ἔ(597,38,27)+e.getMessage()+".";
							u2131 error = new u2131(13003,msg);
							finishHandshake(error, done);
						}
					}
				}
			}.start();
		}
		else
		{
			try {
				ઉ.startHandshake();
				synchronized(ᗫ) {
					finishHandshake(null, done);
				}
			}
			catch (IOException e) {
				synchronized(ᗫ) {
					String msg = uec4.ἔ(635,38,24)+e.getMessage()+".";
					u2131 error = new u2131(13003, msg);
					finishHandshake(error, done);
				}
			}
		}

		// Without client auth this only surfaces an error already recorded; with a parent the
		// handshake may still be running.
		ᾁ();
		// The parameter ㆯ hides the field of the same name; only the argument decides whether to
		// wait.
		if(!ㆯ)
			return;

		// If we have parent thread, resume it and wait for completion
		synchronized(ᗫ) {
			// Each pass first throws any recorded error, then stops once done is set. Otherwise it
			// pauses through the parent's ᬤ, or through a 100 ms wait on ᗫ when there is no
			// parent.
			for(;;)
			{
				ᾁ();
				if(done[0])
					break;
				if(စ != null)
					စ.ᬤ();
				else
				{
					try {
						ᗫ.wait(100);
					}
					catch (InterruptedException e) {}
				}
			}
		}

		fireSSLStatus(uec4.ἔ(673,29,64));
	}

	//---------------------------------------------------------------------------
	public String ձ(X509Certificate cert)
	{
		try {
			// Any encoding failure gives "".
			return u1764.ⴊ(u1764.ᦝ(cert.getEncoded()));
		}
		catch(Exception e) {
			return "";
		}
	}

	//---------------------------------------------------------------------------
	public boolean ⴊ(Socket newSocket)
	{
		return newSocket instanceof SSLSocket;
	}

	//---------------------------------------------------------------------------
	public void fireSSLServerAuthentication(byte[] derEncoding, String hostname, String algorithm, String encoded, boolean[] trusted)
	{
		throw null;
	}

	//---------------------------------------------------------------------------
	public void ⴊ(byte[] derEncoding, String trustedAuthority, String encodedDer, String hostname, boolean[] trusted)
	{
		throw null;
	}

	//---------------------------------------------------------------------------
	public void fireSSLStatus(String message)
	{
		throw null;

	}

	//---------------------------------------------------------------------------
	public void ⴊ(u2131 error, Object psocket, Object socket1)
	{
		throw null;
	}

	// ---------------------------------------------------------------------------
	public final void finishHandshake(final u2131 error, boolean[] done) {
		// The done check turns a second call into a no-op, so only the first outcome is reported.
		if(done[0])
			return;

		done[0] = true;

		if(error == null)
		{
			final SSLSocket Ḉ = ઉ;
			// When ઉ is null, session is null: the two status lines show "null", and the first
			// session access inside the try throws into the empty catch, so ᅩ is left unchanged.
			final SSLSession session = (Ḉ == null)? null : Ḉ.getSession();

			fireSSLStatus(uec4.ἔ(214,54,0)+((session == null)? null : session.getCipherSuite()));
			fireSSLStatus(uec4.ἔ(268,22,83)+((session == null)? null : session.getProtocol()));
			try
			{
				// The cipher details are looked up through u31fc from the negotiated suite name.
				final u31fc currentNetworkStatus = u31fc.ⴊ(u31fc.ⴊ(session.getCipherSuite(), u1f76.ر), u1f76.ң);
				String message = uec4.ἔ(290,37,58)+session.getProtocol();
				// ἔ is a byte count; times 8 gives bits, e.g. 16 gives 128.
				message = message+uec4.ἔ(327,9,120)+currentNetworkStatus.ᬤ+uec4.ἔ(336,18,15)+(currentNetworkStatus.ἔ*8);

				//show details only if not null cipher
				if( ! currentNetworkStatus.ᶴ() ) {
					message = message+uec4.ἔ(354,7,10)+currentNetworkStatus.ᑠ();
					message = message+uec4.ἔ(361,16,35)+u1764.ⴊ((long) currentNetworkStatus.ᗫ(), 4);
				}

				message = message+uec4.ἔ(377,15,13)+currentNetworkStatus.ἔ()+uec4.ἔ(392,24,34)+currentNetworkStatus.ἔ;

				ᅩ.put(uec4.ἔ(416,20,27),session.getProtocol());
				ᅩ.put(uec4.ἔ(436,19,90),currentNetworkStatus.ᬤ);
				ᅩ.put(uec4.ἔ(455,24,44),currentNetworkStatus.ⴊ);
				ᅩ.put(uec4.ἔ(479,20,36),""+(currentNetworkStatus.ἔ*8));
				ᅩ.put(uec4.ἔ(499,24,71),currentNetworkStatus.ἔ());
				ᅩ.put(uec4.ἔ(523,28,13),""+currentNetworkStatus.ἔ);

				fireSSLStatus( message );
			}
			catch (Exception e) {}
		}
		else
		{
			fireSSLStatus(uec4.ἔ(551,18,111)+error.getMessage());
			// The error is recorded on this object and, when present, on the parent as well, so a
			// waiter on either one can see it.
			ⴊ((Exception) error);
			if(စ != null)
				စ.ⴊ((Exception) error);
		}

		// Runs on both success and failure, before waiters are woken.
		ⴊ(error, Ḉ, ઉ);
		// Wakes the waiting loop in ᗫ(boolean), which then finds done set.
		ᗫ.notifyAll();
	}
}
