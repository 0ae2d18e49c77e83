package nts;

import java.util.Vector;

public class u1f2e extends u1b2f implements u121d {
    public static final String ᄂ = u1b2f.Ⲅ;
    public static final String ℨ = uec4.ᵹ(171, 79, 113);
    public static final String ጎ = uec4.ᵹ(292, 40, 79);
    public static final String ዸ = uec4.ᵹ(487, 85, 77);
    public static final String ኬ = uec4.ᵹ(757, 12, 38);
    public u1f56 ⶺ = new u1f56();
    public u1f56 ᇳ = new u1f56();
    public Vector ⵜ = new Vector<>();
    public Vector ٻ = new Vector<>();
    public Vector Ḑ = new Vector<>();
    public Vector ទ = new Vector<>();
    public boolean ᚓ;
    public u48c ᶲ;
    public u1f56 ޔ = new u1f56();
    public u1f56 ޘ = new u1f56();
    public u1f56 ഇ = new u1f56();
    public u1f56 ᐃ = new u1f56();
    public u1f56 ٲ = new u1f56();
    public u1f56 ῌ = new u1f56();
    public u1f56 ᄯ = new u1f56();
    public u1f56 Ꮡ = new u1f56();
    public u1f56 ए = new u1f56();
    public u1f56 ᱷ = new u1f56();
    public u1f56 ὲ = new u1f56();
    public u1f56 ᵙ = new u1f56();
    public u1f56 Ẋ = new u1f56();
    public u1f56 ᆂ = new u1f56();
    public u1f56 ᰖ = new u1f56();
    public u1f56 ゥ = new u1f56();
    public u1f56 ም = new u1f56();
    public u1f56 ᄀ = new u1f56();
    public u1f56 ὢ = new u1f56();
    public u1f56 ӽ = new u1f56();
    public u1f56 Ἷ = new u1f56();
    public u1f56 Ⱏ = new u1f56();
    public u1f56 ⶅ = new u1f56();
    public u1f56 ѯ = new u1f56();
    public u1f56 ᒵ = new u1f56();
    public u1f56 ϛ = new u1f56();
    public u1f56 ԁ = new u1f56();
    public u1f56 ፙ = new u1f56();
    public u1f56 ᾧ = new u1f56();
    public u1f56 ໞ = new u1f56();
    public u1f56 ᚣ = new u1f56();
    public u1f56 ਦ = new u1f56();
    public u14c3 Қ = new u14c3();
    public u14c3 ၿ = new u14c3();
    public u1f56 Ҧ = new u1f56();
    public u1f56 ᜏ = new u1f56();
    public u1f56 ᶄ = new u1f56();
    public u1f56 Ἧ = new u1f56();
    public u1f56 Ό = new u1f56();
    public u1f56 ল = new u1f56();
    public u1f56 ㆅ = new u1f56();
    public u1f56 ፇ = new u1f56();
    public u1f56 ḵ = new u1f56();
    public u1f56 ڐ = new u1f56();
    public u1f56 Ẇ = new u1f56();
    public u1f56 Ⅺ = new u1f56();
    public u1f56 ᓽ = new u1f56();
    public u1f56 ᾂ = new u1f56();
    public u1f56 ୡ = new u1f56();
    public u1f56 ぶ = new u1f56();
    public u1f56 ᣇ = new u1f56();
    public u1f56 ⷞ = new u1f56();
    public u1f56 ܡ = new u1f56();
    public u1f56 ҧ = new u1f56();
    public u1f56 か = new u1f56();
    public u1f56 ᥞ = new u1f56();
    public u1f56 ಙ = new u1f56();
    public u1f56 ᢏ = new u1f56();
    public u1f56 ᴸ = new u1f56();
    public u1f56 ᦣ = new u1f56();
    public Vector ጼ = new Vector<>();
    public u14a6 ᮜ = new u14a6();
    public u14a6 ಡ = new u14a6();
    public u14a6 ဂ = new u14a6();
    public int ខ;
    public int Ԙ;
    public boolean ᙰ;
    public u1f56 і = new u1f56();
    public u1f56 ឨ = new u1f56();
    public u1f56 ࡋ = new u1f56();
    public u1f56 ल = new u1f56();
    public u1f56 ᔱ = new u1f56();
    public u1f56 к = new u1f56();
    public u1f56 ቇ = new u1f56();
    public u1f56 ᒖ = new u1f56();
    public u1f56 ൡ = new u1f56();
    public u1f56 ঢ = new u1f56();
    public u1f56 Ύ = new u1f56();
    public u1f56 ᰓ = new u1f56();
    public u1f56 Ⰱ = new u1f56();
    public u1f56 Տ = new u1f56();
    public u1f56 ү = new u1f56();
    public u1f56 ኺ = new u1f56();
    public u1f56 ᆶ = new u1f56();
    public boolean ᰔ;
    public u1f56 ᔒ = new u1f56();
    public boolean ᎊ;
    public boolean ᒝ;
    public boolean ᛠ;
    public u977 ඌ;
    public u977 ޗ;
    public int կ;
    public int ऄ;
    public u162b ປ;
    public u1359 ఽ;

    public void ⴊ(u977 state) {
        u977 copy = new u977();
        copy.ᦝ.ⴊ(state.ᦝ, false);
        ឨ.ᬤ();
        u1d84.ⴊ(copy, ឨ);
    }

    public void ձ(u1f56 out) {
        int count;
        // With no entries nothing is written, so out stays unchanged and callers can detect this
        // through its length.
        if ((count = ٻ.size()) == 0) {
            return;
        }
        u162b writer = new u162b(this, ᗫ);
        u162b ddWriter = null;
        u162b tagWriter = null;
        u162b swWriter = null;
        // DV keeps this default unless a kind-0 entry overrides it, and the last kind-0 entry in
        // the list wins.
        String dv = uec4.ᵹ(3505, 3, 69);
        // Each writer is configured through ⴊ before ࠋ or ᢜ opens it, so every nested writer
        // starts from the same settings.
        ⴊ(writer);
        writer.ࠋ();
        for (int index = 0; index < count; index++) {
            u788 script;
            int kind;
            // Entries are grouped by their kind: 0 replaces the DV value, 1 and 2 go into their
            // own nested writers, and any other kind goes into the SW list.
            if ((kind = (script = (u788) ٻ.get(index)).ᦝ) == 0) {
                dv = script.Ầ();
            } else if (kind == 1) {
                // Nested writers are created only for kinds that actually occur, so an absent kind
                // adds no DD, tag or SW section.
                if (ddWriter == null) {
                    ddWriter = new u162b(null, ᗫ);
                    ⴊ(ddWriter);
                    ddWriter.ࠋ();
                }
                ddWriter.ⴊ(script.ձ(), script.Ầ(), script.ᬤ);
            } else if (kind == 2) {
                if (tagWriter == null) {
                    tagWriter = new u162b(null, ᗫ);
                    ⴊ(tagWriter);
                    tagWriter.ࠋ();
                }
                // Tag entries always use 2 as their third argument, while DD entries pass the
                // entry's own ᬤ value.
                tagWriter.ⴊ(script.ձ(), script.Ầ(), 2);
            } else {
                if (swWriter == null) {
                    swWriter = new u162b(null, ᗫ);
                    ⴊ(swWriter);
                    // The SW writer opens with ᢜ instead of ࠋ, and it is closed later with ᾁ to
                    // match that.
                    swWriter.ᢜ();
                }
                swWriter.ⴊ(script.ձ(), 2);
            }
        }
        // DV is written first, followed by DD, the tag section and SW in that fixed order, and
        // each nested writer is closed and finished before its output is embedded.
        writer.ձ("DV", 4);
        writer.ⴊ(dv, 2);
        if (ddWriter != null) {
            ddWriter.Ὢ();
            ddWriter.ң();
            writer.ձ("DD", 4);
            writer.ⴊ(ddWriter.ᱚ(), 6);
        }
        if (tagWriter != null) {
            tagWriter.Ὢ();
            tagWriter.ң();
            writer.ⴊ(uec4.ᵹ(3508, 4, 91), tagWriter.ᱚ(), 6);
        }
        if (swWriter != null) {
            swWriter.ᾁ();
            swWriter.ң();
            writer.ձ("SW", 4);
            writer.ⴊ(swWriter.ᱚ(), 6);
        }
        writer.Ὢ();
        writer.ң();
        out.ⴊ(writer.ᱚ());
    }

    public void ᬤ(u1f56 out) {
        if (ᶲ != null) {
            u1f56 cardData;
            ձ(cardData = new u1f56());
            // An empty card payload ends the method without writing anything to out.
            if (cardData.ᗫ() == 0) {
                return;
            }
            if (ᒝ && Ⅽ(3)) {
                ᗫ(cardData.ⴊ(), uec4.ᵹ(3583, 12, 107));
            }
            u1f56 keyData = new u1f56();
            String keyType;
            int mode;
            // Key type ᢜ selects mode 2, and key type ᦍ selects mode 6 or, when ᛠ is set, mode 7;
            // any other type throws error 602.
            if ((keyType = ᶲ.Ὢ()).equals(u48c.ᢜ)) {
                mode = 2;
            } else {
                if (!keyType.equals(u48c.ᦍ)) {
                    throw new u2131(602, uec4.ᵹ(3699, 23, 114));
                }
                // Key type ᦍ needs ү to be non-empty, because keyData is derived from it.
                if (ү.ᗫ() == 0) {
                    throw new u2131(201, uec4.ᵹ(3595, 69, 43));
                }
                if (ᛠ) {
                    mode = 7;
                } else {
                    mode = 6;
                }
                u977 keyState = u571.ⴊ(ᶲ);
                ⴊ(ү, keyState, keyData);
                if (ᒝ && Ⅽ(3)) {
                    u1f56 logLine = new u1f56();
                    logLine.ⴊ(uec4.ᵹ(3664, 35, 60));
                    logLine.ⴊ(keyData.ձ(), 0, keyData.ᗫ());
                    ᗫ(logLine.ⴊ(), ᄂ);
                }
            }
            int version = ಇ();
            u20ae command = new u20ae(null, ᗫ);
            // Mode 2 attaches ᶲ directly, while modes 6 and 7 attach the derived keyData and the
            // state from ඌ instead.
            if (mode != 6 && mode != 7) {
                command.ᮺ = ᶲ;
            } else {
                // In version 3 the key is padded to 16 before it is attached; other versions
                // attach it unpadded.
                if (version == 3) {
                    u1f56 padded = new u1f56();
                    padded.Ầ(keyData.ձ(), 16);
                    command.ձ(padded.ձ());
                } else {
                    command.ձ(keyData.ձ());
                }
                // ඌ must already be set here, because a null value fails on the following line.
                u977 state = ඌ;
                command.ࠋ.ⴊ.خ.ᦝ.ⴊ(state.ᦝ, false);
                command.ḹ = true;
            }
            if (ᔒ.ᗫ() > 0) {
                command.ᬤ(ᔒ.ⴊ());
            }
            // The setters run in this order before ἔ builds the command, and its ᑠ result is what
            // gets appended to out.
            command.ᶑ = 0;
            command.ⴊ(u1764.ἔ(cardData.ⴊ()));
            command.ዎ(mode);
            command.ᦝ(version);
            command.Ầ(0);
            command.ἔ();
            out.ዎ(command.ᑠ());
            return;
        }
        // This is reached only when ᶲ is null.
        throw new u2131(201, uec4.ᵹ(3512, 71, 18));
    }

    /**
     * This always returns 0; failures are reported by a throw, not by the return value.
     */
    public int ᶵ() {
        int result = 0;
        // An empty ᐃ skips all parsing and checks, and the counters կ and ऄ are left as they were.
        if (ᐃ.ᗫ() > 0) {
            u114f parser = new u114f(null, ᗫ);
            byte[] raw = ᐃ.ձ();
            parser.ᦍ.ᦝ(raw);
            int flags;
            // Setting ᎊ turns on flag 16 and stops the ጼ script list from being passed to the
            // parser.
            if (ᎊ) {
                flags = 16;
            } else {
                flags = 0;
            }
            parser.ḙ = flags;
            if (!ᎊ) {
                Vector scripts = ጼ;
                parser.ࠋ.ⴊ.ᢜ = scripts;
            }
            try {
                parser.ᬤ();
            } catch (u2131 e) {
                ᦝ(302, uec4.ᵹ(3722, 31, 0), e.getMessage());
                throw null;
            }
            int status;
            // Only parser status 9 or 6 is accepted; every other status ends with error 302.
            if ((status = parser.ࠋ.ⴊ.ᦍ) != 9 && status != 6) {
                ᦝ(302, ዸ, uec4.ᵹ(3753, 42, 40));
                throw null;
            }
            u1f56 body;
            (body = new u1f56()).ዎ(parser.ᱚ.ⴊ());
            ዎ(ປ);
            ປ.գ = body.ⴊ();
            ປ.Ꮖ();
            if (!ປ.ᵹ(uec4.ᵹ(3795, 16, 58))) {
                ᦝ(201, ℨ, uec4.ᵹ(3811, 14, 52));
                throw null;
            }
            u977 state = new u977();
            u1d84.ⴊ(ປ, state);
            // ޗ is recreated and reset before it is filled, so a failed lookup cannot leave a
            // value from a previous call.
            ޗ = new u977();
            ޗ.ᗫ();
            boolean found;
            if (found = ປ.ᵹ(uec4.ᵹ(3825, 16, 119))) {
                u1d84.ⴊ(ປ, ޗ);
            }
            // The second lookup must both succeed and leave ޗ with ᦝ false; otherwise error 201 is
            // raised.
            if (!found || ޗ.ᦝ()) {
                ᦝ(201, ℨ, uec4.ᵹ(3841, 14, 44));
                throw null;
            }
            ⴊ(ປ, uec4.ᵹ(3855, 8, 64), ῌ);
            if (ῌ.ᗫ() == 0) {
                ᦝ(201, ℨ, uec4.ᵹ(3863, 6, 104));
                throw null;
            }
            // ῌ must be non-empty and at most 2048 in size, for example 2049 fails with error 203.
            if (ῌ.ᗫ() > 2048) {
                ᦝ(203, ጎ, uec4.ᵹ(3869, 6, 123));
                throw null;
            }
            // The counters are reset only after every check has passed.
            կ = 0;
            ऄ = 0;
        }
        return result;
    }

    public void ⴊ(u1f56 out) {
        u162b writer = new u162b(null, ᗫ);
        ⴊ(writer);
        writer.ࠋ();
        // The fields are written in this fixed order, and the finished output is also logged under
        // tag ᄂ.
        ⴊ(writer, uec4.ᵹ(4007, 11, 96), ኬ);
        ⴊ(writer, uec4.ᵹ(4018, 14, 126), ঢ.ⴊ());
        ⴊ(writer, uec4.ᵹ(4032, 20, 13), ᚣ.ⴊ());
        ⴊ(writer, uec4.ᵹ(4052, 10, 53), ٲ.ⴊ());
        ⴊ(writer, uec4.ᵹ(4062, 16, 126), ᐃ.ⴊ());
        ⴊ(writer, uec4.ᵹ(4078, 11, 123), ѯ.ⴊ());
        ⴊ(writer, uec4.ᵹ(4089, 17, 67), ᰓ.ⴊ());
        ⴊ(writer, uec4.ᵹ(4106, 20, 0), ኺ.ⴊ());
        ⴊ(writer, uec4.ᵹ(4126, 13, 73), ൡ.ⴊ());
        ⴊ(writer, uec4.ᵹ(4139, 18, 30), ഇ.ⴊ());
        ⴊ(writer, uec4.ᵹ(4157, 21, 103), Ύ.ⴊ());
        ⴊ(writer, uec4.ᵹ(4178, 18, 50), Ⰱ.ⴊ());
        ⴊ(writer, uec4.ᵹ(4196, 19, 53), Ꮡ.ⴊ());
        ⴊ(writer, uec4.ᵹ(4215, 12, 80), ᆶ.ⴊ());
        ⴊ(writer, uec4.ᵹ(4227, 10, 7), ⶺ.ⴊ());
        ⴊ(writer, uec4.ᵹ(4237, 8, 80), і.ⴊ());
        ⴊ(writer, uec4.ᵹ(4245, 13, 93), Տ.ⴊ());
        writer.Ὢ();
        writer.ң();
        out.ዎ(writer.ᱚ());
        ᬤ(out.ⴊ(), ᄂ);
    }

    public void น(String message) {
    }

    public void ₢(String message) {
    }

    @Override
    public void ᬤ(String tag, String message) {
        ձ(1, tag, message);
    }

    @Override
    public void ᗫ(String tag, String message) {
        ձ(3, tag, message);
    }

    @Override
    public void ἔ(String tag, String message) {
        ձ(2, tag, message);
    }

    @Override
    public void ձ(int level, String tag, String message) {
        // only levels up to the configured threshold are passed on
        if (level <= ࡏ) {
            ⴊ(level, tag, message);
        }
    }

    @Override
    public void ⴊ(int level, String tag, String message) {
        throw null;
    }

    @Override
    public void ⴊ(int level, String message) {
        throw null;
    }

    public void ⴊ(String s, String s1, String s2, String s3, String s4, String s5, String s6, String s7, String s8,
            boolean[] flags) {
        u1359 listener;
        // With no listener registered, the call does nothing.
        if ((listener = ఽ) != null) {
            listener.ⴊ(s, s1, s2, s3, s4, s5, s6, s7, s8, flags);
        }
    }

    // Clears all session state back to its initial values.
    public final void ϑ() {
        կ = 0;
        ऄ = 0;
        ᚓ = false;
        ខ = 0;
        Ԙ = 0;
        ᰔ = false;
        ᙰ = false;
        ୟ = false;
        ປ.ᔻ();
        ᕒ.ᬤ();
        ᑥ.ᬤ();
        ⶺ.ᬤ();
        ᚣ.ᬤ();
        ឨ.ᬤ();
        ᇳ.ᬤ();
        ಙ.ᬤ();
        ഇ.ᬤ();
        ῌ.ᬤ();
        ᐃ.ᬤ();
        ٲ.ᬤ();
        ᄯ.ᬤ();
        Ꮡ.ᬤ();
        Қ.ձ();
        Ҧ.ᬤ();
        ᜏ.ᬤ();
        ㆅ.ᬤ();
        ፇ.ᬤ();
        Ἧ.ᬤ();
        Ό.ᬤ();
        ল.ᬤ();
        ᶄ.ᬤ();
        ए.ᬤ();
        ὲ.ᬤ();
        ᵙ.ᬤ();
        Ẋ.ᬤ();
        ᆂ.ᬤ();
        ᰖ.ᬤ();
        ᱷ.ᬤ();
        ޔ.ᬤ();
        ޘ.ᬤ();
        ϛ.ᬤ();
        ԁ.ᬤ();
        ᣇ.ᬤ();
        ⷞ.ᬤ();
        ܡ.ᬤ();
        ҧ.ᬤ();
        か.ᬤ();
        ୡ.ᬤ();
        ぶ.ᬤ();
        ໞ.ᬤ();
        ᥞ.ᬤ();
        к.ᬤ();
        ၿ.ձ();
        ѯ.ᬤ();
        ም.ᬤ();
        ゥ.ᬤ();
        ᄀ.ᬤ();
        ὢ.ᬤ();
        ӽ.ᬤ();
        Ἷ.ᬤ();
        Ⱏ.ᬤ();
        ⶅ.ᬤ();
        ᒵ.ᬤ();
        ፙ.ᬤ();
        ᾧ.ᬤ();
        ḵ.ᬤ();
        ڐ.ᬤ();
        Ẇ.ᬤ();
        Ⅺ.ᬤ();
        ᓽ.ᬤ();
        ᾂ.ᬤ();
        ᢏ.ᬤ();
        ਦ.ᬤ();
        ᴸ.ᬤ();
        ᦣ.ᬤ();
        ὤ.ᬤ();
        ᴺ.ᬤ();
        ॺ.ᬤ();
        ቇ.ᬤ();
        ᒖ.ᬤ();
        ẳ.ᬤ();
        ᒽ.ᬤ();
        ᱜ.ᬤ();
        ᮮ.ᬤ();
        〇.ᬤ();
        ᳪ.ᬤ();
        គ.ᬤ();
        ᗓ.ᬤ();
        ഽ.ᬤ();
        ᒶ.ᬤ();
        ᩃ.ᬤ();
        ᘣ.ᬤ();
        ࡋ.ᬤ();
        ڬ.ᬤ();
        ᠵ.ᬤ();
        ॶ.ᬤ();
        ቶ.ᬤ();
        ᴂ.ᬤ();
        ん.ᬤ();
        ൡ.ᬤ();
        ㅃ.ᬤ();
        ᔣ.ᬤ();
        ᗇ.ᬤ();
        Ỻ.ᬤ();
        Ր.ᬤ();
        ᕧ.ᬤ();
        ছ.ᬤ();
        Ⲑ.ᬤ();
        ᭋ.ᬤ();
        ᨽ.ᬤ();
        ጁ.ᬤ();
        Ύ.ᬤ();
        ᙡ.ᬤ();
        ᰓ.ᬤ();
        Ⰱ.ᬤ();
        প.ᬤ();
        ₜ.ᬤ();
        አ.ᬤ();
        ᖛ.ᬤ();
        ឳ.ᬤ();
        ᯞ.ᬤ();
        ᕈ.ᬤ();
        ₵.ᬤ();
        ኺ.ᬤ();
        ಧ.ᬤ();
        ल.ᬤ();
        ᔱ.ᬤ();
        ᙠ.ᬤ();
        ᦡ.ᬤ();
        ᖗ.ᬤ();
        ݤ.ᬤ();
        ᬗ.ᬤ();
        ᥔ.ᬤ();
        // Ɱ is set to "Y" rather than cleared, so after a reset it holds that value instead of
        // being empty.
        Ɱ.ዎ("Y");
        ᆶ.ᬤ();
        ఇ.ᬤ();
        ಘ.ᬤ();
        ぅ.ᬤ();
        ᒠ.ᬤ();
        វ.ᬤ();
        ᢦ.ᬤ();
        ᮜ.ձ();
        ಡ.ձ();
        ဂ.ձ();
        Ḑ.clear();
        ទ.clear();
        ٻ.clear();
        ⵜ.clear();
        Ᾱ = false;
        ᵫ = 0L;
        ᯠ = 0L;
        // ඌ and ޗ become null again, so ᬤ in modes 6 and 7 needs ඌ to be set again before it runs.
        ඌ = null;
        ޗ = null;
    }
}
