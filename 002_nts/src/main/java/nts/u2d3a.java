package nts;
import java.util.Hashtable;
import java.util.Vector;

public class u2d3a implements u16cf {
    public static final String ⲡ = uec4.ᬤ(0, 168, 29);

    // Names of all supported cipher suites.
    public static final String 〲 = u11a7.ѹ + "," + u11a7.ᮺ + "," + u11a7.ᘽ + "," + u11a7.ᦍ +
            "," + u11a7.ᱚ + "," + u11a7.л + "," + u11a7.Ϧ + "," + u11a7.〨 + "," + u11a7.خ + "," + u11a7.ज +
            "," + u11a7.Ԧ;

    // Default subset of the signature algorithm names.
    public static final String ᆌ = u11a7.ⷘ + "," + u11a7.ഉ + "," + u11a7.ᾁ;

    // Names of all supported signature algorithms.
    public static final String ㆯ = u11a7.Ὢ + "," + u11a7.ң + "," + u11a7.ⷘ + "," + u11a7.ഉ + "," + u11a7.ᾁ +
            "," + u11a7.ر + "," + u11a7.Ꮖ + "," + u11a7.ᔻ + "," + u11a7.ᢜ + "," + u11a7.ࠋ;

    public static final String ᴵ = u11a7.Ὢ + "," + u11a7.ⷘ + "," + u11a7.ഉ + "," + u11a7.ر + "," + u11a7.Ꮖ;

    public static final int[] စ = new int[] {
            0
    };

    public boolean ⴊ = true;
    // Lock for writing records.
    public Object ձ = new Object();
    // Lock for the buffered input.
    public Object Ầ = new Object();
    // Input not yet processed.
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
    public u1860 ң = null;
    public String ر = "*";
    public byte[] Ꮖ = null;
    public byte[] ᔻ = null;
    public int ᢜ = 0;
    public boolean ࠋ = true;
    public String ᦍ = u2d3a.ⲡ;
    public String ᱚ = "";
    public String л = "";
    public boolean Ϧ = false;
    public int 〨 = 1024;
    public String خ = u2d3a.ᆌ;
    public boolean ѹ = true;
    public boolean ᮺ = false;
    public boolean ᘽ = false;
    public boolean ज = false;
    public String Ԧ = "";
    public String Ⅽ = "";
    public boolean น = false;
    public Vector ₢ = new Vector();
    public int[] Ⴁ = new int[0];
    public String ᤃ = u2d3a.〲;
    public String ᨀ = u2d3a.ㆯ;
    public String ग़ = u2d3a.ᴵ;
    public Vector あ = new Vector();
    public Vector ᶑ = new Vector();
    public byte[] ᡒ = u1f76.ᵹ;
    public String ḙ = "";
    public Hashtable Ὰ = new Hashtable(6);
    public byte[] ḹ = u1f76.ᵹ;
    public u2131 ᴟ = null;
    public u2d85 գ = null;
    public u14b5 ぼ = null;
    public u501 ࡘ = null;
    public boolean ع = false;
    public byte[] ཡ = null;
    public byte[] ᆞ = null;
    public byte[] ᅩ = null;
    public byte[] Ὤ = null;
    public byte[] ஊ = null;

    public u2d3a(boolean isClient, int mode) {
        this.ⴊ = isClient;
        this.ᢜ = mode;
    }

    /**
     * Reads a length-prefixed list of integers into "elements" and returns the number of bytes read.
     */
    public static int ⴊ(u1860 stream, int lengthDescriptorSize, int elementSize, Vector elements) {
        int totalLength = 0;
        int listSize = 0;
        switch (lengthDescriptorSize) {
            case (1): listSize = stream.ᦝ(); break;
            case (2): listSize = stream.ᗫ(); break;
            case (3): listSize = stream.ᬤ(); break;
            case (4): listSize = stream.ἔ(); break;
            default: throw new u2131(uec4.ᬤ(306, 18, 2) + lengthDescriptorSize);
        }
        // The loop runs until the bytes read reach the stated list size. A size that is not a
        // multiple of elementSize reads one extra element past it. A zero size reads nothing and
        // returns just the prefix size.
        while(totalLength < listSize) {
            switch (elementSize) {
                case (1): elements.add(Integer.valueOf(stream.ᦝ())); totalLength += elementSize; break;
                case (2): elements.add(Integer.valueOf(stream.ᗫ())); totalLength += elementSize; break;
                case (3): elements.add(Integer.valueOf(stream.ᬤ())); totalLength += elementSize; break;
                case (4): elements.add(Integer.valueOf(stream.ἔ())); totalLength += elementSize; break;
                default: throw new u2131(uec4.ᬤ(324, 16, 39) + elementSize);
            }
        }
        // For example, a 2-byte prefix holding 6 with 2-byte elements reads three values and
        // returns 8.
        return totalLength + lengthDescriptorSize;
    }

    /**
     * Reads a length-prefixed list of entries, each an optional integer followed by a length-prefixed
     * byte string, and returns the number of bytes read.
     */
    public static int ⴊ(u1860 stream, int lengthDescriptorSize, int commonDescriptorSize, int elementDescriptorSize, Vector elementLengths, Vector elements) {
        int listSize = 0;
        switch (lengthDescriptorSize) {
            case (1): listSize = stream.ᦝ(); break;
            case (2): listSize = stream.ᗫ(); break;
            case (3): listSize = stream.ᬤ(); break;
            case (4): listSize = stream.ἔ(); break;
            default: throw new u2131(uec4.ᬤ(340, 18, 34) + lengthDescriptorSize);
        }
        // The count starts at the prefix size because the loop bound and the return value both
        // include the prefix bytes.
        int totalLength = lengthDescriptorSize;
        // Each entry adds its optional integer, its length prefix and its bytes. An entry that
        // runs past the stated list size is still read whole, so the count returned can exceed
        // listSize plus the prefix.
        while(totalLength < listSize + lengthDescriptorSize) {
            int commonLength = 0;
            switch (commonDescriptorSize) {
                // A size of zero means the entries have no leading integer, and nothing is added
                // to elementLengths.
                case (0):  break;
                case (1): commonLength = stream.ᦝ(); elementLengths.add(Integer.valueOf(commonLength)); break;
                case (2): commonLength = stream.ᗫ(); elementLengths.add(Integer.valueOf(commonLength)); break;
                case (3): commonLength = stream.ᬤ(); elementLengths.add(Integer.valueOf(commonLength)); break;
                case (4): commonLength = stream.ἔ(); elementLengths.add(Integer.valueOf(commonLength)); break;
                default: throw new u2131(uec4.ᬤ(358, 17, 93) + commonDescriptorSize);
            }
            totalLength += commonDescriptorSize;
            switch (elementDescriptorSize) {
                // The same variable is reused here. From this point it holds the byte length of
                // the entry, not the leading integer.
                case (1): commonLength = stream.ᦝ(); break;
                case (2): commonLength = stream.ᗫ(); break;
                case (3): commonLength = stream.ᬤ(); break;
                case (4): commonLength = stream.ἔ(); break;
                default: throw new u2131(uec4.ᬤ(375, 20, 30) + elementDescriptorSize);
            }
            totalLength += elementDescriptorSize;
            byte[] element = stream.ᗫ(commonLength);
            totalLength += commonLength;
            elements.add(element);
        }
        return totalLength;
    }

    /**
     * Returns the signature algorithm ids from the list that fit the type of the given key.
     */
    public static Vector ⴊ(u48c key, String algos) {
        String[] algoIds = u1764.ⴊ(algos, ",", true, false);
        int[] algoIdNums = new int[algoIds.length];
        for(int i = 0; i < algoIds.length; i++) {
            algoIdNums[i] = u11a7.ձ(algoIds[i]);
        }

        Vector result = new Vector();
        int keyType = 0;
        if(key != null) {
            keyType = key.ᶴ();
        }

        // Only ids listed in algos that match the key type are returned, in the order of the list.
        // A null key, or a key type other than 1, 3 or 4, gives an empty vector.
        if(keyType == 1) {
            for(int i = 0; i < algoIdNums.length; i++) {
                int sigid = algoIdNums[i];
                if(sigid == 1025
                        || sigid == 1281
                        || sigid == 1537
                        || sigid == 2052
                        || sigid == 2053
                        || sigid == 2054) {
                    result.add(Integer.valueOf(sigid));
                }
            }
        } else if(keyType == 3) {
            // For type 3, the curve index of the key must match the single id allowed for that
            // curve. Any other curve index yields nothing.
            int curveIndex = ((u1c65) u1db5.ձ(key)).ᬤ;
            for(int i = 0; i < algoIdNums.length; i++) {
                int sigid = algoIdNums[i];
                if((curveIndex == 0 && sigid == 1027)
                        || (curveIndex == 1 && sigid == 1283)
                        || (curveIndex == 2 && sigid == 1539)) {
                    result.add(Integer.valueOf(sigid));
                }
            }
        } else if(keyType == 4) {
            int curveIndex = ((u1c65) u1db5.Ầ(key)).ᬤ;
            for(int i = 0; i < algoIdNums.length; i++) {
                int sigid = algoIdNums[i];
                if((curveIndex == 3 && sigid == 2055)
                        || (curveIndex == 4 && sigid == 2056)) {
                    result.add(Integer.valueOf(sigid));
                }
            }
        }
        return result;
    }

    public static byte[] ձ(String transform, byte[] data) throws u1dbd {
        return u2091.ዎ(transform).ձ(data);
    }

    /**
     * Encodes a comma-separated list of "hash-signature" name pairs as pairs of id bytes.
     * Pairs with unknown names are skipped.
     */
    public static byte[] ዎ(String algo) {
        // Entries that do not split into exactly two names are skipped without error, as are
        // entries with an unknown name on either side.
        String[] algos = u1764.ⴊ(algo, ",", true, true);
        uf53 byteStream = new uf53();

        for(int i = 0; i < algos.length; i++) {
            String[] algoNames = u1764.ⴊ(algos[i], "-", true, true);
            if(algoNames.length == 2) {
                int hash = -1;
                int sig = -1;
                String name = algoNames[0].trim().toLowerCase();
                String name2 = algoNames[1].trim().toLowerCase();
                if(name.equals(uec4.ᬤ(8396, 4, 9))) { hash = 0; }
                else if(name.equals(uec4.ᬤ(8400, 3, 52))) { hash = 1; }
                else if(name.equals(uec4.ᬤ(8403, 4, 11))) { hash = 2; }
                else if(name.equals(uec4.ᬤ(8407, 6, 66))) { hash = 3; }
                else if(name.equals(uec4.ᬤ(8413, 6, 111))) { hash = 4; }
                else if(name.equals(uec4.ᬤ(8419, 6, 102))) { hash = 5; }
                else if(name.equals(uec4.ᬤ(8425, 6, 59))) { hash = 6; }
                else if(name.equals(uec4.ᬤ(8431, 3, 33))) { hash = 255; }

                if(name2.equals(uec4.ᬤ(8434, 9, 116))) { sig = 0; }
                else if(name2.equals(uec4.ᬤ(8443, 3, 123))) { sig = 1; }
                else if(name2.equals(uec4.ᬤ(8446, 3, 3))) { sig = 2; }
                else if(name2.equals(uec4.ᬤ(8449, 5, 5))) { sig = 3; }
                else if(name2.equals(uec4.ᬤ(8454, 3, 50))) { sig = 255; }

                if(hash >= 0 && sig >= 0) {
                    // Each accepted pair adds two bytes, hash id first. An empty or fully unknown
                    // list gives an empty array.
                    byteStream.ⴊ(new byte[] {(byte) hash, (byte) sig});
                }
            }
        }
        return byteStream.ⴊ();
    }

    public static String ⴊ(int[] is) {
        StringBuffer sb = new StringBuffer();
        sb.append(uec4.ᬤ(8488, 20, 107));

        for (int i = 0; i < is.length; i++) {
            if (i > 0) {
                sb.append(uec4.ᬤ(8508, 7, 118));
            }
            sb.append(u31fc.Ầ(is[i]));
        }

        return sb.toString();
    }

    /**
     * Describes a protocol version number.
     */
    public static String ⴊ(int version) {
        StringBuffer sb = new StringBuffer();
        sb.append(uec4.ᬤ(8515, 22, 2));

        switch (version) {
            case 768:
                sb.append(uec4.ᬤ(8555, 6, 36));
                break;
            case 769:
                sb.append(uec4.ᬤ(8549, 6, 15));
                break;
            case 770:
                sb.append(uec4.ᬤ(8543, 6, 42));
                break;
            case 771:
                sb.append(uec4.ᬤ(8537, 6, 8));
                break;
            default:
                // Versions other than the four listed are first checked with u2c60.ձ. Only those
                // it rejects print the raw number.
                if (u2c60.ձ((short) (version & 0xFFFF))) {
                    sb.append(uec4.ᬤ(8561, 6, 97));
                } else {
                    sb.append(uec4.ᬤ(8567, 9, 16) + version + ")");
                }
                break;
        }

        return sb.toString();
    }

    /**
     * True only for named groups 23, 24, 25, 29 and 30.
     */
    public static boolean ձ(int namedGroup) {
        return namedGroup == 23 || namedGroup == 24 || namedGroup == 25 || namedGroup == 29 || namedGroup == 30;
    }

    /**
     * Checks a comma-separated list of "hash-signature" name pairs and returns it trimmed.
     */
    public static String ᗫ(String algos) {
        // Null or blank input gives an empty string rather than an error.
        if(algos == null) {
            return "";
        }
        String trimmed = algos.trim();
        if(trimmed.length() == 0) {
            return "";
        }
        String[] pairs = u1764.ⴊ(trimmed, ",", true, false);
        for(int i = 0; i < pairs.length; i++) {
            String[] algoNames = u1764.ⴊ(pairs[i], "-", true, false);
            if(algoNames.length != 2) {
                throw new u2131(202, u2d0a.ⴊ(new StringBuilder().append(uec4.ᬤ(9463, 40, 5)), pairs[i], "'."));
            }
            String name = algoNames[0].trim().toLowerCase();
            String name2 = algoNames[1].trim().toLowerCase();
            // Every pair must have a known hash name and a known signature name. A failure on
            // either side throws error 202.
            if(!name.equals(uec4.ᬤ(9362, 4, 15)) && !name.equals(uec4.ᬤ(9366, 3, 27))
                    && !name.equals(uec4.ᬤ(9369, 4, 119)) && !name.equals(uec4.ᬤ(9373, 6, 50))
                    && !name.equals(uec4.ᬤ(9379, 6, 16)) && !name.equals(uec4.ᬤ(9385, 6, 124))
                    && !name.equals(uec4.ᬤ(9391, 6, 76)) && !name.equals(uec4.ᬤ(9397, 3, 89))
                    || !name2.equals(uec4.ᬤ(9400, 9, 33)) && !name2.equals(uec4.ᬤ(9409, 3, 116))
                    && !name2.equals(uec4.ᬤ(9412, 3, 89)) && !name2.equals(uec4.ᬤ(9415, 5, 114))
                    && !name2.equals(uec4.ᬤ(9420, 3, 115))) {
                throw new u2131(202, u2d0a.ⴊ(new StringBuilder().append(uec4.ᬤ(9423, 40, 7)), pairs[i], "'."));
            }
        }
        return trimmed;
    }

    /**
     * Checks a comma-separated list of cipher suite names and returns it trimmed.
     */
    public static String ᬤ(String ciphers) {
        if(ciphers == null) {
            return "";
        }
        String trimmed = ciphers.trim();
        if(trimmed.length() == 0) {
            return "";
        }
        String[] names = u1764.ⴊ(trimmed, ",", true, false);
        for(int i = 0; i < names.length; i++) {
            // The check uses substring containment on the joined list, so any piece of a known
            // name is accepted as well as the full name.
            if(!〲.contains(names[i])) {
                throw new u2131(202, u2d0a.ⴊ(new StringBuilder().append(uec4.ᬤ(9503, 40, 44)), names[i], "'."));
            }
        }
        return trimmed;
    }

    /**
     * Checks a comma-separated list of signature algorithm names and returns it trimmed.
     * "allowAll" selects the full list of known names instead of the default subset.
     */
    public static String ⴊ(String algos, boolean allowAll) {
        if(algos == null) {
            return "";
        }
        String trimmed = algos.trim();
        if(trimmed.length() == 0) {
            return "";
        }
        String[] names = u1764.ⴊ(trimmed, ",", true, false);
        String allowed;
        if(allowAll) {
            allowed = ㆯ;
        } else {
            allowed = ᆌ;
        }
        for(int i = 0; i < names.length; i++) {
            // Same containment test as the cipher check, against either the full list or the
            // default subset.
            if(!allowed.contains(names[i])) {
                throw new u2131(202, u2d0a.ⴊ(new StringBuilder().append(uec4.ᬤ(9543, 34, 39)), names[i], "'."));
            }
        }
        return trimmed;
    }

    /**
     * The five checks below each test a separate two-bit field of ᾁ. Its default of 65535 sets
     * them all.
     */
    public boolean ᑠ() {
        return (ᾁ & 0x30) != 0;
    }

    public boolean ഉ() {
        return (ᾁ & 0xc0) != 0;
    }

    public boolean ṯ() {
        return (ᾁ & 0x300) != 0;
    }

    public boolean ᶴ() {
        return (ᾁ & 0xc00) != 0;
    }

    public boolean ⷘ() {
        return (ᾁ & 0x3000) != 0;
    }

    public boolean Ầ() {
        return ࠋ;
    }

    /**
     * Adds fragment data to the input buffer and processes it.
     */
    public void ⴊ(byte[] fragment, int offset, int length) throws u2131 {
        // A zero-length fragment returns at once, leaving the buffer untouched and triggering no
        // processing or state change.
        if(length == 0) {
            return;
        }

        Exception exception = null;
        u1860 msg = null;

        // Only the merging of the stored leftover with the new fragment happens under the input
        // lock. Processing runs outside it.
        synchronized (Ầ) {
            int bufferLen = ᦝ != null ? ᦝ.length : 0;
            msg = new u1860(bufferLen + length);

            if(bufferLen > 0) {
                msg.ձ(ᦝ);
            }
            msg.ձ(fragment, offset, length);
        }

        try {
            ᦝ(msg);
        } catch(Exception e) {
            exception = e;
        }

        // The failure is passed to ⴊ(Exception) first and then rethrown. Errors that are not u2131
        // are wrapped in one.
        if(exception != null) {
            ⴊ(exception);
            if(exception instanceof u2131) throw (u2131) exception;
            throw new u2131(exception);
        }

        // In state 20 with գ set, the owner is told after every processed fragment.
        if(ᬤ == 20 && գ != null) {
            ((u78b) գ).ᦝ(true);
        }
    }

    /**
     * Writes data, waiting until the handshake allows it.
     */
    public void ⴊ(byte[] data, int offset, int length, int flags) throws u2131 {
        // The write lock keeps writes from separate threads from interleaving.
        synchronized (ձ) {
            // In state 20 with գ set, the write goes straight to գ and skips the state wait below.
            if(ᬤ == 20 && գ != null) {
                ((u78b) գ).ⴊ(data, offset, length, flags, length);
                return;
            }

            while(true) {
                // The loop busy-waits until the state becomes 10 or 20. If ぼ is null, nothing here
                // moves the state on, so the loop depends on another thread to change ᬤ.
                if(ᬤ != 10 && ᬤ != 20) {
                    // Not ready for data yet; drive the handshake when possible and check again.
                    if(ぼ != null) {
                        ((u78b) գ).գ.ᬤ();
                    }
                    continue;
                }
                try {
                    ձ(data, offset, length, flags);
                    return;
                } catch(Exception e) {
                    ⴊ(e);
                    if (e instanceof u2131) throw (u2131) e;
                    throw new u2131(e);
                }
            }
        }
    }

    /**
     * XORs the sequence number into the last eight bytes of a copy of the given bytes.
     */
    public byte[] ⴊ(byte[] iv, long sequenceNumber) {
        byte[] output = u1764.ᗫ(iv);
        for(int i = 0; i < 8; i++) {
            // The mask keeps only the chosen byte, so the sign bits brought in by the arithmetic
            // shift of a negative sequence number never reach it.
            long last8Bits = sequenceNumber >> (i * 8) & 0xFF; // bitwise no sign extension
            output[output.length - i - 1] ^= (byte) last8Bits;
        }
        return output;
    }
}
