/*
 * Runs either side of a TLS handshake and its record layer, for record versions 0x0300 to 0x0304.
 * Received bytes enter through ⴊ(byte[], int, int), are joined with the leftover buffer ᦝ, and are
 * cut into records, decrypted and dispatched by ᦝ(u1860). Handshake messages reach ⴊ(u1860), which
 * switches on the message type and advances the phase field ᬤ. Outgoing messages go through
 * ዎ(u1860), which appends them to the transcript ἔ, then through the record writer, and leave via
 * ᗫ(u1860) to the transport գ or to the batch buffer ң. Negotiation happens in the pending state ᗫ
 * and protection uses the active state ዎ, so keys must be derived before ᔻ() or ᬤ() make them
 * active.
 */
package nts;
import java.util.Hashtable;
import java.util.Vector;
import java.math.BigInteger;

public class u2d3a implements u16cf {
    /**
     * Default for ᦍ, which ࠋ() encodes with ዎ(String) into the hash-signature list of a pre-0x0304
     * ClientHello, and which ⴊ(u48c, Vector) passes to certificate validation on a client.
     */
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

    /**
     * Default for ग़: in ࠋ(), outside a retry, a group named in ᨀ gets a key share only when its
     * name also occurs in this list.
     */
    public static final String ᴵ = u11a7.Ὢ + "," + u11a7.ⷘ + "," + u11a7.ഉ + "," + u11a7.ر + "," + u11a7.Ꮖ;

    /**
     * Single-entry list that ࠋ() and the ServerHello writer write as the one-byte-length body of
     * extension 11.
     */
    public static final int[] စ = new int[] {
            0
    };

    /**
     * Role flag, set from the constructor: true for the client. It chooses between client and
     * server branches throughout, for example which random ᵹ() fills and which side sends Finished
     * first.
     */
    public boolean ⴊ = true;
    // Lock for writing records.
    public Object ձ = new Object();
    // Lock for the buffered input.
    public Object Ầ = new Object();
    // Input not yet processed.
    public byte[] ᦝ = null;
    /**
     * Active state. Its read side decrypts records in ᦝ(u1860) and its write side protects records
     * in the record writer. It stays null until ᔻ(), ᬤ(), л() or a resumption sets it.
     */
    public u2c60 ዎ = null;
    /**
     * Pending state for the handshake in progress, replaced by ᵹ() when a new hello starts. It
     * holds the randoms, the suite, the exchanger ഉ and the master secret ᗫ until activation.
     */
    public u2c60 ᗫ = null;
    /**
     * Handshake phase. 0 follows a sent ClientHello, 1 a pre-0x0304 ServerHello, 30 a 0x0304
     * ServerHello and 31 the encrypted extensions. 3 and 4 mark the certificate steps, 8 means
     * Finished is due, 10 means complete and 20 follows a close alert. A two-byte-header hello is
     * accepted only in phase 2.
     */
    public int ᬤ = 0;
    /**
     * Handshake transcript. ዎ(u1860) appends every message sent and ⴊ(byte, u1860, int, int) every
     * message received. Its hashes feed Finished, certificate verify and the 0x0304 key schedule,
     * and Ὢ() drops it at the end.
     */
    public u1860 ἔ = null;
    /**
     * When set on a server, a certificate is requested from the client, and a Certificate message
     * without one fails with code 276.
     */
    public boolean ᵹ = false;
    /**
     * Own certificate. ң() sends its chain, its key type filters signature schemes, and its key
     * signs. When it is null, ң() sends an empty list and Ꮖ() sends nothing.
     */
    public u48c ᑠ = null;
    /**
     * Session cache entry. A client stores one after sending change cipher spec, and ᵹ() reuses it
     * for a matching host. A server resumes when this entry accepts the client's session id.
     */
    public u18d3 ṯ = null;
    /**
     * Allows ᵹ() to reuse the cached session ṯ.
     */
    public boolean ᶴ = true;
    /**
     * When false, the Certificate handler reads only the first certificate of the list and stops
     * there.
     */
    public boolean ⷘ = false;
    public boolean ഉ = false;
    /**
     * Enabled-version mask, two bits per version: 0x30 for 0x0300, 0xc0 for 0x0301, 0x300 for
     * 0x0302, 0xc00 for 0x0303 and 0x3000 for 0x0304. The default 65535 enables all of them.
     */
    public int ᾁ = 65535;
    /**
     * Peer host name. ࠋ() sends it as server name unless it matches either of two patterns; it is
     * also stored in the session entry, used to match that entry and passed to certificate
     * validation.
     */
    public String Ὢ = null;
    /**
     * Output batch buffer. While it is non-null, ᗫ(u1860) appends records here instead of sending
     * them, and ձ() flushes it.
     */
    public u1860 ң = null;
    /**
     * Suite filter passed to u31fc when cipher suites are chosen or listed.
     */
    public String ر = "*";
    /**
     * Decrypted application data the transport has not taken yet. It is offered again before newer
     * data so the order is kept.
     */
    public byte[] Ꮖ = null;
    /**
     * Start of a handshake message that continues in the next handshake record.
     */
    public byte[] ᔻ = null;
    /**
     * Mode from the constructor, passed to certificate validation as its filter argument; its top
     * bit leaves the host name out of that check.
     */
    public int ᢜ = 0;
    /**
     * Returned by Ầ(): it decides whether a hello request starts a new handshake. It also adds ḹ
     * as extension 65281 to hellos built while 0x0304 is disabled.
     */
    public boolean ࠋ = true;
    public String ᦍ = u2d3a.ⲡ;
    /**
     * Comma-separated protocol names a client offers in extension 16; names longer than 255
     * characters are left out.
     */
    public String ᱚ = "";
    /**
     * Protocol names taken from extension 16, joined by commas.
     */
    public String л = "";
    /**
     * Passed to suite selection. When set, it also lets a server DH modulus under 1024 bits pass.
     */
    public boolean Ϧ = false;
    /**
     * Size passed when a server creates its DH parameters in ᱚ().
     */
    public int 〨 = 1024;
    /**
     * Group names that ࠋ() encodes as extension 10 when 0x0304 is disabled and the offered suites
     * need it.
     */
    public String خ = u2d3a.ᆌ;
    /**
     * Copied by ᵹ() into both record sides of each new pending state, and used when the suite
     * objects are built.
     */
    public boolean ѹ = true;
    /**
     * Debug switch: enables hex dumps, the '=='-prefixed log lines and extra handshake logging.
     */
    public boolean ᮺ = false;
    /**
     * Record log switch: enables the per-record description written by ⴊ(u1860, u1860, boolean).
     */
    public boolean ᘽ = false;
    /**
     * Passed to certificate validation. When set and validation returns 0, an extra status line is
     * logged.
     */
    public boolean ज = false;
    /**
     * Passed to ᑠ.ⴊ when ң() builds the certificate chain.
     */
    public String Ԧ = "";
    /**
     * Passed to certificate validation as its cname argument.
     */
    public String Ⅽ = "";
    /**
     * True once a 0x0304-style version is chosen (u2c60.ձ on the version). It selects the record
     * format that carries the content type inside the ciphertext, and the 0x0304 message layouts.
     */
    public boolean น = false;
    /**
     * Versions this client listed in its supported_versions extension; a 0x0304 ServerHello must
     * choose one of them.
     */
    public Vector ₢ = new Vector();
    /**
     * Cipher suites offered in the last ClientHello; a 0x0304 ServerHello's suite must be among
     * them.
     */
    public int[] Ⴁ = new int[0];
    /**
     * Signature scheme names. ࠋ() sends them as extension 13 when 0x0304 is enabled, a 0x0304
     * certificate request lists them, and they are filtered by own key type when answering a
     * request.
     */
    public String ᤃ = u2d3a.〲;
    /**
     * Group names ࠋ() offers, in order, in extension 10 when 0x0304 is enabled.
     */
    public String ᨀ = u2d3a.ㆯ;
    public String ग़ = u2d3a.ᴵ;
    /**
     * Exchangers created for the key shares of the last hello. The ServerHello's key share is
     * matched against them by group.
     */
    public Vector あ = new Vector();
    /**
     * Group ids offered in the last hello, in order.
     */
    public Vector ᶑ = new Vector();
    /**
     * Extra extension bytes appended unchanged to every ClientHello.
     */
    public byte[] ᡒ = u1f76.ᵹ;
    /**
     * Passed to certificate validation as its name argument.
     */
    public String ḙ = "";
    /**
     * Summary of the completed handshake, filled by Ὢ().
     */
    public Hashtable Ὰ = new Hashtable(6);
    /**
     * Verify data of the last Finished this side sent, set in ձ(u2c60); it starts empty.
     */
    public byte[] ḹ = u1f76.ᵹ;
    /**
     * Last error given to ⴊ(u2131) when the event sink is a u2177.
     */
    public u2131 ᴟ = null;
    /**
     * Transport, cast to u78b for sending, delivery and abort. Without it, output and delivery are
     * skipped.
     */
    public u2d85 գ = null;
    /**
     * Event sink for status lines and for the decision on the server's certificate.
     */
    public u14b5 ぼ = null;
    /**
     * Callback that may override the result of validating a client certificate on the server.
     */
    public u501 ࡘ = null;
    /**
     * When set, handshake records are written without record framing or protection, and a received
     * Finished first activates the pending read side. It also lets ࠋ() echo ஊ as extension 57.
     */
    public boolean ع = false;
    /**
     * 0x0304 client handshake traffic secret from л(); the client handshake key, IV and Finished
     * key come from it.
     */
    public byte[] ཡ = null;
    /**
     * 0x0304 server handshake traffic secret from л(); the server handshake key, IV and Finished
     * key come from it.
     */
    public byte[] ᆞ = null;
    public byte[] ᅩ = null;
    public byte[] Ὤ = null;
    /**
     * Body of extension 57 from the server's encrypted extensions, echoed in a later ClientHello
     * when ع is set.
     */
    public byte[] ஊ = null;

    /**
     * isClient fills the role flag ⴊ; mode goes to ᢜ for certificate validation.
     */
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
        // The list length is read first; listSize counts bytes, not elements.
        switch (lengthDescriptorSize) {
            case (1): listSize = stream.ᦝ(); break;
            case (2): listSize = stream.ᗫ(); break;
            case (3): listSize = stream.ᬤ(); break;
            case (4): listSize = stream.ἔ(); break;
            default: throw new u2131(uec4.ᬤ(306, 18, 2) + lengthDescriptorSize);
        }
        // Reads elements until at least listSize bytes are used. The result adds the length field
        // itself, so a 2-byte length of 6 with 2-byte elements yields three elements and returns
        // 8.
        while(totalLength < listSize) {
            switch (elementSize) {
                case (1): elements.add(Integer.valueOf(stream.ᦝ())); totalLength += elementSize; break;
                case (2): elements.add(Integer.valueOf(stream.ᗫ())); totalLength += elementSize; break;
                case (3): elements.add(Integer.valueOf(stream.ᬤ())); totalLength += elementSize; break;
                case (4): elements.add(Integer.valueOf(stream.ἔ())); totalLength += elementSize; break;
                default: throw new u2131(uec4.ᬤ(324, 16, 39) + elementSize);
            }
        }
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
        // Counting starts at the length field's own size, so the loop bound and the returned count
        // both include it. For example, a 2-byte list length of 8 holding one entry (2-byte code,
        // 2-byte length, 4-byte body) returns 10.
        int totalLength = lengthDescriptorSize;
        while(totalLength < listSize + lengthDescriptorSize) {
            int commonLength = 0;
            switch (commonDescriptorSize) {
                case (0):  break;
                // elementLengths receives each entry's leading integer, which is the extension
                // code when called with sizes 2, 2, 2. With commonDescriptorSize 0 it stays empty.
                case (1): commonLength = stream.ᦝ(); elementLengths.add(Integer.valueOf(commonLength)); break;
                case (2): commonLength = stream.ᗫ(); elementLengths.add(Integer.valueOf(commonLength)); break;
                case (3): commonLength = stream.ᬤ(); elementLengths.add(Integer.valueOf(commonLength)); break;
                case (4): commonLength = stream.ἔ(); elementLengths.add(Integer.valueOf(commonLength)); break;
                default: throw new u2131(uec4.ᬤ(358, 17, 93) + commonDescriptorSize);
            }
            totalLength += commonDescriptorSize;
            // commonLength is reused here for the body length, which sizes the byte read that
            // follows.
            switch (elementDescriptorSize) {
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
        // The names become numeric ids through u11a7.ձ, so the result keeps the order given in
        // algos.
        String[] algoIds = u1764.ⴊ(algos, ",", true, false);
        int[] algoIdNums = new int[algoIds.length];
        for(int i = 0; i < algoIds.length; i++) {
            algoIdNums[i] = u11a7.ձ(algoIds[i]);
        }

        Vector result = new Vector();
        // A null key leaves keyType 0, which matches no branch and yields an empty vector.
        int keyType = 0;
        if(key != null) {
            keyType = key.ᶴ();
        }

        // Key type 1 accepts six fixed ids, whatever the curve.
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
            // Key types 3 and 4 accept an id only when it belongs to the key's curve index:
            // indexes 0 to 2 for type 3, and 3 or 4 for type 4. Any other index gives an empty
            // result.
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
        // Looks up the object for the given name with u2091.ዎ and applies it to data; the MAC code
        // below passes hash names here.
        return u2091.ዎ(transform).ձ(data);
    }

    /**
     * Encodes a comma-separated list of "hash-signature" name pairs as pairs of id bytes.
     * Pairs with unknown names are skipped.
     */
    public static byte[] ዎ(String algo) {
        // Pairs are split on ',' and each pair on '-'. A pair needs exactly two parts, and a pair
        // with an unknown hash or signature name adds nothing. Three valid pairs give six bytes.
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

                // Each accepted pair becomes its hash byte followed by its signature byte. Callers
                // use the result as the body of a hash-signature list.
                if(hash >= 0 && sig >= 0) {
                    byteStream.ⴊ(new byte[] {(byte) hash, (byte) sig});
                }
            }
        }
        return byteStream.ⴊ();
    }

    public static String ⴊ(int[] is) {
        // Lists the suites for the status log, separated by a fixed string.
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
                // Values other than the four listed are passed to u2c60.ձ, which selects a second
                // label; any other value is shown with its number.
                if (u2c60.ձ((short) (version & 0xFFFF))) {
                    sb.append(uec4.ᬤ(8561, 6, 97));
                } else {
                    sb.append(uec4.ᬤ(8567, 9, 16) + version + ")");
                }
                break;
        }

        return sb.toString();
    }

    public static boolean ձ(int namedGroup) {
        // ࠋ() creates the exchanger for these groups with u1f54.ᵹ() and sets it up through u1831;
        // every other group uses u1f54.ἔ().
        return namedGroup == 23 || namedGroup == 24 || namedGroup == 25 || namedGroup == 29 || namedGroup == 30;
    }

    /**
     * Checks a comma-separated list of "hash-signature" name pairs and returns it trimmed.
     */
    public static String ᗫ(String algos) {
        // null and blank input both give an empty string, not an error.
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
            // Any entry that is not exactly two '-'-separated parts fails with code 202.
            if(algoNames.length != 2) {
                throw new u2131(202, u2d0a.ⴊ(new StringBuilder().append(uec4.ᬤ(9463, 40, 5)), pairs[i], "'."));
            }
            String name = algoNames[0].trim().toLowerCase();
            String name2 = algoNames[1].trim().toLowerCase();
            // && binds tighter than ||, so the check fails when the hash name is none of eight
            // known names or the signature name is none of five. Names are compared trimmed and
            // lower-cased, but the returned string keeps its case.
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
            // The check is a substring test on the comma-joined 〲, not a comparison of whole
            // entries.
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
        // allowAll selects the full list ㆯ, otherwise the subset ᆌ. The test is again a substring
        // test.
        if(allowAll) {
            allowed = ㆯ;
        } else {
            allowed = ᆌ;
        }
        for(int i = 0; i < names.length; i++) {
            if(!allowed.contains(names[i])) {
                throw new u2131(202, u2d0a.ⴊ(new StringBuilder().append(uec4.ᬤ(9543, 34, 39)), names[i], "'."));
            }
        }
        return trimmed;
    }

    public boolean ᑠ() {
        // Bits 0x30 enable 0x0300; ዎ() and ᗫ() map each of these five tests to a version word.
        return (ᾁ & 0x30) != 0;
    }

    public boolean ഉ() {
        // Bits 0xc0 enable 0x0301.
        return (ᾁ & 0xc0) != 0;
    }

    public boolean ṯ() {
        // Bits 0x300 enable 0x0302.
        return (ᾁ & 0x300) != 0;
    }

    public boolean ᶴ() {
        // Bits 0xc00 enable 0x0303.
        return (ᾁ & 0xc00) != 0;
    }

    public boolean ⷘ() {
        // Bits 0x3000 enable 0x0304; ࠋ() then offers 772 in supported_versions.
        return (ᾁ & 0x3000) != 0;
    }

    public boolean Ầ() {
        // Whether a hello request from the server may start a new handshake.
        return ࠋ;
    }

    /**
     * Adds fragment data to the input buffer and processes it.
     */
    public void ⴊ(byte[] fragment, int offset, int length) throws u2131 {
        // An empty fragment returns before the buffer is touched.
        if(length == 0) {
            return;
        }

        Exception exception = null;
        u1860 msg = null;

        // Only the merge of the leftover bytes ᦝ with the new fragment runs under the input lock.
        // The leftovers are used up here, and ᦝ(u1860) stores any new remainder.
        synchronized (Ầ) {
            int bufferLen = ᦝ != null ? ᦝ.length : 0;
            msg = new u1860(bufferLen + length);

            if(bufferLen > 0) {
                msg.ձ(ᦝ);
            }
            msg.ձ(fragment, offset, length);
        }

        try {
            // Processing runs outside the lock. Any failure is first reported through ⴊ(Exception)
            // and then rethrown as a u2131.
            ᦝ(msg);
        } catch(Exception e) {
            exception = e;
        }

        if(exception != null) {
            ⴊ(exception);
            if(exception instanceof u2131) throw (u2131) exception;
            throw new u2131(exception);
        }

        // If processing ended in phase 20, which a close alert sets, the transport is aborted.
        if(ᬤ == 20 && գ != null) {
            ((u78b) գ).abort(true);
        }
    }

    /**
     * Writes data, waiting until the handshake allows it.
     */
    public void ⴊ(byte[] data, int offset, int length, int flags) throws u2131 {
        // The write lock keeps records from two writers from interleaving.
        synchronized (ձ) {
            // After a close (phase 20), the bytes go straight to the transport without record
            // framing.
            if(ᬤ == 20 && գ != null) {
                ((u78b) գ).sendBuffered(data, offset, length, flags, length);
                return;
            }

            while(true) {
                // Phases 10 and 20 allow data. In any other phase the loop repeats, and each time
                // asks the transport's owner to make progress when an event sink exists.
                if(ᬤ != 10 && ᬤ != 20) {
                    // Not ready for data yet; drive the handshake when possible and check again.
                    if(ぼ != null) {
                        ((u78b) գ).owner.ᬤ();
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
        // Works on a copy, so the stored IV is unchanged. The sequence number is XORed big-endian
        // into the last eight bytes, so an IV ending 00 00 with sequence 0x0102 ends 01 02. The IV
        // must hold at least eight bytes.
        byte[] output = u1764.ᗫ(iv);
        for(int i = 0; i < 8; i++) {
            long last8Bits = sequenceNumber >> (i * 8) & 0xFF; // bitwise no sign extension
            output[output.length - i - 1] ^= (byte) last8Bits;
        }
        return output;
    }

  /* ---------------------------------------------------------------------------
   * Handles one handshake message
   * ---------------------------------------------------------------------------*/
  public void ⴊ(u1860 record) throws Exception {

    // The start position lets the whole message, header included, be copied into the transcript
    // later.
    int start = record.ᦝ;
    byte type = record.ᦝ();
    // The body length is the 3-byte field after the type byte.
    int length = record.ᬤ();
    // Whole message including the 4 byte header
    int msgLength = length + 4;

    switch (type) {

      /**************************************************
       * hello request
       * ************************************************/
      case 0:

        Ầ(uec4.ᬤ(1804, 69, 76));

        // A hello request is acted on only in phase 10, after a completed handshake; otherwise it
        // is ignored.
        if (ᬤ != 10) {
          break;
        }
        // When a new handshake is not allowed, a warning alert 100 is sent instead.
        if (!Ầ()) {
          Ầ(uec4.ᬤ(1873, 61, 5));
          ⴊ(1, 100);
          break;
        }
        ࠋ();
        break;

      /***************************************************
       * client hello
       ***************************************************/
      case 1:
        {
          // A fresh transcript starts unless a 0x0304 retry is in progress, where the earlier
          // messages must stay in it.
          if (!น || ᗫ == null || !ᗫ.Ϧ) {
            this.ἔ = new u1860();
          }

          // The message enters the transcript before it is processed, so anything derived while
          // processing already covers it.
          ⴊ(type, record, start, msgLength);

          if (ᮺ) {
            ⴊ(uec4.ᬤ(1449, 11, 38), record.ⴊ(start, msgLength));
          }

          // Ầ(u1860) reads the hello and answers with the server's flight.
          Ầ(record);
          break;
        }

      /***************************************************
       * server hello
       ***************************************************/
      case 2:

        if (ᮺ) {
          ⴊ(uec4.ᬤ(1460, 11, 2), record.ⴊ(start, msgLength));
        }

        ⴊ(type, record, start, msgLength);

        // The transcript is updated first, then ձ(u1860, int) runs; the 0x0304 key schedule
        // started from there hashes a transcript that includes this ServerHello.
        ձ(record, length);
        break;

      /***************************************************
       * new session ticket
       ***************************************************/
      case 4:
        {
          if (ᮺ) {
            ⴊ(uec4.ᬤ(1342, 18, 83), record.ⴊ(start, msgLength));
          }

          // Two 4-byte fields, a nonce with a 1-byte length and a ticket with a 2-byte length are
          // read and discarded; the extension list follows.
          record.ἔ();
          record.ἔ();
          byte nonceLength = record.ᦝ();
          record.ᗫ(nonceLength);
          // readLength counts the nonce, 9 bytes for the two 4-byte fields and the nonce length
          // byte, 2 bytes for the ticket length, and the ticket. An 8-byte nonce, a 100-byte
          // ticket and an empty extension list (2 bytes) must add up to 121.
          int readLength = nonceLength + 9 + 2 + record.ᗫ(record.ᗫ()).length;

          // The message is not added to the transcript; a length mismatch ends with alert 50.
          if (ⴊ(record, 2, 2, 2, new Vector(), new Vector()) + readLength == length) {
            break;
          }
          ձ(50, uec4.ᬤ(1360, 34, 124));
          throw null;
        }

      /***************************************************
       * hello retry request
       ***************************************************/
      case 6:
        {
          if (ᮺ) {
            ⴊ(uec4.ᬤ(1508, 27, 79), record.ⴊ(start, msgLength));
          }

          ⴊ(type, record, start, msgLength);

          u2c60 connection = ᗫ;

          // Only one retry is allowed
          if (!connection.Ϧ) {
            // The state is marked first, so a second retry request fails with alert 10.
            connection.Ϧ = true;

            // Two bytes at the current position are skipped before the extension list.
            record.ᗫ();
            Vector codes = new Vector<>();
            Vector extensions = new Vector<>();

            // The extensions plus the 2 skipped bytes must account for the whole body, else alert
            // 50.
            if (ⴊ(record, 2, 2, 2, codes, extensions) + 2 == length) {

              // Group requested by the key share extension
              int group = 0;
              // The group is the first two bytes, big-endian, of extension 51's body. A missing or
              // short body leaves 0, which ends with alert 50.
              for (int k = 0; k < codes.size(); k++) {
                if (((Integer) codes.get(k)).intValue() == 51) {
                  byte[] value = (byte[]) extensions.get(k);
                  if (value != null && value.length >= 2) {
                    group = (value[0] & 0xff) << 8 | value[1] & 0xff;
                  }
                  break;
                }
              }

              if (group != 0) {
                boolean supported = false;
                // The requested group must appear, by id, among the names in ㆯ. ࠋ() then sends a
                // second ClientHello with one key share, for that group.
                String[] groupNames = u1764.ⴊ(ㆯ, ",", true, false);
                for (int k = 0; k < groupNames.length; k++) {
                  if (u11a7.ⴊ(groupNames[k]) == group) {
                    supported = true;
                    break;
                  }
                }

                if (supported) {
                  ᗫ.〨 = group;
                  ࠋ();
                  break;
                }
                ձ(50, uec4.ᬤ(2056, 81, 56) + group);
                throw null;
              }
              ձ(50, uec4.ᬤ(2013, 43, 44));
              throw null;
            }
            ձ(50, uec4.ᬤ(1976, 37, 78));
            throw null;
          }
          ձ(10, uec4.ᬤ(1934, 42, 90));
          throw null;
        }

      /***************************************************
       * encrypted extensions
       ***************************************************/
      case 8:
        {
          if (ᮺ) {
            ⴊ(uec4.ᬤ(1394, 19, 41), record.ⴊ(start, msgLength));
          }

          ⴊ(type, record, start, msgLength);

          // The extension list is walked by pos; each entry adds its 4-byte header and its body.
          short extensionsLength = record.ᗫ();
          int pos = 0;

          while (pos < extensionsLength) {
            int extType = record.ᗫ() & 0xffff;
            short extLength = record.ᗫ();
            pos = extLength + 4 + pos;

            // Only extensions 0, 10, 16 and 57 are accepted. The other listed types, and any
            // unknown type, are skipped and then end with alert 47.
            switch (extType) {
              case 0:
                record.ἔ(extLength);
                break;
              case 1:
                record.ἔ(extLength);
                ձ(47, uec4.ᬤ(395, 46, 27));
                throw null;
              case 10:
                // Extension 10 must parse as a list of 2-byte values that fills exactly its
                // length.
                if (ⴊ(record, 2, 2, new Vector()) != extLength) {
                  ձ(50, uec4.ᬤ(441, 34, 43));
                  throw null;
                }
                break;
              case 14:
                record.ἔ(extLength);
                ձ(47, uec4.ᬤ(475, 35, 62));
                throw null;
              case 15:
                record.ἔ(extLength);
                ձ(47, uec4.ᬤ(510, 36, 56));
                throw null;
              case 16:
                {
                  // ALPN: comma separated protocol names
                  record.ᗫ(); // length

                  л = "";
                  int nameLength;
                  // read starts at 2 for the list length, and each name adds its length byte and
                  // body. Names 'h2' and 'x' make extLength 7 and л becomes 'h2,x'. Zero-length
                  // names are skipped.
                  for (int read = 2; read < extLength; read = nameLength + 1 + read) {
                    nameLength = record.ᦝ() & 0xff;
                    if (nameLength > 0 && л.length() > 0) {
                      л = u2d0a.ⴊ(new StringBuilder(), л, ",");
                    }
                    if (nameLength > 0) {
                      л = л + u1764.ⴊ(record.ᗫ(nameLength));
                    }
                  }
                  break;
                }
              case 19:
                record.ἔ(extLength);
                ձ(47, uec4.ᬤ(546, 50, 20));
                throw null;
              case 42:
                record.ἔ(extLength);
                ձ(47, uec4.ᬤ(596, 37, 95));
                throw null;
              case 57:
                // Kept so a later ClientHello can echo it when ع is set.
                ஊ = record.ᗫ(extLength);
                break;
              default:
                record.ἔ(extLength);
                ձ(47, uec4.ᬤ(633, 23, 116) + extType);
                throw null;
            }
          }

          // Phase 31 lets a certificate request or a certificate follow.
          ᬤ = 31;

          // The walked extensions plus the 2-byte list length must equal the body, else alert 50.
          if (pos + 2 == length) {
            break;
          }
          ձ(50, uec4.ᬤ(1413, 36, 52));
          throw null;
        }

      /***************************************************
       * certificate
       ***************************************************/
      case 11:
        {
          if (ᮺ) {
            ⴊ(uec4.ᬤ(1471, 11, 95), record.ⴊ(start, msgLength));
          }

          ⴊ(type, record, start, msgLength);

          Ầ(uec4.ᬤ(3956, 28, 61));

          // In 0x0304 a certificate is accepted after encrypted extensions (31) or after a
          // certificate request (3). Otherwise a client needs phase 1 and a server phase 3.
          if (น) {
            if (ᬤ != 3 && ᬤ != 31) {
              ᦝ(uec4.ᬤ(3984, 11, 22));
              throw null;
            }
          } else if (ⴊ && ᬤ != 1 || !ⴊ && ᬤ != 3) {
            ᦝ(uec4.ᬤ(3995, 11, 119));
            throw null;
          }

          // 0x0304 puts a request context before the list; it is read and dropped here.
          if (น) {
            record.ᗫ(record.ᦝ());
          }

          Vector certs = new Vector<>();

          int fullLength = record.ᬤ();
          int pos = 0;

          // Each entry has a 3-byte length; a zero-length entry only advances pos.
          while (pos < fullLength) {
            int certLength = record.ᬤ();
            pos += 3;

            if (certLength <= 0) {
              continue;
            }

            // DER certificate
            certs.add(record.ᗫ(certLength));
            pos += certLength;

            // 0x0304 entries carry their own extension block, whose parsed size must match its
            // length or alert 50 follows.
            if (น) {
              short extLength = record.ᗫ();
              pos += 2;

              if (extLength > 0) {
                int extReadLen = ⴊ(record, 2, 2, 2, new Vector(), new Vector());
                pos += extReadLen;

                // Incorrect length
                if (extLength != extReadLen) {
                  ձ(50, uec4.ᬤ(4006, 18, 85));
                  throw null;
                }
              }
            }

            // Without ⷘ, reading stops after the first certificate.
            if (!ⷘ) {
              break;
            }
          }

          // Create certificate from [0]
          if (certs.size() > 0) {
            // The first certificate is the peer's; the whole list goes to validation.
            ᗫ.ᵹ = new u48c((byte[]) certs.get(0));
          }

          // A server that requires a client certificate fails with code 276 when none came.
          if (ᗫ.ᵹ == null && !ⴊ && ᵹ) {
            throw new u2131(276, uec4.ᬤ(4024, 71, 86));
          }

          // Validation either returns or throws; see ⴊ(u48c, Vector).
          ⴊ(ᗫ.ᵹ, certs);

          int keyExchange = ᗫ.ᾁ.ⴊ.Ầ;
          // For key exchange codes 13 and 14, an exchanger is built here from the peer
          // certificate's key. The server key exchange handler rejects these codes.
          if (keyExchange == 13 || keyExchange == 14) {
            // Setup ECDH exchanger with the peer's certificate key
            u1f54 exchanger = u1f54.ᵹ();
            u1831 ecExchanger = (u1831) exchanger;
            u1c65 peerKey = (u1c65) u1db5.ձ(ᗫ.ᵹ);
            if (ecExchanger.〨 == null) {
              ecExchanger.〨 = new u1c65();
            }
            ecExchanger.〨.ⴊ(peerKey, false);
            ecExchanger.ᬤ = ecExchanger.〨.ዎ();

            ᗫ.ഉ = exchanger;
          }

          // A pre-0x0304 client stays in phase 1 to await the server key exchange. Otherwise phase
          // 4 lets a certificate verify follow.
          if (ⴊ && !น) {
            break;
          }
          ᬤ = 4;
          break;
        }

      /***************************************************
       * server key exchange
       ***************************************************/
      case 12:

        ⴊ(type, record, start, msgLength);

        Ầ(uec4.ᬤ(4341, 34, 72));

        // Only a client in phase 1 accepts this message; otherwise it fails through ᦝ(String).
        if (ᬤ == 1) {

          int keyExchange = ᗫ.ᾁ.ⴊ.Ầ;
          // Codes 1 and 2 skip the switch and take the two-value branch after it; every switch
          // branch returns or throws.
          if (keyExchange != 1 && keyExchange != 2) {
            switch (keyExchange) {
              case 11:
              case 12:
              case 15:
                {
                  u1f54 exchanger = u1f54.ᵹ();

                  // The signed parameters run from here to the end of the point.
                  int digestOffset = record.ᦝ;

                  // Curve type should be 3 - named_curve
                  byte curveType = record.ᦝ();
                  // Only curve type 3 is accepted.
                  if (curveType != 3) {
                    throw new u2131(uec4.ᬤ(4827, 24, 117) + curveType);
                  }

                  int curveId = record.ᗫ() & 0xffff;

                  Ầ(uec4.ᬤ(4811, 16, 92) + u11a7.ⴊ(curveId));

                  // Get public point byte array
                  byte[] ecPublicKey = record.ᗫ(record.ᦝ() & 0xff);

                  u1831 ecExchanger = (u1831) exchanger;
                  // The exchanger is set to the server's curve and given its point.
                  ecExchanger.ⴊ(curveId, false);
                  ecExchanger.ⴊ(ecPublicKey);

                  // Signed data
                  byte[] digestable = record.ⴊ(digestOffset, record.ᦝ - digestOffset);

                  // When ᗫ.ᾁ.ⴊ.ⷘ() holds, the parameters are taken without a signature.
                  if (!ᗫ.ᾁ.ⴊ.ⷘ()) {

                    boolean pss = false;
                    String sigType;
                    if (ᗫ.ᾁ.ⴊ.ң()) {
                      sigType = uec4.ᬤ(4851, 7, 77);
                    } else {
                      sigType = uec4.ᬤ(4858, 4, 14);
                    }

                    // When ᗫ.ዎ() holds, two algorithm bytes are read. A first byte of 1 to 6
                    // selects a hash name; otherwise the whole 2-byte value can select one of
                    // three names and sets the pss flag. An unknown value is only logged, and the
                    // default name stays.
                    if (ᗫ.ዎ()) {
                      byte shaType = record.ᦝ();
                      int signatureAlgorithm = shaType << 8 | record.ᦝ();

                      // Hash byte first, then the full signature scheme
                      if (shaType == 1) {
                        sigType = uec4.ᬤ(4862, 3, 14);
                      } else if (shaType == 2) {
                        sigType = uec4.ᬤ(4865, 4, 38);
                      } else if (shaType == 3) {
                        sigType = uec4.ᬤ(4869, 6, 76);
                      } else if (shaType == 4) {
                        sigType = uec4.ᬤ(4875, 6, 67);
                      } else if (shaType == 5) {
                        sigType = uec4.ᬤ(4881, 6, 1);
                      } else if (shaType == 6) {
                        sigType = uec4.ᬤ(4887, 6, 20);
                      } else if (signatureAlgorithm == 2052 || signatureAlgorithm == 2057) {
                        sigType = uec4.ᬤ(4893, 6, 32);
                        pss = true;
                      } else if (signatureAlgorithm == 2053 || signatureAlgorithm == 2058) {
                        sigType = uec4.ᬤ(4899, 6, 20);
                        pss = true;
                      } else if (signatureAlgorithm == 2054 || signatureAlgorithm == 2059) {
                        sigType = uec4.ᬤ(4905, 6, 34);
                        pss = true;
                      } else {
                        Ầ(uec4.ᬤ(4911, 56, 29) + Integer.toHexString(signatureAlgorithm));
                      }
                    }

                    // Checks the signature against the peer certificate; it throws on a mismatch.
                    ⴊ(digestable, record, sigType, pss);
                  }

                  // Set ECDHE exchanger
                  ᗫ.ഉ = exchanger;
                  // Returns instead of breaking; the exchanger stays in the pending state for the
                  // client key exchange.
                  return;
                }

              // Unsupported
              case 13:
              // Codes 13 and 14 take their key from the certificate (see the Certificate handler),
              // so a key exchange message is rejected.
              case 14:
                ᦝ(uec4.ᬤ(4392, 17, 61));
                throw null;

              // DH server key exchange
              default:
                {
                  // Every other code reads DH parameters: modulus, generator and server value,
                  // each with a 2-byte length.
                  u1f54 exchanger = u1f54.ἔ();

                  // DH params (p, g, Ys)
                  int dhOffset = record.ᦝ;

                  byte[] modulus = record.ᗫ(record.ᗫ());
                  // The stated bit size is the modulus byte length times 8.
                  exchanger.ᬤ = modulus.length * 8;
                  exchanger.ⴊ = new BigInteger(1, modulus);

                  byte[] generator = record.ᗫ(record.ᗫ());
                  exchanger.ձ = new BigInteger(1, generator);

                  // Public key (ServerDH.Ys)
                  exchanger.ⴊ(record.ᗫ(record.ᗫ()));

                  // Secure bits for modulus
                  if (!Ϧ && exchanger.ᬤ().length * 8 < 1024) {
                    // Unless Ϧ is set, a value under 1024 bits ends with fatal alert 47: 128 bytes
                    // give 1024 bits and pass, 96 bytes give 768 bits and fail.
                    ⴊ(2, 47);
                    throw new u2131(286, uec4.ᬤ(4967, 108, 25));
                  }

                  byte[] dhDigestable = record.ⴊ(dhOffset, record.ᦝ - dhOffset);

                  if (!ᗫ.ᾁ.ⴊ.ⷘ()) {
                    String dhSigType;
                    if (ᗫ.ᾁ.ⴊ.ң()) {
                      dhSigType = uec4.ᬤ(5075, 7, 91);
                    } else {
                      dhSigType = uec4.ᬤ(5082, 4, 51);
                    }

                    // When ᗫ.ዎ() holds, a 2-byte value follows. ᗫ.ᑠ of 2 changes the default name;
                    // values 513, 1025 and 1537 pick fixed names, and other values are only
                    // logged.
                    if (ᗫ.ዎ()) {
                      short schemeValue = record.ᗫ();

                      if (ᗫ.ᾁ.ⴊ.ң()) {
                        dhSigType = uec4.ᬤ(5086, 6, 91);
                        if (ᗫ.ᑠ == 2) {
                          dhSigType = uec4.ᬤ(5092, 6, 111);
                        }
                      }

                      if (schemeValue == 513) {
                        dhSigType = uec4.ᬤ(5098, 4, 4);
                      } else if (schemeValue == 1025) {
                        dhSigType = uec4.ᬤ(5102, 6, 82);
                      } else if (schemeValue == 1537) {
                        dhSigType = uec4.ᬤ(5108, 6, 26);
                      } else {
                        Ầ(uec4.ᬤ(5114, 54, 36) + Integer.toHexString(schemeValue));
                      }
                    }

                    ⴊ(dhDigestable, record, dhSigType, false);
                  }

                  ᗫ.ഉ = exchanger;
                  return;
                }
            }
          }

          // DHE server key exchange
          u1301 chp = new u1301();

          // Codes 1 and 2: two length-prefixed values follow. They are stored in a u1301 and
          // handed to the pending state after the signature check.
          int digOffset = record.ᦝ;

          chp.ձ = record.ᗫ(record.ᗫ());
          chp.ⴊ = record.ᗫ(record.ᗫ());

          // Data used in signature
          byte[] chDigestable = record.ⴊ(digOffset, record.ᦝ - digOffset);

          String dheSigType;
          if (ᗫ.ᾁ.ⴊ.ң()) {
            dheSigType = uec4.ᬤ(5168, 7, 5);
          } else {
            dheSigType = uec4.ᬤ(5175, 4, 22);
          }
          // The name is chosen as in the DH branch above.
          if (ᗫ.ዎ()) {
            short algoValue = record.ᗫ();
            if (ᗫ.ᾁ.ⴊ.ң()) {
              dheSigType = uec4.ᬤ(5179, 6, 30);
              if (ᗫ.ᑠ == 2) {
                dheSigType = uec4.ᬤ(5185, 6, 47);
              }
            }

            if (algoValue == 513) {
              dheSigType = uec4.ᬤ(5191, 4, 111);
            } else if (algoValue == 1025) {
              dheSigType = uec4.ᬤ(5195, 6, 47);
            } else if (algoValue == 1537) {
              dheSigType = uec4.ᬤ(5201, 6, 113);
            } else {
              Ầ(uec4.ᬤ(5207, 55, 52) + Integer.toHexString(algoValue));
            }
          }

          ⴊ(chDigestable, record, dheSigType, false);

          // The pending state keeps the two values for the client key exchange.
          ᗫ.ⴊ(chp);
          break;
        }
        ᦝ(uec4.ᬤ(4375, 17, 90));
        throw null;

      /***************************************************
       * certificate request
       ***************************************************/
      case 13:

        ⴊ(type, record, start, msgLength);

        // 0x0304 requests go to ⴊ(u1860, int).
        if (น) {
          ⴊ(record, length);
          break;
        }

        Ầ(uec4.ᬤ(4758, 35, 30));

        // A pre-0x0304 client accepts the request only in phase 1. The type list is read, the
        // authorities list is skipped, and the flag set below makes the client send its
        // certificate and certificate verify.
        if (ᬤ == 1) {

          int typeCount = record.ᦝ() & 0xffff;
          int[] typeCodes = new int[typeCount];

          for (int k = 0; k < typeCount; k++) {
            typeCodes[k] = record.ᦝ();
          }

          record.ᗫ(record.ᗫ());

          // Requested by server
          ᗫ.ձ = true;
          break;
        }
        ᦝ(uec4.ᬤ(4793, 18, 24));
        throw null;

      /***************************************************
       * server hello done
       ***************************************************/
      case 14:

        ⴊ(type, record, start, msgLength);

        Ầ(uec4.ᬤ(5262, 32, 60));

        // Phase 8: the next expected message is the server's Finished.
        ᬤ = 8;
        // Output is batched so the client's whole flight leaves in one write; the finally block
        // flushes it even when a step fails.
        ⴊ();
        try {
          // Order: certificate if requested, key exchange, certificate verify if requested, change
          // cipher spec, Finished. Finished follows change cipher spec so it is sent under the new
          // keys.
          if (ᗫ.ձ) {
            ң();
          }

          ᦍ();

          if (ᗫ.ձ) {
            Ꮖ();
          }

          ᔻ();

          ձ(ᗫ);
        } finally {
          ձ();
        }
        break;

      /**************************************************
       * certificate verify
       * ************************************************/
      case 15:

        if (ᮺ) {
          ⴊ(uec4.ᬤ(1482, 18, 98), record.ⴊ(start, msgLength));
        }

        // The signature is checked before the message enters the transcript, because it covers
        // only the messages before it.
        ձ(record);

        ⴊ(type, record, start, msgLength);

        break;

      /***************************************************
       * client key exchange
       ***************************************************/
      case 16:
        {
          ⴊ(type, record, start, msgLength);

          // A server accepts this in phase 8, or in phase 4 after a client certificate.
          if (ᬤ != 8 && ᬤ != 4) {
            ᦝ(uec4.ᬤ(5424, 17, 85));
            throw null;
          }

          int keyExchange = ᗫ.ᾁ.ⴊ.Ầ;
          if (keyExchange != 1 && keyExchange != 2) {
            switch (keyExchange) {

              // EC key exchange
              case 11:
              case 12:
              case 13:
              case 14:
              case 15:
                {
                  Ầ(uec4.ᬤ(5773, 81, 42));

                  // EC codes: the client's point has a 1-byte length.
                  byte[] peerPublicKey = record.ᗫ(record.ᦝ() & 0xff);

                  if (peerPublicKey.length != 0) {
                    ᗫ.ഉ.ⴊ(peerPublicKey);

                    int currentExchange = ᗫ.ᾁ.ⴊ.Ầ;
                    // For codes 13 and 14, the key of the own certificate is set as the private
                    // side of the exchange.
                    if (currentExchange == 14 || currentExchange == 13) {
                      u1c65 ownKey = (u1c65) u1db5.ձ(ᑠ);
                      ((u1831) ᗫ.ഉ).Ϧ = ownKey;
                    }

                    // Premaster secret
                    byte[] clientVerifyData = ᗫ.ഉ.Ầ();
                    // The shared secret becomes the master secret and is then overwritten with
                    // zeros.
                    ձ(clientVerifyData);
                    ⴊ(clientVerifyData);
                    break;
                  }

                  // An empty point is rejected: with code 276 when there is no client certificate,
                  // else with code 278.
                  if (ᗫ.ᵹ == null) {
                    throw new u2131(276, uec4.ᬤ(5854, 54, 50));
                  }
                  throw new u2131(278, uec4.ᬤ(5908, 85, 41));
                }

              // DH key exchange
              default:
                {
                  Ầ(uec4.ᬤ(5585, 66, 7));

                  // DH: the client value has a 2-byte length, and the same empty-value rule
                  // applies.
                  byte[] dhYs = record.ᗫ(record.ᗫ());

                  if (dhYs.length != 0) {
                    ᗫ.ഉ.ⴊ(dhYs);

                    // Premaster secret
                    byte[] clientVerifyData = ᗫ.ഉ.Ầ();
                    ձ(u2c60.Ầ(clientVerifyData));
                    ⴊ(clientVerifyData);
                    break;
                  }

                  if (ᗫ.ᵹ == null) {
                    throw new u2131(276, uec4.ᬤ(5651, 52, 38));
                  }
                  throw new u2131(278, uec4.ᬤ(5703, 70, 2));
                }
            }
          } else {
            // RSA key exchange
            Ầ(uec4.ᬤ(5441, 71, 59));

            // RSA: the encrypted premaster fills the body, with a 2-byte length before it only
            // when ᗫ.ᦝ() holds.
            int secretLength = length;
            if (ᗫ.ᦝ()) {
              secretLength = record.ᗫ();
            }

            // Encrypted pre-master secret
            byte[] encSecret = record.ᗫ(secretLength);

            u2c60 connection = ᗫ;
            u48c pts = connection.ṯ;

            // The server's own key must have type 1.
            if (pts.ᶴ() != 1) {
              throw new u2131(278, uec4.ዎ(104, 58, 44));
            }

            // Decrypts with the key from u2c60.ᵹ() when connection.ᬤ() holds, else with
            // connection.ձ(pts).
            byte[] secret = u2c60.Ầ(u2091.ⴊ(
                    connection.ᬤ() ? u2c60.ᵹ() : connection.ձ(pts),
                    encSecret,
                    false
            ));

            short protocolVersion = ᗫ.ᦝ;
            // The first two bytes must equal the version the client offered (ᗫ.ᦝ). On a mismatch,
            // processing goes on with 48 random bytes and no error is raised at this point.
            if (secret[0] != (byte) (protocolVersion >> 8) || secret[1] != (byte) (protocolVersion & 0xff)) {
              // Version mismatch: go on with a random secret instead of failing
              secret = u2091.ձ(48);
              Ầ(uec4.ᬤ(5512, 73, 4));
            }

            ձ(secret);
            ⴊ(secret);
          }

          // Keys are derived from the master secret set just above.
          ⴊ(ᗫ);
          break;
        }

      /***************************************************
       * finished
       ***************************************************/
      case 20:

        if (ᮺ) {
          ⴊ(uec4.ᬤ(1500, 8, 82), record.ⴊ(start, msgLength));
        }

        // With ع set, the pending read side is activated here, since no change cipher spec record
        // switched it.
        if (ع) {
          ᬤ();
        }

        // Finished is accepted only in phase 8.
        if (ᬤ == 8) {
          byte[] receivedVerifyData = record.ᗫ(length);
          ⴊ(uec4.ᬤ(5302, 11, 106), receivedVerifyData);

          // The expected data is computed before this message enters the transcript.
          byte[] handshakeHash = ዎ.ⴊ(false);
          ⴊ(uec4.ᬤ(5313, 5, 42), handshakeHash);

          byte[] expectedVerifyData = ⴊ(ዎ, handshakeHash, false);
          ⴊ(uec4.ᬤ(5318, 9, 102), expectedVerifyData);

          // On a match, the message is added to the transcript, which the replies below then
          // cover.
          if (u1764.ⴊ(expectedVerifyData, receivedVerifyData)) {
            Ầ(uec4.ᬤ(5373, 51, 36));

            ⴊ(type, record, start, msgLength);

            // 0x0304: a client derives application keys from the transcript ending with the
            // server's Finished, then sends a certificate and verify if asked, then its Finished.
            // Both sides then load client key and IV, server key and IV and both IVs into the read
            // and write sides, and reset them.
            if (น) {
              if (ᗫ.ⴊ) {
                ⴊ(false);
                if (ᗫ.ձ) {
                  ң();
                  Ꮖ();
                }
                ձ(ᗫ);
              }

              u2c60 connection = ᗫ;
              uc87 readCipher = connection.ᾁ;
              readCipher.ⴊ(readCipher.ⴊ.ձ);
              uc87 writeCipher = connection.Ὢ;
              writeCipher.ⴊ(writeCipher.ⴊ.ձ);

              connection.ձ(connection.Ꮖ, connection.ᔻ);
              connection.ᦝ(connection.ᢜ, connection.ࠋ);
              connection.ⴊ(connection.ᔻ, connection.ࠋ);

              connection.ᾁ.ⴊ();
              connection.Ὢ.ⴊ();
            } else if (ⴊ && ഉ || !ⴊ && !ഉ) {
              ᔻ();
              ձ(ᗫ);
            }

            // Ὢ() completes the handshake and sets phase 10.
            Ὢ();
            break;
          }

          // A mismatch sends fatal alert 40.
          ⴊ(2, 40);
          throw new u2131(286, uec4.ᬤ(5327, 46, 49));
        }
        ᦝ(uec4.ᬤ(5294, 8, 67));
        throw null;

      /**************************************************
       * unknown message
       * ************************************************/
      default:
        // Unknown message types are logged and ignored.
        Ầ(uec4.ᬤ(1535, 30, 97) + type);
        break;
    }
  }


	/**
	 * Describes which flags are set.
	 */
	public String ᦝ()
	{
		StringBuffer sb = new StringBuffer();
		// Adds one label for each enabled version, from 0x0304 down to 0x0300.
		sb.append(uec4.ᬤ(8576, 23, 46));
		if (ⷘ())
			sb.append(uec4.ᬤ(8599, 7, 126));
		if (ᶴ())
			sb.append(uec4.ᬤ(8606, 7, 83));
		if (ṯ())
			sb.append(uec4.ᬤ(8613, 7, 56));
		if (ഉ())
			sb.append(uec4.ᬤ(8620, 7, 72));
		if (ᑠ())
			sb.append(uec4.ᬤ(8627, 6, 9));
		return sb.toString();
	}

	/**
	 * Log message.
	 */
	public void ձ(String msg)
	{
		// Only with ᮺ set; the line gets a '==' prefix and goes to the status log.
		if (!this.ᮺ)
			return;

		Ầ("==" + msg);
	}

	/**
	 * Log bytes as a hex dump.
	 */
	public void ⴊ(String msg, byte[] bytes)
	{
		if (!ᮺ)
			return;

		// The header shows the byte count; each byte becomes two hex digits from the table and a
		// space.
		msg = "==" + msg + uec4.ᬤ(8633, 3, 55) + bytes.length + uec4.ᬤ(8636, 9, 97);
		String hex = uec4.ᬤ(8645, 16, 96);
		String ascii = "";
		int i = 0;
		while (i < bytes.length)
		{
			msg = msg + hex.charAt((bytes[i] & 0xff) >> 4) + hex.charAt(bytes[i] & 0xf) + " ";
			if (bytes[i] >= 32 && bytes[i] <= 126)
				ascii += (char) bytes[i];
			else ascii += '.';
			// Every 16 bytes the line ends with their printable form, where '.' stands for bytes
			// outside 32..126.
			if (++i % 16 == 0)
			{
				msg += uec4.ᬤ(8661, 4, 117) + ascii + "\r\n";
				ascii = "";
			}
		}
		// A short last line gets one filler per missing byte so its text column lines up: 20 bytes
		// give one full line, then 4 bytes and 12 fillers.
		if (ascii.length() > 0)
		{
			for (int j = 0; j < 16 - ascii.length(); j++)
				msg += uec4.ᬤ(8665, 3, 91);
			msg += uec4.ᬤ(8668, 4, 33) + ascii;
		}
		Ầ(msg);
	}

	/**
	 * Log record information.
	 *
	 * @param record uninterpreted packet
	 * @param processedRecord processed record, or null
	 * @param wasSent true if packet was sent
	 */
	public void ⴊ(u1860 record, u1860 processedRecord, boolean wasSent)
	{
		// Only with ᘽ set.
		if (!ᘽ)
			return;

		byte[] arqrecord = record.ձ();
		byte[] processedBytes = (processedRecord != null) ? processedRecord.ձ() : u1f76.ᵹ;

		// The record type is byte 0 of the raw record; for handshake records the message type is
		// byte 5, right after the 5-byte header.
		u1f56 msg = new u1f56();
		u1f56 recordMsg = new u1f56();

		/* describe the record type */
		switch (arqrecord[0])
		{

			case 20:
				recordMsg.ዎ(uec4.ᬤ(9169, 42, 26));
				break;

			case 21:
				recordMsg.ዎ(uec4.ᬤ(9211, 5, 64));
				break;
			case 22:
				switch (arqrecord[5])
				{

					/* handshake message */
					case 0:
						recordMsg.ዎ(uec4.ᬤ(8987, 33, 2));
						break;

					case 1:
						recordMsg.ዎ(uec4.ᬤ(8672, 32, 8));
						break;

					case 2:
						recordMsg.ዎ(uec4.ᬤ(8704, 32, 45));
						break;

					case 4:
						recordMsg.ዎ(uec4.ᬤ(9059, 38, 95));
						break;

					case 6:
						recordMsg.ዎ(uec4.ᬤ(9020, 39, 115));
						break;

					case 8:
						recordMsg.ዎ(uec4.ᬤ(9097, 40, 0));
						break;

					case 11:
						recordMsg.ዎ(uec4.ᬤ(8736, 31, 55));
						break;

					case 12:
						recordMsg.ዎ(uec4.ᬤ(8767, 39, 101));
						break;

					case 13:
						recordMsg.ዎ(uec4.ᬤ(8806, 39, 97));
						break;

					case 14:
						recordMsg.ዎ(uec4.ᬤ(8883, 37, 16));
						break;

					case 15:
						recordMsg.ዎ(uec4.ᬤ(8845, 38, 2));
						break;

					case 16:
						recordMsg.ዎ(uec4.ᬤ(8920, 39, 88));
						break;

					case 20:
						recordMsg.ዎ(uec4.ᬤ(8959, 28, 66));
						break;

					default:
						recordMsg.ձ(uec4.ᬤ(9137, 32, 73), new Object[]
							{Integer.valueOf(arqrecord[5])});
				}
				break;

			case 23:
				recordMsg.ዎ(uec4.ᬤ(9216, 43, 90));
				break;

			default:
				recordMsg.ձ(uec4.ᬤ(9259, 29, 61), new Object[]
					{Integer.valueOf(arqrecord[0])});
		}

		// The size shown is the processed length when there is one, else the raw length; the
		// processed bytes and then the raw record are appended.
		msg.ձ(uec4.ᬤ(9288, 24, 40), new Object[]
			{wasSent ? uec4.ᬤ(9312, 8, 72) : uec4.ᬤ(9320, 8, 104), recordMsg.ⴊ(),
				(processedBytes.length > 0) ? processedBytes.length : arqrecord.length});

		if (processedRecord != null)
		{
			msg.ձ(processedBytes);
			msg.ⴊ(uec4.ᬤ(9328, 34, 96), new Object[]
				{Integer.valueOf(arqrecord.length)});
		}

		/* finally, the raw record */
		msg.ձ(arqrecord);

		Ầ(msg.ⴊ());
	}

	/**
	 * Chooses the implementation based on the write and pending states.
	 */
	public final u1791 ⴊ(String transform)
		throws u1dbd
	{
		// True when the active or the pending state has ᦝ() true and both Ầ() and ዎ() false; then
		// u2091.ዎ supplies the object, otherwise u2091.Ầ.
		boolean stateReady = (ዎ != null && ዎ.ᦝ() &&
			ዎ.Ầ() == false && ዎ.ዎ() == false) || (ᗫ != null && ᗫ.ᦝ() &&
			ᗫ.Ầ() == false && ᗫ.ዎ() == false);

		if (stateReady)
			return u2091.ዎ(transform);
		else return u2091.Ầ(transform);
	}

	/**
	 * Reports error.
	 */
	public final void ⴊ(int code, String message)
	{
		if (գ != null)
		{
			new u2131(null, code, message);
			u78b handler = (u78b) գ;
		}
	}

	/**
	 * Processes exceptions.
	 */
	public final void ⴊ(Exception e)
	{
		// Any exception is wrapped in a u2131. After completion (phase 10), it is not passed on.
		u2131 ne = (e instanceof u2131)
			? (u2131) e : new u2131(e);
		if (գ != null)
		{
			u78b handler = (u78b) գ;
		}
		if (ᬤ != 10)
			ⴊ(ne);
	}

	/**
	 * Log an ssl message.  Debug type is narrative.
	 * @param msg narrative message
	 */
	public final void Ầ(String msg)
	{
		// Status lines reach only the event sink; without one they are dropped.
		if (ぼ != null)
			ぼ.fireSSLStatus(msg);
	}

	/**
	 * Indicate failure of some sort.
	 */
	public final void ⴊ(u2131 e)
	{
		// Only an event sink of type u2177 stores the error and is told about it. The transport's
		// input thread, when present, is marked done either way.
		if (ぼ != null && ぼ instanceof u2177)
		{
			u2177 engine = (u2177) ぼ;
			this.ᴟ = e;
			engine.ዎ(e);
		}
		if (գ != null && ((u78b) գ).inputThread != null)
			((u78b) գ).inputThread.done = true;
	}

	/**
	 * Buffer data. Must be released later.
	 */
	public final void ⴊ()
	{
		// Starts batching: ᗫ(u1860) now appends to a 16384-byte buffer until ձ() runs.
		ң = new u1860(16384);
	}

	/**
	 * Write buffer (after buffering)
	 */
	public final void ձ()
		throws Exception
	{
		u1860 buffer = ң;
		// The field is cleared before writing, so ᗫ(u1860) sends to the transport instead of
		// appending the buffer to itself.
		ң = null;
		ᗫ(buffer);
	}

	/**
	 * Write application data as records.
	 */
	public final void ձ(byte[] bytes, int offset, int length,
		int mode)
		throws Exception
	{
		/* length of this packet (fragment) */
		int fraglen;

		// Data is cut into fragments of at most 16384 bytes, each sent as a type 23 record under
		// the active version: 40000 bytes give 16384, 16384 and 7232. Each fragment waits for
		// phase 10 or 20 first.
		while (length > 0)
		{
			/* set packet length and points to the next packet */
			fraglen = Math.min(16384, length);

			/* wait until the state is 10 or 20 */
			while (ᬤ != 10 && ᬤ != 20)
				if (ぼ != null)
					((u78b) գ).owner.ᬤ();

			/* encrypt outgoing data */
			ⴊ((byte) 23, ዎ.Ầ, bytes, offset, fraglen);

			/* notify input stream building data is ready */
			if (mode == 2 && գ != null)
			{
				// Mode 2 passes a copy of each sent fragment to the handler; mode 3 passes null.
				byte[] fragment = u1764.ᦝ(bytes, offset, fraglen);
				u78b handler = (u78b) գ;
				handler.onData(handler.written, fragment);
			} else if (mode == 3 && գ != null)
			{
				u78b handler = (u78b) գ;
				handler.onData(handler.written, (byte[]) null);
			}

			/* update pointers */
			offset += fraglen;
			length -= fraglen;
		}
	}

	/**
	 * Send an record
	 *
	 * @param contentType content type
	 * @param version record version
	 * @param buffer record data
	 */
	public final void ⴊ(byte contentType, short version, u1860 buffer)
		throws Exception
	{

		/* write the record as it is */
		if (ع)
		{
			// With ع set, the record bytes are passed on unchanged.
			ᗫ(buffer);
			if (ᘽ)
				ⴊ(buffer, null, true);
		} else ⴊ(contentType, version, buffer.ⴊ, 0, buffer.ձ);
	}

	/**
	 * Processes writing data
	 */
	public final void ⴊ(byte contentType, short version,
		byte[] buffer, int offset, int length)
		throws Exception
	{
		// 0x0304 records carry 771 in the header.
		if (น)
			version = 771;

		/* plain record */
		u1860 dataToWrite = new u1860();
		// A plain record is built first: type, 2-byte version, 2-byte length, data.
		dataToWrite.ⴊ(contentType);
		dataToWrite.ⴊ((long) version, 2);
		dataToWrite.ⴊ((long) length, 2);
		dataToWrite.ձ(buffer, offset, length);

		/* protect the record if the write state is active */
		if (ዎ != null && ዎ.Ὢ.Ầ)
		{
			// With an active write side, the header fields are read back and the body is taken out
			// for protection.
			dataToWrite.ഉ();
			byte ct = dataToWrite.ᦝ();
			short ver = dataToWrite.ᗫ();
			// 0x0304 hides the real type: the outer type is 23, and the real type is appended as
			// the last plaintext byte.
			byte type = น ? (byte) 23 : ct;
			short recordLength = dataToWrite.ᗫ();

			u1860 handshakeOutput = new u1860();
			int blocksize = ዎ.Ὢ.ⴊ.ᬤ();
			buffer = dataToWrite.ᗫ(recordLength);
			if (น)
			{
				ⴊ(uec4.ᬤ(168, 14, 34), buffer);
				/* save buffer and add original content type */
				byte[] tb = buffer;
				buffer = new byte[0 + tb.length + 1];
				System.arraycopy(tb, 0, buffer, 0, tb.length);
				buffer[tb.length] = ct;
				ⴊ(uec4.ᬤ(182, 25, 65), buffer);
			}

			/* header */
			u1860 outputRecord = new u1860();
			outputRecord.ⴊ(type);
			outputRecord.ⴊ((long) ver, 2);

			// Nonce-and-tag branch: the nonce and the additional data depend on the format.
			if (ዎ.Ὢ.ⴊ.ᶴ())
			{

				/* compute mac */
				u1860 header = new u1860();
				u1860 mac = new u1860();
				long sequence = ዎ.Ὢ.ᦝ();

				// 0x0304: the nonce is the write IV XORed with the sequence number; the additional
				// data are outer type, version and ciphertext length (tag plus plaintext with its
				// type byte).
				if (น)
				{
					header.ձ(ⴊ(ዎ.Ὢ.ձ(), sequence));
					mac.ⴊ(type);
					mac.ⴊ(ver);

					mac.ᑠ(ዎ.Ὢ.ⴊ.Ầ() + buffer.length);
				} else
				{
					// Earlier format: the nonce is the implicit IV followed by the 8-byte
					// sequence; the additional data are sequence, type, version and plaintext
					// length.
					header.ձ(ዎ.Ὢ.ձ());
					header.ⴊ(sequence);

					mac.ⴊ(sequence);
					mac.ⴊ(type);
					mac.ⴊ(ver);
					mac.ᑠ(recordLength);
				}
				ዎ.Ὢ.ⴊ.ⴊ(header.ձ(),
					mac.ձ(), null);

				if (ᮺ)
				{
					ⴊ(uec4.ᬤ(207, 18, 66), header.ձ());
					ⴊ(uec4.ᬤ(225, 28, 66), mac.ձ());
					ⴊ(uec4.ᬤ(253, 16, 52),
						u2091.ձ(ዎ.Ὢ.ⴊ.ṯ));
				}

				byte[] encrypted = ዎ.Ὢ.ⴊ.Ầ(buffer);

				ⴊ(uec4.ᬤ(269, 23, 63), encrypted);

				// Only the earlier format sends the 8-byte explicit sequence, which counts in the
				// record length.
				if (น)
				{
					outputRecord.ᑠ(encrypted.length);
					outputRecord.ձ(encrypted);
				} else
				{
					/* length includes the sequence */
					outputRecord.ᑠ(encrypted.length + 8);
					outputRecord.ⴊ(sequence);
					outputRecord.ձ(encrypted);
				}

				/* send record */
				ᗫ(outputRecord);
			} else
			{

				/* leading block of blocksize bytes from version 770 on */
				if (!ዎ.Ὢ.ⴊ.ⴊ() &&
					ዎ.Ầ >= 770)
					handshakeOutput.ձ(u2091.ձ(
						blocksize));

				/* append data */
				handshakeOutput.ձ(buffer);

				/* append mac */
				long sequence = ዎ.Ὢ.ᦝ();
				// The MAC covers the plaintext only. For block ciphers from version 770 on, a
				// random block of blocksize bytes was put in front.
				handshakeOutput.ձ(ⴊ(ዎ.Ὢ,
					buffer, 0, buffer.length, sequence, type));

				// Padding makes data, MAC, padding and its length byte a whole number of blocks,
				// and every padding byte holds pad_len. With blocksize 16 and 37 bytes: 38 % 16 =
				// 6, pad_len 10, total 48. With 47 bytes, pad_len comes out 16 and is reduced to
				// 0.
				if (!ዎ.Ὢ.ⴊ.ⴊ())
				{
					/* length of padding, the padding length byte included */
					int pad_len = blocksize -
						((handshakeOutput.ձ + 1) %
						blocksize);

					/* pad to a multiple of the cipher block */
					pad_len = (pad_len == blocksize) ? 0 : pad_len;
					for (int ix = 0; ix < pad_len; ++ix)
						handshakeOutput.ᵹ(pad_len);
					handshakeOutput.ᵹ(pad_len);
				}

				/* encrypted stuff (data/mac/padding) */
				buffer = handshakeOutput.ձ();
				ⴊ(uec4.ᬤ(292, 5, 42), buffer);
				byte[] encrypted = ዎ.Ὢ.ⴊ.Ầ(buffer);
				ⴊ(uec4.ᬤ(297, 9, 5), encrypted);
				outputRecord.ᑠ(encrypted.length);
				outputRecord.ձ(encrypted);

				/* send record */
				ᗫ(outputRecord);
			}
			// The record log gets both the plain and the protected form.
			if (ᘽ)
				ⴊ(dataToWrite, outputRecord, true);
		} else
		{
			/* send record */
			ᗫ(dataToWrite);
			if (ᘽ)
				ⴊ(dataToWrite, null, true);
		}
	}

	/**
	 * Send handshake message wrapper
	 */
	public final void ዎ(u1860 hs)
		throws Exception
	{
		/* fill in the message length */
		hs.ձ(1,
			hs.ձ - 4);
		// The 3-byte length at offset 1 is filled in first, so the transcript gets the complete
		// message; then it is sent as a handshake record under the pending version.
		this.ἔ.ձ(hs.ⴊ, 0, hs.ձ);

		/* create record for handshake */
		ⴊ((byte) 22, ᗫ.Ầ, hs);
	}

	/**
	 * Fail somehow.
	 */
	public final void ձ(int alertError, String message)
		throws Exception
	{
		// Sends a fatal alert and always throws. The throw null statements after calls to this
		// method and to ᦝ(String) are never reached.
		ⴊ(2, alertError);
		throw new u2131(0, message);
	}

	/**
	 * Writes to stream or writes into buffer, if specified.
	 */
	public final void ᗫ(u1860 buffer)
	{
		byte[] b = buffer.ⴊ;
		int l = buffer.ձ;

		// Without a batch buffer and without a transport, the bytes are dropped.
		if (ң == null)
		{
			if (գ != null)
				((u78b) գ).sendBuffered(b, 0, l, 1, l);
		} else
			ң.ձ(b, 0, l);
	}

	/**
	 * Creates a new record.
	 */
	public final u1860 ⴊ(byte content_type)
	{
		u1860 bRecord = new u1860();
		bRecord.ⴊ(content_type);
		// Leaves a 3-byte zero length for ዎ(u1860) to fill in.
		bRecord.ṯ(0);
		return bRecord;
	}

	public final void ⴊ(byte handleWrite, u1860 buffer,
		int offset, int length)
	{
		// Type 0 (hello request) is kept out of the transcript.
		if (handleWrite == 0)
			return;
		ἔ.ձ(buffer.ⴊ, offset, length);
	}

	public final void Ầ(u1860 readRecord,
		int readRecordLength)
	{
		// Keeps the unprocessed tail from readRecordLength onward, or clears the buffer when
		// nothing is left.
		if (readRecord.ձ - readRecordLength == 0)
			ᦝ = null;
		else ᦝ = u1764.ᦝ(readRecord.ⴊ, readRecordLength,
			(readRecord.ձ - readRecordLength));
	}

    public final void ᦝ(u1860 inFrm) throws Exception {
        // offset walks over whole records; incomplete input is saved for the next call through
        // Ầ(u1860, int).
        int offset = 0;
        boolean readmore = true;
        while (readmore) {
            int remaining = inFrm.ձ - offset;
            u1860 frm = null;
            // Fewer than 5 bytes cannot hold a record header: they are kept, and since no frame is
            // built the loop ends.
            if (remaining < 5) {
                this.Ầ(inFrm, offset);
            } else {
                // A known record type means a 5-byte header whose length is at bytes 3 and 4.
                if (u11a7.ⴊ(inFrm.ⴊ[offset])) {
                    int contentLen = inFrm.ዎ(offset + 3) + 5;
                    if (remaining < contentLen) {
                        this.Ầ(inFrm, offset);
                    } else {
                        frm = new u1860(inFrm.ⴊ, offset, contentLen);
                    }
                } else {
                    // Any other first byte is read, on a server only, as a two-byte header whose
                    // length is the low 15 bits; a client rejects it with code 276.
                    if (!ⴊ) {
                        int contentLen = 0x7FFF & inFrm.ዎ(0);
                        contentLen += 2; // two-byte record header
                        if (remaining < contentLen) {
                            this.Ầ(inFrm, offset);
                        } else {
                            frm = new u1860(inFrm.ⴊ, offset, contentLen);
                        }
                    } else {
                        throw new u2131(276, uec4.ᬤ(1159, 38, 64));
                    }
                }
            }
            if (frm != null) {
                int frmlen = frm.ձ;
                // A zero-length frame ends the loop.
                if (frmlen == 0) readmore = false;
                else {
                    offset += frmlen;

                    u1860 handshakeData = new u1860();
                    // After a close alert (phase 20), records are passed to delivery as they are,
                    // and the loop goes on.
                    if (ᬤ == 20) {
                        ձ(frm.ⴊ, 0, frm.ձ);
                        continue;
                    }
                    byte mssgtype = frm.Ầ(0);
                    u1860 frmin;
                    // Records are used as they arrive while no read key is active, and in 0x0304
                    // for every type other than 23.
                    if (ዎ == null || !ዎ.ᾁ.Ầ() || (น && mssgtype != 23)) frmin = frm;
                    else {
                        byte contenttype;
                        short version, recordLen;
                        if (ᘽ) handshakeData.ձ(frm.ձ());
                        frmin = new u1860();
                        contenttype = frm.ᦝ();
                        version = frm.ᗫ();
                        recordLen = frm.ᗫ();
                        if (ዎ.ᾁ.ⴊ.ᶴ()) {
                            int payloadLen;
                            u1860 data = new u1860();
                            u1860 macData = new u1860();
                            byte[] nonce = u1f76.ᵹ, payload, tag;
                            if (!น) {
                                // Earlier format: the record must hold the 8-byte explicit nonce
                                // and the tag, else fatal alert 50.
                                if (recordLen < ዎ.ᾁ.ⴊ.Ầ() + 8) {
                                    ⴊ(2, 50);
                                    throw new u2131(286, uec4.ᬤ(769, 35, 122));
                                } else {
                                    long ctr = ዎ.ᾁ.ᦝ();
                                    nonce = frm.ᗫ(8);
                                    // payload = record length - 8 - tag length; the additional
                                    // data use the payload length and the read sequence number.
                                    payloadLen = recordLen - 8 - ዎ.ᾁ.ⴊ.Ầ();
                                    data.ձ(ዎ.ᾁ.ⴊ.ձ());
                                    data.ձ(nonce);
                                    macData.ⴊ(ctr);
                                    macData.ⴊ(contenttype);
                                    macData.ⴊ(version);
                                    macData.ᑠ(payloadLen);
                                    payload = frm.ᗫ(payloadLen);
                                    tag = frm.ᗫ(ዎ.ᾁ.ⴊ.Ầ());
                                }
                            } else {
                                // new format: the real content type is inside the encrypted payload
                                int tagLen = ዎ.ᾁ.ⴊ.Ầ();
                                // 0x0304: the record must be longer than the tag. The nonce is the
                                // read IV XORed with the sequence number; the additional data are
                                // the outer header with the record length.
                                if (recordLen <= tagLen) {
                                    ⴊ(2, 50);
                                    throw new u2131(286, uec4.ᬤ(734, 35, 1));
                                } else {
                                    data.ձ(ⴊ(ዎ.ᾁ.ձ(), ዎ.ᾁ.ᦝ()));

                                    payloadLen = frm.Ầ() - ዎ.ᾁ.ⴊ.Ầ();
                                    payload = frm.ᗫ(payloadLen);
                                    tag = frm.ᗫ(tagLen);

                                    macData.ⴊ(contenttype);
                                    macData.ⴊ(version);
                                    macData.ᑠ(recordLen);
                                }
                            }
                            // Any failure while checking the tag or decrypting becomes fatal alert
                            // 20.
                            try {
                                ዎ.ᾁ.ⴊ.ⴊ(data.ձ(), macData.ձ(), tag);
                                if (ᮺ) {
                                    ⴊ(uec4.ᬤ(804, 18, 106), data.ձ());
                                    ⴊ(uec4.ᬤ(822, 28, 63), macData.ձ());
                                    ⴊ(uec4.ᬤ(850, 16, 93), tag);
                                    ⴊ(uec4.ᬤ(866, 16, 95), ዎ.ᾁ.ⴊ.ᦝ());
                                    ⴊ(uec4.ᬤ(882, 19, 68), payload);
                                }
                                byte[] decrypted = ዎ.ᾁ.ⴊ.ձ(payload);
                                ⴊ(uec4.ᬤ(901, 24, 41), decrypted);
                                if (น) {
                                    // strip zero padding, the last non-zero byte is the content type
                                    int ctr2;
                                    byte ctype;
                                    // Trailing zero bytes are padding, and the last non-zero byte
                                    // is the real type: data followed by 0x16, 0x00, 0x00 gives
                                    // two zeros, type 0x16, and three bytes cut.
                                    for (ctr2 = 0, ctype = 0; ctr2 < decrypted.length && decrypted[decrypted.length - ctr2 - 1] == 0; ctr2++)
                                        /* empty */;
                                    ctype = decrypted[decrypted.length - ctr2 - 1];
                                    if (ᮺ) ձ(uec4.ᬤ(925, 21, 3) + ctype);
                                    decrypted = u1764.ᦝ(decrypted, 0, decrypted.length - ctr2 - 1);
                                    contenttype = ctype;
                                }
                                // frmin becomes a plain record: type, version, length and
                                // decrypted body.
                                frmin.ⴊ(contenttype);
                                frmin.ⴊ(version);
                                ⴊ(uec4.ᬤ(946, 24, 22), decrypted);
                                frmin.ᑠ(decrypted.length);
                                frmin.ձ(decrypted);
                            }
                            catch (Exception ex) {
                                if (ᮺ) ձ(uec4.ᬤ(970, 22, 117) + u2131.ձ(ex) + ")");
                                ⴊ(2, 20);
                                throw new u2131(286, uec4.ᬤ(992, 20, 122));
                            }
                        } else {
                            // stream or block cipher
                            frmin.ⴊ(contenttype);
                            frmin.ⴊ(version);
                            int enclen = recordLen;

                            // Stream or block: the whole body is decrypted at once.
                            byte[] encdata = frm.ᗫ(enclen), encdata1;
                            ⴊ(uec4.ᬤ(1012, 14, 18), encdata);
                            encdata1 = encdata = ዎ.ᾁ.ⴊ.ձ(encdata);
                            ⴊ(uec4.ᬤ(1026, 14, 17), encdata1);
                            int enclen2 = encdata.length;
                            int ivlen = 0;
                            int padlen = 0;
                            // For block ciphers, the last byte is the padding length, which must
                            // be smaller than the decrypted size; ዎ.ձ() adds one leading block of
                            // explicit IV.
                            if (!ዎ.ᾁ.ⴊ.ⴊ()) {
                                padlen = encdata[enclen2 - 1] & 0xFF;
                                if (padlen >= enclen2) {
                                    ⴊ(2, 20);
                                    throw new u2131(286, uec4.ᬤ(1040, 41, 73));
                                }
                                if (ዎ.ձ())
                                    ivlen += ዎ.ᾁ.ⴊ.ᬤ();
                            }
                            int maclen = ዎ.ᾁ.ⴊ.ᗫ();
                            // datalen is the position of the mac
                            int datalen = enclen2 - maclen;
                            datalen -= ዎ.ᾁ.ⴊ.ⴊ() ? 0 : (padlen + 1);
                            long ctr = ዎ.ᾁ.ᦝ();
                            // Worked case: 64 decrypted bytes, a 16-byte IV, a 20-byte MAC and pad
                            // byte 7 give datalen = 64 - 20 - 8 = 36 and a 20-byte payload from
                            // offset 16.
                            int payloadLen = datalen - ivlen;
                            if (payloadLen < 0) {
                                ⴊ(2, 20);
                                throw new u2131(286, uec4.ᬤ(1122, 37, 107));
                            }
                            byte[] mac = ⴊ(ዎ.ᾁ, encdata, ivlen, payloadLen, ctr, contenttype);
                            int padDiff = 0;
                            // Padding and MAC differences are both accumulated before either is
                            // tested.
                            if (!ዎ.ᾁ.ⴊ.ⴊ() && ዎ.ᦝ()) {
                                // check padding bytes
                                for (int i = enclen2 - 2; i > enclen2 - 1 - padlen; i--)
                                    padDiff |= (encdata[i] ^ (byte) padlen) & 0xFF;
                            }
                            // verify mac
                            int macDiff = 0;
                            for (int i = 0; i < maclen; i++) {
                                macDiff |= (encdata[datalen + i] ^ mac[i]) & 0xFF;
                            }
                            if (padDiff != 0) {
                                ⴊ(2, 20);
                                throw new u2131(286, uec4.ᬤ(1081, 41, 15));
                            }
                            if (macDiff != 0) {
                                ⴊ(2, 20);
                                throw new u2131(286, uec4.ᬤ(1122, 37, 107));
                            }
                            // build frmin
                            frmin.ᑠ(payloadLen);
                            frmin.ձ(encdata, ivlen, payloadLen);
                        }
                        frmin.ഉ();
                    }

                    if (ዎ != null || ᗫ != null) {
                        short version = ዎ != null ? ዎ.Ầ : ᗫ.Ầ;
                    } else ዎ();

                    u1860 rec;
                    byte recType;
                    int recLen;
                    byte[] fragment;
                    // A saved partial message is completed with this record's body after its
                    // 5-byte header, and the result is handled as a handshake record.
                    if ((fragment = ᔻ) != null) {
                        // continue a handshake message split across records
                        byte[] joined = u11a7.ⴊ(fragment, frmin.ᦝ(5));
                        rec = new u1860(joined);
                        recType = 22;
                        recLen = joined.length;
                        ᔻ = null;
                    } else {
                        recType = frmin.ᦝ();
                        frmin.ᗫ();
                        recLen = frmin.ᗫ();
                        rec = frmin;
                    }
                    if (ᘽ) {
                        if (handshakeData.ձ <= 0) {
                            handshakeData = null;
                        }
                        ⴊ(rec, handshakeData, false);
                    }
                    switch (recType) {
                        case 20: {  // change cipher spec
                            // A server must already hold a pending master secret when change
                            // cipher spec arrives; ᬤ() then activates the pending read side.
                            if (!ⴊ && ᗫ.ᗫ == null) {
                                ᦝ(uec4.ᬤ(656, 16, 65));
                                throw null;
                            }
                            ᬤ();
                            break;
                        }
                        case 21: {  // alert
                            byte alertLevel = rec.ᦝ();
                            byte alertNumber = rec.ᦝ();
                            String alertName =
                                    (alertNumber == 1 && น) ? uec4.ᦝ(701, 14, 82) :
                                    (alertNumber == 0) ? uec4.ᦝ(715, 12, 50) :
                                    (alertNumber == 10) ? uec4.ᦝ(727, 18, 102) :
                                    (alertNumber == 20) ? uec4.ᦝ(745, 14, 0) :
                                    (alertNumber == 21) ? uec4.ᦝ(759, 17, 34) :
                                    (alertNumber == 22) ? uec4.ᦝ(776, 15, 31) :
                                    (alertNumber == 30) ? uec4.ᦝ(791, 21, 101) :
                                    (alertNumber == 40) ? uec4.ᦝ(812, 17, 50) :
                                    (alertNumber == 41) ? uec4.ᦝ(829, 23, 46) :
                                    (alertNumber == 42) ? uec4.ᦝ(852, 15, 101) :
                                    (alertNumber == 43) ? uec4.ᦝ(867, 23, 13) :
                                    (alertNumber == 44) ? uec4.ᦝ(890, 19, 124) :
                                    (alertNumber == 45) ? uec4.ᦝ(909, 19, 96) :
                                    (alertNumber == 46) ? uec4.ᦝ(928, 19, 127) :
                                    (alertNumber == 47) ? uec4.ᦝ(947, 17, 113) :
                                    (alertNumber == 48) ? uec4.ᦝ(964, 10, 120) :
                                    (alertNumber == 49) ? uec4.ᦝ(974, 13, 119) :
                                    (alertNumber == 50) ? uec4.ᦝ(987, 12, 31) :
                                    (alertNumber == 51) ? uec4.ᦝ(999, 13, 75) :
                                    (alertNumber == 60) ? uec4.ᦝ(1012, 27, 24) :
                                    (alertNumber == 70) ? uec4.ᦝ(1039, 16, 63) :
                                    (alertNumber == 71) ? uec4.ᦝ(1055, 21, 49) :
                                    (alertNumber == 80) ? uec4.ᦝ(1076, 14, 84) :
                                    (alertNumber == 90) ? uec4.ᦝ(1090, 13, 101) :
                                    (alertNumber == 100) ? uec4.ᦝ(1103, 16, 3) :
                                    (alertNumber == 109) ? uec4.ᦝ(1119, 17, 119) :
                                    (alertNumber == 110) ? uec4.ᦝ(1136, 21, 104) :
                                    (alertNumber == 111) ? uec4.ᦝ(1157, 33, 77) :
                                    (alertNumber == 112) ? uec4.ᦝ(1190, 17, 14) :
                                    (alertNumber == 113) ? uec4.ᦝ(1207, 31, 115) :
                                    (alertNumber == 114) ? uec4.ᦝ(1238, 35, 79) :
                                    (alertNumber == 115) ? uec4.ᦝ(1273, 20, 1) :
                                    (alertNumber == 116) ? uec4.ᦝ(1293, 20, 2) :
                                    (alertNumber == 120) ? uec4.ᦝ(1313, 23, 47) :
                                    uec4.ᦝ(1336, 12, 77);
                            // In 0x0304, an alert numbered 1 is also added to the transcript.
                            if (น && alertNumber == 1) {
                                ⴊ((byte) 21, rec, 0, rec.ձ);
                            }
                            // On close, pending application data is offered once more, and a
                            // warning close is sent back unless already closed (its error is
                            // ignored); then phase 20.
                            if (alertNumber == 0) {  // notification of close
                                if (գ != null && Ꮖ != null) {
                                    ձ(Ꮖ, 0, Ꮖ.length);
                                }
                                Ầ(uec4.ᬤ(1197, 51, 101));
                                if (ᬤ != 20) {
                                    try {
                                        ⴊ(1, 0);
                                    }
                                    catch (u2131 ex) {
                                    }
                                }
                                ᬤ = 20;
                            } else if (alertLevel == 2) {
                                // A fatal alert is reported as failure 286 with its name; other
                                // alerts are only logged.
                                ⴊ((Exception) new u2131(286, uec4.ᬤ(1248, 22, 20) + alertName));
                            } else {
                                Ầ(uec4.ᬤ(1270, 15, 34) + alertName);
                            }
                            break;
                        }
                        case 22: {  // handshake
                            int hslen;
                            // Each message size is its 3-byte length plus 4. A 100-byte record
                            // with messages of 60 and 40 bytes handles a 60-byte slice, then the
                            // rest whole; a message larger than what remains is saved in ᔻ from
                            // its type byte.
                            for (int paylen = recLen; paylen > 0; paylen -= hslen) {
                                int mssgPos = rec.ᦝ + 1;
                                hslen = (int) rec.Ầ.ⴊ(rec.ⴊ, mssgPos, 3) + 4;
                                if (hslen == paylen) {
                                    ⴊ(rec);
                                    ᔻ = null;
                                } else if (hslen < paylen) {
                                    ⴊ(new u1860(rec.ᗫ(hslen)));
                                    ᔻ = null;
                                } else { // may need more data
                                    ᔻ = rec.ᦝ(mssgPos - 1);
                                    break;
                                }
                            }
                            break;
                        }
                        case 23: {  // application data
                            // Older undelivered data goes first. If it is not fully taken, the new
                            // data is appended behind it and nothing new is delivered.
                            if (գ != null) {
                                byte[] in = rec.ⴊ;
                                int offs = rec.ᦝ;
                                int len = recLen;
                                if (Ꮖ != null) {
                                    int used = ձ(
                                            Ꮖ, 0,
                                            Ꮖ.length);
                                    if (used < Ꮖ.length) {
                                        u1860 pending = new u1860(
                                                Ꮖ.length - used + len);
                                        pending.ձ(Ꮖ, used,
                                                Ꮖ.length - used);
                                        pending.ձ(in, offs, len);
                                        Ꮖ = pending.ⴊ;
                                        break;
                                    }
                                }
                                // Whatever the transport does not take is saved in Ꮖ.
                                int off = ձ(in, offs, len);
                                if (off < len)
                                    Ꮖ = u1764.ᦝ(in, offs + off, len - off);
                                else Ꮖ = null;
                            }
                            break;
                        }
                        default: {
                            // Other record types are accepted only in phase 2, as a
                            // two-byte-header ClientHello.
                            if (ᬤ != 2) {
                                throw new u2131(278, uec4.ᬤ(672, 41, 22));
                            }
                            // record with a two-byte header: only a hello message is accepted
                            frm.ഉ();
                            int mssglen = frm.ᗫ() & 0x7FFF;
                            byte helloType = frm.ᦝ();
                            if (helloType != 1) {
                                throw new u2131(278, uec4.ᬤ(713, 21, 47));
                            }
                            ἔ = new u1860();
                            // The hello enters the transcript starting after its 2-byte header.
                            ⴊ(helloType, frm, 2, mssglen);

                            Ầ(uec4.ᬤ(2879, 35, 119));

                            short sprot = frm.ᗫ();
                            // Versions under 768 fail; ձ(short) then picks the version.
                            if (sprot < 768)
                                throw new u2131(278, uec4.ᬤ(2914, 18, 86));

                            ᗫ = ᵹ();
                            ᗫ.ᦝ = sprot;
                            short cipherversion = ձ(sprot);
                            ᗫ.Ầ = cipherversion;
                            // Suites are 3 bytes each here; a session id and a challenge follow
                            // them.
                            int numsuites = frm.ᗫ() / 3;
                            short sessionlen = frm.ᗫ();
                            short challengeLen = frm.ᗫ();
                            int[] suites = new int[numsuites];
                            for (int i = 0; i < numsuites; i++) {
                                suites[i] = frm.ᬤ();
                            }
                            u31fc cs;
                            Ầ(ⴊ(suites));
                            // No common suite means fatal alert 40.
                            if ((cs = u31fc.ⴊ(
                                    suites, ᑠ, null,
                                    ر, this.ᵹ, Ϧ, false, ዎ())) != null) {
                                Ầ(ⴊ((int) cipherversion));
                                Ầ(uec4.ᬤ(2965, 23, 41) + cs);
                            } else {
                                ⴊ(2, 40);
                                throw new u2131(278, uec4.ᬤ(2932, 33, 20));
                            }
                            frm.ᗫ(sessionlen);
                            // A fresh random session id is issued; the client's session id is
                            // skipped.
                            byte[] ssession = ᾁ();
                            byte[] srandom = frm.ᗫ(challengeLen);
                            // The challenge becomes the 32-byte client random. Under 16 bytes
                            // fails; 16 to 31 bytes are right-aligned after zeros (20 bytes fill
                            // positions 12 to 31); over 32 bytes keep the last 32.
                            if (challengeLen < 16) {
                                throw new u2131(278, uec4.ᬤ(2988, 36, 49));
                            } else if (challengeLen >= 16 && challengeLen < 32) {
                                byte[] tmp = srandom;
                                srandom = new byte[32];
                                System.arraycopy(tmp, 0, srandom, srandom.length - challengeLen,
                                                 challengeLen);
                            } else if (challengeLen > 32) {
                                byte[] tmp = srandom;
                                srandom = new byte[32];
                                System.arraycopy(tmp, tmp.length - srandom.length, srandom, 0,
                                                 srandom.length);
                            }
                            ᗫ.ዎ = ssession;
                            ᗫ.ᬤ = srandom;

                            // Suite objects are built for both sides, compression is 0, and the
                            // server flight follows with no session to resume.
                            ᗫ.ᾁ.ⴊ = cs.ⴊ(ᗫ.ᾁ.ዎ);
                            ᗫ.Ὢ.ⴊ = cs.ⴊ(ᗫ.Ὢ.ዎ);
                            ᗫ.ᾁ.ձ = 0;
                            ᗫ.Ὢ.ձ = 0;
                            ᗫ.ἔ();
                            ⴊ((u18d3) null);
                            break;
                        }
                    }
                }
            } else readmore = false;
        }
    }

	public final void ⴊ(u18d3 resumeTicket) throws Exception {
		u2c60 tlsState = ᗫ;
		// hasKeyShare holds for 0x0304-style versions; then the header carries 771 and the real
		// version goes into supported_versions.
		boolean hasKeyShare = u2c60.ձ(tlsState.Ầ);
		u1860 serverHello = ⴊ((byte) 2);
		if (hasKeyShare) {
			serverHello.ᑠ(771);
		} else {
			serverHello.ⴊ(tlsState.Ầ);
		}
		// The server random, the echoed session id and the suite follow.
		serverHello.ձ(tlsState.ἔ);
		serverHello.ᵹ(tlsState.ዎ.length);
		serverHello.ձ(tlsState.ዎ);
		int suite;
		serverHello.ᑠ(suite = tlsState.ᾁ.ⴊ.ձ);
		u1860 extensions = new u1860();
		if (น) {
			// Then the compression byte, and key_share: group and public key of the pending
			// exchanger, framed as extension 51.
			serverHello.ᵹ(tlsState.ᾁ.ձ);
			// key_share extension
			extensions.ᑠ(51);
			u1860 temp = new u1860();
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
			// Pre-0x0304 suites for which u31fc.ᦝ holds get extension 11 with the list စ.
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
		// The extensions length is written only when there are extensions.
		if ((extensionsLength = extensions.ձ) > 0) {
			serverHello.ᑠ(extensionsLength);
			serverHello.ձ(extensions.ձ());
		}
		ዎ(serverHello);

		if (ᮺ) {
			ⴊ(uec4.ᬤ(6471, 11, 113), serverHello.ձ());
		}
		Ầ(uec4.ᬤ(6482, 24, 51));

		if (น) {
			// 0x0304: handshake keys are derived from the transcript ending with this ServerHello,
			// and everything sent after it is encrypted.
			л();
			u1860 encryptedExtensions = ⴊ((byte) 8);
			u1860 empty;
			// Encrypted extensions carry an empty list (length 0).
			encryptedExtensions.ᑠ((empty = new u1860()).ձ);
			encryptedExtensions.ձ(empty.ձ());
			ዎ(encryptedExtensions);
			Ầ(uec4.ᬤ(3024, 33, 2));

			// A certificate request carries the context ᗫ.ᱚ and one extension 13 listing ᤃ. With 3
			// schemes the list is 6 bytes, the extension 8 and the whole block 12.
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

			// Then certificate, certificate verify, Finished, and the application keys over the
			// transcript through this Finished. Phase 3 waits for the client's certificate, phase
			// 8 for its Finished.
			ң();
			Ꮖ();
			ձ(ᗫ);
			ⴊ(true);
			if (ᵹ && !ᗫ.ᾁ.ⴊ.ⷘ()) {
				ᬤ = 3;
			} else {
				ᬤ = 8;
			}
			return;
		}

		// Pre-0x0304 goes on in phase 8.
		ᬤ = 8;

		//Resume session
		if (ዎ == null) {
			// An active state is created if none exists yet.
			ዎ = ᵹ();
		}

		// Resumption: the cached master is used, keys are derived, and change cipher spec and
		// Finished go out at once; the client then answers with its own.
		if (resumeTicket != null) {
			u2c60 current = ᗫ;
			current.ᗫ = resumeTicket.ձ;
			ഉ = true;
			ⴊ(current);
			ᔻ();
			ձ(ᗫ);
		} else {
			// Full handshake, batched and flushed in finally: certificate when one is set and
			// ᗫ.ᾁ.ⴊ.ⷘ() is false, key exchange, certificate request if ᵹ, then an empty type 14
			// message.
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
		// The stored value is cleared, so the zero-filled array of hash length is used in its
		// place.
		tlsState.ң = null;
		// The exchanger completes the shared secret, which is mixed into the handshake secret.
		tlsState.ഉ.ⴊ();
		byte[] sharedKey = ᗫ.ഉ.ᦝ();
		ⴊ(uec4.ᬤ(3057, 8, 17), sharedKey);
		ᗫ.ἔ();

		u31fc suite = ᗫ.ᾁ.ⴊ;
		byte[] zeroKey = new byte[suite.ᗫ()];
		u2c60 current = ᗫ;
		if (current.ң == null) {
			current.ң = zeroKey;
		}
		ⴊ(uec4.ᬤ(3065, 3, 41), ᗫ.ң);

		//Generate early secret
		byte[] earlySecret = u31fc.ⴊ(suite.ᦝ, ᗫ.ң, zeroKey);
		ⴊ(uec4.ᬤ(3068, 17, 17), earlySecret);
		byte[] emptyHash = u2091.Ầ(suite.ᑠ()).ձ(u1f76.ᵹ);
		ⴊ("h0", emptyHash);
		byte[] derivedSecret = u31fc.ⴊ(suite.ᦝ, earlySecret, u11a7.ᶑ, emptyHash, u11a7.ᡒ);
		ⴊ(uec4.ᬤ(3085, 18, 60), derivedSecret);
		byte[] hsSecret = u31fc.ⴊ(suite.ᦝ, derivedSecret, sharedKey);
		ⴊ(uec4.ᬤ(3103, 21, 71), hsSecret);

		if (ᮺ) {
			ⴊ(uec4.ᬤ(3124, 9, 74), ἔ.ձ());
		}
		// The transcript here ends with the ServerHello, so the traffic secrets depend on both
		// hellos.
		byte[] transcriptHash = ᗫ.ⴊ(ἔ.ձ());
		ⴊ("h2", transcriptHash);

		//Handshake traffic secrets
		ཡ = u31fc.ⴊ(suite.ᦝ, hsSecret, u11a7.ᤃ, transcriptHash, u11a7.ᡒ);
		ⴊ(uec4.ᬤ(3133, 34, 57), ཡ);
		ᆞ = u31fc.ⴊ(suite.ᦝ, hsSecret, u11a7.ᨀ, transcriptHash, u11a7.ᡒ);
		ⴊ(uec4.ᬤ(3167, 34, 89), ᆞ);

		// Key and IV for each direction are expanded from its traffic secret; sizes come from the
		// suite (ἔ for keys, ᬤ() for IVs).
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
		// The master secret, later used by ⴊ(boolean) for application keys, comes from the
		// handshake secret and the zero array.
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
		// Both Finished keys go to the pending state for computing and checking Finished.
		ᗫ.Ầ(finishedKeyAtClient, finishedKeyAtServer);

		// The IVs are installed and both sides reset before the pending state becomes active. A
		// first handshake makes it ዎ; otherwise it is copied into ዎ.
		ᗫ.ⴊ(clientIv, serverIv);
		ᗫ.ᾁ.ⴊ();
		ᗫ.Ὢ.ⴊ();

		if (ዎ == null) {
			ዎ = ᗫ;
		} else {
			ዎ.ⴊ(ᗫ);
		}
	}

	public final void ձ(u1860 msg, int msgLen) throws Exception {
		boolean retryRequest = false;
		Ầ(uec4.ᬤ(3351, 28, 26));
		// A ServerHello is expected only in phase 0.
		if (ᬤ == 0) {
			short proposedProto;
			// The version is accepted when its bit is enabled, or when 0x0304 is enabled and the
			// value is 771 or a 0x0304-style one; 771 may be raised by supported_versions below.
			if ((proposedProto = msg.ᗫ()) == 768 && ᑠ() || proposedProto == 769 && ഉ()
					|| proposedProto == 770 && ṯ() || proposedProto == 771 && ᶴ()
					|| ⷘ() && (u2c60.ձ(proposedProto) || proposedProto == 771)) {
				msgLen -= 2;
				ᗫ.ἔ = msg.ᗫ(32);
				ⴊ(uec4.ᬤ(3503, 12, 50), ᗫ.ἔ);

				//A random equal to this constant marks a Hello Retry Request
				if (u1764.ⴊ(ᗫ.ἔ, u11a7.ḹ)) {
					u2c60 tlsState = ᗫ;
					// A second retry request ends with alert 10.
					if (tlsState.Ϧ) {
						ձ(10, uec4.ᬤ(3515, 42, 107));
						throw null;
					}
					retryRequest = true;
					tlsState.Ϧ = true;
				}
				// msgLen now counts what follows the random.
				msgLen -= 32;
				ᗫ.Ầ = proposedProto;

				if (proposedProto == 771) {
					//Look ahead for supported_versions without moving the read position
					int selectedVersion = proposedProto;
					int savedPosition = msg.ᦝ;
					boolean versionFound = false;
					try {
						// Skips session id, suite and compression to reach the extensions. A read
						// failure just means no version was found, and finally restores the read
						// position.
						msg.ᗫ(msg.ᦝ());
						msg.ᗫ();
						msg.ᦝ();
						if (msg.Ầ() > 2) {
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
						proposedProto = (short) (selectedVersion & 0xffff);
						ᗫ.Ầ = proposedProto;
					}
				}

				// From here on, น selects the 0x0304 handshake.
				น = u2c60.ձ(proposedProto);
				if (น) {
					boolean versionKnown = false;
					// The chosen version must be one this client offered, else alert 70.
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
						// The suite must be one offered in Ⴁ, else alert 47.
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

							// remaining - 1 > 0 means extensions follow the compression byte.
							if (remaining - 1 > 0) {
								int extLen = msg.ᗫ();
								byte[] keyShare = null;
								while (extLen > 0) {
									short extType = msg.ᗫ();
									short extLength = msg.ᗫ();
									// Extension 41 is refused, 44 is kept for echoing in a second
									// hello, 51 is handled below, and others are skipped.
									if (extType == 41) {
										msg.ᗫ();
										ձ(47, uec4.ᬤ(3796, 31, 114));
										throw null;
									}
									if (extType == 44) {
										tlsState = ᗫ;
										tlsState.خ = msg.ᗫ(msg.ᗫ());
									} else if (extType == 51) {
										// In a retry request, extension 51 holds only a group,
										// which must be a known name from ㆯ. Otherwise it holds
										// one key share, which must match an exchanger from the
										// hello and may appear only once.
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
									extLen -= extLength + 4;
								}
								// A normal ServerHello completes the exchange with the server's
								// key and runs the handshake key schedule.
								if (!retryRequest) {
									ⴊ(uec4.ᬤ(3827, 9, 8), keyShare);
									ᗫ.ഉ.ⴊ(keyShare);
									л();
								}
							}

							if (retryRequest) {
								u2c60 retryState = ᗫ;
								// Retry: the session id is cleared and the transcript rebuilt. The
								// first ClientHello is replaced by a type 254 message with a
								// 3-byte length (two zero bytes, then the hash length) and its
								// hash, followed by the retry message; ࠋ() then sends the second
								// hello.
								retryState.ዎ = null;
								retryState.ἔ();

								//Replace the first ClientHello in the transcript by its hash
								u1860 transcript = this.ἔ;
								byte[] transcriptBytes = transcript.ձ();
								// helloLength is the transcript size minus (msg.ձ - 5), i.e. the
								// bytes before the retry message.
								int helloLength = transcriptBytes.length - (msg.ձ - 4 - 1);
								byte[] helloHash = ᗫ.ⴊ(transcript.ⴊ(0, helloLength));
								this.ἔ.ⷘ();
								this.ἔ.ᵹ(254);
								this.ἔ.ձ(new byte[2]);
								this.ἔ.ᵹ(helloHash.length);
								this.ἔ.ձ(helloHash);
								this.ἔ.ձ(transcriptBytes, helloLength, transcriptBytes.length - helloLength);
								ࠋ();
								return;
							}
							// Phase 30: encrypted extensions come next.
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
					// With 0x0304 enabled but an older version chosen, the end of the server
					// random is compared with a marker (u11a7.ḙ for 771, u11a7.Ὰ otherwise); a
					// full match ends with alert 47.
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
						int offset = ᗫ.ἔ.length - sentinel.length;
						int k;
						// Compares from the last byte backwards; k < 0 means every byte matched.
						for (k = sentinel.length - 1; k >= 0 && sentinel[k] == ᗫ.ἔ[offset + k]; k--) {}
						if (k < 0 && sentinel.length > 0) {
							ձ(47, reason);
							throw null;
						}
					}
				}

				byte[] sessionId = msg.ᗫ(msg.ᦝ());
				// remaining - 3 > 0 means there are bytes beyond suite and compression. For a
				// 70-byte body with a 32-byte id, msgLen is 36, remaining is 3, and no extensions
				// are read.
				int remaining = msgLen - (sessionId.length + 1);
				int supportedSuite = msg.ᗫ() & 0xffff;
				byte compression = msg.ᦝ();
				ᗫ.ዎ = sessionId;
				ᗫ.ᾁ.ⴊ(supportedSuite);
				ᗫ.ᾁ.ձ = compression;
				ᗫ.Ὢ.ⴊ(supportedSuite);
				ᗫ.Ὢ.ձ = compression;
				ᗫ.ἔ();

				if (remaining - 3 > 0) {
					short extLength;
					for (int extLen = msg.ᗫ(); extLen > 0; extLen -= extLength + 4) {
						short extType = msg.ᗫ();
						extLength = msg.ᗫ();
						// Only extension 16 is read; its names are appended to л with commas.
						if (extType != 16) {
							msg.ᗫ(extLength);
						} else {
							//ALPN protocol names
							byte nameLength;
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
				// Phase 1 waits for the certificate; ഉ marks a resumed session.
				ᬤ = 1;
				ഉ = false;

				//Session resumption
				u18d3 ticketValidator;
				// If the cache accepts the session id, keys come from the cached master, the state
				// is activated, and phase 8 waits for the server's Finished.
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

    // Checks the server's handshake data against the locally computed value; on success phase 8 is reached.
    public final void ձ(u1860 in) throws Exception {
        Ầ(uec4.ᬤ(4095, 34, 71));
        // Certificate verify is checked only in phase 4.
        if (ᬤ == 4) {
            String hashName = "";
            // When ᗫ.ዎ() or ᗫ.ᗫ() holds, a 2-byte code comes first. In the ᗫ.ᗫ() case it is
            // stored; otherwise its high byte 1 to 6 picks the hash name.
            if (ᗫ.ዎ() || ᗫ.ᗫ()) {
                short code = in.ᗫ();
                if (ᗫ.ᗫ()) {
                    ᗫ.ᦍ = code;
                } else {
                    int high;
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
            // The transcript here ends before this message, which is added after the check.
            byte[] handshakeData = ἔ();
            ⴊ(uec4.ᬤ(4189, 24, 32), handshakeData);
            int flag;
            if (ᗫ.ᵹ.ᶴ() == 1) {
                flag = 1;
            } else {
                flag = 0;
            }
            // Without a name from the code, the default depends on whether the peer key has type 1
            // and on ᗫ.ᑠ.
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
            // The data to check is a combined digest for ᗫ.Ầ(), the state's own computation for
            // ᗫ.ᗫ(), and otherwise a plain hash.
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
            // Success moves to phase 8; failure throws code 276.
            if (state.ⴊ(state.ᵹ, expected, received, hashName, state.ⴊ(state.ᦍ))) {
                ᬤ = 8;
                return;
            }
            Ầ(uec4.ᬤ(4244, 52, 8));
            throw new u2131(276, uec4.ᬤ(4296, 45, 39));
        }
        ᦝ(uec4.ᬤ(4129, 17, 12));
        throw null;
    }

    // Parses the request context and extensions (types 13 and 50), picking a signature scheme the client supports.
    public final void ⴊ(u1860 in, int length) throws Exception {
        Ầ(uec4.ᬤ(4409, 35, 68));
        // Accepted only in phase 31.
        if (ᬤ == 31) {
            byte contextLength = in.ᦝ();
            // The context is kept so the Certificate message can echo it.
            ᗫ.ᱚ = in.ᗫ(contextLength);
            int remaining = length - 1 - contextLength;
            u1860 extensions = new u1860();
            short extensionsLength = in.ᗫ();
            int left = remaining - 2;
            extensions.ⴊ = in.ᗫ(extensionsLength);
            extensions.ձ = extensions.ⴊ.length;
            // The extension block must fit in what remains of the message, else alert 40.
            if (left >= extensionsLength) {
                int certSelected = 0;
                while (left > 0) {
                    short type = extensions.ᗫ();
                    left -= 2;
                    short size = extensions.ᗫ();
                    // left drops by each extension's 4-byte header and body; a size larger than
                    // the unread bytes gives alert 40.
                    left = left - 2 - size;
                    if (size <= extensions.Ầ()) {
                        // Only types 13 and 50 are used; others are skipped.
                        if (type != 13 && type != 50) {
                            Ầ(uec4.ᬤ(4700, 19, 61) + type + uec4.ᬤ(4719, 39, 36));
                            extensions.ᗫ(size);
                            continue;
                        }
                        Vector offered = new Vector<>();
                        ⴊ(extensions, 2, 2, offered);
                        Vector supported;
                        // supported holds the ids from ᤃ that suit the own key; if it is empty,
                        // alert 40 follows.
                        if ((supported = ⴊ(ᑠ, ᤃ)).size() != 0) {
                            int previous = 0;
                            int index = 0;
                            int match;
                            // Picks the first offered id that is also supported, else 0. Offered
                            // [1027, 2052] with supported [2052] tries 1027, finds nothing, then
                            // returns 2052.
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
                                // A choice from type 50 is final; one from type 13 is used only if
                                // no type 50 choice was made.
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
                            ձ(109, uec4.ᬤ(4572, 29, 100));
                            throw null;
                        }
                        ձ(40, uec4.ᬤ(4545, 27, 7) + ᤃ);
                        throw null;
                    }
                    ձ(40, uec4.ᬤ(4515, 30, 66));
                    throw null;
                }
                // Phase 3: the server's certificate follows, and ᗫ.ձ makes this client answer with
                // its own certificate and verify.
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
        // Builds a status line of protocol, suite and key size, plus hash and MAC size when
        // suite.ᶴ() is false.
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
        // The exchange text is the group for 0x0304, else the suite's own text.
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
        // Stores protocol, suite names, key bits, exchange and state description in Ὰ.
        Ὰ.put(uec4.ᬤ(6204, 20, 62), protocol);
        Ὰ.put(uec4.ᬤ(6224, 19, 55), suite.ᬤ);
        Ὰ.put(uec4.ᬤ(6243, 24, 11), suite.ⴊ);
        Ὰ.put(uec4.ᬤ(6267, 20, 76), u2d0a.ⴊ("").append(suite.ἔ * 8).toString());
        Ὰ.put(uec4.ᬤ(6287, 24, 30), detail);
        Ὰ.put(uec4.ᬤ(6311, 28, 32), u2d0a.ⴊ("").append(ዎ.ⴊ()).toString());
        Ầ(message);
        // The transcript is dropped, phase 10 allows application data, ዎ.Ϧ is cleared, and null is
        // passed to the failure hook.
        ἔ = null;
        ᬤ = 10;
        ዎ.Ϧ = false;
        ⴊ((u2131) null);
    }

    // Sends an alert, logs the reason and aborts the handshake.
    public final void ᦝ(String reason) throws Exception {
        // Sends fatal alert 10, logs, and always throws code 276.
        ⴊ(2, 10);
        Ầ(uec4.ᬤ(6339, 11, 37) + reason + uec4.ᬤ(6350, 38, 40));
        throw new u2131(276, reason);
    }

    // Sends an SSLv2-compatible ClientHello when that is enabled, otherwise a regular one.
    public final void ᢜ() throws Exception {
        // The two-byte-header form is used only when 0x0300 is enabled and 0x0304 is not.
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
            // Suites are listed for the offered version; the session id may be empty.
            int[] suites = u31fc.ⴊ(ر, ᗫ.ᦝ, Ϧ, ᾁ, u1f76.ر);
            byte[] session;
            if ((session = ᗫ.ዎ) == null) {
                session = u1f76.ᵹ;
            }
            hello.ᑠ(suites.length * 3);
            hello.ᑠ(session.length);
            hello.ᑠ(16);
            for (int i = 0; i < suites.length; i++) {
                hello.ṯ(suites[i]);
            }
            Ầ(ⴊ(suites));
            hello.ձ(session);
            // The first 16 bytes of the client random are zeroed and the last 16 are sent as the
            // challenge. A server right-aligns the challenge in 32 bytes and gets the same random
            // back.
            for (int i = 0; i < 16; i++) {
                ᗫ.ᬤ[i] = 0;
            }
            hello.ձ(ᗫ.ᬤ, 16, 16);
            // two-byte record header with the high bit set
            hello.ⴊ(0, (long) (hello.ձ - 2 & 0x7fff | 0x8000));
            // The header's low 15 bits hold the length: 10 suites and no session give 55 bytes and
            // header 0x8037. The transcript gets the bytes after the header.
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
        // A new transcript and pending state are made, unless this is the second hello of a 0x0304
        // retry, which keeps both.
        if (ἔ == null || !ⷘ() || ᗫ != null && !ᗫ.Ϧ) {
            ἔ = new u1860();
            ᗫ = ᵹ();
        }
        // The legacy version is ዎ(), at most 0x0303.
        ᗫ.ᦝ = ዎ();
        // The record version follows it, except in 0x0304 or during a retry.
        if (!น && !ᗫ.Ϧ) {
            ᗫ.Ầ = ᗫ.ᦝ;
        }
        short version;
        // Suites are chosen for 772 when 0x0304 is enabled.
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
        // One compression method: 0.
        hello.ᵹ(1);
        hello.ᵹ(0);
        u1860 extensions = new u1860();
        if (ⷘ()) {
            u1860 versions = new u1860();
            // supported_versions lists 772, then every enabled older version from the highest
            // down; ₢ records the same list.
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
                // In a retry only the requested group ᗫ.〨 gets a share, and the loop stops after
                // it.
                if (ᗫ.Ϧ) {
                    if (groupId == ᗫ.〨) {
                        share = true;
                    } else {
                        share = false;
                    }
                }
                if (share) {
                    u1f54 keyShare;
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
            // The value from extension 44 of the retry request is echoed.
            if (ⷘ() && ᗫ.Ϧ && ᗫ.خ != null) {
                ⴊ(extensions, 44, ᗫ.خ, 2);
            }
            new u1860();
            // Extension 45 with the single byte 1.
            u1860 pskModes = new u1860();
            pskModes.ᵹ(1);
            ⴊ(extensions, 45, pskModes.ձ(), 1);
        }
        boolean addServerName;
        // The server name is sent only for a non-empty host that matches neither pattern.
        if (Ὢ != null && Ὢ.length() != 0) {
            String firstPattern = uec4.ᬤ(8297, 65, 88);
            String secondPattern = uec4.ᬤ(8362, 34, 101);
            addServerName = !Ὢ.matches(firstPattern) && !Ὢ.matches(secondPattern);
        } else {
            addServerName = false;
        }
        if (addServerName) {
            byte[] name = u1764.ἔ(Ὢ);
            extensions.ᑠ(0);
            // Extension 0: length = name + 5, list length = name + 3, name type 0, 2-byte name
            // length, name. An 11-byte name gives 16 and 14.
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
            // Without 0x0304, groups (10) and the list စ (11) are sent only when u31fc.ⴊ(Ⴁ) holds.
            if (u31fc.ⴊ(Ⴁ)) {
                u1860 list = new u1860();
                String[] names = u1764.ⴊ(خ, ",", true, false);
                for (int i = 0; i < names.length; i++) {
                    list.ᑠ(u11a7.ⴊ(names[i]));
                }
                ⴊ(extensions, 10, list.ձ(), 2);
                list.ⷘ();
                for (int i = 0; i < စ.length; i++) {
                    list.ᵹ(စ[i]);
                }
                ⴊ(extensions, 11, list.ձ(), 1);
            }
            byte[] schemes;
            // The hash-signature list goes out only when 0x0303 is enabled and ᦍ yields bytes.
            if (ᶴ() && !u1764.ᑠ(ᦍ) && (schemes = ዎ(ᦍ)).length > 0) {
                extensions.ᑠ(13);
                extensions.ᑠ(schemes.length + 2);
                extensions.ᑠ(schemes.length);
                extensions.ձ(schemes);
            }
        }
        String[] protocols;
        // Protocol names, each with a 1-byte length, go into extension 16.
        if (!u1764.ᑠ(ᱚ) && (protocols = u1764.Ầ(ᱚ, ",")).length > 0) {
            u1860 list = new u1860();
            for (int i = 0; i < protocols.length; i++) {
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
        // The previous Finished data go out as extension 65281 (empty on a first handshake), but
        // not when 0x0304 is enabled.
        if (ࠋ && !ⷘ()) {
            ⴊ(extensions, 65281, ḹ, 1);
        }
        if (ع && ஊ != null) {
            extensions.ᑠ(57);
            extensions.ᑠ(ஊ.length);
            extensions.ձ(ஊ);
        }
        if (ᡒ != null && ᡒ.length > 0) {
            extensions.ձ(ᡒ);
        }
        // The extensions length is always written, even when it is 0.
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

    public final void ⴊ(u1860 u, int d, byte[] data, int len)
    {
        // Writes a 2-byte type, a 2-byte extension length, an inner length of len bytes (1 or 2),
        // then the data. Type 43 with 4 data bytes and len 1 gives 00 2b 00 05 04 and the data.
        u.ⴊ((long) d, 2);
        u.ᑠ(data.length + len);
        if (len == 1)
        {
            u.ᵹ(data.length);
        }
        else
        {
            u.ᑠ(data.length);
        }
        u.ձ(data);
    }
    public final void ر()
        throws Exception
    {
        // Pre-0x0304 request: two certificate types (1 and 2), the hash-signature list when ᗫ.ዎ()
        // holds, then authority names.
        u1860 msg = ⴊ((byte) 13);
        msg.ᵹ(2);
        msg.ᵹ(1);
        msg.ᵹ(2);
        if (ᗫ.ዎ())
        {
            byte[] empty = ዎ(uec4.ᬤ(6534, 19, 15));
            msg.ᑠ(empty.length);
            msg.ձ(empty);
        }
        Vector v = new u12a2().ⴊ();
        // position of the length field, filled in once the entries are written
        int verification = msg.ᦝ;
        int save = 0;
        // A zero 2-byte length is written and patched after the entries; an entry that would pass
        // 16384 bytes ends the list.
        msg.ᑠ(0);
        for(int x = 0; x < v.size(); x++)
        {
            byte[] encoded = (byte[])v.get(x);
            if ((msg.ᦝ + encoded.length + 2) > 16384)
            {
                Ầ(uec4.ᬤ(6553, 61, 99));
                break;
            }
            msg.ᑠ(encoded.length);
            msg.ձ(encoded);
            save += encoded.length + 2;
        }
        msg.ⴊ(verification, (long) save);
        ዎ(msg);
        // record sent
        ᬤ = 3;
        Ầ(uec4.ᬤ(6614, 31, 26));
    }
    public final void ᔻ()
        throws Exception
    {
        u1860 msg = new u1860();
        // Change cipher spec is a single byte 1 in a type 20 record, sent while the old write keys
        // are still in use.
        msg.ᵹ(1);
        ⴊ((byte) 20, ᗫ.Ầ, msg);
        // The client records its session for reuse: id, master secret and host name.
        if (ⴊ)
        {
            ṯ = new u18d3(ᗫ.ዎ, ᗫ.ᗫ);
            ṯ.ᦝ = Ὢ;
        }
        else
        {
            System.currentTimeMillis();
        }
        // A server, or a client without an active state, makes the pending state active. Then the
        // pending write side is installed and reset, so later records, starting with Finished, use
        // the new keys.
        if ((!ⴊ) || (ዎ == null))
        {
            ዎ = ᗫ;
        }
        ዎ.Ὢ = ᗫ.Ὢ;
        ዎ.Ὢ.ⴊ();
        // completed write
        Ầ(uec4.ᬤ(6676, 54, 94));
    }
    public final void ձ(u2c60 state)
        throws Exception
    {
        // The value from state.ⴊ(true) and the transcript give the verify data, saved in ḹ for
        // extension 65281. ዎ(u1860) adds the Finished to the transcript only afterwards.
        byte[] hashA = state.ⴊ(true);
        // send finished
        u1860 msg = ⴊ((byte) 20);
        ḹ = ⴊ(state, hashA, true);
        msg.ձ(ḹ);
        ዎ(msg);
        // completed write with finished
        Ầ(uec4.ᬤ(6730, 21, 12));
    }
    public final void ⴊ(int level, int code)
        throws Exception
    {
        // Alert body is level then code, sent as type 21 under the pending version, or under the
        // active one when there is no pending state.
        u1860 msg = new u1860(2);
        msg.ⴊ((byte)level);
        msg.ⴊ((byte)code);
        short s;
        if (ᗫ != null)
        {
            s = ᗫ.Ầ;
        }
        else
        {
            // there is not always an active state
            s = ዎ.Ầ;
        }
        ⴊ((byte) 21, s, msg);
    }
    public final byte[] ἔ()
    {
        return ἔ.ձ();
    }
    public final void ң()
        throws Exception
    {
        // accumulate the message
        u1860 msg = ⴊ((byte) 11);
        // 0x0304 puts the request context first.
        if (น)
        {
            int x;
            if (ᗫ.ᱚ == null)
            {
                x = 0;
            }
            else
            {
                x = ᗫ.ᱚ.length;
            }
            msg.ᵹ(x);
            if (ᗫ.ᱚ != null)
            {
                msg.ձ(ᗫ.ᱚ);
            }
        }
        // Without an own certificate, an empty 3-byte list is sent.
        if (ᑠ == null)
        {
            msg.ṯ(0);
            if ((ᗫ.ⴊ == true) && (ᗫ.ձ == true))
            {
                Ầ(uec4.ᬤ(6751, 36, 44));
            }
        }
        else
        {
            u1860 hold = new u1860();
            u48c[] chainCerts = null;
            try
            {
                // If the chain cannot be built, error 279 is reported and the own certificate is
                // sent alone.
                chainCerts = ᑠ.ⴊ(Ԧ);
            }
            catch(u2131 altEx)
            {
                ⴊ(279, uec4.ᬤ(6787, 51, 38));
                chainCerts = new u48c[1];
                chainCerts[0] = ᑠ;
            }
            for(int x = 0; ((chainCerts != null) && (x < chainCerts.length)); x++)
            {
                byte[] pre_cert;
                // the last element of a longer chain is not sent
                if (!(x == 0))
                {
                    // The first entry is always sent. In a longer chain the last entry is left
                    // out, so a chain of 3 sends entries 0 and 1.
                    if ((x == (chainCerts.length - 1)) && (x > 0))
                    {
                        break;
                    }
                }
                // encode this chain element
                pre_cert = chainCerts[x].ᬤ();
                // Each entry has a 3-byte length and the encoded certificate; in 0x0304 an empty
                // 2-byte extension block follows.
                if ((pre_cert != null) && (pre_cert.length > 0))
                {
                    hold.ṯ(pre_cert.length);
                    hold.ձ(pre_cert);
                    if (น)
                    {
                        hold.ᑠ(0);
                    }
                }
            }
            msg.ṯ(hold.ձ);
            msg.ձ(hold.ⴊ, 0, hold.ձ);
        }
        ዎ(msg);
        if (ᑠ != null)
        {
            Ầ(uec4.ᬤ(6838, 24, 39));
        }
    }
    public final void ᱚ()
        throws Exception
    {
        // The suite's code selects the key exchange content.
        switch(ᗫ.ᾁ.ⴊ.Ầ)
        {
        case 2 : {
            // Code 2 sends only when ᗫ.ᬤ() holds: two values of a new key from u2c60.ᵹ(), kept in
            // the pending state, each with a 2-byte length.
            if (ᗫ.ᬤ())
            {
                u1301 key = u2c60.ᵹ();
                byte[] key0 = u2c60.Ầ(key.ձ);
                byte[] key1 = u2c60.Ầ(key.ⴊ);
                ᗫ.ⴊ(key);
                u1860 assemble = new u1860(key0.length + key1.length + 4);
                assemble.ᑠ(key0.length);
                assemble.ձ(key0);
                assemble.ᑠ(key1.length);
                assemble.ձ(key1);
                byte[] hash = assemble.ձ();
                assemble = ⴊ((byte) 12);
                assemble.ձ(hash);
                boolean alternate = ᗫ.ᾁ.ⴊ.ң();
                String id;
                if (alternate)
                {
                    id = uec4.ᬤ(6862, 7, 66);
                }
                else
                {
                    id = uec4.ᬤ(6869, 4, 48);
                }
                // When ᗫ.ዎ() holds, the algorithm bytes precede the signature; ᗫ.ᑠ of 1 or 2
                // changes the names used.
                if (ᗫ.ዎ())
                {
                    String anchor = uec4.ᬤ(6873, 4, 94);
                    if (alternate && (ᗫ.ᑠ == 1))
                    {
                        anchor = uec4.ᬤ(6877, 6, 68);
                        id = uec4.ᬤ(6883, 6, 117);
                    }
                    if (alternate && (ᗫ.ᑠ == 2))
                    {
                        anchor = uec4.ᬤ(6889, 6, 84);
                        id = uec4.ᬤ(6895, 6, 87);
                    }
                    StringBuilder builder = u2d0a.ⴊ(anchor);
                    String suffix;
                    if (alternate)
                    {
                        suffix = uec4.ᬤ(6901, 4, 40);
                    }
                    else
                    {
                        suffix = uec4.ᬤ(6905, 4, 88);
                    }
                    assemble.ձ(ዎ(builder.append(suffix).toString()));
                }
                // The signature covers both randoms and the parameters; see ⴊ(byte[], String).
                byte[] todump = ⴊ(hash, id);
                assemble.ᑠ(todump.length);
                assemble.ձ(todump);
                ዎ(assemble);
                Ầ(uec4.ᬤ(6909, 54, 2));
            }
            break;
        }
        case 5 :
        case 6 :
        case 7 :
        case 8 :
        case 9 :
        case 10 : {
            // Codes 5 to 10: new DH parameters sized by 〨, with p, g and the server value each
            // behind a 2-byte length.
            u1f54 params = u1f54.ᑠ();
            params.ⴊ(ᗫ.ᾁ.ⴊ.Ὢ(), 〨, false);
            byte[] pprime = u2c60.Ầ(
                params.ᬤ());
            byte[] gprime = params.ձ.toByteArray();
            byte[] Ys = u2c60.Ầ(
                params.ዎ());
            u1860 message = new u1860(
                pprime.length + gprime.length + Ys.length + 6);
            message.ᑠ(pprime.length);
            message.ձ(pprime);
            message.ᑠ(gprime.length);
            message.ձ(gprime);
            message.ᑠ(Ys.length);
            message.ձ(Ys);
            byte[] server_data = message.ձ();
            message = ⴊ((byte) 12);
            message.ձ(server_data);
            // A signature is added unless ᗫ.ᾁ.ⴊ.ⷘ() holds.
            if (!ᗫ.ᾁ.ⴊ.ⷘ())
            {
                boolean alternate = ᗫ.ᾁ.ⴊ.ң();
                String id;
                if (alternate)
                {
                    id = uec4.ᬤ(6963, 7, 113);
                }
                else
                {
                    id = uec4.ᬤ(6970, 4, 25);
                }
                if (ᗫ.ዎ())
                {
                    String anchor = uec4.ᬤ(6974, 4, 51);
                    if (alternate && (ᗫ.ᑠ == 1))
                    {
                        anchor = uec4.ᬤ(6978, 6, 120);
                        id = uec4.ᬤ(6984, 6, 125);
                    }
                    if (alternate && (ᗫ.ᑠ == 2))
                    {
                        anchor = uec4.ᬤ(6990, 6, 25);
                        id = uec4.ᬤ(6996, 6, 93);
                    }
                    StringBuilder builder = u2d0a.ⴊ(anchor);
                    String suffix;
                    if (alternate)
                    {
                        suffix = uec4.ᬤ(7002, 4, 21);
                    }
                    else
                    {
                        suffix = uec4.ᬤ(7006, 4, 125);
                    }
                    message.ձ(ዎ(builder.append(suffix).toString()));
                }
                byte[] keyDump = ⴊ(server_data, id);
                message.ᑠ(keyDump.length);
                message.ձ(keyDump);
            }
            ᗫ.ഉ = params;
            ዎ(message);
            Ầ(uec4.ᬤ(7010, 55, 58));
            break;
        }
        case 11 :
        case 12 :
        case 15 : {
            // Codes 11, 12 and 15: a new key on the pending exchanger's curve, sent as curve type
            // 3, 2-byte curve id and a point with a 1-byte length.
            u1831 params = (u1831) ᗫ.ഉ;
            params.ṯ();
            byte[] parameters = params.ዎ();
            u1860 message = new u1860();
            message.ᵹ(3);
            message.ᑠ(u1831.ձ(params.〨.ᬤ));
            message.ᵹ(parameters.length);
            message.ձ(parameters);
            byte[] serverData = message.ձ();
            message = ⴊ((byte) 12);
            message.ձ(serverData);
            if (!ᗫ.ᾁ.ⴊ.ⷘ())
            {
                String id = uec4.ᬤ(7065, 7, 110);
                String spec;
                // The two algorithm bytes are hash code 4, 5 or 2 by ᗫ.ᑠ, then 3 for code 11 and 1
                // otherwise, matching the reader in the server key exchange handler.
                if (ᗫ.ዎ())
                {
                    int code;
                    if (ᗫ.ᑠ == 1)
                    {
                        code = 4;
                        spec = uec4.ᬤ(7072, 6, 45);
                    }
                    else if (ᗫ.ᑠ == 2)
                    {
                        code = 5;
                        spec = uec4.ᬤ(7078, 6, 36);
                    }
                    else
                    {
                        code = 2;
                        spec = uec4.ᬤ(7084, 4, 3);
                    }
                    int adjust = 1;
                    if (ᗫ.ᾁ.ⴊ.Ầ == 11)
                    {
                        adjust = 3;
                    }
                    message.ᵹ(code);
                    message.ᵹ(adjust);
                }
                else
                {
                    spec = id;
                }
                byte[] keyDump = ⴊ(serverData, spec);
                message.ᑠ(keyDump.length);
                message.ձ(keyDump);
            }
            ዎ(message);
            Ầ(uec4.ᬤ(7088, 70, 99));
            break;
        }
        }
    }
    public final void ᦍ()
        throws Exception
    {
        switch(ᗫ.Ὢ.ⴊ.Ầ)
        {
        case 1 :
        case 2 : {
            // Codes 1 and 2 make 48 random bytes. The master secret is derived from them before
            // they are encrypted, and afterwards they are zeroed.
            byte[] signature = u2091.ձ(48);
            // the first two bytes carry the version
            short version = ᗫ.ᦝ;
            signature[0] = (byte)(version >> 0x08);
            signature[1] = (byte)(version & 0xff);
            ձ(signature);
            // begin a message buffer
            u1860 msg = ⴊ((byte) 16);
            u48c publicKey = ᗫ.ᵹ;
            // The server certificate key must have type 1.
            if (publicKey.ᶴ() != 1)
            {
                throw new u2131(
                    278, uec4.ዎ(46, 58, 21));
            }
            byte[] hash = u2091.ձ(ᗫ.Ầ(publicKey), signature, false);
            int llen = hash.length;
            // The 2-byte length is written only when ᗫ.ᦝ() holds; llen equals the full length, so
            // the whole ciphertext is written.
            if (ᗫ.ᦝ())
            {
                msg.ᑠ(llen);
            }
            msg.ձ(hash, hash.length - llen, llen);
            ዎ(msg);
            Ầ(uec4.ᬤ(7158, 63, 4));
            ⴊ(signature);
            break;
        }
        case 11 :
        case 12 :
        case 13 :
        case 14 :
        case 15 : {
            // EC codes: the exchanger finishes, its point goes out with a 1-byte length, and the
            // shared secret becomes the master secret.
            ᗫ.ഉ.ձ();
            byte[] signature = ᗫ.ഉ.ዎ();
            int sLen = signature.length;
            // now we can start building the message
            u1860 msg = ⴊ((byte) 16);
            msg.ᵹ(sLen);
            msg.ձ(signature);
            ዎ(msg);
            Ầ(uec4.ᬤ(7221, 76, 61));
            byte[] vd = ᗫ.ഉ.Ầ();
            ձ(vd);
            ⴊ(vd);
            break;
        }
        default : {
            // Other codes: the client DH value with a 2-byte length.
            ᗫ.ഉ.ձ();
            byte[] signature = ᗫ.ഉ.ᗫ();
            // now we can start building the message
            u1860 msg = ⴊ((byte) 16);
            // an odd-length value loses its first byte
            if ((signature.length & 1) != 0)
            {
                msg.ᑠ(signature.length - 1);
                msg.ձ(signature, 1, signature.length - 1);
            }
            else
            {
                msg.ᑠ(signature.length);
                msg.ձ(signature);
            }
            ዎ(msg);
            Ầ(uec4.ᬤ(7297, 61, 75));
            byte[] vd = ᗫ.ഉ.Ầ();
            ձ(u2c60.Ầ(vd));
            ⴊ(vd);
            break;
        }
        }
        // Keys are derived once the master secret exists.
        ⴊ(ᗫ);
    }
    public final void Ꮖ()
        throws Exception
    {
        byte[] preMaster;
        byte[] encrypted;
        // Nothing is sent without an own certificate.
        if (ᑠ == null)
        {
            return;
        }
        // begin message
        u1860 msg = ⴊ((byte) 15);
        // The transcript ends with the client key exchange, which the signature therefore covers.
        byte[] hash = ἔ();
        ⴊ(uec4.ᬤ(7358, 36, 101), hash);
        // The data to sign is a combined digest, the state's own method, an RSA-specific form for
        // a peer key of type 1, or a hash by name.
        if (ᗫ.Ầ())
        {
            preMaster = ⴊ((byte[]) null, ᗫ.ᗫ, hash);
        }
        else if (ᗫ.ᗫ())
        {
            preMaster = ᗫ.ⴊ(hash, true);
        }
        else if (ᗫ.ṯ.ᶴ() == 1)
        {
            preMaster = ᗫ.ⴊ(hash);
        }
        else
        {
            preMaster = u2091.ዎ(uec4.ᬤ(7394, 4, 3)).ձ(hash);
        }
        ⴊ(uec4.ᬤ(7398, 34, 57), preMaster);
        encrypted = ᗫ.ձ(preMaster);
        ⴊ(uec4.ᬤ(7432, 35, 126), encrypted);
        // When ᗫ.ዎ() holds, algorithm bytes go first; in the ᗫ.ᗫ() case, the value ᗫ.л chosen from
        // the request is written.
        if (ᗫ.ዎ())
        {
            boolean rsa = (ᗫ.ṯ.ᶴ() == 1);
            String useSpec = uec4.ᬤ(7467, 4, 12);
            if ((rsa) && (ᗫ.ᑠ == 1))
            {
                useSpec = uec4.ᬤ(7471, 6, 85);
            }
            if ((rsa) && (ᗫ.ᑠ == 2))
            {
                useSpec = uec4.ᬤ(7477, 6, 63);
            }
            StringBuilder builder = u2d0a.ⴊ(useSpec);
            String suffix;
            if (rsa)
            {
                suffix = uec4.ᬤ(7483, 4, 125);
            }
            else
            {
                suffix = uec4.ᬤ(7487, 4, 48);
            }
            msg.ձ(ዎ(builder.append(suffix).toString()));
        }
        else
        {
            if (ᗫ.ᗫ())
            {
                msg.ᑠ(ᗫ.л);
            }
        }
        msg.ᑠ(encrypted.length);
        msg.ձ(encrypted);
        ዎ(msg);
    }
    public final byte[] ⴊ(u2c60 state, byte[] shared, boolean enc)
        throws Exception
    {
        byte[] ownSecret;
        u31fc If;
        ownSecret = state.ᗫ;
        byte[] hash = ἔ();
        ⴊ(uec4.ᬤ(7491, 12, 100), ownSecret);
        ⴊ(uec4.ᬤ(7503, 19, 90), hash);
        // Three forms: the combined digest for Ầ(); for ᗫ(), the suite's keyed computation over
        // the state's hash; otherwise the active state's function over master, label and hash.
        if (state.Ầ())
        {
            return ⴊ(shared, ownSecret, hash);
        }
        if (state.ᗫ())
        {
            byte[] verify = state.ⴊ(hash);
            ⴊ(uec4.ᬤ(7522, 4, 95), verify);
            if (enc)
            {
                // enc picks the write side's suite for data this side sends, and the read side's
                // for data it checks.
                If = state.Ὢ.ⴊ;
            }
            else
            {
                If = state.ᾁ.ⴊ;
            }
            ⴊ(uec4.ᬤ(7526, 20, 46), If.ᑠ);
            return If.ᵹ.ձ(verify);
        }
        // fallback code
        byte[] verify = state.ⴊ(hash);
        // The fallback prefers the write side's suite and uses the read side's when that is null.
        if ((If = state.Ὢ.ⴊ) == null)
        {
            If = state.ᾁ.ⴊ;
        }
        return ዎ.ⴊ(ownSecret, shared, verify, If.ᗫ);
    }
    public final byte[] ⴊ(byte[] shared, byte[] secret, byte[] hash)
        throws Exception
    {
        u1791 digestA = u2091.ዎ(
            uec4.ᬤ(7546, 3, 41));
        u1791 digestB = u2091.ዎ(
            uec4.ᬤ(7549, 4, 11));
        // The input is transcript hash, optional sender bytes, then secret. Each digest runs
        // twice: inner over input and one pad, outer over secret, the other pad and the inner
        // result; the two outputs are joined.
        u1860 fullConcat = new u1860();
        fullConcat.ձ(hash);
        if (shared != null)
        {
            fullConcat.ձ(shared);
        }
        fullConcat.ձ(secret);
        return u11a7.ⴊ(
            ⴊ(digestA, secret, u31fc.ࠋ,
            ⴊ(digestA, fullConcat.ձ(), u31fc.ᔻ)),
            ⴊ(digestB, secret, u31fc.ᦍ,
            ⴊ(digestB, fullConcat.ձ(), u31fc.ᢜ)));
    }
    public final void ձ(byte[] hash)
        throws Exception
    {
        ⴊ(uec4.ᬤ(7553, 17, 89), hash);
        byte[] random = null;
        // The argument is the key exchange result. With ᗫ.ᦝ() a label precedes client and server
        // random as the seed, else the seed is the two randoms; 48 bytes become the master secret.
        if (ᗫ.ᦝ())
        {
            random = u11a7.ᦝ;
            byte[] ms = ᗫ.ᬤ;
            ⴊ(uec4.ᬤ(7610, 13, 110), ms);
            byte[] exBuild = ᗫ.ἔ;
            ⴊ(uec4.ᬤ(7623, 13, 99), exBuild);
            exBuild = u11a7.ⴊ(random, ms, exBuild);
            random = ᗫ.ⴊ(hash, exBuild, 48);
        }
        else
        {
            random = ᗫ.ᬤ;
            ⴊ(uec4.ᬤ(7636, 13, 30), random);
            byte[] ms = ᗫ.ἔ;
            ⴊ(uec4.ᬤ(7649, 13, 94), ms);
            random = u11a7.ⴊ(random, ms);
            random = ᗫ.ⴊ(hash, random, 48);
        }
        ᗫ.ᗫ = random;
        ⴊ(uec4.ᬤ(7570, 13, 104), ᗫ.ᗫ);
        Ầ(uec4.ᬤ(7583, 27, 1));
    }
    /**
     * Resets the digest, feeds the secret then magic, and returns the result.
     */
    public final byte[] ⴊ(u1791 digest, byte[] secret, byte[] magic)
        throws u1dbd
    {
        int llen;
        digest.ᦝ();
        llen = secret.length;
        digest.Ầ(secret, 0, llen);
        System.arraycopy(secret, 0, secret, 0, llen);
        digest.ⴊ(magic, 0, magic.length);
        return u2091.ⴊ(digest);
    }
   
   /**
    * Same as above, feeding key, seed and buffer in that order.
    */
   public final byte[] ⴊ(u1791 method,byte[] key,byte[] seed,byte[] buffer) throws u1dbd 
   {
      method.ᦝ();
      int keyLength=key.length;
      method.Ầ(key,0,keyLength);
      System.arraycopy(key,0,key,0,keyLength);
      int seedLength=seed.length;
      method.Ầ(seed,0,seedLength);
      System.arraycopy(seed,0,seed,0,seedLength);
      method.ⴊ(buffer,0,buffer.length);
      return u2091.ⴊ(method);
   }
   
   public final u2c60 ᵹ() throws Exception 
   {
      u2c60 param=new u2c60();
      // Both record sides take ѹ; the role, a starting version of 0x0301 and the own certificate
      // are copied in.
      param.ᾁ.ዎ=this.ѹ;
      param.Ὢ.ዎ=this.ѹ;
      param.ⴊ=this.ⴊ;
      param.Ầ=0x0301;
      param.ṯ=this.ᑠ;
      u2c60 previous=this.ዎ;
      // Values from the active state carry over to the new pending state.
      if (previous!=null) 
      {
         param.ዎ=previous.ዎ;
         param.ᵹ=previous.ᵹ;
         param.ᗫ=previous.ᗫ;
      }
      // reuse a cached session that is younger than ten hours
      u18d3 session=this.ṯ;
      if (session!=null && session.ⴊ!=null && session.ⴊ.length!=0 && 
      System.currentTimeMillis()<session.Ầ+36000000L && this.ᶴ && session.ⴊ(this.Ὢ)) 
      {
         // The cache entry must also accept the host and ᶴ must allow reuse; its id and master are
         // then offered.
         param.ዎ=session.ⴊ;
         param.ᗫ=session.ձ;
         Ầ(uec4.ᬤ(7662,30,38));
      }
      // 4 bytes of time followed by 28 random bytes
      u1860 out=new u1860();
      out.ⴊ(System.currentTimeMillis()/1000L,4);
      out.ձ(28);
      u2091.ⴊ(out.ⴊ,out.ᦝ,28);
      out.ᦝ+=28;
      out.ձ+=28;
      // The client keeps this as ᬤ, the server as ἔ; the peer's random fills the other field when
      // its hello arrives.
      if (this.ⴊ) param.ᬤ=out.ձ();
      else param.ἔ=out.ձ();
      return param;
   }
   
   public final void ⴊ(u2c60 param) throws Exception 
   {
      byte[] master=param.ᗫ;
      u31fc type=param.ᾁ.ⴊ;
      // The label is empty for Ầ(), else u11a7.ᬤ; the seed puts the server random before the
      // client random.
      byte[] str=param.Ầ()?u1f76.ᵹ:u11a7.ᬤ;
      byte[] seed=u11a7.ⴊ(param.ἔ,param.ᬤ);
      // Nonce-and-tag suites: (key length + 4) × 2 bytes give client key, server key and two
      // 4-byte implicit IVs; a 16-byte key needs 40 bytes.
      if (type.ᶴ()) 
      {
         byte[] buffer=param.ⴊ(master,str,seed,(type.ἔ+4)*2);
         ⴊ(uec4.ᬤ(7692,9,127),buffer);
         u1860 out=new u1860(buffer);
         byte[] cs_mk=out.ᗫ(type.ἔ);
         byte[] ss_mk=out.ᗫ(type.ἔ);
         byte[] cs_iv=out.ᗫ(4);
         byte[] ss_iv=out.ᗫ(4);
         param.ձ(cs_mk,u1f76.ᵹ);
         param.ᦝ(ss_mk,u1f76.ᵹ);
         param.ⴊ(cs_iv,ss_iv);
      } 
      else 
      {
         // Otherwise 256 bytes give MAC keys, cipher keys and IVs in that order. When type.Ὢ()
         // holds, keys are re-derived with the client random first, and the IVs come from a
         // separate expansion.
         byte[] buffer=param.ⴊ(master,str,seed,256);
         ⴊ(uec4.ᬤ(7701,9,55),buffer);
         u1860 out=new u1860(buffer);
         byte[] cs_mk=out.ᗫ(type.ᗫ());
         ⴊ(uec4.ᬤ(7710,14,103),cs_mk);
         byte[] ss_mk=out.ᗫ(type.ᗫ());
         ⴊ(uec4.ᬤ(7724,14,108),ss_mk);
         byte[] cs_k=out.ᗫ(type.ἔ);
         byte[] ss_k=out.ᗫ(type.ἔ);
         u1860 ivSource;
         if (type.Ὢ()) 
         {
            byte[] exportSeed=u11a7.ⴊ(param.ᬤ,param.ἔ);
            cs_k=param.ⴊ(cs_k,u11a7.ἔ,exportSeed,type.ዎ());
            ss_k=param.ⴊ(ss_k,u11a7.ᵹ,exportSeed,type.ዎ());
            ivSource=new u1860(param.ⴊ(u1f76.ᵹ,u11a7.ᑠ,exportSeed,type.ᬤ()*2));
         } 
         else 
         {
            ivSource=out;
         }
         byte[] cs_iv=ivSource.ᗫ(type.ᬤ());
         byte[] ss_iv=ivSource.ᗫ(type.ᬤ());
         ⴊ(uec4.ᬤ(7738,21,8),cs_k);
         ⴊ(uec4.ᬤ(7759,21,95),ss_k);
         ⴊ(uec4.ᬤ(7780,9,62),cs_iv);
         ⴊ(uec4.ᬤ(7789,9,0),ss_iv);
         param.Ầ(cs_mk,ss_mk);
         param.ձ(cs_k,cs_iv);
         param.ᦝ(ss_k,ss_iv);
      }
   }
   
   public final boolean ⴊ(u48c validator,Vector certificateData) throws Exception  
   {
      String[] error=new String[1];
      String[] errinfo=new String[1];
      Vector certs=new Vector();
      String data="";
      // Each certificate is turned into text with u1764, and the texts are joined by CRLF for the
      // callbacks.
      for (int i=0;i<certificateData.size();i++) 
      {
         if (data.length()>0) data=u2d0a.ձ(data,"\r\n");
         certs.add(u1764.ⴊ(u1764.ձ((byte[])certificateData.get(i),uec4.ᬤ(7798,11,64))));
         data=data+(String)certs.get(i);
      }
      String cname=this.Ⅽ;
      String name=this.ḙ;
      int filter=this.ᢜ;
      // The host name goes only from a client with bit 31 of ᢜ clear; ᦍ only from a client whose
      // state has ᗫ.ዎ().
      String sni=(!this.ⴊ || (filter&0x80000000)!=0)?"":this.Ὢ;
      String alpn=(!this.ⴊ || !this.ᗫ.ዎ())?"":this.ᦍ;
      int res=u1db5.ⴊ(validator,certs,cname,name,filter,sni,alpn,error,errinfo,this.ज);
      if (this.ज && res==0) Ầ(uec4.ᬤ(7809,13,114));
      if (!u1764.ᑠ(error[0])) ⴊ(280,error[0]);
      // Result 280 stops with that error; any other non-zero result is logged and reported, but
      // the callbacks can still accept.
      if (res==280) 
      {
         Ầ(errinfo[0]);
         throw new u2131(280,errinfo[0]);
      } 
      String err=this.ⴊ?uec4.ᬤ(7822,6,127):uec4.ᬤ(7828,6,7);
      if (res!=0) 
      {
         String msg=uec4.ᬤ(7834,16,61)+err+uec4.ᬤ(7850,14,98)+u1764.ⴊ(res,4,true)+" "+errinfo[0];
         Ầ(msg);
         ⴊ(280,msg);
      }
      boolean ok;
      if (this.ⴊ) 
      {
         byte[] encoded=u1764.ⴊ(data);
         String certErr=errinfo[0];
         // A client asks the event sink and a server asks ࡘ, passing the default verdict res == 0;
         // what they leave in verified decides.
         if (this.ぼ!=null) 
         {
            boolean[] verified=new boolean[1];
            verified[0]=res==0;
            if (res!=0) certErr=u2d0a.ⴊ("[").append(Integer.toHexString(res)).append("] ").append(certErr).toString();
            this.ぼ.fireSSLServerAuthentication(encoded,validator.ᢜ(),validator.ṯ(),certErr,verified);
            ok=verified[0];
         } 
         else 
         {
            ok=res==0;
         }
      } 
      else 
      {
         byte[] encoded=u1764.ⴊ(data);
         String certErr=errinfo[0];
         if (this.ࡘ!=null) 
         {
            boolean[] verified=new boolean[1];
            verified[0]=res==0;
            if (res!=0) certErr=u2d0a.ⴊ("[").append(u1764.ᦝ(res)).append("] ").append(certErr).toString();
            this.ࡘ.ⴊ("",encoded,validator.ᢜ(),validator.ṯ(),certErr,verified);
            ok=verified[0];
         } 
         else 
         {
            ok=res==0;
         }
      } 
      // Rejection sends fatal alert 46 and throws code 280.
      if (!ok) 
      {
         ⴊ(2,46);
         Ầ(err+uec4.ᬤ(7864,54,37));
         throw new u2131(280,u2d0a.ⴊ(err).append(uec4.ᬤ(7918,51,6)).toString());
      } 
      return ok;
   }
   
   public final byte[] ⴊ(uc87 param,byte[] str,int start,int len,long sequence,byte type) throws u1dbd 
   {
      // With ዎ.ᦝ() there is one keyed computation over sequence (8 bytes), type, version, 2-byte
      // length and data: 13 header bytes before the data.
      if (this.ዎ.ᦝ()) 
      {
         u1860 txt=new u1860(len+13);
         txt.ⴊ(sequence,8);
         txt.ⴊ(type);
         txt.ⴊ(this.ዎ.Ầ);
         txt.ⴊ((long) len,2);
         txt.ձ(str,start,len);
         return param.ⴊ.ⴊ(txt.ձ());
      } 
      else 
      {
         // Otherwise two hash passes: inner over MAC key, first pad, sequence, type, length and
         // data; outer over MAC key, second pad and the inner result. fmt.ᦝ selects the pads.
         u31fc fmt=param.ⴊ;
         byte[] mail=fmt.ᵹ();
         byte[] ver=fmt.ᦝ==1?u31fc.ᔻ:u31fc.ᢜ;
         u1860 txt=new u1860(mail.length+8+1+2+len+ver.length);
         txt.ձ(mail);
         txt.ձ(ver);
         txt.ⴊ(sequence,8);
         txt.ⴊ(type);
         txt.ⴊ((long) len,2);
         txt.ձ(str,start,len);
         String hashName=fmt.ᑠ();
         byte[] hmac=ձ(hashName,txt.ձ());
         byte[] frag=u11a7.ⴊ(mail,fmt.ᦝ==1?u31fc.ࠋ:u31fc.ᦍ,hmac);
         return ձ(hashName,frag);
      } 
   }
   
   public final void ⴊ(byte[] mas,u1860 out,String mac,boolean server) throws Exception 
   {
      u2c60 param=this.ᗫ;
      // Signed input is client random, server random and parameters. The signature has a 2-byte
      // length and is checked against the peer certificate; failure sends alert 40 at level 1 and
      // throws 276.
      byte[] pre=u11a7.ⴊ(param.ᬤ,param.ἔ,mas);
      byte[] exp=ⴊ(mac).ձ(pre);
      byte[] ver=out.ᗫ(out.ᗫ());
      u2c60 pending=this.ᗫ;
      if (pending.ⴊ(pending.ᵹ,exp,ver,mac,server)) return;
      ⴊ(1,40);
      throw new u2131(276,uec4.ᬤ(7969,39,96));
   }
   
   public final byte[] ⴊ(byte[] mas,String str) throws Exception 
   {
      u2c60 param=this.ᗫ;
      // Builds the same input as the check above, hashes it by name and has the pending state sign
      // it.
      byte[] pre=u11a7.ⴊ(param.ᬤ,param.ἔ,mas);
      byte[] cv=ⴊ(str).ձ(pre);
      return this.ᗫ.ձ(cv);
   }
   
   public final byte[] ᾁ() 
   {
      // 32 random bytes, used for new session ids.
      return u2091.ձ(32);
   }
   
   public final void ⴊ(byte[] buffer) 
   {
      // Overwrites secrets that are no longer needed.
      for (int i=0;i<buffer.length;i++) buffer[i]=0;
   }
   
   public final short ዎ() 
   {
      // Highest enabled version, capped at 0x0303 because 0x0304 is offered through extensions;
      // with none enabled it throws 278.
      if (ᶴ() || ⷘ()) return 0x0303;
      if (ṯ()) return 0x0302;
      if (ഉ()) return 0x0301;
      if (ᑠ()) return 0x0300;
      throw new u2131(278,uec4.ᬤ(8008,38,28));
   }
   
   public final short ᗫ() 
   {
      // Lowest enabled version, used as the floor in ձ(short).
      if (ᑠ()) return 0x0300;
      if (ഉ()) return 0x0301;
      if (ṯ()) return 0x0302;
      if (ᶴ() || ⷘ()) return 0x0303;
      throw new u2131(278,uec4.ᬤ(8046,38,61));
   }
   
   public final String ⴊ(short version) 
   {
      switch (version) 
      {
         case 0x0300: 
            return uec4.ᬤ(8084,6,37);
         case 0x0301: 
            return uec4.ᬤ(8090,6,26);
         case 0x0302: 
            return uec4.ᬤ(8096,6,39);
         case 0x0303: 
            return uec4.ᬤ(8102,6,102);
         case 0x0304: 
            return uec4.ᬤ(8108,6,51);
         default: 
            return uec4.ᬤ(8114,23,107); 
      }
   }
   
   public final short ձ(short version) throws Exception 
   {
      if (version<0x300) throw new u2131(278,uec4.ᬤ(8137,21,87));
      // step down to the highest version that is enabled
      if (version>0x0303) version=0x0303;
      // Each step moves the version down while the version it holds is disabled, so the
      // result is the highest enabled version not above the one offered.
      if (version>0x0302 && !ᶴ() && !ⷘ()) version=0x0302;
      if (version==0x0302 && !ṯ()) version=0x0301;
      if (version>0x0300 && !(ഉ()||ṯ()||ᶴ()||ⷘ())) 
      {
         version=0x0300;
      }
      // When 0x0300 remains, it must be enabled or alert 40 follows. An offer of 0x0303 with
      // 0x0303 disabled and 0x0302 enabled gives 0x0302.
      if (version==0x0300 && !ᑠ()) 
      {
         ⴊ(2,40);
         throw new u2131(276,uec4.ᬤ(8158,80,40));
      }
      // An offer of 0x0302 with only 0x0303 enabled steps down to 0x0301, which is below the floor
      // 0x0303, so alert 40 follows.
      if (version<ᗫ()) 
      {
         ⴊ(2,40);
         throw new u2131(276,
         uec4.ᬤ(8238,13,57)+
         ⴊ(version)+
         uec4.ᬤ(8251,46,6)+
         ⴊ(ᗫ()));
      }
      return version;
   }
   /**
    * Hands decrypted application data to the transport's owner and returns the number of bytes
    * taken: none while the transport does not deliver (reading paused), so the caller keeps them.
    */
   public final int ձ(byte[] data, int offset, int length)
   {
      if (length <= 0) return 0;
      if (գ == null) return length;
      u78b handler = (u78b) գ;
      if (!handler.readEnabled) return 0;
      handler.deliver(u1764.ᦝ(data, offset, length), false);
      return length;
   }

   /**
    * A change cipher spec was received: the pending read state becomes the active one, with its
    * sequence number restarted.
    */
   public final void ᬤ()
   {
      // The read side is copied over and reset; ᔻ() switches the write side separately.
      if (ዎ == null) ዎ = ᗫ;
      ዎ.ᾁ = ᗫ.ᾁ;
      ዎ.ᾁ.ⴊ();
   }

   /**
    * TLS 1.3: derives the application traffic keys from the master secret and the transcript up
    * to the server's Finished (RFC 8446, 7.1) into the pending state (client key and IV, server key
    * and IV), to be put in use once the handshake is finished. The server derives them right after
    * sending its Finished (true), the client after checking it (false).
    */
   public final void ⴊ(boolean server) throws Exception
   {
      u31fc suite = ᗫ.ᾁ.ⴊ;
      // On the server the transcript ends with its own Finished; on the client it ends with the
      // server's Finished, before the client's own messages.
      byte[] transcriptHash = ᗫ.ⴊ(ἔ.ձ());
      byte[] clientSecret = u31fc.ⴊ(suite.ᦝ, ᗫ.ᗫ, u11a7.ग़, transcriptHash, u11a7.ᡒ);
      byte[] serverSecret = u31fc.ⴊ(suite.ᦝ, ᗫ.ᗫ, u11a7.あ, transcriptHash, u11a7.ᡒ);
      ᗫ.Ꮖ = u31fc.ⴊ(suite.ᦝ, clientSecret, u1764.ⴊ(uec4.ᬤ(3201, 3, 40)), u1f76.ᵹ, suite.ἔ, u11a7.ᡒ);
      ᗫ.ᔻ = u31fc.ⴊ(suite.ᦝ, clientSecret, u1764.ⴊ("iv"), u1f76.ᵹ, suite.ᬤ(), u11a7.ᡒ);
      ᗫ.ᢜ = u31fc.ⴊ(suite.ᦝ, serverSecret, u1764.ⴊ(uec4.ᬤ(3251, 3, 79)), u1f76.ᵹ, suite.ἔ, u11a7.ᡒ);
      ᗫ.ࠋ = u31fc.ⴊ(suite.ᦝ, serverSecret, u1764.ⴊ("iv"), u1f76.ᵹ, suite.ᬤ(), u11a7.ᡒ);
   }
   /**
    * A ClientHello received as server (TLS 1.0 to 1.2): chooses the version and the cipher suite,
    * resumes the cached session when the client names its id, and answers with the server's flight.
    * Extensions are not read.
    */
   public final void Ầ(u1860 hello) throws Exception
   {
      short clientVersion = hello.ᗫ();
      if (clientVersion < 768)
         throw new u2131(278, uec4.ᬤ(2914, 18, 86));
      ᗫ = ᵹ();
      ᗫ.ᦝ = clientVersion;
      short version = ձ(clientVersion);
      ᗫ.Ầ = version;
      byte[] random = hello.ᗫ(32);
      // The session id has a 1-byte length, suites take 2 bytes each, and compression methods are
      // skipped.
      byte[] sessionId = hello.ᗫ(hello.ᦝ() & 0xff);
      int[] suites = new int[(hello.ᗫ() & 0xffff) / 2];
      for (int i = 0; i < suites.length; i++) {
         suites[i] = hello.ᗫ() & 0xffff;
      }
      hello.ᗫ(hello.ᦝ() & 0xff);
      Ầ(ⴊ(suites));
      u31fc cs = u31fc.ⴊ(suites, ᑠ, null, ر, this.ᵹ, Ϧ, false, version);
      if (cs == null) {
         ⴊ(2, 40);
         throw new u2131(278, uec4.ᬤ(2932, 33, 20));
      }
      Ầ(uec4.ᬤ(2965, 23, 41) + cs);
      u18d3 resume = null;
      // A session id the cache accepts is kept, and the cached session goes on for resumption;
      // otherwise a fresh random id is issued.
      if (sessionId.length > 0 && ṯ != null && ṯ.ⴊ(sessionId)) {
         resume = ṯ;
         ᗫ.ዎ = sessionId;
      } else {
         ᗫ.ዎ = ᾁ();
      }
      ᗫ.ᬤ = random;
      ᗫ.ᾁ.ⴊ = cs.ⴊ(ᗫ.ᾁ.ዎ);
      ᗫ.Ὢ.ⴊ = cs.ⴊ(ᗫ.Ὢ.ዎ);
      ᗫ.ᾁ.ձ = 0;
      ᗫ.Ὢ.ձ = 0;
      ᗫ.ἔ();
      ⴊ(resume);
   }
}
