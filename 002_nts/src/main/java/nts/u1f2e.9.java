package nts;
import java.util.Vector;

public class u1f2e extends u1b2f implements u121d {

   public static final String ᄪ = uec4.ᵹ(0, 10, 114);

   public static final String ࡕ = uec4.ᵹ(10, 23, 87);

   public static final String ጎ = uec4.ᵹ(292, 40, 79);

   public static final String ອ = uec4.ᵹ(615, 26, 31);

   public static final String ᑳ = uec4.ᵹ(710, 4, 49);

   public static final String ں = uec4.ᵹ(714, 4, 81);

   public static final String ⰱ = uec4.ᵹ(718, 4, 127);

   public static final String ᰅ = uec4.ᵹ(722, 4, 25);

   public static final String ᰚ = uec4.ᵹ(726, 4, 111);

   public static final String Ἱ = uec4.ᵹ(730, 4, 85);

   public static final String ፘ = uec4.ᵹ(734, 4, 78);

   public static final String ᛩ = uec4.ᵹ(738, 4, 75);

   public static final String ヰ = uec4.ᵹ(742, 4, 118);

   public u1f56 ᒵ = new u1f56();

   public u1f56 ᛏ = new u1f56();

   public u1f56 ԁ = new u1f56();

   public u1f56 〡 = new u1f56();

   public u1f56 ᣇ = new u1f56();

   public u1f56 ⷞ = new u1f56();

   public u1f56 ܡ = new u1f56();

   public u1f56 ҧ = new u1f56();

   public u1f56 か = new u1f56();

   public Vector ᣵ = new Vector();

   public int Ԙ;

   public u1f56 ᴂ = new u1f56();

   public u1f56 Ⲑ = new u1f56();

   public u1f56 ᭋ = new u1f56();

   public boolean ୟ;

   public boolean ἓ;

   public boolean ℚ;

   public boolean ᶫ;

   public boolean Ᾱ;

   public u1f56 μ = new u1f56();

   public u162b ປ;

   public u1f56 Ⰹ = new u1f56();

   public u1f56 ᒎ = new u1f56();

   public u162b ㄹ;

   public String ᴖ;

   public u10c0 ᮽ;

   public boolean ల;

   public boolean ḱ;

   public boolean ᣔ;

   public boolean ຄ;

   public boolean զ;

   public boolean ᖼ;

   public boolean ہ;

   public boolean ᥒ;

   public boolean ᔚ;

   // Records the error state, writes the report and always ends by throwing,
   // unless the code is 0 or a report is already in progress.
   public final int ⴊ(int code, String message, String detail, u2131 cause) throws u2131 {

      // Code 0 means no error, so nothing is recorded and no exception is thrown.
      if (code == 0) {

         return 0;
      }

      if (this.Ᾱ) {

         return 0;
      }

      // Captured before the guard flag is set, so the later branch sees the state as it was on
      // entry.
      boolean missingMarker = !this.ᴂ.ձ(ᰚ);
      // Re-entry guard: any nested call while this is true returns 0 at once instead of recursing
      // into another report.
      this.Ᾱ = true;
      u1f56 report = new u1f56();
      u1f56 modeTarget = this.ⷞ;
      String mode;

      if (this.ᶫ) {

         mode = "C";
      } else {

         mode = "S";
      }

      modeTarget.ዎ(mode);
      this.ᣇ.ᬤ();
      this.ᣇ.ⴊ(code);
      this.ܡ.ዎ(message);
      this.ҧ.ዎ(detail);

      // For code 101, the field か is cleared unless ᴂ matches at least one of the eight listed
      // constants. Any other code always copies ᴂ into か.
      if (code == 101) {

         if (!this.ᴂ.ձ(ᑳ)
               && !this.ᴂ.ձ(ں)
               && !this.ᴂ.ձ(ⰱ) && !this.ᴂ.ձ(ᰅ)
               && !this.ᴂ.ձ(ፘ) && !this.ᴂ.ձ(ᛩ)
               && !this.ᴂ.ձ(ᰚ) && !this.ᴂ.ձ(Ἱ)) {

            this.か.ᬤ();
         } else {

            this.か.ⴊ(this.ᴂ);
         }
      } else {

         this.か.ⴊ(this.ᴂ);
      }

      this.ԁ.ᬤ();
      this.Ầ(this.ԁ);
      report.ዎ(uec4.ᵹ(15191, 19, 66));
      report.ⴊ(message);
      report.ⴊ("\r\n");
      report.ⴊ(uec4.ᵹ(15210, 14, 105));
      report.ⴊ(detail);

      if (cause != null) {

         report.ⴊ("\r\n");
         report.ⴊ(uec4.ᵹ(15224, 18, 60));
         report.ⴊ(cause.ⴊ);
         report.ⴊ("\r\n");
         report.ⴊ(uec4.ᵹ(15242, 21, 85));
         report.ⴊ(cause.getMessage());
      }

      this.ᬤ(report.ⴊ(), ᄪ);
      int errorCode;
      // The code returned by ᘽ is used both for this call and for the exception thrown at the end,
      // so they always agree.
      this.ⴊ(errorCode = this.ᘽ(code), report.ⴊ());

      try {

         if (this.ᶫ) {

            if (!this.վ()) {

               this.ṯ(this.ԁ);
            }
         } else if (missingMarker && this.ᛏ.ᗫ() > 0) {

            if (this.ℚ && this.か.ձ(ᛩ)) {

               // Only the first report is kept in μ. Later reports leave it as it is and do not
               // raise the extra exception.
               if (this.μ.ᗫ() == 0) {

                  this.μ.ձ(this.ԁ.ⴊ(), this.ԁ.ᗫ());
                  this.ⴊ((Exception) new u2131(errorCode, report.ⴊ()));
               }
            } else {

               this.ᶴ(this.ԁ);
            }
         }
      } catch (Exception e) {

         this.ⴊ(errorCode, e.getMessage());
      }

      // The guard is cleared before the throw, so the next report is not suppressed.
      this.Ᾱ = false;
      throw new u2131(errorCode, report.ⴊ());
   }

   public final void ᰏ() {

      // This shares the re-entry guard with the report method, so this call does nothing while a
      // report is in progress.
      if (this.Ᾱ) {

         return;
      }

      this.Ᾱ = true;

      try {

         this.ᶴ(this.μ);
      } catch (Exception e) {
      }

      this.Ᾱ = false;
   }

   public final int ⴊ(String source, u1f56 output) {

      // A null or empty source is a no-op and returns 0 without parsing.
      if (source == null || source.length() == 0) {

         return 0;
      }

      u162b parser = new u162b(this, this.ᗫ);
      u162b alias = parser;
      this.ዎ(parser);
      parser.գ = source;

      try {

         parser.Ꮖ();
         parser.ᦍ();
      } catch (u2131 e) {

         throw new u2131(this.ᘽ(101), ࡕ);
      }

      this.ⴊ(parser, uec4.ᵹ(15263, 22, 94), output);
      return 0;
   }

   public final void ᨀ(String value) {

      // While ᔚ is set, values are passed verbatim to ㄹ at the current position and key matching
      // is skipped.
      if (this.ᔚ) {

         int position = this.ປ.Ϧ();
         this.ㄹ.ⴊ(value, position);
         return;
      }

      // Key matching is case-insensitive, and the key is the token last stored in ᴖ by あ.
      String key = this.ᴖ.toLowerCase();
      int state;

      // State 3 selects top-level keys. State 6 selects fields of ᮽ, but only under the matching
      // parent. Keys that are not recognised are ignored.
      if ((state = this.ປ.ر()) == 3) {

         if (uec4.ᵹ(15285, 14, 47).compareTo(key) == 0) {

            this.Ⰹ.ዎ(value);
         } else if (uec4.ᵹ(15299, 11, 40).compareTo(key) == 0) {

            this.ᴂ.ዎ(value);
         } else if (uec4.ᵹ(15310, 20, 32).compareTo(key) == 0) {

            this.ᒎ.ዎ(value);
         } else if (uec4.ᵹ(15330, 9, 118).compareTo(key) == 0) {

            this.ᒵ.ዎ(value);
         } else if (uec4.ᵹ(15339, 9, 6).compareTo(key) == 0) {

            this.〡.ዎ(value);
         } else if (uec4.ᵹ(15348, 22, 59).compareTo(key) == 0) {

            this.Ⲑ.ዎ(value);
         } else if (uec4.ᵹ(15370, 20, 91).compareTo(key) == 0) {

            this.ᭋ.ዎ(value);
         } else if (uec4.ᵹ(15390, 9, 57).compareTo(key) == 0) {

            this.ᣇ.ዎ(value);
         } else if (uec4.ᵹ(15399, 14, 18).compareTo(key) == 0) {

            this.ⷞ.ዎ(value);
         } else if (uec4.ᵹ(15413, 16, 127).compareTo(key) == 0) {

            this.ܡ.ዎ(value);
         } else if (uec4.ᵹ(15429, 11, 109).compareTo(key) == 0) {

            this.ҧ.ዎ(value);
         } else if (uec4.ᵹ(15440, 16, 85).compareTo(key) == 0) {

            this.か.ዎ(value);
         }
      } else if (state == 6) {

         String parent = this.ປ.ᬤ(2);

         if (this.ձ(uec4.ᵹ(15456, 13, 99), parent) == 0) {

            if (uec4.ᵹ(15469, 16, 102).compareTo(key) == 0) {

               this.ᮽ.ṯ.ዎ(value);
            } else if (uec4.ᵹ(15485, 23, 23).compareTo(key) == 0) {

               this.ᮽ.ἔ.ዎ(value);
            } else if (uec4.ᵹ(15508, 21, 113).compareTo(key) == 0) {

               this.ᮽ.ᬤ.ዎ(value);
            } else if (uec4.ᵹ(15529, 9, 20).compareTo(key) == 0) {

               this.ᮽ.ᗫ.ዎ(value);
            } else if (uec4.ᵹ(15538, 22, 59).compareTo(key) == 0) {

               this.ᮽ.ᑠ.ዎ(value);
            } else if (uec4.ᵹ(15560, 20, 8).compareTo(key) == 0) {

               this.ᮽ.ᵹ.ዎ(value);
            } else if (uec4.ᵹ(15580, 10, 42).compareTo(key) == 0) {

               this.ᮽ.ᦝ.ዎ(value);
            } else if (uec4.ᵹ(15590, 8, 113).compareTo(key) == 0) {

               this.ᮽ.ዎ.ዎ(value);
            }
         }
      } else if (state == 7
            && this.ձ(this.ປ.ᬤ(5), uec4.ᵹ(15598, 10, 126)) == 0) {

         // A non-zero result from ᮽ marks the current item as invalid. That is checked when its
         // closing brace arrives.
         if (this.ᮽ.ⴊ(value) != 0) {

            this.ᥒ = false;
         }
      }
   }

   public final void ग़(String token) {

      int state = this.ປ.ر();

      // In capture mode, brackets are mirrored into ㄹ, and the outer closing bracket ends the
      // capture.
      if (this.ᔚ) {

         if ("]".compareTo(token) == 0) {

            this.ㄹ.ᾁ();
         } else if ("}".compareTo(token) == 0) {

            this.ㄹ.Ὢ();
         }

         if (state == 3 && token.compareTo("]") == 0
               && this.ձ(this.ປ.ᬤ(2), uec4.ᵹ(15608, 16, 69)) == 0) {

            this.ㄹ.Ὢ();
            String script = this.ㄹ.ᱚ();
            u162b parser = new u162b(null, this.ᗫ);
            u162b alias = parser;
            this.ዎ(parser);
            parser.գ = script;

            try {

               parser.Ꮖ();
               parser.ᦍ();
            } catch (u2131 e) {

               this.ձ(1, script, ᄪ);
               this.ⴊ(101, ࡕ, ອ, e);
               this.ᔚ = false;
               return;
            }

            this.Ầ(parser);
            this.ᔚ = false;
         }

         return;
      }

      // A closing brace in state 4 under the matching parent completes one item.
      if (token.compareTo("}") == 0 && state == 4
            && this.ձ(this.ປ.ᬤ(2), uec4.ᵹ(15624, 13, 30)) == 0) {

         this.ہ = false;
         u10c0 item = this.ᮽ;
         boolean first = this.ల;
         boolean valid = this.ᥒ;
         boolean second = this.ḱ;
         boolean third = this.ᣔ;
         boolean fourth = this.ຄ;
         boolean fifth = this.զ;
         u1f56 work = new u1f56();
         u1f56 label = new u1f56();
         int size;

         // The index used in the labels is either the list size or the running counter Ԙ. Both are
         // taken before this item is added, so they are 0-based.
         if (this.ἓ) {

            size = this.ᣵ.size();
         } else {

            size = this.Ԙ;
         }

         // ୟ is set while the item is checked and is cleared only on full success. Early exits
         // leave it set.
         this.ୟ = true;

         if (!valid) {

            this.Ầ(203, uec4.ᵹ(12217, 33, 65), uec4.ᵹ(12250, 10, 76));
         } else {

            label.ձ(uec4.ᵹ(12260, 41, 106), new Object[] { Integer.valueOf(size) });
            this.ձ(item.ᦝ(), label.ⴊ(), 5, 8, work);
            this.ⴊ(work, label);
            label.ձ(uec4.ᵹ(12301, 39, 87), new Object[] { Integer.valueOf(size) });
            this.ձ(item.ձ(), label.ⴊ(), 5, 8, work);
            this.ⴊ(work, label);
            label.ձ(uec4.ᵹ(12340, 28, 6), new Object[] { Integer.valueOf(size) });
            // Range arguments differ by field, for example 5..8 for some fields and 13..19 for
            // others.
            this.ձ(item.ᑠ(), label.ⴊ(), 13, 19, work);
            this.ⴊ(work, label.ⴊ());
            label.ձ(uec4.ᵹ(12368, 26, 51), new Object[] { Integer.valueOf(size) });
            this.ձ(item.ἔ(), label.ⴊ(), 13, 19, work);
            this.ⴊ(work, label.ⴊ());

            if (second) {

               label.ձ(uec4.ᵹ(12394, 34, 6), new Object[] { Integer.valueOf(size) });
               this.ⴊ(item.ᵹ(), label.ⴊ(), 1, 256, work);
               this.ዎ(work);
            }

            if (third) {

               label.ձ(uec4.ᵹ(12428, 27, 25), new Object[] { Integer.valueOf(size) });
               this.ⴊ(item.ዎ(), label.ⴊ(), 1, 1, work);
               this.ᦝ(work);
            }

            if (fourth) {

               label.ձ(uec4.ᵹ(12455, 40, 60), new Object[] { Integer.valueOf(size) });
               this.ⴊ(item.ᬤ(), label.ⴊ(), 5, 8, work);
               this.ⴊ(work, label);
            }

            if (fifth) {

               label.ձ(uec4.ᵹ(12495, 38, 41), new Object[] { Integer.valueOf(size) });
               this.ⴊ(item.ᗫ(), label.ⴊ(), 5, 8, work);
               this.ⴊ(work, label);
            }

            if (this.ᣬ()) {

               String last = item.Ầ();

               // When ᣬ holds and ల is set, an empty value fails the item, and the item is not
               // counted.
               if (first && last.length() == 0) {

                  this.Ầ(203, uec4.ᵹ(12533, 33, 83), uec4.ᵹ(12566, 10, 104));
                  return;
               }
            }

            boolean[] result;
            (result = new boolean[1])[0] = true;

            // The item is counted before the final check, so a failing item is still stored or
            // counted.
            if (this.ἓ) {

               this.ᣵ.add(item);
            } else {

               this.Ԙ++;
            }

            this.ⴊ(item.ᑠ(), item.ἔ(), item.ዎ(), item.ᦝ(), item.ձ(), item.ᬤ(), item.ᗫ(),
                  item.ᵹ(), item.Ầ(), result);

            if (!result[0]) {

               this.Ầ(203, ጎ, uec4.ᵹ(12576, 13, 95));
            }

            this.ୟ = false;
         }
      }
   }

   public final void あ(String token) {

      if (this.ᔚ) {

         if ("[".compareTo(token) == 0) {

            this.ㄹ.ᢜ();
         } else if ("{".compareTo(token) == 0) {

            this.ㄹ.ࠋ();
         } else {

            this.ㄹ.ձ(token, 4);
         }

         return;
      }

      this.ᴖ = token;
      String lc = token.toLowerCase();
      int type;

      // An opening brace in state 5 under the matching parent starts a new item with all flags
      // reset. The item is assumed valid until a setter fails.
      if ((type = this.ປ.ر()) == 5 && token.compareTo("{") == 0) {

         if (this.ձ(this.ປ.ᬤ(2), uec4.ᵹ(15637, 13, 125)) == 0) {

            this.ᮽ = new u10c0();
            this.ల = false;
            this.ḱ = false;
            this.ᣔ = false;
            this.ຄ = false;
            this.զ = false;
            this.ᥒ = true;
         }
      } else if (type == 6) {

         if (uec4.ᵹ(15650, 10, 118).compareTo(lc) == 0) {

            this.ల = true;
         } else if (uec4.ᵹ(15660, 16, 73).compareTo(lc) == 0) {

            this.ḱ = true;
         } else if (uec4.ᵹ(15676, 9, 123).compareTo(lc) == 0) {

            this.ᣔ = true;
         } else if (uec4.ᵹ(15685, 22, 78).compareTo(lc) == 0) {

            this.ຄ = true;
         } else if (uec4.ᵹ(15707, 20, 56).compareTo(lc) == 0) {

            this.զ = true;
         }
      } else if (type == 3) {

         if (uec4.ᵹ(15727, 16, 44).compareTo(lc) == 0) {

            this.ᔚ = true;
            // Capture mode starts a new ㄹ and seeds it with the opening token, so the matching
            // closing bracket in ग़ balances it.
            this.ㄹ = new u162b(this, this.ᗫ);
            this.ㄹ.ᔻ();
            this.ㄹ.ࠋ();
            this.ㄹ.ձ(token, 4);
         } else if (uec4.ᵹ(15743, 13, 54).compareTo(lc) == 0) {

            this.ہ = true;
         } else if (uec4.ᵹ(15756, 9, 44).compareTo(lc) == 0) {

            // Clears 〡 when the key is seen, so a missing value does not keep an earlier one.
            this.ᖼ = true;
            this.〡.ᬤ();
         }
      }
   }

   public final void ڃ() {

      boolean bodyOpen = this.ہ;

      if (this.ᴂ.ձ(ヰ)
            && this.か.ձ(ፘ)) {

         this.Ṣ();
         // ṣ is expected not to return. The throw stops execution if it does.
         throw null;
      }

      if (this.ᴂ.ձ(ᛩ)) {

         // A body that is still open at this point is reported as an error, and the checks below
         // still run.
         if (bodyOpen) {

            this.ୟ = true;
            this.Ầ(203, ጎ, uec4.ᵹ(12589, 13, 116));
         }

         u1f56 work = new u1f56();
         this.ձ(this.ᒵ.ⴊ(), uec4.ᵹ(12602, 9, 83), 36, 36, work);
         this.ձ(uec4.ᵹ(12611, 9, 116), this.ᒵ);
         this.ձ(this.Ⲑ.ⴊ(), uec4.ᵹ(12620, 22, 55), 5, 8, work);
         this.ձ(this.ᭋ.ⴊ(), uec4.ᵹ(12642, 20, 105), 5, 8, work);

         if (this.ᖼ) {

            this.ⴊ(this.〡.ⴊ(), uec4.ᵹ(12662, 9, 59), 1, 20, work);
         } else {

            // When ᖼ was never set, 〡 is cleared rather than checked.
            this.〡.ᬤ();
         }
      }
   }

   public final boolean Ⅽ(int count) {

      // The bound is inclusive: a count equal to ࡏ passes.
      return count <= this.ࡏ;
   }

}
