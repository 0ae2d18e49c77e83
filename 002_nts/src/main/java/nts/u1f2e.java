package nts;
import java.util.Vector;

public class u1f2e extends u1b2f implements u121d {
   public static final String ℨ = uec4.ᵹ(171, 79, 113);
   public static final String ጎ = uec4.ᵹ(292, 40, 79);
   public static final String ⰱ = uec4.ᵹ(718, 4, 127);
   public u1f56 ⶺ = new u1f56();
   public Vector Ḑ = new Vector();
   public u1f56 ٲ = new u1f56();
   public u1f56 ゥ = new u1f56();
   public u1f56 ὢ = new u1f56();
   public u1f56 ϛ = new u1f56();
   public u1f56 ᚣ = new u1f56();
   public u1f56 ᡉ = new u1f56();
   public u14a6 ᮜ = new u14a6();
   public u14a6 ಡ = new u14a6();
   public u14a6 ဂ = new u14a6();
   public int ខ;
   public boolean ᙰ;
   public u1f56 і = new u1f56();
   public u1f56 ឨ = new u1f56();
   public u1f56 ⴖ = new u1f56();
   public u1f56 ⶄ = new u1f56();
   public u1f56 ⵖ = new u1f56();
   public u1f56 ࡋ = new u1f56();
   public u1f56 ल = new u1f56();
   public u1f56 ᔱ = new u1f56();
   public u1f56 ቇ = new u1f56();
   public u1f56 ᒖ = new u1f56();
   public u1f56 ẳ = new u1f56();
   public u1f56 ᒽ = new u1f56();
   public u1f56 ᱜ = new u1f56();
   public u1f56 ᮮ = new u1f56();
   public u1f56 〇 = new u1f56();
   public u1f56 ᳪ = new u1f56();
   public u1f56 គ = new u1f56();
   public u1f56 ᗓ = new u1f56();
   public u1f56 ᬗ = new u1f56();
   public u1f56 ᥔ = new u1f56();
   public u1f56 ڬ = new u1f56();
   public u1f56 ᠵ = new u1f56();
   public u1f56 ॶ = new u1f56();
   public u1f56 ቶ = new u1f56();
   public u1f56 ঢ = new u1f56();
   public u1f56 ᴂ = new u1f56();
   public u1f56 প = new u1f56();
   public u1f56 አ = new u1f56();
   public u1f56 ₜ = new u1f56();
   public u1f56 ᖛ = new u1f56();
   public u1f56 ឳ = new u1f56();
   public u1f56 ᯞ = new u1f56();
   public u1f56 ᕈ = new u1f56();
   public u1f56 ₵ = new u1f56();
   public u1f56 Ṵ = new u1f56();
   public u1f56 Ɱ = new u1f56();
   public u1f56 ᖗ = new u1f56();
   public u1f56 ᙠ = new u1f56();
   public u1f56 ᦡ = new u1f56();
   public u1f56 Տ = new u1f56();
   public u1f56 ኺ = new u1f56();
   public u1f56 ಧ = new u1f56();
   public u1f56 ᆶ = new u1f56();
   public u1f56 ఇ = new u1f56();
   public u1f56 ಘ = new u1f56();
   public u1f56 ぅ = new u1f56();
   public u1f56 ᒠ = new u1f56();
   public u1f56 ᅁ = new u1f56();
   public u1f56 ᢦ = new u1f56();
   public u1f56 ᔣ = new u1f56();
   public int ㅯ;
   public boolean ᰔ;
   public boolean ӗ;
   public boolean ୟ;
   public u1f56 Ṽ = new u1f56();
   public u1f56 ᔒ = new u1f56();
   public boolean ᱩ;
   public boolean Խ;
   public boolean ډ;
   public u977 ඌ;
   public u1f56 ᑥ = new u1f56();
   public u1f56 ᕒ = new u1f56();
   public int կ;
   public u162b ປ;

   public void Ҍ(String value) {
      this.Տ.ዎ(value);
   }

   public boolean ₑ() {
      return this.ᙰ;
   }

   public void л(boolean value) {
      this.ᙰ = value;
   }

   public String ⲗ() {
      return this.ᆶ.ⴊ();
   }

   public void ㆯ(String value) {
      this.ᆶ.ዎ(value);
   }

   public String ᘫ() {
      return this.Ṽ.ⴊ();
   }

   public void ᴵ(String value) {
      this.Ṽ.ዎ(value);
   }

   public String ᄗ() {
      return this.ᔒ.ⴊ();
   }

   public void ᒯ(String value) {
      this.ᔒ.ዎ(value);
   }

   public String ᢛ() {
      return this.ᅁ.ⴊ();
   }

   public void စ(String value) {
      this.ᅁ.ዎ(value);
   }

   public String ϩ() {
      return this.ఇ.ⴊ();
   }

   public void ሒ(String value) {
      this.ఇ.ዎ(value);
   }

   public String ᣓ() {
      return this.ᒠ.ⴊ();
   }

   public void ㄴ(String value) {
      this.ᒠ.ዎ(value);
   }

   public String Ϛ() {
      return this.ಘ.ⴊ();
   }

   public void ᨔ(String value) {
      this.ಘ.ዎ(value);
   }

   public String ᅹ() {
      return this.ぅ.ⴊ();
   }

   public void ᤌ(String value) {
      this.ぅ.ዎ(value);
   }

   public int ℂ() {
      return this.ㅯ;
   }

   public void Ԧ(int value) {
      this.ㅯ = value;
   }

   public String ᅏ() {
      return this.አ.ⴊ();
   }

   public void ઉ(String value) {
      this.አ.ዎ(value);
   }

   public String ㆡ() {
      return this.ₜ.ⴊ();
   }

   public void ٿ(String value) {
      this.ₜ.ዎ(value);
   }

   public String ㇼ() {
      return this.ᖛ.ⴊ();
   }

   public void ᛪ(String value) {
      this.ᖛ.ዎ(value);
   }

   public String ᆧ() {
      return this.ឳ.ⴊ();
   }

   public void を(String value) {
      this.ឳ.ዎ(value);
   }

   public String উ() {
      return this.ᯞ.ⴊ();
   }

   public void Ⱜ(String value) {
      this.ᯞ.ዎ(value);
   }

   public String ኢ() {
      return this.ᕈ.ⴊ();
   }

   public void ᓃ(String value) {
      this.ᕈ.ዎ(value);
   }

   public String ヲ() {
      return this.₵.ⴊ();
   }

   public void ὃ(String value) {
      this.₵.ዎ(value);
   }

   public String 〥() {
      return this.Ṵ.ⴊ();
   }

   public void ஊ(String value) {
      this.Ṵ.ዎ(value);
   }

   public String Ἦ() {
      return this.Ɱ.ⴊ();
   }

   public void ቊ(String value) {
      this.Ɱ.ዎ(value);
   }

   public String ࡃ() {
      return this.ᖗ.ⴊ();
   }

   public void ⲅ(String value) {
      this.ᖗ.ዎ(value);
   }

   public String ፔ() {
      return this.ᙠ.ⴊ();
   }

   public void જ(String value) {
      this.ᙠ.ዎ(value);
   }

   public String થ() {
      return this.ᦡ.ⴊ();
   }

   public void Ὤ(String value) {
      this.ᦡ.ዎ(value);
   }

   public String ὃ() {
      return this.ኺ.ⴊ();
   }

   public String ⴺ() {
      return this.ಧ.ⴊ();
   }

   public String Ꮒ() {
      return this.ᔣ.ⴊ();
   }

   public void Ⴠ(String value) {
      this.ᔣ.ዎ(value);
   }

   public boolean ഹ() {
      return this.ӗ;
   }

   public void ࠋ(boolean value) {
      this.ӗ = value;
   }

   public boolean ᘪ() {
      return this.ୟ;
   }

   public boolean Ꮝ() {
      return this.ᱩ;
   }

   public void ᱚ(boolean value) {
      this.ᱩ = value;
   }

   public boolean ᗢ() {
      return this.Խ;
   }

   public void ᦍ(boolean value) {
      this.Խ = value;
   }

   public void ḙ(String value) {
      this.ቇ.ዎ(value);
   }

   public String ੜ() {
      return this.ቇ.ⴊ();
   }

   public void Ὰ(String value) {
      this.ᒖ.ዎ(value);
   }

   public String ᡌ() {
      return this.ᒖ.ⴊ();
   }

   public void ḹ(String value) {
      this.ẳ.ዎ(value);
   }

   public String ᢲ() {
      return this.ẳ.ⴊ();
   }

   public void ᴟ(String value) {
      this.ᒽ.ዎ(value);
   }

   public String ゕ() {
      return this.ᒽ.ⴊ();
   }

   public void ࡘ(String value) {
      this.ᱜ.ዎ(value);
   }

   public String ⳡ() {
      return this.ᱜ.ⴊ();
   }

   public void ع(String value) {
      this.ᮮ.ዎ(value);
   }

   public String Ϗ() {
      return this.ᮮ.ⴊ();
   }

   public void ᆞ(String value) {
      this.〇.ዎ(value);
   }

   public String ⲭ() {
      return this.〇.ⴊ();
   }

   public void ཡ(String value) {
      this.ᳪ.ዎ(value);
   }

   public String ሐ() {
      return this.ᳪ.ⴊ();
   }

   public void գ(String value) {
      this.គ.ዎ(value);
   }

   public String ዶ() {
      return this.គ.ⴊ();
   }

   public void ᅩ(String value) {
      this.ᗓ.ዎ(value);
   }

   public String Ԥ() {
      return this.ᗓ.ⴊ();
   }

   public void З(String value) {
      this.ᬗ.ዎ(value);
   }

   public String Ṥ() {
      return this.ᬗ.ⴊ();
   }

   public void ᐦ(String value) {
      this.ᥔ.ዎ(value);
   }

   public String х() {
      return this.ᥔ.ⴊ();
   }

   public void ᑸ(String value) {
      this.ࡋ.ዎ(value);
   }

   public String Ӹ() {
      return this.ࡋ.ⴊ();
   }

   public void ቅ(String value) {
      this.ڬ.ዎ(value);
   }

   public String ኟ() {
      return this.ڬ.ⴊ();
   }

   public void ॷ(String value) {
      this.ᠵ.ዎ(value);
   }

   public String ᐊ() {
      return this.ᠵ.ⴊ();
   }

   public void ຽ(String value) {
      this.ॶ.ዎ(value);
   }

   public String ཋ() {
      return this.ॶ.ⴊ();
   }

   public void ᬯ(String value) {
      this.ቶ.ዎ(value);
   }

   public String ᅧ() {
      return this.ቶ.ⴊ();
   }

   public void ⳣ(String value) {
      this.і.ዎ(value);
   }

   public String ᾍ() {
      return this.і.ⴊ();
   }

   public void ᶵ(String value) {
      this.ឨ.ዎ(value);
   }

   public String ᘕ() {
      return this.ឨ.ⴊ();
   }

   public void ᒲ(String value) {
      // Each call replaces ඌ with a new object before parsing, so a failed parse does not leave
      // the previous value in place.
      this.ඌ = new u977();
      u1d84.ⴊ(value, this.ඌ);
      this.ⴊ(this.ඌ);
      // The parsed result is converted back to text only when level 3 is enabled, so that extra
      // work is skipped otherwise.
      if (this.Ⅽ(3)) {
         u1f56 dump = new u1f56();
         u1d84.ⴊ(this.ඌ, dump);
         this.ᗫ(dump.ⴊ(), uec4.ᵹ(3493, 12, 99));
      }

   }

   public String ड() {
      // Returns "" when nothing has been parsed yet or when ඌ.ᦝ() is true. Otherwise the text is
      // rebuilt into ᑥ on every call.
      if (this.ඌ != null && !this.ඌ.ᦝ()) {
         u1d84.ⴊ(this.ඌ, this.ᑥ);
         return this.ᑥ.ⴊ();
      }
      return "";
   }

   public void ሠ(String value) {
      this.ⴖ.ዎ(value);
   }

   public String ᶞ() {
      return this.ⴖ.ⴊ();
   }

   public void ῴ(String value) {
      this.ⶄ.ዎ(value);
   }

   public String Ὑ() {
      return this.ⶄ.ⴊ();
   }

   public void ᡠ(String value) {
      this.ⵖ.ዎ(value);
   }

   public String ᄕ() {
      return this.ⵖ.ⴊ();
   }

   public String ᖀ() {
      return this.ᔱ.ⴊ();
   }

   public Vector ན() {
      return this.ປ.ᴟ.Ꮖ();
   }

   public int ᶽ() {
      u189b selection = this.ປ.ᴟ.ࡘ;
      // Returns 0 when there is no selection.
      return selection == null ? 0 : selection.ഉ;
   }

   public String ẙ() {
      return this.ປ.л();
   }

   public String ತ() {
      u189b selection = this.ປ.ᴟ.ࡘ;
      u189b parent;
      // Returns "" when there is no selection, or when the selection has no parent.
      return selection != null && (parent = selection.ᦝ) != null ? parent.ᾁ : "";
   }

   public String ᅴ() {
      return this.ປ.〨();
   }

   public void ੜ(String value) {
      this.ປ.ᴟ.ഉ(value);
   }

   public String ڟ() {
      u30d6 editor = this.ປ.ᴟ;
      u189b selection = editor.ࡘ;
      // Text is returned only when there is a selection and ⴅ is set. If ⷘ is set, ⴊ builds the
      // text; otherwise it is the slice of ᆞ from ᑠ up to but not including ṯ. For example, ᑠ=2
      // and ṯ=5 gives three characters.
      if (selection != null && editor.ⴅ) {
         return selection.ⷘ ? editor.ⴊ(selection, null) : editor.ᆞ.substring(selection.ᑠ, selection.ṯ);
      }
      return "";
   }

   public String ᡵ() {
      return this.ປ.خ();
   }

   public void ቅ() {
      // Both guard checks throw error 603 before ل is cleared or any field is written.
      if (this.վ()) {
         throw new u2131(603, uec4.ᵹ(1043, 66, 118));
      } else {
         u1f56 packet = new u1f56();
         this.ल.ᬤ();
         u1f56 request = this.ल;
         if (this.ⲷ()) {
            throw new u2131(603, uec4.ᵹ(8860, 31, 14));
         } else {
            this.ᴂ.ዎ(ⰱ);
            // If ঢ fails ᤃ, the call fails with code 102. If ⶎ() is false, it fails with code 203,
            // using message ጎ.
            if (this.ᤃ(this.ঢ.ⴊ())) {
               u1066 helper = new u1066();
               u162b writer = new u162b(null, this.ᗫ);

               this.ⴊ(writer);
               writer.ࠋ();
               writer.ⴊ(uec4.ᵹ(8891, 11, 79), ⰱ, 2);
               this.ⴊ(writer, uec4.ᵹ(8902, 14, 13), this.ㆹ(), 5, 8, 2);
               this.ⴊ(writer, uec4.ᵹ(8916, 20, 100), this.ᚣ.ⴊ(), 36, 36, 2);
               this.ⴊ(writer, uec4.ᵹ(8936, 10, 66), this.ٲ.ⴊ(), 36, 36, 2);
               this.ⴊ(writer, uec4.ᵹ(8946, 15, 112), this.প.ⴊ(), 2, 2);
               if (this.ⶎ()) {
                  // A non-empty ᢦ is written as it stands and takes precedence. The Ḑ list is used
                  // only when ᢦ is empty, and it is left out entirely when that list is empty too.
                  if (this.ᢦ.ᗫ() > 0) {
                     writer.ἔ(uec4.ᵹ(14156, 16, 72));
                     writer.ⴊ(this.ᢦ.ⴊ(), 6);
                  } else {
                     int size;
                     if ((size = this.Ḑ.size()) != 0) {
                        // More than 10 entries are rejected with code 201 before anything is
                        // written for the list.
                        if (size > 10) {
                           this.ᦝ(201, uec4.ᵹ(14006, 20, 58), uec4.ᵹ(14026, 16, 60));
                           // ᦝ is expected to raise its own error. If it returns, throw null still
                           // ends the call with a NullPointerException, so nothing after it runs.
                           throw null;
                        }

                        writer.ἔ(uec4.ᵹ(14042, 16, 66));
                        writer.ᢜ();

                        // Every entry must have non-empty ዎ, ᦝ and ᗫ fields. The first empty one
                        // aborts the whole request, even if earlier entries were already written.
                        for(int index = 0; index < size; ++index) {
                           u1f43 item = (u1f43)this.Ḑ.get(index);
                           if (item.ዎ.ᗫ() == 0) {
                              this.ᦝ(201, ℨ, uec4.ᵹ(14058, 21, 89));
                              throw null;
                           }

                           if (item.ᦝ.ᗫ() == 0) {
                              this.ᦝ(201, ℨ, uec4.ᵹ(14079, 19, 81));
                              throw null;
                           }

                           if (item.ᗫ.ᗫ() == 0) {
                              this.ᦝ(201, ℨ, uec4.ᵹ(14098, 21, 126));
                              throw null;
                           }

                           writer.ࠋ();
                           writer.ⴊ(uec4.ᵹ(14119, 4, 39), item.ዎ(), 2);
                           String id = item.ᦝ();
                           writer.ձ("id", 4);
                           writer.ⴊ(id, 2);
                           writer.ⴊ(uec4.ᵹ(14123, 20, 66), item.ձ() ? uec4.ᵹ(14143, 4, 1) : uec4.ᵹ(14147, 5, 51), 4);
                           writer.ⴊ(uec4.ᵹ(14152, 4, 13), item.Ầ(), 6);
                           writer.Ὢ();
                        }

                        writer.ᾁ();
                     }
                  }

                  if (this.ᚮ()) {
                     if (this.ᰔ) {
                        writer.ⴊ(uec4.ᵹ(8961, 11, 39), uec4.ᵹ(8972, 4, 57), 4);
                     }

                     this.ⴊ(writer, uec4.ᵹ(8976, 15, 19), this.ᔣ.ⴊ(), 1, 1);
                     this.ⴊ(writer, uec4.ᵹ(8991, 10, 6), this.ⶺ.ⴊ(), 36, 36, 2);
                     // When ゥ is "05", ὢ is allowed 1 to 256 characters. When it is "04", ὢ is
                     // left out. Any other value limits it to 1 to 45 characters.
                     if (this.ゥ.ⴊ().equals("05")) {
                        this.ⴊ(writer, uec4.ᵹ(9001, 22, 106), this.ὢ.ⴊ(), 1, 256);
                     } else if (!this.ゥ.ⴊ().equals("04")) {
                        this.ⴊ(writer, uec4.ᵹ(9023, 18, 4), this.ὢ.ⴊ(), 1, 45);
                     }

                     ⴊ(helper, writer, uec4.ᵹ(9041, 14, 122), this.կ, 3);
                     if (this.ᣬ()) {
                        this.ⴊ(writer, uec4.ᵹ(9055, 22, 86), this.ᒠ.ⴊ(), 1, 256);
                        // "Y" is written only for ゥ values 01, 02 or 03, when both ὢ and প are
                        // empty, and only if ᔣ is not already "Y".
                        if ((this.ゥ.ⴊ().equals("01") || this.ゥ.ⴊ().equals("02") || this.ゥ.ⴊ().equals("03")) && this.ὢ.ᗫ() == 0 && this.প.ᗫ() == 0 && !this.ᔣ.ⴊ().equals("Y")) {
                           this.ⴊ(writer, uec4.ᵹ(9077, 16, 77), "Y", 1, 1, 2);
                        }

                        // ᙰ is written as "Y" or "N" only when ᡉ is non-empty. Otherwise the field
                        // is omitted whatever ᙰ is.
                        if (this.ᡉ.ᗫ() > 0) {
                           this.ⴊ(writer, uec4.ᵹ(9093, 21, 8), this.ᙰ ? "Y" : "N", 1, 1, 2);
                        }
                     }
                  } else {
                     // Without ᚮ(), ខ must lie between 1 and 5 inclusive. A value of 0, meaning
                     // never set, fails with code 203.
                     if (this.ខ < 1 || this.ខ > 5) {
                        this.ᦝ(203, uec4.ᵹ(9114, 28, 86), uec4.ᵹ(9142, 19, 37));
                        throw null;
                     }

                     ⴊ(helper, writer, uec4.ᵹ(9161, 19, 107), this.ខ, 2);
                  }

                  int count = this.ᮜ.ⴊ();
                  // The three lists are read in step by index, so ಡ and ဂ need at least as many
                  // entries as ᮜ.
                  for(int index = 0; index < count; ++index) {
                     writer.ⴊ(this.ᮜ.ⴊ(index), this.ಡ.ⴊ(index), this.ဂ.ձ(index));
                  }

                  // ῴ() runs only while ډ is false.
                  if (!this.ډ) {
                     this.ῴ();
                  }

                  writer.Ὢ();
                  writer.ң();
                  // ल was cleared at the start, so it now holds only this request's text.
                  request.ዎ(writer.ᱚ());
                  if (this.Ⅽ(1)) {
                     this.ᬤ(request.ⴊ(), ⰱ);
                  }

                  // The envelope is built only when Խ is set and ᚮ() holds. Otherwise the plain
                  // request text in ल is the only output of this call.
                  if (this.Խ && this.ᚮ()) {
                     // ϛ gets its value from ल before ḗ() runs, so it reflects the request as
                     // built above.
                     this.ϛ.ⴊ(this.ल);
                     u1f56 message = this.ल;
                     this.ḗ();
                     int keyIndex = this.ಇ();
                     u1f56 key = new u1f56();
                     u1f56 header = new u1f56();
                     // Key slot 0 takes its header and key bytes differently from every other
                     // slot. The header is built by u571 with length 16, and the key comes from
                     // ᕒ.ձ() rather than ᕒ.ⴊ().
                     if (keyIndex == 0) {
                        nts.u571.ⴊ(header, 16);
                        key.ᦝ(this.ᕒ.ձ());
                     } else {
                        // eleven zero bytes followed by the sequence number
                        for(int index = 0; index < 11; ++index) {
                           header.ձ('\0');
                        }

                        // The cast keeps only the low 16 bits of the counter, so after 65535 the
                        // header value wraps around while կ itself keeps growing.
                        header.ձ((char)this.կ);
                        key.ձ(this.ᕒ.ⴊ(), 16);
                     }

                     u20ae envelope = new u20ae(this, this.ᗫ);
                     envelope.ᗫ(0);
                     envelope.ⴊ(message.ձ());
                     envelope.ձ(key.ձ());
                     envelope.ዎ(6);
                     envelope.ᦝ(keyIndex);
                     envelope.Ầ(0);
                     envelope.ᬤ(this.ٲ.ⴊ());
                     byte[] headerBytes = header.ձ();
                     envelope.ࠋ.Ầ.ᦝ(headerBytes);
                     envelope.ἔ();
                     packet.ዎ(envelope.ᑠ());
                     this.ṯ(packet);
                     // The counter moves on only after ṯ has handed the packet off. If anything
                     // above throws, the same sequence number is used on the next call.
                     ++this.կ;
                  }

               } else {
                  this.ᦝ(203, ጎ, uec4.ᵹ(14652, 15, 26));
                  throw null;
               }
            } else {
               this.ᦝ(102, uec4.ᵹ(14172, 33, 6), uec4.ᵹ(14205, 14, 37));
               throw null;
            }
         }
      }
   }
}
