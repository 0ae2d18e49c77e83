package nts;
import java.util.Vector;

public class u2d3a
    implements u16cf
{
    public boolean ⴊ = true;
    public Object ձ = new Object(),
        Ầ = new Object();
    public u2c60 ዎ = null;
    public u2c60 ᗫ = null;
    public int ᬤ = 0;
    public u1860 ἔ = null;
    public boolean ᵹ = false;
    public u48c ᑠ = null;
    public u18d3 ṯ = null;
    public String Ὢ = null;
    public u1860 ң = null;
    public String ر = "*";
    public byte[] Ꮖ = null;
    public byte[] ᔻ = null;
    public String ᦍ = u2d3a.ⲡ;
    public String ᱚ = "";
    public int 〨 = 1024;
    public String Ԧ = "";
    public boolean น = false;
    public byte[] ḹ = u1f76.ᵹ;

    /**
     * Writes a 2-byte tag, then a total of data plus len, then the data length as one byte when
     * len is 1 and otherwise as the value written by ᑠ, then the data itself.
     */
    public final void ⴊ(u1860 u, int d, byte[] data, int len)
    {
        u.ⴊ((long) d, 2);
        // The outer length includes the inner length field, so len must equal the width of the
        // field chosen below.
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
    /**
     * Builds message type 13 from three fixed leading bytes, an optional block, and a
     * length-prefixed list of entries, then sets ᬤ to 3.
     */
    public final void ر()
        throws Exception
    {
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
        msg.ᑠ(0);
        for(int x = 0; x < v.size(); x++)
        {
            byte[] encoded = (byte[])v.get(x);
            // Stops adding entries once this one, plus its 2-byte length prefix, would push the
            // write position past 16384; the rest of the vector is dropped.
            if ((msg.ᦝ + encoded.length + 2) > 16384)
            {
                Ầ(uec4.ᬤ(6553, 61, 99));
                break;
            }
            msg.ᑠ(encoded.length);
            msg.ձ(encoded);
            // Each entry adds its own length plus the 2-byte prefix, so the patched total matches
            // the bytes written, e.g. entries of 10 and 20 bytes give 34.
            save += encoded.length + 2;
        }
        // Must run after the loop; writing the length earlier would leave the placeholder zero.
        msg.ⴊ(verification, (long) save);
        ዎ(msg);
        // record sent
        ᬤ = 3;
        Ầ(uec4.ᬤ(6614, 31, 26));
    }
    /**
     * Sends a message of type 20 with a single byte 1, then moves the pending state into the
     * active slot.
     */
    public final void ᔻ()
        throws Exception
    {
        u1860 msg = new u1860();
        msg.ᵹ(1);
        ⴊ((byte) 20, ᗫ.Ầ, msg);
        if (ⴊ)
        {
            ṯ = new u18d3(ᗫ.ዎ, ᗫ.ᗫ);
            ṯ.ᦝ = Ὢ;
        }
        else
        {
            System.currentTimeMillis();
        }
        // When ⴊ is false, or nothing is active yet, the pending state ᗫ replaces ዎ.
        if ((!ⴊ) || (ዎ == null))
        {
            ዎ = ᗫ;
        }
        // Runs only after ዎ is known to be set by the branch above.
        ዎ.Ὢ = ᗫ.Ὢ;
        ዎ.Ὢ.ⴊ();
        // completed write
        Ầ(uec4.ᬤ(6676, 54, 94));
    }
    /**
     * Builds the message of type 20 from the hash of the given state and keeps the computed value
     * in ḹ.
     */
    public final void ձ(u2c60 state)
        throws Exception
    {
        byte[] hashA = state.ⴊ(true);
        // send finished
        u1860 msg = ⴊ((byte) 20);
        ḹ = ⴊ(state, hashA, true);
        msg.ձ(ḹ);
        ዎ(msg);
        // completed write with finished
        Ầ(uec4.ᬤ(6730, 21, 12));
    }
    /**
     * Sends a two-byte message of type 21 holding level then code, tagged with the pending state's
     * value when there is one.
     */
    public final void ⴊ(int level, int code)
        throws Exception
    {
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
    /**
     * Builds message type 11; with no ᑠ it carries a zero length, otherwise the chain entries
     * gathered in hold.
     */
    public final void ң()
        throws Exception
    {
        // accumulate the message
        u1860 msg = ⴊ((byte) 11);
        if (น)
        {
            int x;
            // A null ᱚ is written as a zero length with no bytes after it.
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
                    // The first element is always kept; for chains of two or more the last one is
                    // skipped, so a chain of 3 sends elements 0 and 1.
                    if ((x == (chainCerts.length - 1)) && (x > 0))
                    {
                        break;
                    }
                }
                // encode this chain element
                pre_cert = chainCerts[x].ᬤ();
                // Null or empty encodings are skipped and add nothing to hold.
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
            // hold.ձ is used as the written length and hold.ⴊ as the backing array, so only the
            // first hold.ձ bytes are copied.
            msg.ṯ(hold.ձ);
            msg.ձ(hold.ⴊ, 0, hold.ձ);
        }
        ዎ(msg);
        if (ᑠ != null)
        {
            Ầ(uec4.ᬤ(6838, 24, 39));
        }
    }
    /**
     * Builds message type 12 according to the value ᗫ.ᾁ.ⴊ.Ầ; values not listed send nothing.
     */
    public final void ᱚ()
        throws Exception
    {
        switch(ᗫ.ᾁ.ⴊ.Ầ)
        {
        case 2 : {
            // Nothing is sent in case 2 unless ᗫ.ᬤ() holds.
            if (ᗫ.ᬤ())
            {
                u1301 key = u2c60.ᵹ();
                byte[] key0 = u2c60.Ầ(key.ձ);
                byte[] key1 = u2c60.Ầ(key.ⴊ);
                ᗫ.ⴊ(key);
                // Sized for both values plus their two 2-byte length prefixes.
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
            // The signed block is appended only when ⷘ() is false.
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
            // Stored on the pending state before sending, so later steps can read it.
            ᗫ.ഉ = params;
            ዎ(message);
            Ầ(uec4.ᬤ(7010, 55, 58));
            break;
        }
        case 11 :
        case 12 :
        case 15 : {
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
                    // adjust is 3 when the value is 11, otherwise 1.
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
    /**
     * Builds message type 16 according to ᗫ.Ὢ.ⴊ.Ầ, then passes ᗫ to ⴊ once the branch is done.
     */
    public final void ᦍ()
        throws Exception
    {
        switch(ᗫ.Ὢ.ⴊ.Ầ)
        {
        case 1 :
        case 2 : {
            // A 48-byte value whose first two bytes are then overwritten with the version, high
            // byte first.
            byte[] signature = u2091.ձ(48);
            // the first two bytes carry the version
            short version = ᗫ.ᦝ;
            signature[0] = (byte)(version >> 0x08);
            signature[1] = (byte)(version & 0xff);
            ձ(signature);
            // begin a message buffer
            u1860 msg = ⴊ((byte) 16);
            u48c publicKey = ᗫ.ᵹ;
            // Only a key of type 1 is accepted here; any other type throws error 278.
            if (publicKey.ᶴ() != 1)
            {
                throw new u2131(
                    278, uec4.ዎ(46, 58, 21));
            }
            byte[] hash = u2091.ձ(ᗫ.Ầ(publicKey), signature, false);
            int llen = hash.length;
            // The 2-byte length prefix is written only when ᗫ.ᦝ() holds; llen equals hash.length,
            // so the whole hash is always sent.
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
        ⴊ(ᗫ);
    }
    /**
     * Does nothing when ᑠ is null; otherwise builds message type 15 holding the encrypted value.
     */
    public final void Ꮖ()
        throws Exception
    {
        byte[] preMaster;
        byte[] encrypted;
        if (ᑠ == null)
        {
            return;
        }
        // begin message
        u1860 msg = ⴊ((byte) 15);
        byte[] hash = ἔ();
        ⴊ(uec4.ᬤ(7358, 36, 101), hash);
        // The first matching test picks how preMaster is derived from the running hash.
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
            // The extra value л is written only when ᗫ.ᗫ() is true and ᗫ.ዎ() is false.
            if (ᗫ.ᗫ())
            {
                msg.ᑠ(ᗫ.л);
            }
        }
        msg.ᑠ(encrypted.length);
        msg.ձ(encrypted);
        ዎ(msg);
    }
    /**
     * Derives a value from the state's ᗫ, the running hash and shared; enc selects between the Ὢ
     * and ᾁ sides.
     */
    public final byte[] ⴊ(u2c60 state, byte[] shared, boolean enc)
        throws Exception
    {
        byte[] ownSecret;
        u31fc If;
        ownSecret = state.ᗫ;
        byte[] hash = ἔ();
        ⴊ(uec4.ᬤ(7491, 12, 100), ownSecret);
        ⴊ(uec4.ᬤ(7503, 19, 90), hash);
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
        // Uses the Ὢ side unless it is null, then falls back to the ᾁ side.
        if ((If = state.Ὢ.ⴊ) == null)
        {
            If = state.ᾁ.ⴊ;
        }
        return ዎ.ⴊ(ownSecret, shared, verify, If.ᗫ);
    }
    /**
     * shared may be null and is then left out of the concatenation, which holds hash, then shared,
     * then secret.
     */
    public final byte[] ⴊ(byte[] shared, byte[] secret, byte[] hash)
        throws Exception
    {
        u1791 digestA = u2091.ዎ(
            uec4.ᬤ(7546, 3, 41));
        u1791 digestB = u2091.ዎ(
            uec4.ᬤ(7549, 4, 11));
        u1860 fullConcat = new u1860();
        fullConcat.ձ(hash);
        if (shared != null)
        {
            fullConcat.ձ(shared);
        }
        fullConcat.ձ(secret);
        // Each digest is applied twice, the inner result over the concatenation feeding the outer
        // one over secret, and the two results are combined by u11a7.ⴊ.
        return u11a7.ⴊ(
            ⴊ(digestA, secret, u31fc.ࠋ,
            ⴊ(digestA, fullConcat.ձ(), u31fc.ᔻ)),
            ⴊ(digestB, secret, u31fc.ᦍ,
            ⴊ(digestB, fullConcat.ձ(), u31fc.ᢜ)));
    }
    /**
     * The derivation order depends on ᗫ.ᦝ(); either way the result is a 48-byte value stored in
     * ᗫ.ᗫ.
     */
    public final void ձ(byte[] hash)
        throws Exception
    {
        ⴊ(uec4.ᬤ(7553, 17, 89), hash);
        byte[] random = null;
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
     * Resets the digest before use, so state from earlier calls does not carry over.
     */
    public final byte[] ⴊ(u1791 digest, byte[] secret, byte[] magic)
        throws u1dbd
    {
        int llen;
        digest.ᦝ();
        llen = secret.length;
        digest.Ầ(secret, 0, llen);
        // Copies the array onto itself and leaves secret unchanged.
        System.arraycopy(secret, 0, secret, 0, llen);
        digest.ⴊ(magic, 0, magic.length);
        return u2091.ⴊ(digest);
    }

}
