package nts;
import java.util.Hashtable;
import java.util.Vector;

public class u2d3a implements u16cf {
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
    public int ᾁ = 65535;
    public String Ὢ = null;
    public String ر = "*";
    public byte[] ᔻ = null;
    public int ᢜ = 0;
    public boolean ࠋ = true;
    public String ᦍ = u2d3a.ⲡ;
    public String ᱚ = "";
    public String л = "";
    public boolean Ϧ = false;
    public String خ = u2d3a.ᆌ;
    public boolean ᮺ = false;
    public boolean น = false;
    public Vector ₢ = new Vector<>();
    public int[] Ⴁ = new int[0];
    public String ᤃ = u2d3a.〲;
    public String ᨀ = u2d3a.ㆯ;
    public String ग़ = u2d3a.ᴵ;
    public Vector あ = new Vector<>();
    public Vector ᶑ = new Vector<>();
    public byte[] ᡒ = u1f76.ᵹ;
    public Hashtable Ὰ = new Hashtable<>(6);
    public byte[] ḹ = u1f76.ᵹ;
    public boolean ع = false;
    public byte[] ஊ = null;

    // Checks the server's handshake data against the locally computed value; on success phase 8 is reached.
    public final void ձ(u1860 in) throws Exception {
        Ầ(uec4.ᬤ(4095, 34, 71));
        // This handler is valid only in state 4. In any other state the handshake is aborted
        // through the alert path.
        if (ᬤ == 4) {
            String hashName = "";
            if (ᗫ.ዎ() || ᗫ.ᗫ()) {
                short code = in.ᗫ();
                if (ᗫ.ᗫ()) {
                    ᗫ.ᦍ = code;
                } else {
                    int high;
                    // The high byte of the received code selects a digest name. A high byte of 0
                    // or any value above 6 leaves the name empty, so the default choice below
                    // applies.
                    if ((high = (code & 0xff00) >> 8) != 0) {
                        if (high == 1) {
                            hashName = uec4.ᬤ(8457, 3, 34);
                        } else if (high == 2) {
                            hashName = uec4.ᬤ(8460, 4, 98);
                        } else if (high == 3) {
                            hashName = uec4.ᬤ(8464, 6, 7);
                        } else if (high == 4) {
                            hashName = uec4.ᬤ(8470, 6, 125);
                        } else if (high == 5) {
                            hashName = uec4.ᬤ(8476, 6, 125);
                        } else if (high == 6) {
                            hashName = uec4.ᬤ(8482, 6, 105);
                        } else {
                            hashName = "";
                        }
                    } else {
                        hashName = "";
                    }
                }
                if (ᮺ) {
                    ձ(uec4.ᬤ(4146, 34, 16) + u11a7.ᦝ(code));
                }
            }
            byte[] received = in.ᗫ(in.ᗫ());
            ⴊ(uec4.ᬤ(4180, 9, 88), received);
            byte[] handshakeData = ἔ();
            ⴊ(uec4.ᬤ(4189, 24, 32), handshakeData);
            int flag;
            if (ᗫ.ᵹ.ᶴ() == 1) {
                flag = 1;
            } else {
                flag = 0;
            }
            // When the server gave no usable digest, the name falls back by protocol flag and by
            // the session's ᑠ value 1 or 2.
            if (hashName.length() == 0) {
                if (flag != 0) {
                    hashName = uec4.ᬤ(4213, 7, 116);
                } else {
                    hashName = uec4.ᬤ(4220, 4, 16);
                }
                if (flag != 0 && ᗫ.ᑠ == 1) {
                    hashName = uec4.ᬤ(4224, 6, 23);
                }
                if (flag != 0 && ᗫ.ᑠ == 2) {
                    hashName = uec4.ᬤ(4230, 6, 14);
                }
            }
            byte[] expected;
            // The expected value comes from one of three paths. The first does not log it, and the
            // second also replaces the digest name derived from ᗫ.ᦍ.
            if (ᗫ.Ầ()) {
                expected = ⴊ((byte[]) null, ᗫ.ᗫ, handshakeData);
            } else {
                if (ᗫ.ᗫ()) {
                    hashName = u11a7.Ầ(ᗫ.ᦍ);
                    expected = ᗫ.ⴊ(handshakeData, false);
                } else {
                    expected = u2091.ዎ(hashName).ձ(handshakeData);
                }
                ⴊ(uec4.ᬤ(4236, 8, 16), expected);
            }
            u2c60 state = ᗫ;
            // Only a successful comparison advances the state to 8. A mismatch is logged and
            // raises error 276.
            if (state.ⴊ(state.ᵹ, expected, received, hashName, state.ⴊ(state.ᦍ))) {
                ᬤ = 8;
                return;
            }
            Ầ(uec4.ᬤ(4244, 52, 8));
            throw new u2131(276, uec4.ᬤ(4296, 45, 39));
        }
        ᦝ(uec4.ᬤ(4129, 17, 12));
        // This line is not reached, because ᦝ always throws. The throw statement only satisfies
        // the compiler's flow check.
        throw null;
    }

    // Parses the request context and extensions (types 13 and 50), picking a signature scheme the client supports.
    public final void ⴊ(u1860 in, int length) throws Exception {
        Ầ(uec4.ᬤ(4409, 35, 68));
        if (ᬤ == 31) {
            byte contextLength = in.ᦝ();
            ᗫ.ᱚ = in.ᗫ(contextLength);
            // The remaining byte count excludes the one-byte context length and the context
            // itself. For example, length 20 with a 3-byte context leaves 16, and taking away the
            // two-byte extensions length leaves 14 bytes of extension entries.
            int remaining = length - 1 - contextLength;
            u1860 extensions = new u1860();
            short extensionsLength = in.ᗫ();
            int left = remaining - 2;
            extensions.ⴊ = in.ᗫ(extensionsLength);
            extensions.ձ = extensions.ⴊ.length;
            // A declared extensions block larger than the bytes actually left is rejected with
            // alert 40 instead of being read past its end.
            if (left >= extensionsLength) {
                int certSelected = 0;
                while (left > 0) {
                    short type = extensions.ᗫ();
                    left -= 2;
                    short size = extensions.ᗫ();
                    // Each entry consumes its 2-byte type, its 2-byte size and its body from the
                    // byte budget, and the loop runs until that budget reaches zero.
                    left = left - 2 - size;
                    // An entry whose declared size exceeds what is left unread in the extension
                    // buffer aborts with alert 40.
                    if (size <= extensions.Ầ()) {
                        if (type != 13 && type != 50) {
                            Ầ(uec4.ᬤ(4700, 19, 61) + type + uec4.ᬤ(4719, 39, 36));
                            continue;
                        }
                        Vector offered = new Vector<>();
                        ⴊ(extensions, 2, 2, offered);
                        Vector supported;
                        if ((supported = ⴊ(ᑠ, ᤃ)).size() != 0) {
                            int previous = 0;
                            int index = 0;
                            int match;
                            // The first offered value that is also in the locally configured list
                            // wins. Offered order therefore decides preference, and when nothing
                            // matches the result is 0.
                            while (true) {
                                if (index >= offered.size()) {
                                    match = previous;
                                    break;
                                }
                                match = (Integer) offered.get(index);
                                int j = 0;
                                while (true) {
                                    if (j >= supported.size()) {
                                        match = previous;
                                        break;
                                    }
                                    if (match == ((Integer) supported.get(j)).intValue()) {
                                        break;
                                    }
                                    j++;
                                }
                                if (match > 0) {
                                    break;
                                }
                                index++;
                                previous = match;
                            }
                            if (match != 0) {
                                // A match from type 50 is recorded and always takes precedence. A
                                // type 13 match is stored only if no type 50 match has been
                                // recorded yet, so the order of the two extensions does not
                                // matter.
                                if (type == 50) {
                                    if (ᮺ) {
                                        ձ(uec4.ᬤ(4601, 52, 22) + u11a7.ᦝ(match));
                                    }
                                    certSelected = 1;
                                    ᗫ.л = match;
                                    continue;
                                }
                                if (certSelected == 0) {
                                    if (ᮺ) {
                                        ձ(uec4.ᬤ(4653, 47, 26) + u11a7.ᦝ(match));
                                    }
                                    ᗫ.л = match;
                                }
                                continue;
                            }
                            // With no common scheme the handshake fails with alert 109. An empty
                            // local list fails earlier with alert 40.
                            ձ(109, uec4.ᬤ(4572, 29, 100));
                            throw null;
                        }
                        ձ(40, uec4.ᬤ(4545, 27, 7) + ᤃ);
                        throw null;
                    }
                    ձ(40, uec4.ᬤ(4515, 30, 66));
                    throw null;
                }
                // Only after every entry has parsed cleanly does the state move to 3 and the flag
                // on the session get set.
                ᬤ = 3;
                ᗫ.ձ = true;
                return;
            }
            ձ(40, uec4.ᬤ(4462, 53, 116));
            throw null;
        }
        ᦝ(uec4.ᬤ(4444, 18, 13));
        throw null;
    }

    // Logs and records the negotiated parameters once the handshake is complete.
    public final void Ὢ() {
        String summary = u2d0a.ⴊ(uec4.ᬤ(5993, 26, 77)).append(uec4.ᬤ(6019, 11, 120)).toString();
        String protocol;
        switch (ዎ.Ầ) {
            case 768:
                protocol = uec4.ᬤ(6030, 4, 37);
                break;
            case 769:
                protocol = uec4.ᬤ(6034, 4, 100);
                break;
            case 770:
                protocol = uec4.ᬤ(6038, 6, 70);
                break;
            case 771:
                protocol = uec4.ᬤ(6044, 6, 58);
                break;
            case 772:
                protocol = uec4.ᬤ(6050, 6, 96);
                break;
            default:
                protocol = "";
                break;
        }
        String withProtocol = u2d0a.ձ(summary, protocol);
        u31fc suite = ዎ.ᾁ.ⴊ;
        String details = u2d0a.ⴊ(withProtocol).append(uec4.ᬤ(6056, 9, 13)).append(suite.ᬤ).append(uec4.ᬤ(6065, 18, 75))
                .append(suite.ἔ * 8).toString();
        if (!suite.ᶴ()) {
            details = u2d0a.ⴊ(u2d0a.ⴊ(details).append(uec4.ᬤ(6083, 7, 53)).append(suite.ᑠ()).toString())
                    .append(uec4.ᬤ(6090, 16, 115)).append(u1764.ⴊ((long) suite.ᗫ(), 4)).toString();
        }
        String detail;
        if (น) {
            detail = u11a7.ⴊ(ዎ.ഉ.ἔ);
        } else {
            detail = suite.ἔ();
        }
        String message = u2d0a.ⴊ(details)
                .append(u2d0a.ⴊ(details).append(uec4.ᬤ(6106, 15, 124)).append(detail).append(uec4.ᬤ(6121, 24, 17))
                .append(ዎ.ⴊ()).toString()).toString();
        if (น) {
            StringBuilder builder = u2d0a.ⴊ(message).append(uec4.ᬤ(6145, 25, 40));
            int groupId;
            String groupText;
            // A group or code of 0 means none was negotiated, so a fixed placeholder text is shown
            // instead.
            if ((groupId = ዎ.л) == 0) {
                groupText = uec4.ᬤ(6170, 4, 44);
            } else {
                groupText = u11a7.ᦝ(groupId);
            }
            StringBuilder builder1 = u2d0a.ⴊ(builder.append(groupText).toString()).append(uec4.ᬤ(6174, 26, 111));
            int code;
            String codeText;
            if ((code = ዎ.ᦍ) == 0) {
                codeText = uec4.ᬤ(6200, 4, 114);
            } else {
                codeText = u11a7.ᦝ(code);
            }
            message = builder1.append(codeText).toString();
        }
        Ὰ.put(uec4.ᬤ(6204, 20, 62), protocol);
        Ὰ.put(uec4.ᬤ(6224, 19, 55), suite.ᬤ);
        Ὰ.put(uec4.ᬤ(6243, 24, 11), suite.ⴊ);
        Ὰ.put(uec4.ᬤ(6267, 20, 76), u2d0a.ⴊ("").append(suite.ἔ * 8).toString());
        Ὰ.put(uec4.ᬤ(6287, 24, 30), detail);
        Ὰ.put(uec4.ᬤ(6311, 28, 32), u2d0a.ⴊ("").append(ዎ.ⴊ()).toString());
        Ầ(message);
        // Once the handshake completes, the transcript buffer is released and the state moves to
        // 10.
        ἔ = null;
        ᬤ = 10;
        ዎ.Ϧ = false;
        ⴊ((u2131) null);
    }

    // Sends an alert, logs the reason and aborts the handshake.
    public final void ᦝ(String reason) throws Exception {
        // An alert with parameters 2 and 10 goes out before the error is raised, and this method
        // never returns normally.
        ⴊ(2, 10);
        Ầ(uec4.ᬤ(6339, 11, 37) + reason + uec4.ᬤ(6350, 38, 40));
        throw new u2131(276, reason);
    }

    // Sends an SSLv2-compatible ClientHello when that is enabled, otherwise a regular one.
    public final void ᢜ() throws Exception {
        if (ᑠ() && !ⷘ()) {
            ᬤ = 0;
            ᔻ = null;
            ἔ = new u1860();
            ᗫ = ᵹ();
            u1860 hello = new u1860();
            hello.ᑠ(0);
            hello.ⴊ((byte) 1);
            ᗫ.ᦝ = ዎ();
            hello.ⴊ(ᗫ.ᦝ);
            Ầ(ᦝ());
            int[] suites = u31fc.ⴊ(ر, ᗫ.ᦝ, Ϧ, ᾁ, u1f76.ر);
            byte[] session;
            if ((session = ᗫ.ዎ) == null) {
                session = u1f76.ᵹ;
            }
            // Each cipher entry in this form takes three bytes, so the list length is the count
            // times three. For example, 10 suites give 30.
            hello.ᑠ(suites.length * 3);
            hello.ᑠ(session.length);
            hello.ᑠ(16);
            for (int i = 0; i < suites.length; i++) {
                hello.ṯ(suites[i]);
            }
            Ầ(ⴊ(suites));
            hello.ձ(session);
            // The 16-byte challenge is zeroed here before it is written, so the challenge sent is
            // all zero bytes.
            for (int i = 0; i < 16; i++) {
                ᗫ.ᬤ[i] = 0;
            }
            hello.ձ(ᗫ.ᬤ, 16, 16);
            // two-byte record header with the high bit set
            hello.ⴊ(0, (long) (hello.ձ - 2 & 0x7fff | 0x8000));
            // Only the bytes after the two-byte header go into the running transcript buffer, so
            // the digest later compared in the Finished check covers the message body alone.
            ἔ.ձ(hello.ⴊ, 2, hello.ձ - 2);
            ᗫ(hello);
            Ầ(uec4.ᬤ(6388, 31, 32));
        } else {
            ࠋ();
        }
    }

    // Builds and sends the ClientHello with its extensions.
    public final void ࠋ() throws Exception {
        ᬤ = 0;
        ᔻ = null;
        // The transcript buffer and session are kept only when the newer protocol is enabled and
        // the current session has its Ϧ flag set, which is the retry path. Otherwise both start
        // fresh.
        if (ἔ == null || !ⷘ() || ᗫ != null && !ᗫ.Ϧ) {
            ἔ = new u1860();
            ᗫ = ᵹ();
        }
        ᗫ.ᦝ = ዎ();
        // The offered version is recorded as the session version only on a first attempt outside
        // mode น.
        if (!น && !ᗫ.Ϧ) {
            ᗫ.Ầ = ᗫ.ᦝ;
        }
        short version;
        if (ⷘ()) {
            version = 772;
        } else {
            version = ᗫ.ᦝ;
        }
        Ⴁ = u31fc.ⴊ(ر, version, Ϧ, ᾁ, u1f76.ر);
        Ầ(ᦝ());
        Ầ(ⴊ(Ⴁ));
        u1860 hello = ⴊ((byte) 1);
        hello.ⴊ(ᗫ.ᦝ);
        hello.ձ(ᗫ.ᬤ);
        byte[] sessionId;
        if ((sessionId = ᗫ.ዎ) != null) {
            hello.ᵹ(sessionId.length);
            hello.ձ(ᗫ.ዎ);
        } else {
            hello.ᵹ(0);
        }
        hello.ᑠ(Ⴁ.length * 2);
        for (int i = 0; i < Ⴁ.length; i++) {
            hello.ᑠ(Ⴁ[i]);
        }
        // This writes one compression method, value 0.
        hello.ᵹ(1);
        hello.ᵹ(0);
        u1860 extensions = new u1860();
        if (ⷘ()) {
            u1860 versions = new u1860();
            // The lists of advertised versions, offered groups and generated key shares are
            // cleared and refilled on every hello. Later code can then match the server's reply
            // against exactly what this hello sent.
            ₢.clear();
            versions.ᑠ(772);
            ₢.add(Integer.valueOf(772));
            if (ᶴ()) {
                versions.ᑠ(771);
                ₢.add(Integer.valueOf(771));
            }
            if (ṯ()) {
                versions.ᑠ(770);
                ₢.add(Integer.valueOf(770));
            }
            if (ഉ()) {
                versions.ᑠ(769);
                ₢.add(Integer.valueOf(769));
            }
            if (ᑠ()) {
                versions.ᑠ(768);
                ₢.add(Integer.valueOf(768));
            }
            ⴊ(extensions, 43, versions.ձ(), 1);
            u1860 groups = new u1860();
            u1860 keyShares = new u1860();
            String[] groupNames = u1764.ⴊ(ᨀ, ",", true, false);
            あ.clear();
            ᶑ.clear();
            for (int i = 0; i < groupNames.length; i++) {
                String name = groupNames[i];
                int groupId = u11a7.ⴊ(name);
                ᶑ.add(Integer.valueOf(groupId));
                groups.ᑠ(groupId);
                boolean share = ग़.contains(name);
                // On a retry, a key share is generated only for the single group held in ᗫ.〨, and
                // the loop stops once that share is produced.
                if (ᗫ.Ϧ) {
                    if (groupId == ᗫ.〨) {
                        share = true;
                    } else {
                        share = false;
                    }
                }
                if (share) {
                    u1f54 keyShare;
                    // Some group ids need the u1831 key-share variant, which is configured and
                    // initialised differently from the ordinary one.
                    if (ձ(groupId)) {
                        keyShare = u1f54.ᵹ();
                        u1831 hybrid = (u1831) keyShare;
                        hybrid.ⴊ(groupId, true);
                        hybrid.ṯ();
                    } else {
                        keyShare = u1f54.ἔ();
                        keyShare.ⴊ(false, groupId, true);
                    }
                    あ.add(keyShare);
                    keyShares.ᑠ(groupId);
                    byte[] publicKey = keyShare.ᗫ();
                    keyShares.ᑠ(publicKey.length);
                    keyShares.ձ(publicKey);
                    ⴊ(uec4.ᬤ(6454, 17, 67), publicKey);
                    if (ᗫ.Ϧ) {
                        break;
                    }
                }
            }
            ⴊ(extensions, 10, groups.ձ(), 2);
            ⴊ(extensions, 51, keyShares.ձ(), 2);
            if (ⷘ() && ᗫ.Ϧ && ᗫ.خ != null) {
                ⴊ(extensions, 44, ᗫ.خ, 2);
            }
            // This object is created but not used.
            new u1860();
            u1860 pskModes = new u1860();
            pskModes.ᵹ(1);
            ⴊ(extensions, 45, pskModes.ձ(), 1);
        }
        boolean addServerName;
        if (Ὢ != null && Ὢ.length() != 0) {
            String firstPattern = uec4.ᬤ(8297, 65, 88);
            String secondPattern = uec4.ᬤ(8362, 34, 101);
            // A server-name entry is sent only for a non-empty host that matches neither pattern.
            addServerName = !Ὢ.matches(firstPattern) && !Ὢ.matches(secondPattern);
        } else {
            addServerName = false;
        }
        if (addServerName) {
            byte[] name = u1764.ἔ(Ὢ);
            extensions.ᑠ(0);
            // The three length fields nest: the extension body, the name list, then the name. For
            // a 10-byte name they are 15, 13 and 10, and a 0 type byte comes before the name.
            extensions.ᑠ(name.length + 1 + 2 + 2);
            extensions.ᑠ(name.length + 1 + 2);
            extensions.ᵹ(0);
            extensions.ᑠ(name.length);
            extensions.ձ(name);
        }
        if (ⷘ()) {
            u1860 schemes = new u1860();
            String[] names = u1764.ⴊ(ᤃ, ",", true, false);
            for (int i = 0; i < names.length; i++) {
                schemes.ᑠ(u11a7.ձ(names[i]));
            }
            ⴊ(extensions, 13, schemes.ձ(), 2);
        } else {
            if (u31fc.ⴊ(Ⴁ)) {
                u1860 list = new u1860();
                String[] names = u1764.ⴊ(خ, ",", true, false);
                for (int i = 0; i < names.length; i++) {
                    list.ᑠ(u11a7.ⴊ(names[i]));
                }
                ⴊ(extensions, 10, list.ձ(), 2);
                list.ⷘ();
                // A one-byte-length list whose values come from စ, which holds only 0, so it
                // carries a single entry.
                for (int i = 0; i < စ.length; i++) {
                    list.ᵹ(စ[i]);
                }
                ⴊ(extensions, 11, list.ձ(), 1);
            }
            byte[] schemes;
            if (ᶴ() && !u1764.ᑠ(ᦍ) && (schemes = ዎ(ᦍ)).length > 0) {
                extensions.ᑠ(13);
                extensions.ᑠ(schemes.length + 2);
                extensions.ᑠ(schemes.length);
                extensions.ձ(schemes);
            }
        }
        String[] protocols;
        if (!u1764.ᑠ(ᱚ) && (protocols = u1764.Ầ(ᱚ, ",")).length > 0) {
            u1860 list = new u1860();
            for (int i = 0; i < protocols.length; i++) {
                // Protocol names longer than 255 bytes are dropped, because each one carries a
                // single-byte length prefix.
                if (protocols[i].length() <= 255) {
                    list.ⴊ((byte) (protocols[i].length() & 0xff));
                    list.ձ(u1764.ⴊ(protocols[i]));
                }
            }
            byte[] encoded = list.ձ();
            extensions.ᑠ(16);
            extensions.ᑠ(encoded.length + 2);
            extensions.ᑠ(encoded.length);
            extensions.ձ(encoded);
        }
        if (ࠋ && !ⷘ()) {
            ⴊ(extensions, 65281, ḹ, 1);
        }
        if (ع && ஊ != null) {
            extensions.ᑠ(57);
            extensions.ᑠ(ஊ.length);
            extensions.ձ(ஊ);
        }
        // Pre-encoded extension bytes in ᡒ are appended unchanged after all the built extensions.
        if (ᡒ != null && ᡒ.length > 0) {
            extensions.ձ(ᡒ);
        }
        // The two-byte total length is always written, including 0 when no extensions exist, and
        // in that case no extension bytes follow.
        hello.ᑠ(extensions.ձ);
        if (extensions.ձ > 0) {
            hello.ձ(extensions.ձ());
        }
        if (ᮺ) {
            ⴊ(uec4.ᬤ(6419, 11, 73), hello.ձ());
        }
        ዎ(hello);
        Ầ(uec4.ᬤ(6430, 24, 6));
    }
}
