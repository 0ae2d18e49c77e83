package nts;

public class u2d3a implements u16cf {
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
    public int ᾁ = 65535;
    public String ر = "*";
    public byte[] Ꮖ = null;
    public byte[] ᔻ = null;
    public boolean Ϧ = false;
    public boolean ᮺ = false;
    public boolean ᘽ = false;
    public boolean น = false;
    public u2d85 գ = null;

    public final void ᦝ(u1860 inFrm) throws Exception {
        int offset = 0;
        boolean readmore = true;
        while (readmore) {
            int remaining = inFrm.ձ - offset;
            u1860 frm = null;
            if (remaining < 5) {
                this.Ầ(inFrm, offset);
            } else {
                if (u11a7.ⴊ(inFrm.ⴊ[offset])) {
                    int contentLen = inFrm.ዎ(offset + 3) + 5;
                    if (remaining < contentLen) {
                        this.Ầ(inFrm, offset);
                    } else {
                        frm = new u1860(inFrm.ⴊ, offset, contentLen);
                    }
                } else {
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
                if (frmlen == 0) readmore = false;
                else {
                    offset += frmlen;

                    u1860 handshakeData = new u1860();
                    if (ᬤ == 20) {
                        ձ(frm.ⴊ, 0, frm.ձ);
                        continue;
                    }
                    byte mssgtype = frm.Ầ(0);
                    u1860 frmin;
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
                                if (recordLen < ዎ.ᾁ.ⴊ.Ầ() + 8) {
                                    ⴊ(2, 50);
                                    throw new u2131(286, uec4.ᬤ(769, 35, 122));
                                } else {
                                    long ctr = ዎ.ᾁ.ᦝ();
                                    nonce = frm.ᗫ(8);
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
                                    for (ctr2 = 0, ctype = 0; ctr2 < decrypted.length && decrypted[decrypted.length - ctr2 - 1] == 0; ctr2++)
                                        /* empty */;
                                    ctype = decrypted[decrypted.length - ctr2 - 1];
                                    if (ᮺ) ձ(uec4.ᬤ(925, 21, 3) + ctype);
                                    decrypted = u1764.ᦝ(decrypted, 0, decrypted.length - ctr2 - 1);
                                    contenttype = ctype;
                                }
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

                            byte[] encdata = frm.ᗫ(enclen), encdata1;
                            ⴊ(uec4.ᬤ(1012, 14, 18), encdata);
                            encdata1 = encdata = ዎ.ᾁ.ⴊ.ձ(encdata);
                            ⴊ(uec4.ᬤ(1026, 14, 17), encdata1);
                            int enclen2 = encdata.length;
                            int ivlen = 0;
                            int padlen = 0;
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
                            int payloadLen = datalen - ivlen;
                            if (payloadLen < 0) {
                                ⴊ(2, 20);
                                throw new u2131(286, uec4.ᬤ(1122, 37, 107));
                            }
                            byte[] mac = ⴊ(ዎ.ᾁ, encdata, ivlen, payloadLen, ctr, contenttype);
                            int padDiff = 0;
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
                            if (น && alertNumber == 1) {
                                ⴊ((byte) 21, rec, 0, rec.ձ);
                            }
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
                                ⴊ((Exception) new u2131(286, uec4.ᬤ(1248, 22, 20) + alertName));
                            } else {
                                Ầ(uec4.ᬤ(1270, 15, 34) + alertName);
                            }
                            break;
                        }
                        case 22: {  // handshake
                            int hslen;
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
                                int off = ձ(in, offs, len);
                                if (off < len)
                                    Ꮖ = u1764.ᦝ(in, offs + off, len - off);
                                else Ꮖ = null;
                            }
                            break;
                        }
                        default: {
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
                            ⴊ(helloType, frm, 2, mssglen);

                            Ầ(uec4.ᬤ(2879, 35, 119));

                            short sprot = frm.ᗫ();
                            if (sprot < 768)
                                throw new u2131(278, uec4.ᬤ(2914, 18, 86));

                            ᗫ = ᵹ();
                            ᗫ.ᦝ = sprot;
                            short cipherversion = ձ(sprot);
                            ᗫ.Ầ = cipherversion;
                            int numsuites = frm.ᗫ() / 3;
                            short sessionlen = frm.ᗫ();
                            short challengeLen = frm.ᗫ();
                            int[] suites = new int[numsuites];
                            for (int i = 0; i < numsuites; i++) {
                                suites[i] = frm.ᬤ();
                            }
                            u31fc cs;
                            Ầ(ⴊ(suites));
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
                            byte[] ssession = ᾁ();
                            byte[] srandom = frm.ᗫ(challengeLen);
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
}
