/*
 * Reads a PFX file into certificate chains and key contents. ⴊ(data, pwd) decodes the outer
 * content and walks the bag collections inside it; encrypted collections are decrypted with the
 * stored password, and each collection goes to parseEntries. parseEntries appends certificate bags
 * to chains, subjects and issuers, and key bags to names, types and contents; each key is
 * decrypted and re-encoded without encryption. After the walk, the first chain becomes
 * primaryChain and the key found through the subject names becomes fallbackChain. pwd is shared
 * state: every decrypt call reads it, and decryptWithFallback swaps it briefly.
 */
package nts;

import java.util.Vector;

/**
 * Collects the certificate chains and private key contents found in a PFX file; the vectors are
 * filled in parallel by parseEntries.
 */
public class u188f {
    public Vector chains = new Vector();
    public Vector subjects = new Vector();
    public Vector issuers = new Vector();
    public Vector contents = new Vector();
    public Vector names = new Vector();
    public Vector types = new Vector();
    public u6c1 primaryChain;
    public u18b1 fallbackChain;
    /**
     * Read by decrypt on every call. It is set by ⴊ(data, pwd) and changed only during a retry in
     * decryptWithFallback.
     */
    public String pwd = "";
    /**
     * Holds the key type OID of the last key bag parsed; each key bag overwrites it.
     */
    public String contentType = "";

    public void ⴊ(byte[] data, String pwd) throws u2131 {
        // Null or empty input leaves the parser unchanged and throws nothing.
        if (data == null || data.length == 0) {
            return;
        }
        // Input for which u1764.ṯ is false is converted with u1764.ⴊ(1, ...) before decoding.
        if (!u1764.ṯ(data)) {
            data = u1764.ⴊ(1, data, 0, data.length);
        }
        // The vectors are never cleared, so a second call appends to them, and index 0 still
        // refers to the first chain ever read.
        this.pwd = pwd;
        ContentInfo contentInfo = new ContentInfo();
        contentInfo.ⴊ(data);
        u2d05 der = new u2d05();
        // Safe contents are read only when the outer content is of this type; otherwise the loop
        // below sees no entries.
        if (contentInfo.content.ᶴ.ṯ instanceof u2d8e) {
            der.ⴊ(((u2d8e) contentInfo.content.ᶴ.ṯ).ձ);
        }
        for (int i = 0; i < der.ᗫ(); i++) {
            // Each entry is either a plain collection (u2d8e) or encrypted data (ChainedFilter);
            // any other type is skipped.
            u1852 bagContent = ((uf4b) der.ⴊ(i)).ᶴ.ṯ;
            if (bagContent instanceof u2d8e) {
                parseEntries(((u2d8e) bagContent).ձ);
            } else if (bagContent instanceof ChainedFilter) {
                u1a3c encData = ((ChainedFilter) bagContent).second;
                u31af encAlg = encData.ᶴ;
                // Encrypted content is decrypted with the stored password before its entries are
                // parsed.
                parseEntries(decryptWithFallback(encData.ⷘ.ձ, encAlg.ṯ.ṯ, encAlg.ᶴ));
            }
        }
        if (chains.size() == 0) {
            primaryChain = null;
        } else {
            // The first chain found becomes the primary chain; a file with no chain throws.
            primaryChain = new u6c1((uc1c) chains.get(0));
        }
        if (primaryChain == null) {
            throw new u2131(u2168.ᬤ(17730, 5, 41));
        }

        // The fallback chain is built from the first subject whose name matches a stored key entry
        // with content.
        for (int j = 0; j < subjects.size(); j++) {
            if (!u1764.ᑠ(lookup((String) subjects.get(j)))) {
                fallbackChain = new u18b1();
                u1db5.ᗫ(fallbackChain, lookup((String) subjects.get(j)));
                break;
            }
        }
    }

    /**
     * The key found for the first certificate that has one, or null.
     */
    public u18b1 ዎ() {
        return fallbackChain;
    }

    /**
     * The certificates found, in file order.
     */
    public Vector ձ() {
        Vector list = new Vector();
        for (int i = 0; i < chains.size(); i++) {
            // New u6c1 wrappers are built on every call, so the returned list is not backed by
            // chains.
            list.add(new u6c1((uc1c) chains.get(i)));
        }
        return list;
    }

    /**
     * Selects the key that belongs to the certificate with the given subject name, if there is one.
     */
    public void ⴊ(String alias) {
        for (int j = 0; j < chains.size(); j++) {
            // Index j picks both the chain and its subject, which relies on parseEntries adding to
            // chains and subjects together.
            if (u127b.ᑠ((uc1c) chains.get(j)).equals(alias)) {
                String content = lookup((String) subjects.get(j));
                // A matching certificate with no key content leaves fallbackChain unchanged, and
                // the search still stops at that first match.
                if (!u1764.ᑠ(content)) {
                    fallbackChain = new u18b1();
                    u1db5.ᗫ(fallbackChain, content);
                }
                return;
            }
        }
    }

    /**
     * Returns the content stored under the first entry with the specified name,
     * or an empty string if there is none.
     */
    public String lookup (String name) {
        // names and contents are filled together in parseEntries, so index i of each refers to the
        // same key entry.
        for (int i=0;i < names.size();i++) {
            // A name of "" matches the first key entry whose name attribute was missing or not an
            // octet string, because lookup(Vector, String) stores "" for those.
            if (names.get(i).equals(name)) {
                return (String)contents.get(i);
            }
        }
        return "";
    }
    /**
     * Parses a collection of safe bag entries from a PFX file
     */
    public final void parseEntries(byte[] data) {
        u1fba safeContents = new u3045();
        safeContents.ⴊ(data);
        for (int i = 0; i < safeContents.ᗫ(); i++) {
            uc98 safeBagEntry = (uc98) safeContents.ⴊ(i);
            // Certificate bags add one entry to each of subjects, issuers and chains, keeping
            // those three vectors aligned by index.
            if (safeBagEntry.ᶴ.ṯ instanceof HeaderBodyRecord) {
                HeaderBodyRecord attr = (HeaderBodyRecord) safeBagEntry.ᶴ.ṯ;
                // A certificate bag whose header OID differs from u1b17.Ԧ adds nothing, so only
                // these bags enter the three certificate vectors.
                if (attr.header.ṯ.equals(u1b17.Ԧ)) {
                    u3032 certs = (u3032) attr.body.ṯ;
                    uc1c chain = new uc1c();
                    chain.ⴊ(certs.ձ);
                    subjects.add(lookup(safeBagEntry.ⷘ.ᶴ, u1b17.ज));
                    issuers.add(lookup(safeBagEntry.ⷘ.ᶴ, u1b17.ᘽ));
                    chains.add(chain);
                }
            } else if (safeBagEntry.ᶴ.ṯ instanceof u1954) {
                // Key bags add one entry to each of names, types and contents, keeping those three
                // vectors aligned by index.
                names.add(lookup(safeBagEntry.ⷘ.ᶴ, u1b17.ज));
                types.add(lookup(safeBagEntry.ⷘ.ᶴ, u1b17.ᘽ));
                final u1954 encPrivateKey = (u1954) safeBagEntry.ᶴ.ṯ;
                // Decryption uses the pwd held at this moment, including a retry with the other
                // empty form.
                byte[] key = encPrivateKey == null ? null : decryptWithFallback(encPrivateKey.ᶴ.ձ, encPrivateKey.ṯ.ṯ.ṯ, encPrivateKey.ṯ.ᶴ);
                final u1f64 p8 = new u1f64();
                try {
                    p8.ⴊ(key);
                } catch (Exception x) {
                    // A key that cannot be decoded, for example after decryption with a wrong
                    // password, is reported as an error with code 500.
                    throw new u2131(500, u2168.ᬤ(18170, 32, 97));
                }
                // This key type OID decides which branch below rebuilds the key.
                contentType = p8.ᶴ.ṯ.ṯ;
                byte[] unenc2 = null;
                if (contentType.equals(u1b17.Ầ)) {
                    byte[] k = u1764.ᗫ(p8.ⷘ.ձ);
                    final u1f64 p8nonenc = new u1f64();
                    // Each branch rebuilds the key structure without encryption; the version is 0
                    // here and 1 in the branch that also carries a public key.
                    p8nonenc.ṯ.ṯ = 0;
                    // This branch writes only the OID into the new algorithm identifier, while the
                    // other branches copy the whole identifier object, parameters included.
                    p8nonenc.ᶴ.ṯ.ṯ = contentType;
                    p8nonenc.ⷘ.ձ = k;
                    unenc2 = u1764.ᗫ(p8nonenc.ᦝ());
                } else if (contentType.equals(u1b17.ⴊ)) {
                    byte[] k = u1764.ᗫ(p8.ⷘ.ձ);
                    final u1f64 p8nonenc = new u1f64();
                    p8nonenc.ṯ.ṯ = 0;
                    p8nonenc.ᶴ = p8.ᶴ;
                    p8nonenc.ⷘ.ձ = k;
                    unenc2 = u1764.ᗫ(p8nonenc.ᦝ());
                } else if (contentType.equals(u1b17.ᾁ)) {
                    byte[] k = u1764.ᗫ(p8.ⷘ.ձ);
                    final u1f64 p8nonenc = new u1f64();
                    p8nonenc.ṯ.ṯ = 0;
                    p8nonenc.ᶴ = p8.ᶴ;
                    p8nonenc.ⷘ.ձ = k;
                    unenc2 = u1764.ᗫ(p8nonenc.ᦝ());
                } else if (contentType.equals(u1b17.ᦍ) || contentType.equals(u1b17.ᱚ) ) {
                    byte[] k = u1764.ᗫ(p8.ⷘ.ձ);
                    final u1f64 p8nonenc = new u1f64();
                    p8nonenc.ṯ.ṯ = 1;
                    p8nonenc.ᶴ = p8.ᶴ;
                    p8nonenc.ⷘ.ձ = k;
                    // When no public key is stored, it is derived from the private key before the
                    // structure is re-encoded.
                    if (p8.ᾁ == null || p8.ᾁ.length == 0) {
                        u1c65 entry = new u1c65();
                        entry.ⴊ(p8.ᶴ.ṯ.ṯ);
                        entry.ᗫ = new u1e54(k).ң();
                        entry.ⴊ();
                        u1e54 outseq = new u1e54();
                        // The derived public key is written under tag 129. The result is stored in
                        // p8.ᾁ of the decoded input and then copied into the new structure.
                        outseq.ᦝ(entry.ዎ, 129);
                        p8.ᾁ = outseq.ᔻ();
                    }
                    p8nonenc.ᾁ = p8.ᾁ;
                    unenc2 = u1764.ᗫ(p8nonenc.ᦝ());
                } else {
                    // An unrecognised key type still adds an entry to contents, so the vectors
                    // stay aligned.
                    unenc2 = null;
                }
                contents.add(u1764.ⴊ(u1764.ձ(unenc2, u2168.ᬤ(17735, 11, 81))));
            }
        }
    }

    /**
     * Looks up the first value of the attribute with the specified OID type
     */
    public final String lookup(Vector attributes, String oid) {
        for (int i = 0; i < attributes.size(); i++) {
            u1eb3 attr = (u1eb3) attributes.get(i);
            if (attr.ṯ.ṯ.equals(oid)) {
                // Only the first value of a matching attribute is checked. A value with the wrong
                // tag does not end the loop, so a later attribute with the same OID can still
                // supply the result.
                u1852 s = attr.ᶴ.ⴊ(0);
                // Only an octet string value (tag 4) is returned for this attribute, and only a
                // tag 30 value for the other; any other tag yields "".
                if (oid.equals(u1b17.ज)) {
                    if (s.ⴊ == 4) {
                        return "" + u1764.Ầ(s.ձ, 0, s.ձ.length);
                    }
                } else if (oid.equals(u1b17.ᘽ)) {
                    if (s.ⴊ == 30) {
                        String ret = u1764.Ầ(s.ձ, u2168.ᬤ(17746, 8, 47));
                        // Trailing NUL characters left by the string encoding are removed.
                        while (ret.length() > 0 && ret.charAt(ret.length() - 1) == (char) 0) {
                            ret = ret.substring(0, ret.length() - 1);
                        }
                        return ret;
                    }
                }
            }
        }
        return "";
    }

    /**
     * Decrypts the data; if an empty password fails, retries with the other form of an empty password.
     */
    public final byte[] decryptWithFallback(byte[] data, String oid, u1852 encright) {
        byte[] result = null;
        // An exception from this first attempt propagates with no retry. The retry only follows
        // when decrypt returns bytes that fail u1e54.ᦝ.
        result = decrypt(data, oid, encright);
        // An empty password can be encoded either as no bytes or as a single NUL, so the other
        // form is tried when the first attempt does not pass the check.
        if (pwd.equals("") || pwd.equals("\0")) {
            if (!u1e54.ᦝ(result)) {
                String pwdBak = pwd;
                try {
                    pwd = pwdBak.equals("") ? "\0" : "";
                    byte[] fallback = decrypt(data, oid, encright);
                    // The second result replaces the first only when it passes the check;
                    // otherwise the first result is returned.
                    if (u1e54.ᦝ(fallback)) {
                        result = fallback;
                    }
                } catch (Exception x) {
                    // keep the result of the first attempt
                } finally {
                    // The original password is restored even if the retry throws, so later entries
                    // are decrypted with it.
                    pwd = pwdBak;
                }
                return result;
            }
        }
        // A non-empty password, or a first result that passes the check, returns the first attempt
        // unchanged.
        return result;
    }

    public final byte[] decrypt(byte[] data, String oid, u1852 encright) {
        byte[] ret = null;
        // This branch reads key derivation and cipher parameters from the algorithm parameters;
        // unsupported derivation functions or ciphers throw with code 271.
        if (oid.equals(u2168.ᬤ(17754, 21, 35))) {
            int iterations = 0;
            // Salt, iteration count and an algorithm OID are read in that order from item 1 of
            // element 0. Element 1 gives the cipher OID and its parameters.
            final u1e54 encrInfo = new u1e54(encright.ձ);
            final u1e54 keyDerivAlgID = encrInfo.ዎ(0).ዎ(1);
            byte[] salt = keyDerivAlgID.ң();
            iterations = keyDerivAlgID.ⷘ();
            final String keyDerivAlgOID = keyDerivAlgID.Ὢ().ᾁ();
            final u1e54 cipherInfo = encrInfo.ዎ(1);
            final String cipherAlgOID = cipherInfo.ᾁ();
            final byte[] sParams = cipherInfo.ң();
            if (keyDerivAlgOID.equals(u2168.ᬤ(17775, 18, 17))) {
                String cipherName;
                if (cipherAlgOID.equals(u2168.ᬤ(17895, 23, 83))) {
                    cipherName = u2168.ᬤ(17918, 11, 41);
                } else if (cipherAlgOID.equals(u2168.ᬤ(17929, 22, 121))) {
                    cipherName = u2168.ᬤ(17951, 11, 31);
                } else if (cipherAlgOID.equals(u2168.ᬤ(17962, 18, 23))) {
                    cipherName = u2168.ᬤ(17980, 12, 28);
                } else {
                    throw new u2131(271, u2168.ᬤ(17992, 98, 92) + cipherAlgOID);
                }
                // The accepted cipher OID picks the name passed here with pwd, salt, iterations
                // and the cipher parameters. Exceptions from this call are not wrapped, because it
                // lies outside any try.
                return u1db5.ⴊ(data, pwd, cipherName, salt, false, u2168.ᬤ(17793, 10, 2), iterations, sParams);
            }
            throw new u2131(271, u2168.ᬤ(17803, 92, 96) + keyDerivAlgOID);
        } else {
            // keyLength is the derived key size in bytes, for example 16 bytes gives a 128-bit
            // key; an unlisted oid keeps 0 and returns the default value below.
            int keyLength = 0;
            // Example: oid u1b17.Ⅽ sets keyLength to 16, the engine derives 16 key bytes, and
            // u571.ⴊ decrypts the data with them.
            if (oid.equals(u1b17.น))
                keyLength = 5;
            else if (oid.equals(u1b17.Ⅽ))
                keyLength = 16;
            else if (oid.equals(u1b17.₢))
                keyLength = 24;
            else if (oid.equals(u1b17.Ⴁ))
                keyLength = 16;
            else if (oid.equals(u1b17.ᤃ))
                keyLength = 16;
            else if (oid.equals(u1b17.ᨀ))
                keyLength = 5;
            // The engine takes the bytes from pbeParam.ṯ, a fixed name string and the current pwd.
            // pbeParam.ᶴ.ṯ is passed to both the key derivation and the IV derivation.
            final byte[] params = encright.ᦝ();
            u1cea pbeParam = new u1cea();
            pbeParam.ⴊ(params);
            u3007 pbeEngine = new u3007();
            pbeEngine.Ầ = pbeParam.ṯ.ձ;
            pbeEngine.ⴊ = u2168.ᬤ(18090, 4, 98);
            pbeEngine.ձ = pwd;
            try {
                byte[] key = pbeEngine.ձ(pbeParam.ᶴ.ṯ, keyLength);
                // The IV is always 8 bytes, the block size of the ciphers used in this branch.
                byte[] iv = pbeEngine.ⴊ(pbeParam.ᶴ.ṯ, 8);
                // The oid picks the cipher: the first pair calls u571.ⴊ with the key alone, and
                // the other pairs use u53d objects from u2091 with both key and IV.
                if (oid.equals(u1b17.น) || oid.equals(u1b17.Ⅽ)) {
                    ret = u571.ⴊ(data, key);
                } else if (oid.equals(u1b17.₢) || oid.equals(u1b17.Ⴁ)) {
                    final u53d tdes = u2091.ᦝ(u2168.ᬤ(18094, 4, 37));
                    tdes.ᵹ = 2;
                    tdes.ἔ = 1;
                    ret = tdes.ⴊ(key, iv).ⴊ(data, 0, data.length);
                } else if (oid.equals(u1b17.ᤃ) || oid.equals(u1b17.ᨀ)) {
                    final u53d rc2 = u2091.ᦝ(u2168.ᬤ(18098, 3, 8));
                    rc2.ᵹ = 2;
                    rc2.ἔ = 1;
                    // The effective key size is given in bits, so 16 bytes sets 128 and 5 bytes
                    // sets 40.
                    rc2.Ầ(keyLength * 8);
                    ret = rc2.ⴊ(key, iv).ⴊ(data, 0, data.length);
                } else {
                    ret = u1f76.ᵹ;
                }
            } catch (Exception x) {
                // Any failure in derivation or decryption is rethrown as u2131 code 271, with the
                // cause kept.
                throw new u2131(x, 271, u2168.ᬤ(18101, 69, 93));
            }
        }
        return ret;
    }
}
