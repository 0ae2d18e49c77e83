package nts;
import java.util.Vector;

public class u1f2e extends u1b2f implements u121d {
   public static final String บ = uec4.ᵹ(33, 65, 111);
   public static final String Ꮧ = uec4.ᵹ(98, 73, 4);
   public static final String ጎ = uec4.ᵹ(292, 40, 79);
   public static final String Є = uec4.ᵹ(332, 90, 69);
   public static final String ໄ = uec4.ᵹ(594, 21, 66);
   public static final String ں = uec4.ᵹ(714, 4, 81);
   public static final String ᰅ = uec4.ᵹ(722, 4, 25);
   public static final String ᰚ = uec4.ᵹ(726, 4, 111);
   public static final String ᛩ = uec4.ᵹ(738, 4, 75);
   public static final String ヰ = uec4.ᵹ(742, 4, 118);
   public u1f56 ⶺ = new u1f56();
   public u1f56 ޘ = new u1f56();
   public u1f56 ഇ = new u1f56();
   public u1f56 ᐃ = new u1f56();
   public u1f56 ٲ = new u1f56();
   public u1f56 ῌ = new u1f56();
   public u1f56 ᄯ = new u1f56();
   public u1f56 Ꮡ = new u1f56();
   public u1f56 ѯ = new u1f56();
   public u1f56 ᒵ = new u1f56();
   public u1f56 ԁ = new u1f56();
   public u1f56 〡 = new u1f56();
   public u1f56 ᚣ = new u1f56();
   public u1f56 ᣇ = new u1f56();
   public u1f56 ⷞ = new u1f56();
   public u1f56 ܡ = new u1f56();
   public u1f56 ҧ = new u1f56();
   public u1f56 か = new u1f56();
   public u1f56 ற = new u1f56();
   public u1f56 ᢱ = new u1f56();
   public Vector ᣵ = new Vector<>();
   public u1f56 ൡ = new u1f56();
   public u1f56 ㅃ = new u1f56();
   public u1f56 ঢ = new u1f56();
   public u1f56 ᴂ = new u1f56();
   public u1f56 ছ = new u1f56();
   public u1f56 Ⲑ = new u1f56();
   public u1f56 ᭋ = new u1f56();
   public u1f56 Ύ = new u1f56();
   public u1f56 ᙡ = new u1f56();
   public u1f56 ᰓ = new u1f56();
   public u1f56 Ⰱ = new u1f56();
   public u1f56 Ṵ = new u1f56();
   public u1f56 ኺ = new u1f56();
   public u1f56 ᆶ = new u1f56();
   public u1f56 ಘ = new u1f56();
   public u1f56 ぅ = new u1f56();
   public u1f56 ᅁ = new u1f56();
   public int ㅯ;
   public boolean ୟ;
   public boolean Խ;
   public boolean ẛ;
   public boolean ᒝ;
   public boolean Ⱛ;
   public boolean ℚ;
   public long ᯠ;
   public u1f56 μ = new u1f56();
   public u162b ປ;
   public u1f56 Ⰹ = new u1f56();
   public u1f56 ᒎ = new u1f56();

   /**
    * Returns 0 for null or empty text. Every other normal exit returns either 0 or the result of
    * Ṣ() or Ầ(...).
    */
   public final int ᵹ(String text, String token) {
      if (text == null || text.length() == 0) {
         return 0;
      } else {
         int code = 0;
         u1f56 cellBuf = new u1f56();
         boolean hasBase = false;
         boolean searchScan = false;
         String inputText;
         // Text accepted by u571.ᬤ is decoded into cellBuf. hasBase marks that the record came
         // from this decoded form.
         if (nts.u571.ᬤ(text)) {
            // The level 2 log reuses cellBuf, so cellBuf must be cleared before decoding into it.
            if (Ⅽ(2)) {
               cellBuf.ዎ(uec4.ᵹ(10007, 33, 57));
               cellBuf.ⴊ(text);
               ἔ(cellBuf.ⴊ(), u1b2f.Ⲅ);
            }

            hasBase = true;
            cellBuf.ᬤ();
            nts.u571.ⴊ(text, cellBuf);
            String marker = uec4.ᵹ(10040, 28, 117);
            // If the decoded text contains the marker, the record is handled by the short path at
            // the searchScan check.
            if (cellBuf.ⴊ.indexOf(marker) >= 0) {
               searchScan = true;
            }

            inputText = cellBuf.ⴊ();
         } else if (ẛ && u1db5.ᑠ(text)) {
            if (Ⅽ(2)) {
               cellBuf.ዎ(uec4.ᵹ(10068, 30, 107));
               cellBuf.ⴊ(text);
               ἔ(cellBuf.ⴊ(), u1b2f.Ⲅ);
            }

            // Clears the log text written above, so it does not prefix the decoded bytes.
            cellBuf.ᬤ();
            byte[] bytes = u1764.ᬤ(text);
            nts.u571.ⴊ(bytes, 0, bytes.length, 1, cellBuf);
            String marker = uec4.ᵹ(10098, 28, 81);
            if (cellBuf.ⴊ.indexOf(marker) >= 0) {
               searchScan = true;
            }

            inputText = cellBuf.ⴊ();
         } else {
            inputText = text;
         }

         boolean requestedSearch =
            token != null && ᛩ.compareTo(token) == 0;
         boolean allowPartial = false;
         boolean continuing = false;
         // With Ⱛ set, or with no search token, the first pass is skipped and the loop starts
         // directly as a continuation.
         if (!Ⱛ && token != null && requestedSearch) {
            allowPartial = true;
            continuing = false;
         }

         // A first plain pass runs only for a search request; every further pass reads the record as a continuation
         while (true) {
            if (allowPartial) {
               ዎ(ປ);
               ԁ.ᬤ();
               ປ.գ = inputText;
               μ.ᬤ();
               // Ⰹ and ᒎ are cleared only on the plain pass. On a continuation the later fields
               // are read from ປ rather than from these buffers.
               if (!continuing) {
                  Ⰹ.ᬤ();
                  ᒎ.ᬤ();
               }

               ⴊ(ປ, inputText, requestedSearch, continuing);
               // If a plain pass did not yield the search type, allowPartial drops and the loop
               // retries the record as a continuation.
               if (!continuing && !ᴂ.ձ(ᛩ)) {
                  allowPartial = false;
               } else {
                  // A second way to reach the short path: the input must be base-decoded with no
                  // marker, ᴟ must hold "$", the first item's ഉ must be 1, and the ᑠ check must
                  // match.
                  if (hasBase && !searchScan && ປ.ᴟ.ᾁ("$")) {
                     u189b firstItem = ປ.ᴟ.ࡘ;
                     if ((firstItem == null ? 0 : firstItem.ഉ) == 1) {
                        if (ປ.ᴟ.ᑠ(uec4.ᵹ(10126, 22, 19))) {
                           searchScan = true;
                        }
                     }
                  }

                  // The short path stores two fields and returns 0 without the type dispatch
                  // below.
                  if (searchScan) {
                     ⴊ(ປ, uec4.ᵹ(10148, 30, 81), ᢱ);
                     ⴊ(ປ, uec4.ᵹ(10178, 22, 37), ᚣ);
                     return code;
                  }

                  if (continuing) {
                     ⴊ(ປ, uec4.ᵹ(10200, 13, 118), ᴂ);
                  }

                  // ᬤ is skipped only for type ᰅ while ᒝ is false.
                  if (ᒝ || !ᴂ.ձ(ᰅ)) {
                     ᬤ(inputText, ᴂ.ⴊ());
                  }

                  if (ᴂ.ձ(ヰ)) {
                     ԁ.ዎ(inputText);
                     u162b rec = ປ;
                     ⴊ(rec, uec4.ᵹ(13462, 16, 93), ঢ);
                     ⴊ(rec, uec4.ᵹ(13478, 22, 106), ᚣ);
                     ⴊ(rec, uec4.ᵹ(13500, 12, 64), ٲ);
                     ⴊ(rec, uec4.ᵹ(13512, 11, 39), ᒵ);
                     ⴊ(rec, uec4.ᵹ(13523, 12, 124), ⶺ);
                     ⴊ(rec, uec4.ᵹ(13535, 11, 6), ᣇ);
                     ⴊ(rec, uec4.ᵹ(13546, 16, 119), ⷞ);
                     ⴊ(rec, uec4.ᵹ(13562, 18, 0), ܡ);
                     ⴊ(rec, uec4.ᵹ(13580, 13, 116), ҧ);
                     ⴊ(rec, uec4.ᵹ(13593, 18, 120), か);
                     return Ṣ();
                  } else if (token != null && token.length() > 0 && !ᴂ.ⴊ().equals(token)) {
                     return Ầ(101, บ, uec4.ᵹ(10213, 11, 110));
                  } else {
                     String fieldName = uec4.ᵹ(10224, 16, 27);
                     if (continuing) {
                        ձ(ປ, fieldName, 5, 8, cellBuf);
                     } else {
                        // On the plain pass the field comes from Ⰹ under the name mapped by Ⴁ. A
                        // continuation reads it straight from the record.
                        ձ(Ⰹ.ⴊ(), Ⴁ(fieldName), 5, 8, cellBuf);
                     }

                     // The value must fit ঢ (5 to 8 characters requested) and pass ᤃ. Each failure
                     // returns its own error code.
                     if (!ঢ.ձ(cellBuf.ⴊ())) {
                        return Ầ(203, Є, uec4.ᵹ(10240, 14, 3));
                     }

                     if (!ᤃ(ঢ.ⴊ())) {
                        return Ầ(102, Ꮧ, uec4.ᵹ(10254, 14, 105));
                     }

                     fieldName = uec4.ᵹ(10268, 22, 119);
                     if (continuing) {
                        ձ(ປ, fieldName, 36, 36, cellBuf);
                     } else {
                        ձ(ᒎ.ⴊ(), Ⴁ(fieldName), 36, 36, cellBuf);
                     }

                     ⴊ(uec4.ᵹ(10290, 20, 25), cellBuf, ᚣ);
                     if (ᴂ.ձ(ں)) {
                        u162b rec = ປ;
                        u1f56 tmpBuf = new u1f56();
                        ձ(rec,
                           uec4.ᵹ(10360, 20, 85),
                           1,
                           32,
                           ഇ);
                        ձ(rec,
                           uec4.ᵹ(10380, 12, 57),
                           36,
                           36,
                           ٲ);
                        ձ(rec,
                           uec4.ᵹ(10392, 19, 46),
                           1,
                           32,
                           ছ);
                        ձ(rec,
                           uec4.ᵹ(10411, 11, 67),
                           36,
                           36,
                           ᒵ);
                        ձ(uec4.ᵹ(10422, 10, 42),
                           ٲ);
                        ձ(uec4.ᵹ(10432, 9, 88),
                           ᒵ);
                        ⴊ(rec,
                           uec4.ᵹ(10441, 5, 7),
                           2,
                           2,
                           ᄯ);
                        // The "01" version makes some fields use the ձ form below, while other
                        // versions use the ⴊ form for the same field.
                        boolean isVersion01 = ற.ⴊ().equals("01");
                        // Evaluated once here. The choice check below calls ᣬ() again.
                        boolean isGt02 = ᣬ();
                        if (isVersion01) {
                           ձ(rec,
                              uec4.ᵹ(10446, 13, 65),
                              1,
                              1,
                              ѯ);
                        } else {
                           ⴊ(rec,
                              uec4.ᵹ(10459, 13, 9),
                              1,
                              1,
                              ѯ);
                        }

                        // Reject a choice code that is not allowed in the current mode
                        if (ᣬ() && ѯ.ᗫ() > 0
                           && !((ѯ.ⴊ().equals("Y")
                              || ѯ.ⴊ().equals("N")
                              || ѯ.ⴊ().equals("U")
                              || ѯ.ⴊ().equals("A")
                              || ѯ.ⴊ().equals("R")
                              || ѯ.ⴊ().equals("C") && !ⲷ()
                              || ѯ.ⴊ().equals("D") && ᅁ.ⴊ().equals("Y")
                              || ѯ.ⴊ().equals("I")
                                 && (ㅯ == 5
                                    || ㅯ == 6
                                    || ㅯ == 7
                                    || ᮺ(ㅯ)))
                              && (ㅯ != 6 || !ѯ.ⴊ().equals("C")))) {
                           // The error result is not returned, so parsing continues after a
                           // rejected choice.
                           Ầ(203, ጎ, uec4.ᵹ(14601, 11, 14));
                        }

                        // For version 01, Ꮡ uses the ձ form only with choice Y or A. Ᏸ-style N, U
                        // and R choices instead switch ᰓ to that form.
                        if (isVersion01 && (ѯ.ⴊ().equals("Y") || ѯ.ⴊ().equals("A"))) {
                           ձ(rec,
                              uec4.ᵹ(10472, 21, 43),
                              28,
                              28,
                              Ꮡ);
                        } else {
                           ⴊ(rec,
                              uec4.ᵹ(10493, 21, 3),
                              28,
                              28,
                              Ꮡ);
                        }

                        if (isVersion01
                           && (ѯ.ⴊ().equals("N") || ѯ.ⴊ().equals("U") || ѯ.ⴊ()
                              .equals("R"))) {
                           ձ(rec,
                              uec4.ᵹ(10514, 19, 97),
                              2,
                              2,
                              ᰓ);
                        } else {
                           ⴊ(rec,
                              uec4.ᵹ(10533, 19, 112),
                              2,
                              2,
                              ᰓ);
                        }

                        ᢜ(false);
                        ⴊ(rec,
                           uec4.ᵹ(10552, 15, 11),
                           1,
                           32,
                           ൡ);
                        ⴊ(rec,
                           uec4.ᵹ(10567, 11, 107),
                           1,
                           4096,
                           Ṵ);
                        Ầ(rec);
                        // These buffers are filled only on some branches below. Clearing them
                        // first keeps values from an earlier record from surviving.
                        ῌ.ᬤ();
                        Ⰱ.ᬤ();
                        ㅃ.ᬤ();
                        Ύ.ᬤ();
                        ᙡ.ᬤ();
                        ᐃ.ᬤ();
                        if (isGt02) {
                           ⴊ(rec,
                              uec4.ᵹ(10578, 17, 44),
                              1,
                              1,
                              ಘ);
                           String checkName = uec4.ᵹ(10595, 23, 29);
                           // The form used for ぅ depends on whether ಘ was present.
                           if (ಘ.ᗫ() > 0) {
                              ձ(rec,
                                 checkName,
                                 2,
                                 2,
                                 ぅ);
                           } else {
                              ⴊ(rec,
                                 checkName,
                                 2,
                                 2,
                                 ぅ);
                           }

                           ᡠ();
                           ᗫ(ぅ);
                           String choiceName = uec4.ᵹ(10618, 14, 64);
                           if (ѯ.ⴊ().equals("D")) {
                              ձ(rec,
                                 choiceName,
                                 1,
                                 1,
                                 ᆶ);
                           } else {
                              ⴊ(rec,
                                 choiceName,
                                 1,
                                 1,
                                 ᆶ);
                           }

                           // When present, ᆶ must be "Y" or "N". "Y" is refused when ᅁ is "N", and
                           // "N" is refused with choice D. Each refusal only records an error.
                           if (ᆶ.ᗫ() > 0) {
                              if (ᆶ.ⴊ().equals("Y")) {
                                 if (ᅁ.ⴊ().equals("N")) {
                                    Ầ(203, ጎ, uec4.ᵹ(
                                       10632, 12, 13));
                                 }
                              } else if (ᆶ.ⴊ().equals("N")) {
                                 if (ѯ.ⴊ().equals("D")) {
                                    Ầ(203, ጎ, uec4.ᵹ(
                                       10644, 12, 72));
                                 }
                              } else {
                                 Ầ(203, ጎ, uec4.ᵹ(10656, 12, 110));
                              }
                           }

                           // The current time in ᯠ is taken only when ᆶ is "Y", just before ㅃ is
                           // read.
                           if (ᆶ.ⴊ().equals("Y")) {
                              ᯠ = System.currentTimeMillis();
                              ձ(rec,
                                 uec4.ᵹ(10668, 16, 54),
                                 1,
                                 128,
                                 ㅃ);
                           } else {
                              ⴊ(rec,
                                 uec4.ᵹ(10684, 16, 126),
                                 1,
                                 128,
                                 ㅃ);
                           }
                        }

                        // With the isGt02 check, the ձ form is used for choices C and D. Without
                        // it, only for C when ⲷ() is false.
                        if (isGt02
                           && (ѯ.ⴊ().equals("C") || ѯ.ⴊ().equals("D"))
                              || !isGt02 && ѯ.ⴊ().equals("C") && !ⲷ()) {
                           ձ(rec,
                              uec4.ᵹ(10700, 22, 30),
                              1,
                              1,
                              ኺ);
                           ձ(rec,
                              uec4.ᵹ(10722, 20, 86),
                              2,
                              2,
                              Ⰱ);
                        } else {
                           ⴊ(rec,
                              uec4.ᵹ(10742, 22, 57),
                              1,
                              1,
                              ኺ);
                           ⴊ(rec,
                              uec4.ᵹ(10764, 20, 5),
                              2,
                              2,
                              Ⰱ);
                        }

                        ᜫ();
                        // Under isGt02, choice D accepts Ⰱ only when it is empty or "04".
                        if (isGt02 && Ⰱ.ᗫ() > 0 && !Ⰱ.ⴊ().equals("04") && ѯ.ⴊ()
                           .equals("D")) {
                           Ầ(203, ጎ, uec4.ᵹ(10784, 18, 1));
                        } else if (!ⲷ()) {
                           if (!isGt02) {
                              ⴊ(rec,
                                 uec4.ᵹ(10802, 16, 35),
                                 1,
                                 128,
                                 ㅃ);
                           }

                           if (վ() && ѯ.ⴊ().equals("C")) {
                              ձ(rec,
                                 uec4.ᵹ(10818, 8, 125),
                                 1,
                                 2048,
                                 ῌ);
                           } else {
                              ⴊ(rec,
                                 uec4.ᵹ(10826, 8, 118),
                                 1,
                                 2048,
                                 ῌ);
                           }

                           // When ᚮ() holds, ῌ is dropped, so the ᗫ check below sees it empty and
                           // raises no error.
                           if (ᚮ()) {
                              ῌ.ᬤ();
                           }

                           if (ῌ.ᗫ() > 0 && !ῌ.ᗫ(uec4.ᵹ(14353, 4, 89))) {
                              Ầ(203, ጎ, uec4.ᵹ(14357, 6, 3));
                           }

                           if (ᚮ()) {
                              ձ(rec,
                                 uec4.ᵹ(10834, 12, 65),
                                 36,
                                 36,
                                 tmpBuf);
                              ⴊ(uec4.ᵹ(10846, 10, 26),
                                 tmpBuf,
                                 ⶺ);
                              if (ѯ.ⴊ().equals("C")) {
                                 ձ(rec,
                                    uec4.ᵹ(10856, 31, 14),
                                    2,
                                    2,
                                    Ύ);
                                 ձ(rec,
                                    uec4.ᵹ(10887, 32, 112),
                                    2,
                                    2,
                                    ᙡ);
                                 // A maximum of -1 is passed for ᐃ, unlike the fixed limits used
                                 // elsewhere.
                                 ձ(rec,
                                    uec4.ᵹ(10919, 18, 71),
                                    1,
                                    -1,
                                    ᐃ);
                              } else {
                                 ⴊ(rec,
                                    uec4.ᵹ(10937, 31, 6),
                                    2,
                                    2,
                                    Ύ);
                                 ⴊ(rec,
                                    uec4.ᵹ(10968, 32, 65),
                                    2,
                                    2,
                                    ᙡ);
                                 ⴊ(rec,
                                    uec4.ᵹ(11000, 18, 5),
                                    1,
                                    -1,
                                    ᐃ);
                              }

                              Ҍ();
                              ሠ();
                              // Runs only when ẛ is off and ᐃ is non-empty. The dot-free value
                              // must pass the same u571.ᬤ test used on the raw input.
                              if (!ẛ && ᐃ.ᗫ() > 0) {
                                 // Check the value with its dots removed
                                 u1f56 scratch = new u1f56();
                                 scratch.ձ(ᐃ.ⴊ(), ᐃ.ᗫ());
                                 scratch.ⴊ(".", "");
                                 if (!nts.u571.ᬤ(scratch.ⴊ())) {
                                    Ầ(203, uec4.ᵹ(14547, 38, 28),
                                       uec4.ᵹ(14585,
                                          16, 79));
                                 }
                              }
                              if (Խ) {
                                 ᶵ();
                              } else {
                                 ⴊ(ޘ);
                              }
                           }
                        }
                     } else if (ᴂ.ձ(ᰅ) && (Խ || վ())) {
                        ձ(ປ);
                     } else if (ᴂ.ձ(ᰚ)) {
                        ᦝ(ປ);
                     } else if (!ᴂ.ձ(ᛩ)) {
                        // An unrecognised type returns error 101 with ໄ.
                        return Ầ(101, บ, ໄ);
                     } else {
                        if (continuing) {
                           u162b rec = ປ;
                           int index = 0;
                           u1f56 scratch = new u1f56();
                           u1f56 extra = new u1f56();
                           // ᣵ is emptied for each continuation record.
                           ᣵ.setSize(0);
                           ձ(rec,
                              uec4.ᵹ(13339, 11, 100),
                              36,
                              36,
                              ᒵ);
                           ձ(uec4.ᵹ(13350, 9, 95),
                              ᒵ);
                           ձ(rec,
                              uec4.ᵹ(13359, 24, 18),
                              5,
                              8,
                              Ⲑ);
                           ձ(rec,
                              uec4.ᵹ(13383, 22, 82),
                              5,
                              8,
                              ᭋ);
                           ⴊ(rec,
                              uec4.ᵹ(13405, 11, 121), 1,
                              20, 〡);
                           Ầ(rec);
                           scratch.ዎ(uec4.ᵹ(13416, 18, 109));
                           // ୟ is true only while items or the alternate case are processed, and
                           // is reset to false afterwards on both paths.
                           if (rec.ᵹ(scratch.ⴊ())) {
                              ୟ = true;
                              boolean verbose = ᣬ();
                              u189b item = rec.ᴟ.ࡘ;
                              // A one-element array so the per-item call can change the flag seen
                              // by later items.
                              boolean[] firstFlag = new boolean[]{ true };

                              while (item != null) {
                                 try {
                                    ⴊ(item.ᬤ, index,
                                       verbose, scratch, extra);
                                 } catch (u2131 e) {
                                    // Without ℚ the first item error stops processing. With ℚ it
                                    // is recorded and the remaining items are still processed.
                                    if (!ℚ) {
                                       throw e;
                                    }

                                    ⴊ((Exception) e);
                                 }

                                 item = item.ᗫ;
                                 ++index;
                              }
                           } else if (rec.ᵹ(uec4.ᵹ(13434, 15, 75))) {
                              ୟ = true;
                              Ầ(203,
                                 ጎ, uec4.ᵹ(13449, 13, 45));
                           }

                           ୟ = false;
                           if (ℚ) {
                              // Errors were collected instead of thrown; report them now
                              u2131 deferred = Ầ;
                              if (μ.ᗫ() > 0) {
                                 ᰏ();
                              }

                              if (deferred != null) {
                                 throw deferred;
                              }
                           }

                           return code;
                        }
                     }

                     return code;
                  }
               }
            }

            // Every pass after the first reads the record as a continuation with partial reading
            // on.
            continuing = true;
            allowPartial = true;
         }
      }
   }

}
