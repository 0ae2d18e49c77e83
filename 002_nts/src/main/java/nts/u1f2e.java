/*
 * Keeps one session's values in many u1f56 buffers, flags and counters, writes outgoing requests
 * from them and checks incoming records back into them. Requests are built field by field on a
 * u162b writer by ቅ(), ᬤ(u1f56), Ầ(u1f56) and ⴊ(u1f56). Replies enter through ᵹ(String,String),
 * which runs the shared reader ປ and then branches on the kind left in ᴂ to ձ(u162b), ᦝ(u162b) or
 * inline readers. The token handlers あ, ᨀ, ग़ and ڃ read ປ's state to fill ᮽ, ㄹ and the header
 * buffers. Every failure ends in ⴊ(int,String,String,u2131), which records ᣇ, ܡ, ҧ and か, may send
 * an error record back through ᶴ or ṯ, and then throws; Ᾱ keeps that path from re-entering itself.
 */
package nts;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

public class u1f2e extends u1b2f implements u121d {
   /**
    * These constants are texts taken once from uec4.ᵹ when the class loads. Below, ⰱ, ヰ, ᰅ, ᰚ, ᛩ,
    * ں, ᑳ, ፘ and Ἱ are compared with ᴂ or か to pick a branch. ℨ goes with code 201, ጎ with 203, ዸ
    * with 302, บ with 101, Є with 203, Ꮧ with 102, ऴ with 202 and の with 301, each as the message
    * part of an error. ᄪ, ࡕ and ອ label parse failures, and Ⅸ with ડ labels time-outs.
    */
   public static final String ℨ = uec4.ᵹ(171, 79, 113);
   public static final String ጎ = uec4.ᵹ(292, 40, 79);
   public static final String ⰱ = uec4.ᵹ(718, 4, 127);
    /**
     * ᄂ is the same text as u1b2f.Ⲅ and, like it, is passed as the second argument of the logging
     * calls.
     */
    public static final String ᄂ = u1b2f.Ⲅ;
    public static final String ዸ = uec4.ᵹ(487, 85, 77);
    public static final String ኬ = uec4.ᵹ(757, 12, 38);
	public static final String ヰ = uec4.ᵹ(742, 4, 118);
   public static final String บ = uec4.ᵹ(33, 65, 111);
   public static final String Ꮧ = uec4.ᵹ(98, 73, 4);
   public static final String Є = uec4.ᵹ(332, 90, 69);
   public static final String ໄ = uec4.ᵹ(594, 21, 66);
   public static final String ں = uec4.ᵹ(714, 4, 81);
   public static final String ᰅ = uec4.ᵹ(722, 4, 25);
   public static final String ᰚ = uec4.ᵹ(726, 4, 111);
   public static final String ᛩ = uec4.ᵹ(738, 4, 75);
	public static final String ᄪ = uec4.ᵹ(0, 10, 114);
	public static final String ࡕ = uec4.ᵹ(10, 23, 87);
	public static final String ອ = uec4.ᵹ(615, 26, 31);
    public static final String ऴ = uec4.ᵹ(250, 42, 63);
    public static final String の = uec4.ᵹ(422, 65, 86);
   public static final String Ⅸ = uec4.ᵹ(572, 22, 28);
   public static final String ડ = uec4.ᵹ(641, 69, 26);
   public static final String ᑳ = uec4.ᵹ(710, 4, 49);
   public static final String ፘ = uec4.ᵹ(734, 4, 78);
   /**
    * ᤎ and ṭ are the tag arguments of the two sending paths: ᶴ passes ᤎ and ṯ passes ṭ to
    * ⴊ(String,String,byte[],int,boolean).
    */
   public static final String ᤎ = uec4.ᵹ(883, 31, 114);
   public static final String ṭ = uec4.ᵹ(914, 31, 47);
   public static final String Ἱ = uec4.ᵹ(730, 4, 85);
   /**
    * ⶺ takes the value of a 36-character field. ⴊ(String,u1f56,u1f56) fills it from the first
    * reply that carries the field and raises 301 when a later reply differs. ቅ() and ⴊ(u1f56)
    * write it back out.
    */
   public u1f56 ⶺ = new u1f56();
   /**
    * Ḑ holds the u1f43 entries that ቅ() writes as a list when ᢦ has no content; more than ten
    * entries make ቅ() fail with 201.
    */
   public Vector Ḑ = new Vector();
   /**
    * ٲ is filled the same adopt-or-match way as ⶺ. ቅ() writes it strictly, so it must hold exactly
    * 36 characters before a request is built, and it is also handed to u20ae.ᬤ whenever an
    * envelope is made.
    */
   public u1f56 ٲ = new u1f56();
   /**
    * ゥ holds the two-character code checked in ձ(u162b): "01" to "05", or a number from 80 to 99.
    * ቅ() looks at it to decide whether and how ὢ is written.
    */
   public u1f56 ゥ = new u1f56();
   public u1f56 ὢ = new u1f56();
   public u1f56 ϛ = new u1f56();
   public u1f56 ᚣ = new u1f56();
   public u1f56 ᡉ = new u1f56();
   public u14a6 ᮜ = new u14a6();
   public u14a6 ಡ = new u14a6();
   public u14a6 ဂ = new u14a6();
   /**
    * ខ must be 1 to 5 when ቅ() runs outside the ᚮ() branch. It is written as two digits, so 3
    * becomes "03".
    */
   public int ខ;
   /**
    * ᙰ is written as "Y" or "N" by ቅ(), but only when ᡉ has content.
    */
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
   /**
    * ㅯ takes part in the ѯ check in ᵹ(String,String). With ㅯ of 5, 6, 7 or 80 to 99 the code "I"
    * is allowed, and with ㅯ of 6 the code "C" is refused.
    */
   public int ㅯ;
   /**
    * When ᰔ is set, ቅ() adds one fixed name and value pair under the ᚮ() branch; ϑ() clears it.
    */
   public boolean ᰔ;
   public boolean ӗ;
   /**
    * ୟ is raised while list items or closing checks are processed and lowered afterwards; ᘪ()
    * reports it.
    */
   public boolean ୟ;
   public u1f56 Ṽ = new u1f56();
   public u1f56 ᔒ = new u1f56();
   public boolean ᱩ;
   /**
    * Խ switches on two paths. With it set, ቅ() also wraps and sends the request through ṯ, and an
    * incoming record with content in ᐃ is processed at once by ᶵ(). It also admits ᰅ records in
    * ᵹ(String,String).
    */
   public boolean Խ;
   /**
    * Unless ډ is set, ቅ() empties ᮜ, ಡ and ဂ after writing them, so those extra pairs go out with
    * one request only.
    */
   public boolean ډ;
   /**
    * ඌ is the state built from ᒲ's text. ḗ() and the mode 6 and 7 paths of ᬤ(u1f56) need it
    * present, and ⴊ(u1f56,u977,u1f56) passes it to u20ae.runCipher.
    */
   public u977 ඌ;
   public u1f56 ᑥ = new u1f56();
   /**
    * ᕒ is filled lazily by ḗ(), only while its ᗫ() is 0, and is then used as key material by ቅ()
    * and ᑠ. Clearing it, as ϑ(), ॷ() and a ᚓ reply do, forces a new derivation.
    */
   public u1f56 ᕒ = new u1f56();
   /**
    * կ counts the envelopes ቅ() has sent. It is written as at least three digits, is placed in the
    * header when ಇ() is not 0, and is reset to 0 by ᶵ() and ϑ().
    */
   public int կ;
   /**
    * ປ is the one reader shared by most parsing paths. ዎ(u162b) resets it before each use, so a
    * parse overwrites whatever an earlier parse left in it.
    */
   public u162b ປ;
	public u1f56 ᇳ = new u1f56();
	public u1f56 ᗦ = new u1f56();
	/**
	 * ᎊ switches ᶵ() to parser flags 16 and stops it from handing the script list ጼ to the parser.
	 */
	public boolean ᎊ;
	public boolean ဝ;
	/**
	 * ẛ allows the second input form in ᵹ(String,String) and turns off the u571.ᬤ content checks
	 * on ᐃ and in ձ(String,u1f56,u1f56).
	 */
	public boolean ẛ;
	/**
	 * ኇ makes ᑠ run a first encoder pass that can replace the index from ಇ() with the one the
	 * encoder reports.
	 */
	public boolean ኇ;
	/**
	 * ϫ, together with ᣬ(), decides how ᑠ cuts ᕒ at 16.
	 */
	public boolean ϫ;
	/**
	 * ᮔ widens ዎ(u1f56) by one more accepted value.
	 */
	public boolean ᮔ;
	/**
	 * ᒝ enables the detailed dumps at level 3, and makes ᵹ and ᑠ log ᰅ records, which are
	 * otherwise not logged.
	 */
	public boolean ᒝ;
	/**
	 * Ⱛ disables the first, non-continuing pass in ᵹ(String,String), even when the token asks for
	 * a search.
	 */
	public boolean Ⱛ;
	/**
	 * With ἓ set, each validated item is kept in ᣵ; otherwise only the count Ԙ grows.
	 */
	public boolean ἓ;
	/**
	 * ℚ makes item errors be collected instead of thrown. The first error record goes into μ, and
	 * the stored error is thrown once the whole list has been read.
	 */
	public boolean ℚ;
	/**
	 * ᛠ selects mode 7 instead of 6 in ᬤ(u1f56).
	 */
	public boolean ᛠ;
	/**
	 * ޗ is the second state that ḗ() needs. ᶵ() or the matching write command in the dispatcher
	 * sets it.
	 */
	public u977 ޗ;
    /**
     * ⵜ receives the u1220 entries read by ձ(u162b), one per index.
     */
    public Vector ⵜ = new Vector<>();
    /**
     * ٻ holds u788 scripts that ձ(u1f56) groups by their ᦝ kind; ॷ() and ϑ() empty it.
     */
    public Vector ٻ = new Vector<>();
    /**
     * ទ is refilled by Ầ(u162b) from each record's extension list and is read by Ⱡ(), 〨, خ, л and
     * Ϧ.
     */
    public Vector ទ = new Vector<>();
    /**
     * ᚓ records whether the last ᰅ record carried "Y" under its flag name. When it did, several
     * fields become optional and ᕒ and ᵫ are reset.
     */
    public boolean ᚓ;
    /**
     * ᶲ is required by ᬤ(u1f56); its Ὢ() decides between mode 2 and modes 6 or 7.
     */
    public u48c ᶲ;
    public u1f56 ޔ = new u1f56();
    public u1f56 ޘ = new u1f56();
    public u1f56 ഇ = new u1f56();
    public u1f56 ᐃ = new u1f56();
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
    public u1f56 ም = new u1f56();
    public u1f56 ᄀ = new u1f56();
    public u1f56 ӽ = new u1f56();
    public u1f56 Ἷ = new u1f56();
    public u1f56 Ⱏ = new u1f56();
    public u1f56 ⶅ = new u1f56();
    public u1f56 ѯ = new u1f56();
    public u1f56 ᒵ = new u1f56();
    public u1f56 ԁ = new u1f56();
    public u1f56 ፙ = new u1f56();
    public u1f56 ᾧ = new u1f56();
    public u1f56 ໞ = new u1f56();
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
    /**
     * Ԙ counts validated items when ἓ is off. A fresh, non-resumed parse through
     * ⴊ(u162b,String,boolean,boolean) resets it to 0.
     */
    public int Ԙ;
    public u1f56 к = new u1f56();
    public u1f56 ൡ = new u1f56();
    public u1f56 Ύ = new u1f56();
    public u1f56 ᰓ = new u1f56();
    public u1f56 Ⰱ = new u1f56();
    public u1f56 ү = new u1f56();
    /**
     * ऄ is the number that the next ᰅ record must carry; each matching record adds one, and ᶵ()
     * and ϑ() reset it to 0. With ऄ at 2, a record numbered 3 fails with 302.
     */
    public int ऄ;
    /**
     * ఽ is an optional listener. When it is null, the checks that ask it are skipped and count as
     * passed.
     */
    public u1359 ఽ;
	public u1f56 ઘ = new u1f56();
	public u1f56 ん = new u1f56();
	public u1f56 ㅃ = new u1f56();
   public u1f56 〡 = new u1f56();
   public u1f56 ற = new u1f56();
   public u1f56 ᢱ = new u1f56();
   public Vector ᣵ = new Vector<>();
   public u1f56 ছ = new u1f56();
   public u1f56 Ⲑ = new u1f56();
   public u1f56 ᭋ = new u1f56();
   public u1f56 ᙡ = new u1f56();
   /**
    * ᯠ is stamped when a reply has ᆶ equal to "Y"; ブ() measures from it.
    */
   public long ᯠ;
   /**
    * μ keeps one deferred error record for ᰏ(). ⴊ(int,String,String,u2131) fills it only while its
    * ᗫ() is 0, so later errors do not replace the first.
    */
   public u1f56 μ = new u1f56();
   /**
    * Ⰹ and ᒎ hold two top-level values captured by ᨀ. A non-continuing pass in ᵹ(String,String)
    * checks these captured values instead of reading the fields from the record.
    */
   public u1f56 Ⰹ = new u1f56();
   public u1f56 ᒎ = new u1f56();
	public u1f56 ὤ = new u1f56();
	public u1f56 ᴺ = new u1f56();
	public u1f56 ॺ = new u1f56();
	/**
	 * ᵫ marks the first successful ṯ send. ⅷ() counts down from it, and a ᚓ reply sets it back to
	 * 0.
	 */
	public long ᵫ;
	public boolean க;
	/**
	 * ᴖ holds the last name token seen by あ; ᨀ uses its lower-case form to decide where a value
	 * goes.
	 */
	public String ᴖ;
	public boolean ల;
	public boolean ḱ;
	public boolean ᣔ;
	public boolean ຄ;
	public boolean զ;
	public boolean ᖼ;
	public boolean ہ;
	/**
	 * While ᔚ is set, あ, ᨀ and ग़ copy tokens into ㄹ instead of handling them.
	 */
	public boolean ᔚ;
    public u1f56 វ = new u1f56();
   public u1f56 ᛏ = new u1f56();
   /**
    * ṯ sets ᶫ to true and ᶴ sets it to false. The error path uses it to choose mode "C" or "S" and
    * which sender returns the error record.
    */
   public boolean ᶫ;
   /**
    * Ᾱ is true while an error report or ᰏ() is in progress. During that time Ầ returns 0 instead
    * of throwing, and ᶴ does not process a reply.
    */
   public boolean Ᾱ;
   /**
    * Ⰲ is the file stream, opened only when a send writes its reply to a file. It is closed and
    * set to null on both the success and the failure path.
    */
   public OutputStream Ⰲ;
   public u162b ㄹ;
   /**
    * ᮽ is the item built up by the token handlers; あ replaces it at the start of each item.
    */
   public u10c0 ᮽ;
   /**
    * ᥒ starts true for each item. ᨀ clears it when ᮽ.ⴊ(value) returns non-zero, and ग़ then
    * rejects the item.
    */
   public boolean ᥒ;
   public u1f56 ഽ = new u1f56();
   public u1f56 ᒶ = new u1f56();
   public u1f56 ᩃ = new u1f56();
   public u1f56 ᘣ = new u1f56();
   public u1f56 ᗇ = new u1f56();
   public u1f56 Ỻ = new u1f56();
   public u1f56 Ր = new u1f56();
   public u1f56 ᕧ = new u1f56();
   public u1f56 ᨽ = new u1f56();
   public u1f56 ጁ = new u1f56();
   public u1f56 ݤ = new u1f56();

   /**
    * Creates the engine with its shared JSON reader (ປ), which reports its tokens back to the
    * engine, and puts every field in its initial state.
    */
   public u1f2e(Object owner, Object ref) {
      super(owner, ref);
      ປ = new u162b(this, ᗫ);
      // ϑ() calls ປ.ᔻ(), so it has to come after ປ is assigned; in the other order the reset would
      // throw a NullPointerException.
      ϑ();
   }

   /**
    * Each accessor from here on forwards to one field. Several share a name with an unrelated
    * overload: ቅ(String) sets ڬ while ቅ() builds a request, and ᬯ(String) sets ቶ while ᬯ() returns
    * ᴂ.
    */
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

   /**
    * This ὃ() reads ኺ, not ₵. ὃ(String) above writes ₵, so the two are overloads rather than a get
    * and set pair.
    */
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

   /**
    * Replaces ඌ with a fresh state filled from value, then keeps a converted copy in ឨ through
    * ⴊ(u977). At log level 3 or above, a dump of the new state is logged.
    */
   public void ᒲ(String value) {
      this.ඌ = new u977();
      u1d84.ⴊ(value, this.ඌ);
      this.ⴊ(this.ඌ);
      if (this.Ⅽ(3)) {
         u1f56 dump = new u1f56();
         u1d84.ⴊ(this.ඌ, dump);
         this.ᗫ(dump.ⴊ(), uec4.ᵹ(3493, 12, 99));
      }

   }

   /**
    * Returns "" when ඌ is null or its ᦝ() is true. Otherwise it writes ඌ into the reused buffer ᑥ
    * and returns that, so each call overwrites the previous result.
    */
   public String ड() {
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
      return this.ປ.core.Ꮖ();
   }

   /**
    * Gives 0 when the reader core has no selection in ࡘ, and the selection's ഉ otherwise.
    */
   public int ᶽ() {
      u189b selection = this.ປ.core.ࡘ;
      return selection == null ? 0 : selection.ഉ;
   }

   public String ẙ() {
      return this.ປ.л();
   }

   /**
    * Gives the ᾁ of the selection's ᦝ parent, or "" when there is no selection or no parent.
    */
   public String ತ() {
      u189b selection = this.ປ.core.ࡘ;
      u189b parent;
      return selection != null && (parent = selection.ᦝ) != null ? parent.ᾁ : "";
   }

   public String ᅴ() {
      return this.ປ.〨();
   }

   public void ੜ(String value) {
      this.ປ.core.ഉ(value);
   }

   /**
    * Gives "" unless there is a selection and the editor's ⴅ flag is on, as ዎ(u162b) leaves it. A
    * selection with ⷘ set is rendered by editor.ⴊ; otherwise the text is cut from ᆞ between ᑠ and
    * ṯ, end excluded.
    */
   public String ڟ() {
      u30d6 editor = this.ປ.core;
      u189b selection = editor.ࡘ;
      if (selection != null && editor.ⴅ) {
         return selection.ⷘ ? editor.ⴊ(selection, null) : editor.ᆞ.substring(selection.ᑠ, selection.ṯ);
      }
      return "";
   }

   public String ᡵ() {
      return this.ປ.خ();
   }

   /**
    * Builds the outgoing request in ल and, when Խ and ᚮ() both hold, also wraps it in an envelope
    * and sends it through ṯ. The strict writer calls throw on a missing or wrongly sized value, so
    * nothing is stored or sent unless every required field is valid.
    */
   public void ቅ() {
      // վ() ("02" in ઘ) is refused with 603 before anything changes; ⲷ() ("03") is checked only
      // after ल has been cleared.
      if (this.վ()) {
         throw new u2131(603, uec4.ᵹ(1043, 66, 118));
      } else {
         u1f56 packet = new u1f56();
         this.ल.ᬤ();
         u1f56 request = this.ल;
         if (this.ⲷ()) {
            throw new u2131(603, uec4.ᵹ(8860, 31, 14));
         } else {
            // ᴂ is set before any check, so an error raised below records ⰱ as its kind; the error
            // path copies ᴂ into か.
            this.ᴂ.ዎ(ⰱ);
            // ᤃ accepts ঢ only when it equals one of three fixed texts; any other value ends in
            // 102.
            if (this.ᤃ(this.ঢ.ⴊ())) {
               u1066 helper = new u1066();
               u162b writer = new u162b(null, this.ᗫ);

               this.ⴊ(writer);
               writer.ࠋ();
               writer.ⴊ(uec4.ᵹ(8891, 11, 79), ⰱ, 2);
               // This six-argument form is strict. An empty value throws 201 and a value outside 5
               // to 8 characters throws 203, both through ᦝ.
               this.ⴊ(writer, uec4.ᵹ(8902, 14, 13), this.ㆹ(), 5, 8, 2);
               this.ⴊ(writer, uec4.ᵹ(8916, 20, 100), this.ᚣ.ⴊ(), 36, 36, 2);
               this.ⴊ(writer, uec4.ᵹ(8936, 10, 66), this.ٲ.ⴊ(), 36, 36, 2);
               // The five-argument form writes প only when it is non-empty, but still enforces its
               // two-character length when it does.
               this.ⴊ(writer, uec4.ᵹ(8946, 15, 112), this.প.ⴊ(), 2, 2);
               if (this.ⶎ()) {
                  // Content in ᢦ is written as it is, with pad 6, and replaces the list that would
                  // otherwise be built from Ḑ.
                  if (this.ᢦ.ᗫ() > 0) {
                     writer.ἔ(uec4.ᵹ(14156, 16, 72));
                     writer.ⴊ(this.ᢦ.ⴊ(), 6);
                  } else {
                     int size;
                     if ((size = this.Ḑ.size()) != 0) {
                        // Eleven or more entries fail here before any entry is written. ᦝ always
                        // throws, so the throw null after each such call is never reached.
                        if (size > 10) {
                           this.ᦝ(201, uec4.ᵹ(14006, 20, 58), uec4.ᵹ(14026, 16, 60));
                           throw null;
                        }

                        writer.ἔ(uec4.ᵹ(14042, 16, 66));
                        writer.ᢜ();

                        // Each entry needs all three of its ዎ, ᦝ and ᗫ buffers non-empty; the
                        // first empty one stops the request with 201.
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
                           // item.ձ() picks one of two fixed texts as the value of this field.
                           writer.ⴊ(uec4.ᵹ(14123, 20, 66), item.ձ() ? uec4.ᵹ(14143, 4, 1) : uec4.ᵹ(14147, 5, 51), 4);
                           writer.ⴊ(uec4.ᵹ(14152, 4, 13), item.Ầ(), 6);
                           writer.Ὢ();
                        }

                        writer.ᾁ();
                     }
                  }

                  // Under ᚮ() the optional fields below are written; in any other mode only ខ is
                  // required.
                  if (this.ᚮ()) {
                     if (this.ᰔ) {
                        writer.ⴊ(uec4.ᵹ(8961, 11, 39), uec4.ᵹ(8972, 4, 57), 4);
                     }

                     this.ⴊ(writer, uec4.ᵹ(8976, 15, 19), this.ᔣ.ⴊ(), 1, 1);
                     this.ⴊ(writer, uec4.ᵹ(8991, 10, 6), this.ⶺ.ⴊ(), 36, 36, 2);
                     // ゥ "05" allows ὢ up to 256 characters, "04" leaves ὢ out, and any other code
                     // allows up to 45. In every case ὢ is written only when non-empty.
                     if (this.ゥ.ⴊ().equals("05")) {
                        this.ⴊ(writer, uec4.ᵹ(9001, 22, 106), this.ὢ.ⴊ(), 1, 256);
                     } else if (!this.ゥ.ⴊ().equals("04")) {
                        this.ⴊ(writer, uec4.ᵹ(9023, 18, 4), this.ὢ.ⴊ(), 1, 45);
                     }

                     // կ is written as at least three digits, so 7 gives "007" while 1234 stays
                     // "1234".
                     ⴊ(helper, writer, uec4.ᵹ(9041, 14, 122), this.կ, 3);
                     if (this.ᣬ()) {
                        this.ⴊ(writer, uec4.ᵹ(9055, 22, 86), this.ᒠ.ⴊ(), 1, 256);
                        // The extra "Y" is added only for ゥ "01" to "03" when ὢ and প both have
                        // ᗫ() of 0 and ᔣ is not already "Y".
                        if ((this.ゥ.ⴊ().equals("01") || this.ゥ.ⴊ().equals("02") || this.ゥ.ⴊ().equals("03")) && this.ὢ.ᗫ() == 0 && this.প.ᗫ() == 0 && !this.ᔣ.ⴊ().equals("Y")) {
                           this.ⴊ(writer, uec4.ᵹ(9077, 16, 77), "Y", 1, 1, 2);
                        }

                        if (this.ᡉ.ᗫ() > 0) {
                           this.ⴊ(writer, uec4.ᵹ(9093, 21, 8), this.ᙰ ? "Y" : "N", 1, 1, 2);
                        }
                     }
                  } else {
                     // ខ outside 1 to 5, including the 0 that ϑ() leaves, fails with 203.
                     if (this.ខ < 1 || this.ខ > 5) {
                        this.ᦝ(203, uec4.ᵹ(9114, 28, 86), uec4.ᵹ(9142, 19, 37));
                        throw null;
                     }

                     ⴊ(helper, writer, uec4.ᵹ(9161, 19, 107), this.ខ, 2);
                  }

                  // ᮜ, ಡ and ဂ are read at the same index, so entry i of each belongs together;
                  // the count comes from ᮜ alone.
                  int count = this.ᮜ.ⴊ();
                  for(int index = 0; index < count; ++index) {
                     writer.ⴊ(this.ᮜ.ⴊ(index), this.ಡ.ⴊ(index), this.ဂ.ձ(index));
                  }

                  if (!this.ډ) {
                     this.ῴ();
                  }

                  // The writer is closed before ᱚ() is read, and the finished text goes into ल
                  // through the alias request.
                  writer.Ὢ();
                  writer.ң();
                  request.ዎ(writer.ᱚ());
                  // At log level 1 or above, the finished request is logged.
                  if (this.Ⅽ(1)) {
                     this.ᬤ(request.ⴊ(), ⰱ);
                  }

                  if (this.Խ && this.ᚮ()) {
                     // ϛ keeps a copy of the request text before ḗ() runs, and ḗ() may throw.
                     this.ϛ.ⴊ(this.ल);
                     u1f56 message = this.ल;
                     this.ḗ();
                     // ಇ() returns 3 when ᱩ is set and 0 otherwise; it selects the header and key
                     // layout below.
                     int keyIndex = this.ಇ();
                     u1f56 key = new u1f56();
                     u1f56 header = new u1f56();
                     // Index 0 takes the header from u571.ⴊ(header, 16) and the whole of ᕒ as the
                     // key. Any other index builds the header by hand and cuts the key from ᕒ at
                     // 16.
                     if (keyIndex == 0) {
                        nts.u571.ⴊ(header, 16);
                        key.ᦝ(this.ᕒ.ձ());
                     } else {
                        // eleven zero bytes followed by the sequence number
                        for(int index = 0; index < 11; ++index) {
                           header.ձ('\0');
                        }

                        // The cast keeps only the low 16 bits of կ, so a count of 65537 gives the
                        // same character as 1.
                        header.ձ((char)this.կ);
                        key.ձ(this.ᕒ.ⴊ(), 16);
                     }

                     // The envelope gets mode 6, the ಇ() index and ٲ, the same pattern that ᑠ uses
                     // for replies.
                     u20ae envelope = new u20ae(this, this.ᗫ);
                     envelope.setCharset(0);
                     envelope.ⴊ(message.ձ());
                     envelope.ձ(key.ձ());
                     envelope.ዎ(6);
                     envelope.ᦝ(keyIndex);
                     envelope.Ầ(0);
                     envelope.ᬤ(this.ٲ.ⴊ());
                     byte[] headerBytes = header.ձ();
                     envelope.context.Ầ.ᦝ(headerBytes);
                     envelope.ἔ();
                     packet.ዎ(envelope.ᑠ());
                     // ṯ throws unless ᚮ(), which holds on this branch. կ grows only after ṯ
                     // returns, so a failed send reuses the same number next time.
                     this.ṯ(packet);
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

/**
 * Each command is a name matched against u129f1; when ἔ() is true the branch returns a value,
 * otherwise it applies the argument and the method returns an empty string.
 */
	// Dispatches a command by name; names not matched here go to the superclass.
	@Override
	public String ⴊ(u129f u129f1) throws u2131 {
		// Names tested together with ἔ() are read-only. A write to such a name fails the test and
		// falls through the chain, ending in super.ⴊ unless a later branch matches.
		if (u129f1.ἔ() && u129f1.ⴊ(uec4.ᵹ(1109, 18, 106))) {
			return ᬯ();
		} else if (u129f1.ⴊ(uec4.ᵹ(1127, 16, 64))) {
			if (u129f1.ἔ()) {
				return ᨔ();
			}
			ᶑ(u129f1.Ầ());
		} else if (u129f1.ⴊ(uec4.ᵹ(1143, 16, 38))) {
			if (u129f1.ἔ()) {
				return ᤌ();
			}
			ᡒ(u129f1.Ầ());
		} else if (u129f1.ⴊ(uec4.ᵹ(1159, 15, 79))) {
			if (u129f1.ἔ()) {
				return ს();
			}
			ᆌ(u129f1.Ầ());
		} else if (u129f1.ἔ() && u129f1.ⴊ(uec4.ᵹ(1174, 22, 127))) {
			// Numbers and booleans are turned into text by append on the object that
			// nts.u2d0a.ⴊ("") returns, followed by toString().
			return nts.u2d0a.ⴊ("").append(ඖ()).toString();
		} else if (u129f1.ἔ() && u129f1.ⴊ(uec4.ᵹ(1196, 20, 69))) {
			return nts.u2d0a.ⴊ("").append(ދ()).toString();
		} else if (u129f1.ἔ() && u129f1.ⴊ(uec4.ᵹ(1216, 22, 45))) {
			return nts.u2d0a.ⴊ("").append(ⅷ()).toString();
		} else if (u129f1.ἔ() && u129f1.ⴊ(uec4.ᵹ(1238, 22, 116))) {
			return nts.u2d0a.ⴊ("").append(ブ()).toString();
		} else if (u129f1.ⴊ(uec4.ᵹ(1260, 30, 25))) {
			if (u129f1.ἔ()) {
				return ⲗ();
			}
			ㆯ(u129f1.Ầ());
		} else if (u129f1.ⴊ(uec4.ᵹ(1290, 19, 103))) {
			if (u129f1.ἔ()) {
				return ᘫ();
			}
			ᴵ(u129f1.Ầ());
		} else if (u129f1.ⴊ(uec4.ᵹ(1309, 25, 26))) {
			if (u129f1.ἔ()) {
				return nts.u2d0a.ⴊ("").append(ᢛ()).toString();
			}
			စ(u129f1.Ầ());
		} else if (u129f1.ⴊ(uec4.ᵹ(1334, 12, 39)) && u129f1.ἔ()) {
			// A read builds the data from ٻ anew each time; the result is "" when ٻ holds no
			// scripts.
			u1f56 buffer = new u1f56();
			ձ(buffer);
			return buffer.ⴊ();
		} else if (u129f1.ⴊ(uec4.ᵹ(1346, 19, 13))) {
			// A read clears ᇳ and refills it through ᬤ(u1f56), so it needs ᶲ and may throw; a
			// write stores the text into ᇳ through ⴅ.
			if (u129f1.ἔ()) {
				ᇳ.ᬤ();
				ᬤ(ᇳ);
				return ᇳ.ⴊ();
			}
			ⴅ(u129f1.Ầ());
		} else if (u129f1.ἔ() && u129f1.ⴊ(uec4.ᵹ(1365, 9, 39))) {
			return ၹ();
		} else if (u129f1.ἔ() && u129f1.ⴊ(uec4.ᵹ(1374, 16, 0))) {
			return ᵖ();
		} else if (u129f1.ἔ() && u129f1.ⴊ(uec4.ᵹ(1390, 11, 81))) {
			return Ⱀ();
		} else if (u129f1.ἔ() && u129f1.ⴊ(uec4.ᵹ(1401, 21, 51))) {
			return ὔ();
		} else if (u129f1.ⴊ(uec4.ᵹ(1422, 21, 104))) {
			if (u129f1.ἔ()) {
				return nts.u2d0a.ⴊ("").append(リ()).toString();
			}
			ᆭ(u129f1.Ầ());
		} else if (u129f1.ἔ() && u129f1.ⴊ(uec4.ᵹ(1443, 22, 117))) {
			return nts.u2d0a.ⴊ("").append(Ⱡ()).toString();
		} else if (u129f1.ἔ() && u129f1.ⴊ(uec4.ᵹ(1465, 19, 47))) {
			return 〨(u129f1.ⴊ());
		} else if (u129f1.ἔ() && u129f1.ⴊ(uec4.ᵹ(1484, 21, 9))) {
			return خ(u129f1.ⴊ());
		} else if (u129f1.ἔ() && u129f1.ⴊ(uec4.ᵹ(1505, 25, 89))) {
			return л(u129f1.ⴊ());
		} else if (u129f1.ἔ() && u129f1.ⴊ(uec4.ᵹ(1530, 21, 38))) {
			return Ϧ(u129f1.ⴊ());
		} else if (u129f1.ⴊ(uec4.ᵹ(1551, 19, 119))) {
			if (u129f1.ἔ()) {
				return ੜ();
			}
			ḙ(u129f1.Ầ());
		} else if (u129f1.ⴊ(uec4.ᵹ(1570, 17, 113))) {
			if (u129f1.ἔ()) {
				return ᡌ();
			}
			Ὰ(u129f1.Ầ());
		} else if (u129f1.ⴊ(uec4.ᵹ(1587, 22, 55))) {
			if (u129f1.ἔ()) {
				return ᢲ();
			}
			ḹ(u129f1.Ầ());
		} else if (u129f1.ⴊ(uec4.ᵹ(1609, 11, 25))) {
			if (u129f1.ἔ()) {
				return ゕ();
			}
			ᴟ(u129f1.Ầ());
		} else if (u129f1.ⴊ(uec4.ᵹ(1620, 25, 22))) {
			if (u129f1.ἔ()) {
				return ⳡ();
			}
			ࡘ(u129f1.Ầ());
		} else if (u129f1.ⴊ(uec4.ᵹ(1645, 30, 42))) {
			if (u129f1.ἔ()) {
				return Ϗ();
			}
			ع(u129f1.Ầ());
		} else if (u129f1.ⴊ(uec4.ᵹ(1675, 20, 30))) {
			if (u129f1.ἔ()) {
				return ⲭ();
			}
			ᆞ(u129f1.Ầ());
		} else if (u129f1.ⴊ(uec4.ᵹ(1695, 27, 71))) {
			if (u129f1.ἔ()) {
				return ሐ();
			}
			ཡ(u129f1.Ầ());
		} else if (u129f1.ⴊ(uec4.ᵹ(1722, 22, 30))) {
			if (u129f1.ἔ()) {
				return ዶ();
			}
			գ(u129f1.Ầ());
		} else if (u129f1.ⴊ(uec4.ᵹ(1744, 23, 98))) {
			if (u129f1.ἔ()) {
				return Ԥ();
			}
			ᅩ(u129f1.Ầ());
		} else if (u129f1.ⴊ(uec4.ᵹ(1767, 17, 1))) {
			if (u129f1.ἔ()) {
				return Ṥ();
			}
			З(u129f1.Ầ());
		} else if (u129f1.ⴊ(uec4.ᵹ(1784, 26, 27))) {
			if (u129f1.ἔ()) {
				return х();
			}
			ᐦ(u129f1.Ầ());
		} else if (u129f1.ⴊ(uec4.ᵹ(1810, 8, 46))) {
			if (u129f1.ἔ()) {
				return ᾍ();
			}
			ⳣ(u129f1.Ầ());
		} else if (u129f1.ⴊ(uec4.ᵹ(1818, 21, 30))) {
			if (u129f1.ἔ()) {
				return ᘕ();
			}
			ᶵ(u129f1.Ầ());
		} else if (u129f1.ⴊ(uec4.ᵹ(1839, 18, 44))) {
			if (u129f1.ἔ()) {
				return ᶞ();
			}
			ሠ(u129f1.Ầ());
		} else if (u129f1.ⴊ(uec4.ᵹ(1857, 16, 44))) {
			if (u129f1.ἔ()) {
				return ю();
			}
			ᜫ(u129f1.Ầ());
		} else if (u129f1.ⴊ(uec4.ᵹ(1873, 16, 9))) {
			if (u129f1.ἔ()) {
				return ᄕ();
			}
			ᡠ(u129f1.Ầ());
		} else if (u129f1.ⴊ(uec4.ᵹ(1889, 15, 29))) {
			if (u129f1.ἔ()) {
				return Ὑ();
			}
			ῴ(u129f1.Ầ());
		} else if (u129f1.ⴊ(uec4.ᵹ(1904, 18, 116))) {
			if (u129f1.ἔ()) {
				return Ӹ();
			}
			ᑸ(u129f1.Ầ());
		} else if (u129f1.ⴊ(uec4.ᵹ(1922, 11, 10))) {
			if (u129f1.ἔ()) {
				u1f56 buffer = new u1f56();
				ἔ(buffer);
				return buffer.ⴊ();
			}
			ވ(u129f1.Ầ());
		} else if (u129f1.ⴊ(uec4.ᵹ(1933, 20, 96))) {
			if (u129f1.ἔ()) {
				return ኟ();
			}
			ቅ(u129f1.Ầ());
		} else if (u129f1.ⴊ(uec4.ᵹ(1953, 25, 109))) {
			if (u129f1.ἔ()) {
				return ᐊ();
			}
			ॷ(u129f1.Ầ());
		} else if (u129f1.ⴊ(uec4.ᵹ(1978, 17, 16))) {
			if (u129f1.ἔ()) {
				return ཋ();
			}
			ຽ(u129f1.Ầ());
		} else if (u129f1.ⴊ(uec4.ᵹ(1995, 25, 99))) {
			if (u129f1.ἔ()) {
				return ᅧ();
			}
			ᬯ(u129f1.Ầ());
		} else if (u129f1.ⴊ(uec4.ᵹ(2020, 13, 8)) && u129f1.ἔ()) {
			return ຽ();
		} else if (u129f1.ⴊ(uec4.ᵹ(2033, 21, 109)) && u129f1.ἔ()) {
			return ᑶ();
		} else if (u129f1.ⴊ(uec4.ᵹ(2054, 9, 40)) && u129f1.ἔ()) {
			return ቻ();
		} else if (u129f1.ⴊ(uec4.ᵹ(2063, 11, 31)) && u129f1.ἔ()) {
			return ᦐ();
		} else if (u129f1.ⴊ(uec4.ᵹ(2074, 16, 76)) && u129f1.ἔ()) {
			return ᇭ();
		} else if (u129f1.ⴊ(uec4.ᵹ(2090, 21, 17)) && u129f1.ἔ()) {
			return જ();
		} else if (u129f1.ⴊ(uec4.ᵹ(2111, 22, 24)) && u129f1.ἔ()) {
			return ⲅ();
		} else if (u129f1.ⴊ(uec4.ᵹ(2133, 23, 76)) && u129f1.ἔ()) {
			return ℱ();
		} else if (u129f1.ⴊ(uec4.ᵹ(2156, 18, 41)) && u129f1.ἔ()) {
			return ቋ();
		} else if (u129f1.ⴊ(uec4.ᵹ(2174, 29, 49)) && u129f1.ἔ()) {
			return ὃ();
		} else if (u129f1.ⴊ(uec4.ᵹ(2203, 18, 72)) && u129f1.ἔ()) {
			return ⴺ();
		} else if (u129f1.ⴊ(uec4.ᵹ(2221, 15, 108))) {
			if (u129f1.ἔ()) {
				return ㆹ();
			}
			གྷ(u129f1.Ầ());
		} else if (u129f1.ἔ() && u129f1.ⴊ(uec4.ᵹ(2236, 11, 110))) {
			return Ꮍ();
		} else if (u129f1.ⴊ(uec4.ᵹ(2247, 13, 58))) {
			if (u129f1.ἔ()) {
				return ᘦ();
			}
			ᔅ(u129f1.Ầ());
		} else if (u129f1.ⴊ(uec4.ᵹ(2260, 15, 110))) {
			if (u129f1.ἔ()) {
				return ᾀ();
			}
			Ꮜ(u129f1.Ầ());
		} else if (u129f1.ⴊ(uec4.ᵹ(2275, 18, 44))) {
			if (u129f1.ἔ()) {
				return ㅼ();
			}
			ᑾ(u129f1.Ầ());
		} else if (u129f1.ⴊ(uec4.ᵹ(2293, 14, 83))) {
			if (u129f1.ἔ()) {
				return ᚲ();
			}
			ނ(u129f1.Ầ());
		} else if (u129f1.ⴊ(uec4.ᵹ(2307, 16, 7))) {
			if (u129f1.ἔ()) {
				return ჼ();
			}
			ᎇ(u129f1.Ầ());
		} else if (u129f1.ⴊ(uec4.ᵹ(2323, 11, 79))) {
			if (u129f1.ἔ()) {
				return ᬈ();
			}
			Ṕ(u129f1.Ầ());
		} else if (u129f1.ⴊ(uec4.ᵹ(2334, 9, 17))) {
			if (u129f1.ἔ()) {
				return ᇑ();
			}
			ぼ(u129f1.Ầ());
		} else if (u129f1.ⴊ(uec4.ᵹ(2343, 17, 81))) {
			if (u129f1.ἔ()) {
				return अ();
			}
			〲(u129f1.Ầ());
		} else if (u129f1.ⴊ(uec4.ᵹ(2360, 20, 121))) {
			if (u129f1.ἔ()) {
				return ₮();
			}
			Ḉ(u129f1.Ầ());
		} else if (u129f1.ⴊ(uec4.ᵹ(2380, 12, 106))) {
			if (u129f1.ἔ()) {
				return ỗ();
			}
			ᕛ(u129f1.Ầ());
		} else if (u129f1.ⴊ(uec4.ᵹ(2392, 30, 107))) {
			if (u129f1.ἔ()) {
				return ⴇ();
			}
			ⲡ(u129f1.Ầ());
		} else if (u129f1.ⴊ(uec4.ᵹ(2422, 21, 61))
				|| u129f1.ⴊ(uec4.ᵹ(2443, 22, 18))) {
			if (u129f1.ἔ()) {
				return ᠱ();
			}
			Ѳ(u129f1.Ầ());
		} else if (u129f1.ⴊ(uec4.ᵹ(2465, 13, 47))) {
			if (u129f1.ἔ()) {
				return ᴗ();
			}
			ⲙ(u129f1.Ầ());
		} else if (u129f1.ⴊ(uec4.ᵹ(2478, 24, 57))) {
			if (u129f1.ἔ()) {
				return ځ();
			}
			ፚ(u129f1.Ầ());
		} else if (u129f1.ⴊ(uec4.ᵹ(2502, 21, 52))) {
			if (u129f1.ἔ()) {
				return nts.u2d0a.ⴊ("").append(い()).toString();
			}
			// Each setter gets the argument accessor that matches its parameter type: ዎ() feeds
			// int setters such as ज and Ԧ, ᦝ() feeds boolean ones, and Ầ() feeds strings.
			ज(u129f1.ዎ());
		} else if (u129f1.ⴊ(uec4.ᵹ(2523, 13, 99))) {
			if (u129f1.ἔ()) {
				return ὶ();
			}
			Ҍ(u129f1.Ầ());
		} else if (u129f1.ⴊ(uec4.ᵹ(2536, 21, 125))) {
			if (u129f1.ἔ()) {
				return nts.u2d0a.ⴊ("").append(ℂ()).toString();
			}
			Ԧ(u129f1.ዎ());
		} else if (u129f1.ⴊ(uec4.ᵹ(2557, 17, 33))) {
			if (u129f1.ἔ()) {
				return ᅏ();
			}
			ઉ(u129f1.Ầ());
		} else if (u129f1.ⴊ(uec4.ᵹ(2574, 14, 33))) {
			if (u129f1.ἔ()) {
				return ㆡ();
			}
			ٿ(u129f1.Ầ());
		} else if (u129f1.ⴊ(uec4.ᵹ(2588, 13, 118))) {
			if (u129f1.ἔ()) {
				return ㇼ();
			}
			ᛪ(u129f1.Ầ());
		} else if (u129f1.ⴊ(uec4.ᵹ(2601, 16, 74))) {
			if (u129f1.ἔ()) {
				return ᆧ();
			}
			を(u129f1.Ầ());
		} else if (u129f1.ⴊ(uec4.ᵹ(2617, 25, 96))) {
			if (u129f1.ἔ()) {
				return উ();
			}
			Ⱜ(u129f1.Ầ());
		} else if (u129f1.ⴊ(uec4.ᵹ(2642, 21, 66))) {
			if (u129f1.ἔ()) {
				return ኢ();
			}
			ᓃ(u129f1.Ầ());
		} else if (u129f1.ⴊ(uec4.ᵹ(2663, 13, 60))) {
			if (u129f1.ἔ()) {
				return ヲ();
			}
			ὃ(u129f1.Ầ());
		} else if (u129f1.ⴊ(uec4.ᵹ(2676, 9, 54))) {
			if (u129f1.ἔ()) {
				return 〥();
			}
			ஊ(u129f1.Ầ());
		} else if (u129f1.ⴊ(uec4.ᵹ(2685, 25, 114))) {
			if (u129f1.ἔ()) {
				return Ἦ();
			}
			ቊ(u129f1.Ầ());
		} else if (u129f1.ⴊ(uec4.ᵹ(2710, 15, 7))) {
			if (u129f1.ἔ()) {
				return ࡃ();
			}
			ⲅ(u129f1.Ầ());
		} else if (u129f1.ⴊ(uec4.ᵹ(2725, 16, 33))) {
			if (u129f1.ἔ()) {
				return ፔ();
			}
			જ(u129f1.Ầ());
		} else if (u129f1.ⴊ(uec4.ᵹ(2741, 12, 106))) {
			if (u129f1.ἔ()) {
				return થ();
			}
			Ὤ(u129f1.Ầ());
		} else if (u129f1.ⴊ(uec4.ᵹ(2753, 19, 42))) {
			if (u129f1.ἔ()) {
				return Ꮒ();
			}
			Ⴠ(u129f1.Ầ());
		} else if (u129f1.ἔ() && u129f1.ⴊ(uec4.ᵹ(2772, 23, 72))) {
			return nts.u2d0a.ⴊ("").append(ᘪ()).toString();
		} else if (u129f1.ⴊ(uec4.ᵹ(2795, 24, 54))) {
			if (u129f1.ἔ()) {
				return nts.u2d0a.ⴊ("").append(ഹ()).toString();
			}
			ࠋ(u129f1.ᦝ());
		} else if (u129f1.ⴊ(uec4.ᵹ(2819, 21, 18))) {
			if (u129f1.ἔ()) {
				return ϩ();
			}
			ሒ(u129f1.Ầ());
		} else if (u129f1.ⴊ(uec4.ᵹ(2840, 15, 72))) {
			if (u129f1.ἔ()) {
				return Ϛ();
			}
			ᨔ(u129f1.Ầ());
		} else if (u129f1.ⴊ(uec4.ᵹ(2855, 21, 57))) {
			if (u129f1.ἔ()) {
				return ᅹ();
			}
			ᤌ(u129f1.Ầ());
		} else if (u129f1.ⴊ(uec4.ᵹ(2876, 17, 88))) {
			if (u129f1.ἔ()) {
				return ᗦ.ⴊ();
			}
			ᗦ.ዎ(u129f1.Ầ());
		} else if (u129f1.ⴊ(uec4.ᵹ(2893, 21, 60))) {
			if (u129f1.ἔ()) {
				return nts.u2d0a.ⴊ("").append(ₑ()).toString();
			}
			л(u129f1.ᦝ());
		} else if (u129f1.ⴊ(uec4.ᵹ(2914, 14, 125))) {
			if (u129f1.ἔ()) {
				return ᣓ();
			}
			ㄴ(u129f1.Ầ());
		} else if (u129f1.ⴊ(uec4.ᵹ(2928, 9, 58))) {
			if (u129f1.ἔ()) {
				return nts.u2d0a.ⴊ("").append(Ꮝ()).toString();
			}
			ᱚ(u129f1.ᦝ());
		} else if (u129f1.ⴊ(uec4.ᵹ(2937, 21, 47))) {
			if (u129f1.ἔ()) {
				return nts.u2d0a.ⴊ("").append(ᗢ()).toString();
			}
			ᦍ(u129f1.ᦝ());
		} else if (u129f1.ⴊ(uec4.ᵹ(2958, 16, 59))) {
			if (u129f1.ἔ()) {
				return nts.u2d0a.ⴊ("").append(ᎊ).toString();
			}
			// Several option flags are set directly here, with no accessor.
			ᎊ = u129f1.ᦝ();
		} else if (u129f1.ⴊ(uec4.ᵹ(2974, 19, 96))) {
			if (u129f1.ἔ()) {
				return nts.u2d0a.ⴊ("").append(ẛ).toString();
			}
			ẛ = u129f1.ᦝ();
		} else if (u129f1.ⴊ(uec4.ᵹ(2993, 34, 94))) {
			if (u129f1.ἔ()) {
				return nts.u2d0a.ⴊ("").append(ኇ).toString();
			}
			ኇ = u129f1.ᦝ();
		} else if (u129f1.ⴊ(uec4.ᵹ(3027, 18, 117))) {
			if (u129f1.ἔ()) {
				return nts.u2d0a.ⴊ("").append(ᮔ).toString();
			}
			ᮔ = u129f1.ᦝ();
		} else if (u129f1.ⴊ(uec4.ᵹ(3045, 25, 4))) {
			if (u129f1.ἔ()) {
				return nts.u2d0a.ⴊ("").append(ϫ).toString();
			}
			ϫ = u129f1.ᦝ();
		} else if (u129f1.ⴊ(uec4.ᵹ(3070, 10, 48))) {
			if (u129f1.ἔ()) {
				return nts.u2d0a.ⴊ("").append(Ⱛ).toString();
			}
			Ⱛ = u129f1.ᦝ();
		} else if (u129f1.ⴊ(uec4.ᵹ(3080, 18, 14))) {
			if (u129f1.ἔ()) {
				return nts.u2d0a.ⴊ("").append(ἓ).toString();
			}
			ἓ = u129f1.ᦝ();
		} else if (u129f1.ⴊ(uec4.ᵹ(3098, 32, 43))) {
			if (u129f1.ἔ()) {
				return nts.u2d0a.ⴊ("").append(ℚ).toString();
			}
			ℚ = u129f1.ᦝ();
		} else if (u129f1.ⴊ(uec4.ᵹ(3130, 26, 54))) {
			if (u129f1.ἔ()) {
				return nts.u2d0a.ⴊ("").append(ډ).toString();
			}
			ډ = u129f1.ᦝ();
		} else if (u129f1.ⴊ(uec4.ᵹ(3156, 34, 110))) {
			if (u129f1.ἔ()) {
				return nts.u2d0a.ⴊ("").append(ᛠ).toString();
			}
			ᛠ = u129f1.ᦝ();
		} else if (u129f1.ἔ() && u129f1.ⴊ(uec4.ᵹ(3190, 24, 76))) {
			ῴ();
		} else if (u129f1.ⴊ(uec4.ᵹ(3214, 13, 105))) {
			if (u129f1.ἔ()) {
				return nts.u2d0a.ⴊ("").append(ဝ).toString();
			}
			ဝ = u129f1.ᦝ();
		} else if (u129f1.ⴊ(uec4.ᵹ(3227, 16, 87))) {
			if (u129f1.ἔ()) {
				return nts.u2d0a.ⴊ("").append(ᒝ).toString();
			}
			ᒝ = u129f1.ᦝ();
		} else if (u129f1.ⴊ(uec4.ᵹ(3243, 22, 36))) {
			if (u129f1.ἔ()) {
				return ड();
			}
			ᒲ(u129f1.Ầ());
		} else if (u129f1.ⴊ(uec4.ᵹ(3265, 20, 95))) {
			if (u129f1.ἔ()) {
				return ᄗ();
			}
			ᒯ(u129f1.Ầ());
		} else if (u129f1.ἔ() && u129f1.ⴊ(uec4.ᵹ(3285, 18, 74))) {
			ॷ();
		} else if (u129f1.ἔ() && u129f1.ⴊ(uec4.ᵹ(3303, 16, 71))) {
			return ल.ⴊ();
		} else if (u129f1.ἔ() && u129f1.ⴊ(uec4.ᵹ(3319, 17, 110))) {
			return ᖀ();
		} else if (!u129f1.ἔ() && u129f1.ⴊ(uec4.ᵹ(3336, 30, 21))) {
			u1f56 buffer = new u1f56();
			ⴊ(u129f1.Ầ(), buffer);
			return buffer.ⴊ();
		} else if (u129f1.ἔ() && u129f1.ⴊ(uec4.ᵹ(3366, 10, 88))) {
			// ḗ() runs first so that ᕒ exists before it is converted; it throws 603 when ඌ or ޗ is
			// missing.
			ḗ();
			u1f56 buffer = new u1f56();
			nts.u571.ⴊ(ᕒ.ձ(), ᕒ.ᗫ(), buffer);
			return buffer.ⴊ();
		} else if (!u129f1.ἔ() && u129f1.ⴊ(uec4.ᵹ(3376, 14, 85))) {
			// ޗ is replaced by a state built from the text, which ḗ() then accepts.
			ޗ = new u977();
			nts.u1d84.ⴊ(u129f1.Ầ(), ޗ);
		} else if (!u129f1.ἔ() && u129f1.ⴊ(uec4.ᵹ(3390, 16, 103))) {
			u1f56 buffer = new u1f56();
			// The text is handed to ᑠ as if it were a received reply.
			buffer.ዎ(u129f1.Ầ());
			ᑠ(buffer);
		} else if (u129f1.ⴊ(uec4.ᵹ(3406, 11, 33))) {
			if (u129f1.ἔ()) {
				return nts.u2d0a.ⴊ("").append(ᶽ()).toString();
			}
		} else if (u129f1.ⴊ(uec4.ᵹ(3417, 10, 84))) {
			int index;
			// The index must lie in 0 to ᶽ()-1; outside that range the result is "".
			if (u129f1.ἔ() && (index = u129f1.ⴊ()) >= 0 && index < ᶽ()) {
				return ((u189b) ན().get(index)).ᦝ();
			}
		} else if (u129f1.ⴊ(uec4.ᵹ(3427, 11, 81))) {
			int index;
			if (u129f1.ἔ() && (index = u129f1.ⴊ()) >= 0 && index < ᶽ()) {
				return ((u189b) ན().get(index)).ᗫ();
			}
		} else if (u129f1.ⴊ(uec4.ᵹ(3438, 8, 92))) {
			if (u129f1.ἔ()) {
				return ẙ();
			}
		} else if (u129f1.ⴊ(uec4.ᵹ(3446, 7, 101))) {
			if (u129f1.ἔ()) {
				return ತ();
			}
		} else if (u129f1.ⴊ(uec4.ᵹ(3453, 5, 81))) {
			if (u129f1.ἔ()) {
				return ᅴ();
			}
			// A write selects a path in the reader through ੜ(String).
			ੜ(u129f1.Ầ());
		} else if (u129f1.ⴊ(uec4.ᵹ(3458, 8, 69))) {
			if (u129f1.ἔ()) {
				return ڟ();
			}
		} else if (u129f1.ⴊ(uec4.ᵹ(3466, 5, 124))) {
			if (u129f1.ἔ()) {
				return ᡵ();
			}
		} else {
			// Only names that matched no branch above reach the superclass.
			return super.ⴊ(u129f1);
		}
		return "";
	}

    /**
     * Clears ឨ and fills it from a new state that takes state.ᦝ with the flag false; ᒲ calls this
     * right after building ඌ.
     */
    public void ⴊ(u977 state) {
        u977 copy = new u977();
        copy.ᦝ.ⴊ(state.ᦝ, false);
        ឨ.ᬤ();
        u1d84.ⴊ(copy, ឨ);
    }

    /**
     * Groups the scripts in ٻ by their ᦝ kind into one record. Kind 0 sets the DV value, kind 1
     * goes into a DD object with each script's own pad, kind 2 into a second object with pad 2,
     * and any other kind into an SW list. An empty ٻ returns at once and leaves out untouched.
     */
    public void ձ(u1f56 out) {
        int count;
        if ((count = ٻ.size()) == 0) {
            return;
        }
        u162b writer = new u162b(this, ᗫ);
        u162b ddWriter = null;
        u162b tagWriter = null;
        u162b swWriter = null;
        // dv starts as a fixed text and is replaced by each kind-0 script in turn, so the last one
        // wins.
        String dv = uec4.ᵹ(3505, 3, 69);
        ⴊ(writer);
        writer.ࠋ();
        for (int index = 0; index < count; index++) {
            u788 script;
            int kind;
            if ((kind = (script = (u788) ٻ.get(index)).ᦝ) == 0) {
                dv = script.Ầ();
            } else if (kind == 1) {
                // Each sub-writer is created on first use only, so a section with no scripts is
                // left out of the output.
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
                tagWriter.ⴊ(script.ձ(), script.Ầ(), 2);
            } else {
                if (swWriter == null) {
                    swWriter = new u162b(null, ᗫ);
                    ⴊ(swWriter);
                    // The list writer is opened with ᢜ() and closed with ᾁ(), while object writers
                    // use ࠋ() and Ὢ(); ቅ() and the token handlers use the same pairing.
                    swWriter.ᢜ();
                }
                swWriter.ⴊ(script.ձ(), 2);
            }
        }
        // Sections are written in the fixed order DV, DD, the kind-2 object, then SW, whatever
        // order the scripts had in ٻ.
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

    /**
     * Builds an encoded command around the data from ձ(u1f56) and writes it into out. ᶲ must be
     * set, or 201 is thrown at the end. An empty result from ձ(u1f56) returns without touching
     * out.
     */
    public void ᬤ(u1f56 out) {
        if (ᶲ != null) {
            u1f56 cardData;
            ձ(cardData = new u1f56());
            if (cardData.ᗫ() == 0) {
                return;
            }
            if (ᒝ && Ⅽ(3)) {
                ᗫ(cardData.ⴊ(), uec4.ᵹ(3583, 12, 107));
            }
            u1f56 keyData = new u1f56();
            String keyType;
            int mode;
            // Key type u48c.ᢜ gives mode 2 and uses ᶲ itself. u48c.ᦍ gives mode 6, or 7 with ᛠ,
            // and derives keyData from ү, which must not be empty. Any other type is 602.
            if ((keyType = ᶲ.Ὢ()).equals(u48c.ᢜ)) {
                mode = 2;
            } else {
                if (!keyType.equals(u48c.ᦍ)) {
                    throw new u2131(602, uec4.ᵹ(3699, 23, 114));
                }
                if (ү.ᗫ() == 0) {
                    throw new u2131(201, uec4.ᵹ(3595, 69, 43));
                }
                if (ᛠ) {
                    mode = 7;
                } else {
                    mode = 6;
                }
                u977 keyState = u571.ⴊ(ᶲ);
                // keyData is produced by ⴊ(u1f56,u977,u1f56), which also reads ඌ.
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
            if (mode != 6 && mode != 7) {
                command.key = ᶲ;
            } else {
                // With version 3 the key is passed through Ầ(bytes, 16) before use; with 0 the
                // derived bytes are used as they are.
                if (version == 3) {
                    u1f56 padded = new u1f56();
                    padded.Ầ(keyData.ձ(), 16);
                    command.ձ(padded.ձ());
                } else {
                    command.ձ(keyData.ձ());
                }
                // ඌ is read here with no null test, so ᒲ must have run before any mode 6 or 7
                // call.
                u977 state = ඌ;
                command.context.ⴊ.خ.ᦝ.ⴊ(state.ᦝ, false);
                command.streaming = true;
            }
            // ᔒ is passed on only when it has content.
            if (ᔒ.ᗫ() > 0) {
                command.ᬤ(ᔒ.ⴊ());
            }
            command.errorMode = 0;
            command.ⴊ(u1764.ἔ(cardData.ⴊ()));
            command.ዎ(mode);
            command.ᦝ(version);
            command.Ầ(0);
            command.ἔ();
            out.ዎ(command.ᑠ());
            return;
        }
        throw new u2131(201, uec4.ᵹ(3512, 71, 18));
    }

    /**
     * Processes the content of ᐃ, if there is any. It runs the content through u114f, loads the
     * output into ປ, takes ޗ and ῌ from it and resets the counters կ and ऄ. It always returns 0,
     * and every failure throws.
     */
    public int ᶵ() {
        int result = 0;
        if (ᐃ.ᗫ() > 0) {
            u114f parser = new u114f(null, ᗫ);
            byte[] raw = ᐃ.ձ();
            parser.inputData.ᦝ(raw);
            int flags;
            if (ᎊ) {
                flags = 16;
            } else {
                flags = 0;
            }
            parser.flags = flags;
            // Without ᎊ the parser also gets the script list ጼ.
            if (!ᎊ) {
                Vector scripts = ጼ;
                parser.parts.ⴊ.ᢜ = scripts;
            }
            try {
                parser.process();
            } catch (u2131 e) {
                ᦝ(302, uec4.ᵹ(3722, 31, 0), e.getMessage());
                throw null;
            }
            int status;
            // Only parser status 9 or 6 is accepted; any other status ends in 302.
            if ((status = parser.parts.ⴊ.ᦍ) != 9 && status != 6) {
                ᦝ(302, ዸ, uec4.ᵹ(3753, 42, 40));
                throw null;
            }
            u1f56 body;
            (body = new u1f56()).ዎ(parser.outputData.ⴊ());
            ዎ(ປ);
            ປ.գ = body.ⴊ();
            ປ.Ꮖ();
            // The output must contain one fixed name, or 201 follows.
            if (!ປ.ᵹ(uec4.ᵹ(3795, 16, 58))) {
                ᦝ(201, ℨ, uec4.ᵹ(3811, 14, 52));
                throw null;
            }
            u977 state = new u977();
            u1d84.ⴊ(ປ, state);
            // ޗ is replaced before the lookup, so on failure it is left holding the new, empty
            // state rather than the old one.
            ޗ = new u977();
            ޗ.ᗫ();
            boolean found;
            if (found = ປ.ᵹ(uec4.ᵹ(3825, 16, 119))) {
                u1d84.ⴊ(ປ, ޗ);
            }
            if (!found || ޗ.ᦝ()) {
                ᦝ(201, ℨ, uec4.ᵹ(3841, 14, 44));
                throw null;
            }
            ⴊ(ປ, uec4.ᵹ(3855, 8, 64), ῌ);
            if (ῌ.ᗫ() == 0) {
                ᦝ(201, ℨ, uec4.ᵹ(3863, 6, 104));
                throw null;
            }
            // ῌ's ᗫ() must lie between 1 and 2048: 0 gives 201 and 2049 gives 203.
            if (ῌ.ᗫ() > 2048) {
                ᦝ(203, ጎ, uec4.ᵹ(3869, 6, 123));
                throw null;
            }
            // Both counters restart here, so the next envelope from ቅ() carries "000" and the next
            // ᰅ record must carry the number 0.
            կ = 0;
            ऄ = 0;
        }
        return result;
    }

    /**
     * Writes a record of fixed names taken from the session buffers, each value only when
     * non-empty. It puts the text in out and logs it at level 1.
     */
    public void ⴊ(u1f56 out) {
        u162b writer = new u162b(null, ᗫ);
        ⴊ(writer);
        writer.ࠋ();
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

    /**
     * The three overrides map to fixed levels: ᬤ to 1, ἔ to 2 and ᗫ to 3. Output from ᗫ therefore
     * appears only when ࡏ is at least 3.
     */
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
        super.ⴊ(level, tag, message);
    }

    @Override
    public void ⴊ(int level, String message) {
        super.ⴊ(level, message);
    }

    /**
     * Forwards the nine values and the flags to ఽ. With no listener, the flags keep whatever the
     * caller put in them.
     */
    public void ⴊ(String s, String s1, String s2, String s3, String s4, String s5, String s6, String s7, String s8,
            boolean[] flags) {
        u1359 listener;
        if ((listener = ఽ) != null) {
            listener.ⴊ(s, s1, s2, s3, s4, s5, s6, s7, s8, flags);
        }
    }

    // Clears all session state back to its initial values.
    public final void ϑ() {
        // ঢ, ઘ, ᛏ, ᗦ, ற, ᡉ, ᶲ, ఽ and the option flags set through the dispatcher are not touched
        // by this reset.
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
        // Ɱ is the one buffer that comes out of the reset holding a value, "Y".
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
        // ඌ and ޗ are dropped, so ḗ() fails with 603 until both are set again.
        ඌ = null;
        ޗ = null;
    }

	/**
	 * Clears the per-exchange values. Unlike ϑ(), it keeps the counters կ and ऄ, the lists Ḑ, ទ
	 * and ⵜ and both time stamps. It calls ձ() on ඌ and ޗ when present instead of dropping them.
	 */
	public final void ॷ() {
		ὢ.ዎ();
		ὲ.ዎ();
		ᵙ.ዎ();
		Ẋ.ዎ();
		ᆂ.ዎ();
		ᰖ.ዎ();
		ㅃ.ዎ();
		ᇳ.ዎ();
		ٻ.clear();
		u977 source;
		if ((source = ޗ) != null)
			source.ձ();
		u977 target;
		if ((target = ඌ) != null)
			target.ձ();
		// ᕒ is emptied here, so the next ḗ() derives it again from ඌ and ޗ.
		ᕒ.ዎ();
		ᑥ.ዎ();
		ឨ.ዎ();
		ᐃ.ዎ();
		ປ.ᔻ();
		ᵹ(u1f76.ᵹ);
		ᒲ();
		ḵ.ዎ();
		ڐ.ዎ();
		Ẇ.ዎ();
		Ⅺ.ዎ();
		ᓽ.ዎ();
		ᾂ.ዎ();
		ٲ.ዎ();
		ᚣ.ዎ();
		ም.ዎ();
		ん.ዎ();
		ᔱ.ዎ();
		ᄀ.ዎ();
	}

	/**
	 * ᣬ() is true when ঢ passes ձ against one fixed text; many checks below allow more codes when
	 * it holds.
	 */
	public final boolean ᣬ() {
		return ঢ.ձ(uec4.ᵹ(3476, 5, 9));
	}

	/**
	 * ᚮ(), վ() and ⲷ() test ઘ for "01", "02" and "03"; ᶑ sets ઘ.
	 */
	public final boolean ᚮ() {
		return ઘ.ⴊ().equals("01");
	}

	public final boolean վ() {
		return ઘ.ⴊ().equals("02");
	}

	public final boolean ⲷ() {
		return ઘ.ⴊ().equals("03");
	}

	/**
	 * Writes an error record of kind ヰ, built from ᣇ, ⷞ, ܡ, ҧ and か, into out and sets ᴂ to ヰ. It
	 * uses the lenient writers that skip bad values, so building the record cannot itself raise a
	 * range error. It always returns 0.
	 */
	public final int Ầ(u1f56 out) {
		u162b header;
		int i = 0;
		header = new u162b(null, ᗫ);
		// ܡ is passed to ዎ(2048) when its ᗫ() exceeds 2048, ahead of the 1 to 2048 limit it meets
		// below.
		if (ܡ.ᗫ() > 2048)
			ܡ.ዎ(2048);
		ⴊ(header);
		ᴂ.ዎ(ヰ);
		header.ࠋ();
		header.ⴊ(uec4.ᵹ(9411, 11, 103), ヰ, 2);
		// ㆹ() returns ঢ, which is written only when it is 5 to 8 characters long.
		ձ(header, uec4.ᵹ(9422, 14, 83), ㆹ(), 5, 8);
		// ᚣ, ٲ, ᒵ and ⶺ go through ձ(u162b,String,String), which writes only values in the
		// 36-character hexadecimal id form.
		ձ(header, uec4.ᵹ(9436, 20, 69),
			ᚣ.ⴊ());
		ձ(header, uec4.ᵹ(9456, 10, 1),
			ٲ.ⴊ());
		ձ(header, uec4.ᵹ(9466, 9, 47),
			ᒵ.ⴊ());
		ձ(header, uec4.ᵹ(9475, 10, 0),
			ⶺ.ⴊ());
		ձ(header, uec4.ᵹ(9485, 9, 125),
			ᣇ.ⴊ(), 3, 3);
		ձ(header, uec4.ᵹ(9494, 14, 48),
			ⷞ.ⴊ(), 1, 1);
		ձ(header, uec4.ᵹ(9508, 16, 1),
			ܡ.ⴊ(), 1, 2048);
		ձ(header, uec4.ᵹ(9524, 11, 20),
			ҧ.ⴊ(), 1, 2048);
		ձ(header, uec4.ᵹ(9535, 16, 104),
			か.ⴊ(), 1, 4);
		header.Ὢ();
		header.ң();
		out.ዎ(header.ᱚ());
		if (Ⅽ(1))
			ᬤ(out.ⴊ(), ヰ);
		return i;
	} 

	/**
	 * Derives ᕒ once from ⴖ and the two states; while ᕒ already has content it does nothing. A
	 * missing or empty ඌ or ޗ ends in 603. After a derivation, ඌ gets its ձ() and ᗫ() calls. It
	 * always returns 0.
	 */
	public final int ḗ() {
		if (ᕒ.ᗫ() == 0) {
			u977 target;
			if ((target = ඌ) == null || target.ᦝ()) {
				ᦝ(603, uec4.ᵹ(9639, 42, 6), uec4.ᵹ(9681, 12, 105));
				throw null;
			}
			u977 source;
			if ((source = ޗ) == null || source.ᦝ()) {
				ᦝ(603, uec4.ᵹ(9693, 44, 45), uec4.ᵹ(9737, 14, 95));
				throw null;
			}
			ⴊ(ⴖ, ޗ, ᕒ);
			ඌ.ձ();
			ඌ.ᗫ();
			// The dump at level 3 also needs ᒝ.
			if (ᒝ)
				if (Ⅽ(3)) {
					u1f56 dump = new u1f56();
					dump.ⴊ(uec4.ᵹ(9751, 26, 25));
					dump.ⴊ(ᕒ.ձ(), 0,
						ᕒ.ᗫ());
					ᗫ(dump.ⴊ(), u1b2f.Ⲅ);
				}
		}
		return 0;
	}

	/**
	 * Runs u20ae.runCipher with mode 7, index -1 and ᘽ set to 32 on data. It uses ඌ as the current
	 * state and source as the other, and writes into result. If context.ⴊ.ᾁ() is false after data
	 * is loaded, 104 is thrown instead.
	 */
	public final void ⴊ(u1f56 data, u977 source, u1f56 result) {
		u20ae requestCopy;
		u20ae request = new u20ae(this, ᗫ);
		requestCopy = request;
		request.ዎ(7);
		request.ᦝ(-1);
		request.context.ⴊ.ᘽ = 32;
		byte[] bytes = data.ձ();
		requestCopy.context.ⴊ.ᦝ(bytes);
		u977 current = ඌ;
		if (requestCopy.context.ⴊ.ᾁ())
			u20ae.runCipher(current, source, requestCopy.context, result);
		else {
			throw new u2131(104, uec4.ᶴ(707, 32, 88));
		}
	}

	/**
	 * ቅ(), ᬤ(u1f56) and ᑠ pass this value on as the envelope index or version.
	 */
	public final int ಇ() { return ᱩ ? 3 : 0; }

	/**
	 * Picks one of two fixed texts, one for 0 and one for any other number, for the log lines in
	 * ᑠ.
	 */
	public final String ѹ(int i) {
		return i == 0 ? uec4.ᵹ(9956, 13, 105) : uec4.ᵹ(9969, 7, 41);
	}

	/**
	 * Parses the reply file ᝤ() through ປ. The reader is reset first and is told to close the
	 * stream; a failure to open the file ends in 305.
	 */
	public final void ℰ() {
		FileInputStream fileStream;

		ዎ(ປ);
		try {
			fileStream = new FileInputStream(ᝤ());
		} catch (IOException e) {
			throw new u2131(305, uec4.ᵹ(9976, 31, 115) + u2131.ձ(e));
		}
		u162b input = ປ;
		input.closeInputDefault = true;
		input.input = fileStream;
		// There is no text to convert, so the step argument is empty, and resume false resets the
		// parse flags.
		ⴊ(input, "", true, false);
	}

   /**
    * Processes one incoming text. It may convert the text first, runs ປ over it in up to two
    * passes, then checks the fields for the kind found in ᴂ. token, when given, is the kind the
    * caller expects. It returns 0 or throws through the error path.
    */
   public final int ᵹ(String text, String token) {
      // Null or empty text returns 0 before any state changes.
      if (text == null || text.length() == 0) {
         return 0;
      } else {
         int code = 0;
         u1f56 cellBuf = new u1f56();
         boolean hasBase = false;
         boolean searchScan = false;
         String inputText;
         // When u571.ᬤ accepts the text, it is converted by u571.ⴊ. hasBase records this, and a
         // fixed marker in the result sets searchScan.
         if (nts.u571.ᬤ(text)) {
            if (Ⅽ(2)) {
               cellBuf.ዎ(uec4.ᵹ(10007, 33, 57));
               cellBuf.ⴊ(text);
               ἔ(cellBuf.ⴊ(), u1b2f.Ⲅ);
            }

            hasBase = true;
            cellBuf.ᬤ();
            nts.u571.ⴊ(text, cellBuf);
            String marker = uec4.ᵹ(10040, 28, 117);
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

         // A search is requested only when token equals ᛩ exactly.
         boolean requestedSearch =
            token != null && ᛩ.compareTo(token) == 0;
         boolean allowPartial = false;
         boolean continuing = false;
         if (!Ⱛ && token != null && requestedSearch) {
            allowPartial = true;
            continuing = false;
         }

         // A first plain pass runs only for a search request; every further pass reads the record as a continuation
         while (true) {
            // With token null or Ⱛ set, the first iteration skips this block and the bottom of the
            // loop turns on a continuing pass, so the text is read once. A non-continuing pass
            // whose kind is not ᛩ is repeated once as a continuing pass. Every other outcome
            // returns or throws, so there are at most two passes.
            if (allowPartial) {
               ዎ(ປ);
               ԁ.ᬤ();
               ປ.գ = inputText;
               μ.ᬤ();
               // Ⰹ and ᒎ are cleared only on the first pass, which is where the checks below read
               // them.
               if (!continuing) {
                  Ⰹ.ᬤ();
                  ᒎ.ᬤ();
               }

               // inputText also serves as the step argument, which the parse driver logs and tests
               // on failure.
               ⴊ(ປ, inputText, requestedSearch, continuing);
               if (!continuing && !ᴂ.ձ(ᛩ)) {
                  allowPartial = false;
               } else {
                  // A converted text is also treated as a search result when the "$" selection has
                  // ഉ equal to 1 and the reader contains one more fixed name.
                  if (hasBase && !searchScan && ປ.core.ᾁ("$")) {
                     u189b firstItem = ປ.core.ࡘ;
                     if ((firstItem == null ? 0 : firstItem.ഉ) == 1) {
                        if (ປ.core.ᑠ(uec4.ᵹ(10126, 22, 19))) {
                           searchScan = true;
                        }
                     }
                  }

                  // A search result only copies two fields into ᢱ and ᚣ and returns 0, skipping
                  // every check below.
                  if (searchScan) {
                     ⴊ(ປ, uec4.ᵹ(10148, 30, 81), ᢱ);
                     ⴊ(ປ, uec4.ᵹ(10178, 22, 37), ᚣ);
                     return code;
                  }

                  if (continuing) {
                     ⴊ(ປ, uec4.ᵹ(10200, 13, 118), ᴂ);
                  }

                  // A ᰅ kind is logged only when ᒝ is set; every other kind is logged at level 1.
                  if (ᒝ || !ᴂ.ձ(ᰅ)) {
                     ᬤ(inputText, ᴂ.ⴊ());
                  }

                  // A received ヰ record is copied into the error fields, and Ṣ() throws it as an
                  // exception, so this return never completes.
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
                        // On the first pass the value comes from Ⰹ as ᨀ captured it. Ⴁ drops the
                        // first two characters of the name to form the message key.
                        ձ(Ⰹ.ⴊ(), Ⴁ(fieldName), 5, 8, cellBuf);
                     }

                     // The value must pass ঢ.ձ and then ᤃ; failing the first gives 203, failing
                     // the second gives 102.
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

                     // ᚣ takes the reply's value when it is empty and must match it otherwise.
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
                        // Both values must be in the 36-character hexadecimal id form when they
                        // are non-empty, or 301 follows.
                        ձ(uec4.ᵹ(10422, 10, 42),
                           ٲ);
                        ձ(uec4.ᵹ(10432, 9, 88),
                           ᒵ);
                        ⴊ(rec,
                           uec4.ᵹ(10441, 5, 7),
                           2,
                           2,
                           ᄯ);
                        // ற is not read from this record; it comes from an earlier ᰚ record or
                        // from its setter.
                        boolean isVersion01 = ற.ⴊ().equals("01");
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
                           Ầ(203, ጎ, uec4.ᵹ(14601, 11, 14));
                        }

                        // Ꮡ, exactly 28 characters, is required only for version 01 with ѯ Y or A;
                        // otherwise it is optional with the same length.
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

                        // In the same way, ᰓ is required only for version 01 with ѯ N, U or R.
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

                        // ᢜ(false) checks ᰓ without the rule that code 14 needs প "04" or "05".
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
                        // Ầ(rec) reads the extension list into ទ before the optional reads below.
                        Ầ(rec);
                        // These buffers are cleared first, so values from an earlier reply do not
                        // survive when this one lacks them.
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
                           // ぅ becomes required once ಘ has content.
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
                           // ᆶ is required when ѯ is D.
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

                           // ᆶ "Y" is refused when ᅁ is "N", ᆶ "N" is refused when ѯ is "D", and
                           // any other non-empty ᆶ is refused.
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

                           // ᆶ "Y" stamps ᯠ for ブ() and makes ㅃ required.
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

                        // ኺ and Ⰱ are required when ᣬ() holds and ѯ is C or D, or when ᣬ() does
                        // not hold and ѯ is C outside ⲷ().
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
                        // Under ᣬ(), ѯ D together with a non-empty Ⰱ other than "04" fails.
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

                           // ῌ is required only for վ() with ѯ C.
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

                           // Under ᚮ() the ῌ just read is cleared again, so the test below sees a
                           // value only in the other modes.
                           if (ᚮ()) {
                              ῌ.ᬤ();
                           }

                           // A non-empty ῌ must pass ᗫ against one fixed text.
                           if (ῌ.ᗫ() > 0 && !ῌ.ᗫ(uec4.ᵹ(14353, 4, 89))) {
                              Ầ(203, ጎ, uec4.ᵹ(14357, 6, 3));
                           }

                           if (ᚮ()) {
                              ձ(rec,
                                 uec4.ᵹ(10834, 12, 65),
                                 36,
                                 36,
                                 tmpBuf);
                              // ⶺ follows the same adopt-or-match rule as ᚣ.
                              ⴊ(uec4.ᵹ(10846, 10, 26),
                                 tmpBuf,
                                 ⶺ);
                              // ѯ C makes Ύ, ᙡ and ᐃ required; ᐃ has no upper length limit because
                              // max is -1.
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

                              // Ҍ() and ሠ() check the two codes just read.
                              Ҍ();
                              ሠ();
                              // This check is skipped when ẛ is set; a failure gives 203 with a
                              // detail made of two fixed texts.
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
                              // With Խ, the content of ᐃ is processed at once by ᶵ().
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
                        return Ầ(101, บ, ໄ);
                     } else {
                        // A ᛩ record does its item work only on a continuing pass; on the first
                        // pass it returns 0 below, after the header checks.
                        if (continuing) {
                           u162b rec = ປ;
                           int index = 0;
                           u1f56 scratch = new u1f56();
                           u1f56 extra = new u1f56();
                           // ᣵ is emptied so that it holds only the items of this record.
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
                           // ୟ stays raised while items are read. Each child of the named entry is
                           // checked by ⴊ(u189b,...) with its position as the index.
                           if (rec.ᵹ(scratch.ⴊ())) {
                              ୟ = true;
                              boolean verbose = ᣬ();
                              u189b item = rec.core.ࡘ;
                              boolean[] firstFlag = new boolean[]{ true };

                              while (item != null) {
                                 try {
                                    ⴊ(item.ᬤ, index,
                                       verbose, scratch, extra);
                                 } catch (u2131 e) {
                                    // Without ℚ, the first item error ends the read. With ℚ, the
                                    // error goes to ⴊ(Exception) and the loop goes on with the
                                    // next item.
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

            continuing = true;
            allowPartial = true;
         }
      }
   }

	/**
	 * Runs the reader ch over its text and turns a parse failure into a 101 error. With resume
	 * false, the core flags and all per-parse flags and counters are reset first; with resume true
	 * they are kept and only க is cleared.
	 */
	public final int ⴊ(u162b ch, String step, boolean flush, boolean resume) {
		int status = 0;
		ⴊ((Exception) null);
		if (resume) {
			க = false;
		}
		else {
			ch.ዎ(false);
			u30d6 ts = ch.core;
			ts.ሒ = true;
			ts.ⴅ = false;
			க = true;
			ల = false;
			ḱ = false;
			ᣔ = false;
			ຄ = false;
			զ = false;
			ᖼ = false;
			ہ = false;
			ᔚ = false;
			Ԙ = 0;
			ᴖ = "";
		}
		try {
			ch.Ꮖ();
			ch.ᦍ();
		}
		catch (u2131 e) {
			// Failure code 10232 on text of the u1db5.ᑠ form, with ẛ off, gets its own message.
			if ((e.ⴊ == 10232) && !ẛ && u1db5.ᑠ(step)) {
				String message = uec4.ᵹ(10310, 50, 34);
				return ⴊ(101, ࡕ, ອ, new u2131(e, e.ⴊ, message));
			}
			u2131 lastError;
			// On a fresh parse, an error a handler already stored in Ầ is thrown as it is, instead
			// of the wrapped parse failure.
			if (!resume && ((lastError = Ầ) != null)) {
				throw lastError;
			}
			// The failing step text is logged at level 1.
			ձ(1, step, ᄪ);
			return ⴊ(101, ࡕ, ອ, e);
		}
		// After a fresh parse with ℚ and flush set, a deferred error record is sent by ᰏ(), and
		// the stored error is then thrown.
		if (!resume && ℚ && flush && (μ.ᗫ() > 0)) {
			u2131 lastError = Ầ;
			ᰏ();
			if (lastError != null) {
				throw lastError;
			}
		}
		return status;
	}

	/**
	 * Reads and checks a ᰅ record. Under ᚮ() it reads the flag behind ᚓ, checks the sequence
	 * number against ऄ and validates the type code in ゥ. It then reads the fields and the indexed
	 * entry list, whose requirements depend on that type. Outside ᚮ() only ѯ is read. It returns 0
	 * or throws.
	 */
	public final int ձ(u162b ch) {
		int status = 0;
		u1f56 value = new u1f56();
		ձ(ch, uec4.ᵹ(11018, 12, 76), 36, 36, value);
		// ٲ follows the adopt-or-match rule of ⴊ(String,u1f56,u1f56).
		ⴊ(uec4.ᵹ(11030, 10, 120), value, ٲ);
		Ầ(ch);
		if (ᚮ()) {
			ձ(ch, uec4.ᵹ(11040, 12, 40), 36, 36, value);
			ⴊ(uec4.ᵹ(11052, 10, 79), value, ⶺ);
			// ᚓ is true for "Y" and false for "N"; any other value fails with 203.
			ᚓ = ⴊ(ch, uec4.ᵹ(11062, 24, 99), "Y", "N");
			if (ᚓ) {
				// With ᚓ set, ѯ is required, ᕒ is emptied so that ḗ() derives it again, and ᵫ
				// restarts.
				ձ(ch, uec4.ᵹ(11086, 13, 72), 1, 1, ѯ);
				ᕒ.ዎ();
				ᕒ.ᬤ();
				ᵫ = 0L;
			}
			else {
				ⴊ(ch, uec4.ᵹ(11099, 13, 95), 1, 1, ѯ);
			}
			u1f56 sequenceField = new u1f56();
			ձ(ch, uec4.ᵹ(11112, 16, 97), 3, 3, sequenceField);
			// The number must equal ऄ, which then grows by one. With ऄ at 0, a record numbered 0
			// passes and the next one must be 1.
			if (ऄ != sequenceField.Ầ()) {
				return Ầ(302, ዸ, uec4.ᵹ(11128, 43, 101));
			}
			ऄ++;
			// mandatory unless ᚓ is set
			String typeName = uec4.ᵹ(11171, 11, 59);
			if (!ᚓ) {
				ձ(ch, typeName, 2, 2, ゥ);
			}
			else {
				ⴊ(ch, typeName, 2, 2, ゥ);
			}
			u1f56 type = ゥ;
			// Unless ᚓ is set and ゥ's ᗫ() is 0, ゥ must be "01" to "05" or a number from 80 to 99.
			if ((!ᚓ || (ゥ.ᗫ() > 0)) && !type.ⴊ().equals("01") && !type.ⴊ().equals("02")
					&& !type.ⴊ().equals("03") && !type.ⴊ().equals("04") && !type.ⴊ().equals("05") && !ᵹ(type)) {
				Ầ(203, ጎ, uec4.ᵹ(14479, 9, 84));
			}
			boolean type01 = ゥ.ⴊ().equals("01");
			boolean type02 = ゥ.ⴊ().equals("02");
			boolean type03 = ゥ.ⴊ().equals("03");
			boolean type04 = ゥ.ⴊ().equals("04");
			boolean type05 = ゥ.ⴊ().equals("05");
			if (!ᚓ && (type01 || type02 || type03 || type04)) {
				ձ(ch, uec4.ᵹ(11182, 21, 99), 1, 45, ӽ);
				ձ(ch, uec4.ᵹ(11203, 19, 65), 1, 350, Ⱏ);
			}
			else {
				ⴊ(ch, uec4.ᵹ(11222, 21, 79), 1, 45, ӽ);
				ⴊ(ch, uec4.ᵹ(11243, 19, 0), 1, 350, Ⱏ);
			}
			if (!ᚓ && (type01 || type02 || type03)) {
				ձ(ch, uec4.ᵹ(11262, 27, 23), 1, 45, ਦ);
				ձ(ch, uec4.ᵹ(11289, 20, 15), 1, 45, Ἷ);
			}
			else {
				ⴊ(ch, uec4.ᵹ(11309, 27, 22), 1, 45, ਦ);
				ⴊ(ch, uec4.ᵹ(11336, 20, 9), 1, 45, Ἷ);
			}
			if (!ᚓ && type04) {
				ձ(ch, uec4.ᵹ(11356, 18, 33), 1, 45, ॺ);
			}
			else {
				ⴊ(ch, uec4.ᵹ(11374, 18, 26), 1, 45, ॺ);
			}
			ም.ᬤ();
			ん.ᬤ();
			// Only type 05 reads the two converted values. ም and ん are cleared first because
			// ձ(String,u1f56,u1f56) leaves its target unchanged when the input is empty.
			if (!ᚓ && type05) {
				ձ(ch, uec4.ᵹ(11392, 9, 16), 1, -1, value);
				ձ(uec4.ᵹ(11401, 7, 89), value, ም);
				ⴊ(ch, uec4.ᵹ(11408, 16, 88), 1, -1, value);
				ձ(uec4.ᵹ(11424, 14, 0), value, ん);
			}
			ⴊ(ch, uec4.ᵹ(11438, 18, 40), 1, 256, ᄀ);
			ⴊ(ch, uec4.ᵹ(11456, 28, 41), 1, 1, ⶅ);
			int count = 0;
			u1f56 entryName = new u1f56();
			u1f56 entryValue = new u1f56();
			ⵜ.clear();
			// When the list name is present but its first index is not, the error is 201 if ch.Ϧ()
			// is 1 and 203 otherwise.
			if (ch.ᵹ(uec4.ᵹ(13869, 21, 2))) {
				if (!ch.ᵹ(uec4.ᵹ(13890, 24, 88))) {
					if (ch.Ϧ() == 1) {
						Ầ(201, ℨ, uec4.ᵹ(13914, 19, 36));
					}
					else {
						Ầ(203, ጎ, uec4.ᵹ(13933, 19, 103));
					}
				}
				// read indexed entries while the next index is present
				do {
					entryName.ᬤ();
					entryName.ⴊ(uec4.ᵹ(13952, 29, 79), new Object[] { Integer.valueOf(count) });
					ձ(ch, entryName.ⴊ(), 1, 45, entryValue);
					u1220 entry = new u1220(ch.л(), entryValue.ⴊ());
					ⵜ.add(entry);
					count++;
					entryName.ᬤ();
					// The name of the next index is built before the loop test, so reading stops
					// at the first missing index.
					entryName.ⴊ(uec4.ᵹ(13981, 25, 49), new Object[] { Integer.valueOf(count) });
				} while (ch.ᵹ(entryName.ⴊ()));
			}
			// Types 02 and 03 need at least one entry unless ᚓ is set.
			if (!ᚓ && (type02 || type03) && (ⵜ.size() <= 0)) {
				Ầ(201, ℨ, uec4.ᵹ(11484, 19, 94));
			}
			ⴊ(ch, uec4.ᵹ(11503, 17, 62), 1, 45, ፙ);
			ⴊ(ch, uec4.ᵹ(11520, 16, 77), 1, 256, ᾧ);
			ⴊ(ch, uec4.ᵹ(11536, 24, 63), 1, 45, ᢏ);
			ⴊ(ch, uec4.ᵹ(11560, 14, 21), 1, 45, ᴸ);
			ⴊ(ch, uec4.ᵹ(11574, 13, 61), 1, 256, ᦣ);
			ⴊ(ch, uec4.ᵹ(11587, 11, 100), 1, 256, ὤ);
			ⴊ(ch, uec4.ᵹ(11598, 13, 102), 1, 45, ᴺ);
			ⴊ(ch, uec4.ᵹ(11611, 20, 27), 1, 2048, Ẇ);
			ⴊ(ch, uec4.ᵹ(11631, 18, 38), 1, 2048, ڐ);
			ⴊ(ch, uec4.ᵹ(11649, 23, 8), 1, 2048, ḵ);
			ⴊ(ch, uec4.ᵹ(11672, 16, 37), 1, 2048, ᾂ);
			ⴊ(ch, uec4.ᵹ(11688, 14, 114), 1, 2048, ᓽ);
			ⴊ(ch, uec4.ᵹ(11702, 19, 127), 1, 2048, Ⅺ);
			// ᡉ is read only under ᣬ().
			if (ᣬ()) {
				ⴊ(ch, uec4.ᵹ(11721, 22, 54), 1, 64, ᡉ);
			}
		}
		else {
			ⴊ(ch, uec4.ᵹ(11743, 13, 77), 1, 1, ѯ);
		}
		return status;
	}

	/**
	 * Reads and checks a ᰚ record. ற must be "01", "02" or 80 to 99, and it decides which of ѯ, ᰓ
	 * and Ꮡ are required. ᆶ, carried over from an earlier reply, relaxes several of the
	 * requirements. It returns 0 or throws.
	 */
	public final int ᦝ(u162b ch) {
		int status = 0;
		u1f56 value = new u1f56();
		boolean extended = ᣬ();
		ձ(ch, uec4.ᵹ(11756, 12, 109), 36, 36, value);
		ⴊ(uec4.ᵹ(11768, 10, 69), value, ٲ);
		ձ(ch, uec4.ᵹ(11778, 11, 126), 36, 36, ᒵ);
		ձ(uec4.ᵹ(11789, 9, 75), ᒵ);
		ⴊ(ch, uec4.ᵹ(11798, 5, 96), 2, 2, ᄯ);
		ձ(ch, uec4.ᵹ(11803, 17, 38), 2, 2, ற);
		if (!ற.ⴊ().equals("01") && !ற.ⴊ().equals("02") && !ᵹ(ற)) {
			Ầ(203, ጎ, uec4.ᵹ(14320, 15, 24));
		}
		Ầ(ch);
		if (extended) {
			if (ᚮ()) {
				ձ(ch, uec4.ᵹ(11820, 12, 77), 36, 36, value);
				ⴊ(uec4.ᵹ(11832, 10, 48), value, ⶺ);
			}
			ⴊ(ch, uec4.ᵹ(11842, 17, 122), 1, 1, ಘ);
			// mandatory only when ಘ has a value
			String name = uec4.ᵹ(11859, 23, 111);
			if (ಘ.ᗫ() > 0) {
				ձ(ch, name, 2, 2, ぅ);
			}
			else {
				ⴊ(ch, name, 2, 2, ぅ);
			}
			ᡠ();
			ᗫ(ぅ);
		}
		boolean type01 = ற.ⴊ().equals("01");
		if (type01) {
			ձ(ch, uec4.ᵹ(11882, 13, 35), 1, 1, ѯ);
			if (ѯ.ⴊ().equals("N") || ѯ.ⴊ().equals("U") || ѯ.ⴊ().equals("R")) {
				ձ(ch, uec4.ᵹ(11895, 19, 110), 2, 2, ᰓ);
			}
		}
		else {
			ⴊ(ch, uec4.ᵹ(11914, 13, 71), 1, 1, ѯ);
			ⴊ(ch, uec4.ᵹ(11927, 19, 95), 2, 2, ᰓ);
		}
		// Under ᣬ(), a non-empty ѯ must be Y, N, U, A or R.
		if (extended && (ѯ.ᗫ() > 0) && !ѯ.ⴊ().equals("Y") && !ѯ.ⴊ().equals("N") && !ѯ.ⴊ().equals("U")
				&& !ѯ.ⴊ().equals("A") && !ѯ.ⴊ().equals("R")) {
			return Ầ(203, ጎ, uec4.ᵹ(11946, 11, 16));
		}
		String name = uec4.ᵹ(11957, 17, 30);
		// প is required only when ᰓ is "14".
		if (ᰓ.ⴊ().equals("14")) {
			ձ(ch, name, 2, 2, প);
		}
		else {
			ⴊ(ch, name, 2, 2, প);
		}
		// ⶎ() must accept প; an unaccepted value fails with 203.
		if (!ⶎ()) {
			Ầ(203, ጎ, uec4.ᵹ(14667, 15, 5));
		}
		if (!ⲷ()) {
			String name2 = uec4.ᵹ(11974, 20, 16);
			// ಧ is required unless ᆶ from the earlier reply is "Y".
			if (!ᆶ.ⴊ().equals("Y")) {
				ձ(ch, name2, 2, 2, ಧ);
			}
			else {
				ⴊ(ch, name2, 2, 2, ಧ);
			}
			// Ⰱ is required for ѯ Y or N and optional otherwise.
			if (ѯ.ⴊ().equals("Y")) {
				ձ(ch, uec4.ᵹ(11994, 20, 65), 2, 2, Ⰱ);
			}
			else if (ѯ.ⴊ().equals("N")) {
				ձ(ch, uec4.ᵹ(12014, 20, 120), 2, 2, Ⰱ);
			}
			else if (ѯ.ⴊ().equals("A")) {
				ⴊ(ch, uec4.ᵹ(12034, 20, 7), 2, 2, Ⰱ);
			}
			else {
				ⴊ(ch, uec4.ᵹ(12054, 20, 0), 2, 2, Ⰱ);
			}
			if (ᚮ()) {
				// Ύ and ᙡ are required unless ᣬ() holds and ᆶ is "Y".
				boolean required = !(extended && ᆶ.ⴊ().equals("Y"));
				String name3 = uec4.ᵹ(12074, 31, 47);
				if (required) {
					ձ(ch, name3, 2, 2, Ύ);
				}
				else {
					ⴊ(ch, name3, 2, 2, Ύ);
				}
				String name4 = uec4.ᵹ(12105, 32, 110);
				if (required) {
					ձ(ch, name4, 2, 2, ᙡ);
				}
				else {
					ⴊ(ch, name4, 2, 2, ᙡ);
				}
				Ҍ();
				ሠ();
			}
			else {
				Ύ.ᬤ();
				ᙡ.ᬤ();
			}
		}
		else {
			// Under ⲷ(), Ⰱ is read only for ᣬ() with ѯ Y or N, and প, Ύ and ᙡ are cleared.
			if (extended && (ѯ.ⴊ().equals("Y") || ѯ.ⴊ().equals("N"))) {
				ձ(ch, uec4.ᵹ(12137, 20, 56), 2, 2, Ⰱ);
			}
			else {
				Ⰱ.ᬤ();
			}
			প.ᬤ();
			Ύ.ᬤ();
			ᙡ.ᬤ();
		}
		boolean sub01 = প.ⴊ().equals("01");
		// Ꮡ is required for type 01 when প is not "01" and ѯ is Y or A.
		if (type01 && !sub01 && (ѯ.ⴊ().equals("Y") || ѯ.ⴊ().equals("A"))) {
			ձ(ch, uec4.ᵹ(12157, 21, 46), 28, 28, Ꮡ);
		}
		else {
			ⴊ(ch, uec4.ᵹ(12178, 21, 59), 28, 28, Ꮡ);
		}
		// ᢜ(true) adds the rule that ᰓ "14" needs প "04" or "05".
		ᢜ(true);
		ᜫ();
		// Under ᣬ(), a non-empty Ⰱ other than "04" together with ᆶ "Y" fails.
		if (extended && (Ⰱ.ᗫ() > 0) && !Ⰱ.ⴊ().equals("04") && ᆶ.ⴊ().equals("Y")) {
			return Ầ(203, ጎ, uec4.ᵹ(12199, 18, 67));
		}
		if (extended) {
			ⴊ(ޘ);
		}
		return status;
	}

    /**
     * Checks one list item, given as the first of its sibling nodes, and returns 0 or throws.
     * Names are matched ignoring case, and each message key is formatted with pass so that errors
     * point at the item. Four names are required; the rest are optional, each with its own check.
     */
    public final int ⴊ(
        u189b head,
        int pass,
        boolean checkList,
        u1f56 key,
        u1f56 value)
    {
        int phase = 0,
            tagId = 0,
            rowId = 0,
            fieldId = 0;

        boolean[] valid = new boolean[1];
        valid[0] = true;

        u10c0 record = new u10c0();
        for (;head != null; head = head.ᗫ)
        {
            String lead = head.ᾁ;
            String text = head.ᗫ();

            // The first name is compared through ձ(String,String); the later branches repeat that
            // comparison inline.
            if (0 == ձ(uec4.ᵹ(12671, 21, 16), lead))
            {
                key.ձ(uec4.ᵹ(12692, 39, 32), new Object[] { (int)pass });
                ձ(text, key.ⴊ(), 5, 8, value);
                // ⴊ(u1f56,u1f56) requires the value to be one of the three texts ᤃ accepts.
                ⴊ(value, key);
                String r = value.ⴊ();
                record.ᦝ.ዎ(r);
                phase = 1;
            }
            else if (uec4.ᵹ(12731, 23, 103).toLowerCase().compareTo(lead.toLowerCase()) == 0)
            {
                key.ձ(uec4.ᵹ(12754, 41, 35), new Object[] { (int)pass });
                ձ(text, key.ⴊ(), 5, 8, value);
                ⴊ(value, key);
                String r = value.ⴊ();
                record.ṯ.ዎ(r);
                tagId = 1;
            }
            else if (uec4.ᵹ(12795, 10, 66).toLowerCase().compareTo(lead.toLowerCase()) == 0)
            {
                key.ձ(uec4.ᵹ(12805, 28, 79), new Object[] { (int)pass });
                ձ(text, key.ⴊ(), 13, 19, value);
                // ⴊ(u1f56,String) allows only letters, digits, '*' and '#'.
                ⴊ(value, key.ⴊ());
                String r = value.ⴊ();
                record.ᑠ.ዎ(r);
                rowId = 1;
            }
            else if (uec4.ᵹ(12833, 8, 52).toLowerCase().compareTo(lead.toLowerCase()) == 0)
            {
                key.ձ(uec4.ᵹ(12841, 26, 20), new Object[] { (int)pass });
                ձ(text, key.ⴊ(), 13, 19, value);
                ⴊ(value, key.ⴊ());
                String r = value.ⴊ();
                record.ἔ.ዎ(r);
                fieldId = 1;
            }
            else if (uec4.ᵹ(12867, 16, 24).toLowerCase().compareTo(lead.toLowerCase()) == 0)
            {
                key.ձ(uec4.ᵹ(12883, 34, 60), new Object[] { (int)pass });
                ⴊ(text, key.ⴊ(), 1, 256, value);
                // ዎ(u1f56) limits this value to two fixed texts, plus a third under ᮔ.
                ዎ(value);
                String r = value.ⴊ();
                record.ᵹ.ዎ(r);
            }
            else if (uec4.ᵹ(12917, 9, 52).toLowerCase().compareTo(lead.toLowerCase()) == 0)
            {
                key.ձ(uec4.ᵹ(12926, 27, 7), new Object[] { (int)pass });
                ⴊ(text, key.ⴊ(), 1, 1, value);
                // ᦝ(u1f56) accepts A or D, and M as well under ᣬ().
                ᦝ(value);
                String r = value.ⴊ();
                record.ዎ.ዎ(r);
            }
            else if (uec4.ᵹ(12953, 22, 38).toLowerCase().compareTo(lead.toLowerCase()) == 0)
            {
                key.ձ(uec4.ᵹ(12975, 40, 67), new Object[] { (int)pass });
                ⴊ(text, key.ⴊ(), 5, 8, value);
                ⴊ(value, key);
                String r = value.ⴊ();
                record.ᬤ.ዎ(r);
            }
            else if (uec4.ᵹ(13015, 20, 52).toLowerCase().compareTo(lead.toLowerCase()) == 0)
            {
                key.ձ(uec4.ᵹ(13035, 38, 92), new Object[] { (int)pass });
                ⴊ(text, key.ⴊ(), 5, 8, value);
                ⴊ(value, key);
                String r = value.ⴊ();
                record.ᗫ.ዎ(r);
            }
            else if (checkList &&
                uec4.ᵹ(13073, 10, 43).toLowerCase().compareTo(lead.toLowerCase()) == 0)
            {
                // The list needs at least one child. Each child must be two characters with a
                // value of 1 to 4 or 80 to 99, and the values are joined with commas, so children
                // "01" and "82" give "01,82".
                u1f56 group = new u1f56();
                u189b item = head.ᬤ;
                if (null == item)
                {
                    return Ầ(203, uec4.ᵹ(13083, 33, 44), uec4.ᵹ(13116, 10, 64));
                }
                while (null != item)
                {
                    int itemCode;
                    String codeStr = item.ᗫ();
                    ⴊ(codeStr, uec4.ᵹ(13126, 10, 86), 2, 2, value);
                    itemCode = value.Ầ();
                    if (itemCode < 1 || itemCode > 4)
                    {
                        if (itemCode < 80 || itemCode > 99)
                        {
                            return Ầ(203, uec4.ᵹ(13136, 33, 24), uec4.ᵹ(13169, 10, 104));
                        }
                    }
                    if (0 < group.ᗫ()) group.ձ(',');
                    group.ձ(value.ⴊ(), value.ᗫ());
                    item = item.ᗫ;
                }
                String r = group.ⴊ();
                record.Ầ.ዎ(r);
            }
        }
        // Each missing required name raises 201 with a key formatted from pass.
        if (0 == tagId)
        {
            key.ձ(uec4.ᵹ(13179, 41, 50), new Object[] { (int)pass });
            Ầ(201, ℨ, key.ⴊ());
        }
        if (0 == phase)
        {
            key.ձ(uec4.ᵹ(13220, 39, 66), new Object[] { (int)pass });
            Ầ(201, ℨ, key.ⴊ());
        }
        if (0 == rowId)
        {
            key.ձ(uec4.ᵹ(13259, 28, 91), new Object[] { (int)pass });
            Ầ(201, ℨ, key.ⴊ());
        }
        if (0 == fieldId)
        {
            key.ձ(uec4.ᵹ(13287, 26, 91), new Object[] { (int)pass });
            Ầ(201, ℨ, key.ⴊ());
        }
        // When the ᗫ() of the third required value exceeds that of the fourth, for example 19
        // against 16, the item fails with 203.
        if (record.ᑠ.ᗫ() > record.ἔ.ᗫ())
        {
            Ầ(203, ጎ, uec4.ᵹ(13313, 13, 86));
        }
        // Items are kept in ᣵ only when ἓ is set.
        if (ἓ) ᣵ.add(record);
        String groupVal = record.ᦝ();
        String nameVal = record.ձ();
        String serialVal = record.ἔ();
        String lengthVal = record.ᑠ();
        String typeVal = record.ᵹ();
        String statusVal = record.ዎ();
        String groupCodeVal = record.ᬤ();
        String rateVal = record.ᗫ();
        String listVal = record.Ầ();
        u1359 l = ఽ;
        if (null != l)
        {
            l.ⴊ(lengthVal, serialVal, statusVal, groupVal, nameVal,
                groupCodeVal, rateVal, typeVal, listVal, valid);
        }
        // valid[0] starts true, so with no listener the item passes.
        if (!valid[0])
        {
            Ầ(203, ጎ, uec4.ᵹ(13326, 13, 64));
        }
        return 0;
    }

    // Builds the error message from the current fields and always throws.
    public final int Ṣ()
    {
        u1f56 message = new u1f56();

        // The prefix follows ⷞ: A, C, D and S each give their own text, and any other value leaves
        // the message without a prefix.
        if (ⷞ.ⴊ().equals("A"))
        {
            message.ዎ(uec4.ᵹ(13611, 3, 4));
        }
        else if (ⷞ.ⴊ().equals("C"))
        {
            message.ዎ(uec4.ᵹ(13614, 7, 1));
        }
        else if (ⷞ.ⴊ().equals("D"))
        {
            message.ዎ("DS");
        }
        else if (ⷞ.ⴊ().equals("S"))
        {
            message.ዎ(uec4.ᵹ(13621, 10, 73));
        }
        message.ⴊ(uec4.ᵹ(13631, 31, 111));
        message.ⴊ(か.ⴊ());
        message.ⴊ(uec4.ᵹ(13662, 17, 109));
        message.ⴊ(ᣇ.ⴊ());
        message.ⴊ(": ");
        message.ⴊ(ܡ.ⴊ());
        message.ⴊ(uec4.ᵹ(13679, 3, 12));
        message.ⴊ(ҧ.ⴊ());

        // The thrown code is 1000 plus ᣇ, so 305 gives 1305 and 600 gives 1600. An ᣇ whose Ầ() is
        // at most 500 and whose ᗫ() is 0 leaves 1000.
        int code = 1000;
        if (ᣇ.Ầ() <= 500)
        {
            if (ᣇ.ᗫ() > 0)
            {
                code += ᣇ.Ầ();
            }
        }
        else code += ᣇ.Ầ();
        throw new u2131(code, message.ⴊ());
    }

    /**
     * Reads the extension list of a record into ទ, one u1f43 per index, after clearing ទ and វ.
     * Each entry needs three fields, and an entry with its flag set that no listener marks as
     * recorded raises 202.
     */
    public final void Ầ(u162b cursor)
    {
        ទ.clear();
        វ.ᬤ();
        if (cursor.ᵹ(uec4.ᵹ(13682, 18, 16)))
        {
            វ.ዎ(cursor.л());

            int rowId = 0;
            u1f56 key = new u1f56();
            u1f56 argField = new u1f56();
            u1f56 modField = new u1f56();
            u1f56 xrefField = new u1f56();

            do
            {
                key.ᬤ();
                key.ⴊ(uec4.ᵹ(13700, 27, 66), new Object[] { (int)rowId });
                // The first two fields allow 1 to 64 characters, and the third allows up to 8059.
                ձ(cursor, key.ⴊ(), 1, 64, argField);
                key.ᬤ();
                key.ⴊ(uec4.ᵹ(13727, 25, 52), new Object[] { (int)rowId });
                ձ(cursor, key.ⴊ(), 1, 64, modField);
                key.ᬤ();
                key.ⴊ(uec4.ᵹ(13752, 27, 108), new Object[] { (int)rowId });
                ձ(cursor, key.ⴊ(), 1, 8059, xrefField);
                key.ᬤ();
                key.ⴊ(uec4.ᵹ(13779, 43, 64), new Object[] { (int)rowId });
                boolean flag = ⴊ(cursor, key.ⴊ(),
                    uec4.ᵹ(13822, 4, 78), uec4.ᵹ(13826, 5, 66));
                ទ.add(new u1f43(modField.ⴊ(), argField.ⴊ(), flag, xrefField.ⴊ()));
                boolean[] recorded = { false };
                String rate = argField.ⴊ();
                String modifier = modField.ⴊ();
                String xref = xrefField.ⴊ();
                u1359 l = ఽ;
                if (null != l)
                {
                    // With no listener, recorded stays false, so every entry with its flag set
                    // fails.
                    l.notifyListener(rate, modifier, xref, flag, recorded);
                }
                if (flag && !recorded[0]) Ầ(202, ऴ, modField.ⴊ());
                rowId++;

                // rowId counts the entries read, so the eleventh entry triggers 203 after it has
                // already been added to ទ.
                if (rowId > 10)
                {
                    Ầ(203, ጎ, uec4.ᵹ(13831, 16, 112));
                }
                key.ᬤ();
                key.ⴊ(uec4.ᵹ(13847, 22, 31), new Object[] { (int)rowId });
            } while (cursor.ᵹ(key.ⴊ()));
        }
    }

    /**
     * Empties the three parallel lists of extra pairs that ቅ() writes.
     */
    public final void ῴ()
    {
        ᮜ.ձ();
        ಡ.ձ();
        ဂ.ձ();
    }

    /**
     * Drops the first two characters of a field name to form the message key; a name shorter than
     * two characters makes substring throw.
     */
    public final String Ⴁ(String value)
    {
        return value.substring(2);
    }

    /**
     * A non-empty Ⰱ must be all digits, with a value of 1 to 3, 1 to 4 under ᣬ(), or 80 to 99;
     * "04" passes only under ᣬ().
     */
    public final int ᜫ()
    {
        if (0 < Ⰱ.ᗫ())
        {
            boolean valid = false;
            if (ᢲ(Ⰱ.ⴊ()))
            {
                int num = Ⰱ.Ầ();
                if (num >= 1 && num <= (ᣬ() ? 4 : 3))
                {
                    valid = true;
                }
                else valid = ᮺ(num);
            }
            if (!valid) return Ầ(203, ጎ, uec4.ᵹ(14335, 18, 9));
        }
        return 0;
    }

    /**
     * A non-empty ಘ must be one of Y, N, E, P, R or U.
     */
    public final int ᡠ()
    {
        if (0 != ಘ.ᗫ() &&
            !ಘ.ⴊ().equals("Y") &&
            !ಘ.ⴊ().equals("N") &&
            !ಘ.ⴊ().equals("E") &&
            !ಘ.ⴊ().equals("P") &&
            !ಘ.ⴊ().equals("R") &&
            !ಘ.ⴊ().equals("U"))
        {
            return Ầ(203, ጎ, uec4.ᵹ(14363, 15, 11));
        }
        return 0;
    }

    /**
     * A non-empty value must be "01", "02", "03" or 80 to 99, so "04" fails.
     */
    public final int ᗫ(u1f56 value)
    {
        if (0 != value.ᗫ() &&
            !value.ⴊ().equals("01") &&
            !value.ⴊ().equals("02") &&
            !value.ⴊ().equals("03") &&
            !ᵹ(value))
        {
            return Ầ(203, ጎ, uec4.ᵹ(14378, 21, 118));
        }
        return 0;
    }

    public final int ዎ(u1f56 value)
    {
        if (0 != value.ᗫ() &&
            !value.equalsAny(uec4.ᵹ(14399, 7, 79)) &&
            !value.equalsAny(uec4.ᵹ(14406, 8, 44)))
        {
            if (!ᮔ || !value.ᗫ(uec4.ᵹ(14414, 4, 40)))
            {
                return Ầ(203, ጎ, uec4.ᵹ(14418, 30, 17));
            }
        }
        return 0;
    }

    /**
     * A non-empty value must be one of the three texts ᤃ accepts; the error message quotes it and
     * names field.
     */
    public final int ⴊ(u1f56 value, u1f56 field)
    {
        if (0 != value.ᗫ() &&
            !ᤃ(value.ⴊ()))
        {
            u1f56 message = new u1f56();
            message.ዎ(ጎ);
            message.ⴊ(uec4.ᵹ(14448, 31, 92),new Object[]{value.ⴊ()});
            return Ầ(203, message.ⴊ(), field.ⴊ());
        }
        return 0;
    }

    /**
     * Only a two-unit Ύ is checked here, and it must be "01" or "02"; the readers already limit Ύ
     * to two units.
     */
    public final int Ҍ()
    {
        if (Ύ.ᗫ() == 2)
        {
            if (!Ύ.ⴊ().equals("01") &&
                !Ύ.ⴊ().equals("02"))
            {
                return Ầ(203, ጎ, uec4.ᵹ(14488, 29, 40));
            }
        }
        return 0;
    }

    /**
     * A two-unit ᙡ must be '0' followed by '1' to '5', so "01" to "05" pass while "06" or "10"
     * fail.
     */
    public final int ሠ()
    {
        if (ᙡ.ᗫ() == 2)
        {
            if (ᙡ.ձ(0) != '0' ||
                ᙡ.ձ(1) > '5' ||
                ᙡ.ձ(1) < '1')
            {
                return Ầ(203, ጎ, uec4.ᵹ(14517, 30, 21));
            }
        }
        return 0;
    }

    /**
     * A non-empty ᰓ must be digits, with a value of 1 to 21, 1 to 26 under ᣬ(), or 80 to 99. With
     * group true, 14 also needs প "04" or "05", so 14 with প "01" fails.
     */
    public final int ᢜ(boolean group)
    {
        if (0 < ᰓ.ᗫ())
        {
            boolean valid = false;
            if (ᢲ(ᰓ.ⴊ()))
            {
                int num = ᰓ.Ầ();
                if (num >= 1 && num <= (ᣬ() ? 26 : 21))
                {
                    valid = true;
                }
                else valid = ᮺ(num);
                if (valid && group)
                {
                    if (num == 14)
                    {
                        if (!প.ⴊ().equals("04") &&
                            !প.ⴊ().equals("05"))
                        {
                            valid = false;
                        }
                    }
                }
            }
            if (!valid) return Ầ(203, ጎ, uec4.ᵹ(14612, 17, 103));
        }
        return 0;
    }

    /**
     * A non-empty value must be A or D, or M under ᣬ().
     */
    public final int ᦝ(u1f56 value)
    {
        if (0 < value.ᗫ())
        {
            if (!(value.ⴊ().equals("A") ||
                value.ⴊ().equals("D") ||
                (ᣬ() && value.ⴊ().equals("M"))))
            {
                return Ầ(203, ጎ, uec4.ᵹ(14629, 23, 98));
            }
        }
        return 0;
    }

    /**
     * Every character of value must be a letter, a digit, '*' or '#'. "12#4" passes and "12-4"
     * fails at '-'; the error is 203 with error as its detail.
     */
    public final int ⴊ(u1f56 value, String error)
    {
        int i;
        int count = value.ᗫ();
        String field = value.ⴊ();
        for (i = 0; i < count; i++)
        {
            boolean flag = false;
            char c = field.charAt(i);
            if ((c == '*') ||
                (c == 'X') ||
                (c == 'x') ||
                (c == '#'))
            {
                flag = true;
            }
            if (!flag)
            {
                flag = ((c >= 'a' && c <= 'z') ||
                    (c >= 'A' && c <= 'Z') ||
                    (c >= '0' && c <= '9'));
                if (!flag)
                {
                    return Ầ(203, ጎ, error);
                }
            }
        }
        return 0;
    }

    /**
     * An empty প is valid. Otherwise it must be digits with a value of 1, 4 to 8 or 80 to 99, and
     * 3 is also allowed under ᣬ(); 2 never passes.
     */
    public final boolean ⶎ()
    {
        boolean valid = true;
        if (0 < প.ᗫ())
        {
            valid = false;
            if (ᢲ(প.ⴊ()))
            {
                int num = প.Ầ();
                if (ᣬ())
                {
                    if (num == 1 ||
                        (num >= 3 && num <= 8) ||
                        ᮺ(num))
                    {
                        valid = true;
                    }
                    else valid = false;
                }
                else
                {
                    if (num == 1 ||
                        (num >= 4 && num <= 8) ||
                        ᮺ(num))
                    {
                        valid = true;
                    }
                    else valid = false;
                }
            }
            else valid = false;
        }
        return valid;
    }

    /**
     * The first value seen is adopted into target; later values must match it, or 301 names the
     * field.
     */
    public final int ⴊ(String name, u1f56 source, u1f56 target)
    {
        if (target.ᗫ() == 0)
        {
            target.ⴊ(source);
            return 0;
        }
        else if (!target.ᗫ(source.ⴊ()))
        {
            return Ầ(301, の, name);
        }
        return 0;
    }

    /**
     * A non-empty value must be in the 36-character id form that ᡌ checks, or 301 follows.
     */
    public final int ձ(String name, u1f56 value)
    {
        if (0 == value.ᗫ())
        {
            return 0;
        }
        if (ᡌ(value.ⴊ()))
        {
            return 0;
        }
        return Ầ(301, の, name);
    }

    /**
     * Only three fixed texts are accepted; ቅ() and the readers turn a refusal into 102 or 203.
     */
    public final boolean ᤃ(String value)
    {
        return (value.equals(uec4.ᵹ(14710, 5, 105)) ||
        value.equals(uec4.ᵹ(14715, 5, 3)) ||
        value.equals(uec4.ᵹ(14720, 5, 95)));
    }

    /**
     * True when the text is all digits with a value from 80 to 99; any exception during the
     * conversion counts as false.
     */
    public final boolean ᵹ(u1f56 value)
    {
        try
        {
        if (!ᢲ(value.ⴊ()))
        {
            return false;
        }
        return ᮺ(value.Ầ());
        }
        catch (Exception ex)
        {
            return false;
        }
    }

    /**
     * 80 to 99 is the extra range that most code checks above accept besides their listed values.
     */
    public final boolean ᮺ(int number)
    {
        return (number >= 80) && (number <= 99);
    }

    /**
     * Clears two core flags on a writer before it is used for output.
     */
    public final void ⴊ(u162b cursor)
    {
        cursor.core.ሒ = false;
        cursor.core.Ѳ = false;
    }

    /**
     * Prepares a reader for a new parse; ᔻ() runs first and the option calls follow it.
     */
    public final void ዎ(u162b cursor)
    {
        cursor.ᔻ();
        cursor.core.Ѳ = false;
        cursor.ዎ(true);
        cursor.ἔ(3);
        cursor.ᗫ(true);
        cursor.core.ⴅ = true;
        cursor.core.ሒ = false;
    }

    /**
     * The reply file sits in directory ᗦ and is named after ᚣ.
     */
    public final File ᝤ()
    {
        return new File(ᗦ.ⴊ(), ᚣ.ⴊ());
    }

    /**
     * Deletes the reply file if it exists; a failure to delete it is ignored.
     */
    public final void ވ()
    {
        File file = ᝤ();
        if (file.exists())
        {
            try
            {
                file.delete();
            }
            catch (Exception ignore)
            {
            }
        }
    }

   /**
    * Sends data to the target in ᛏ and processes the reply; with no target it fails with 201. For
    * kind ፘ with ᗦ set, the reply goes to a file that is parsed and then deleted. Otherwise the
    * reply text is processed with the label chosen from ᴂ, or with no expected kind when no label
    * applies.
    */
   public final void ᶴ (u1f56 data)
   {
      if (ᛏ.ᗫ() > 0)
      {
         boolean toFile = false;

         String label = null;

         if (ᴂ.equals(ᑳ))
         {
            label = ں;
         }
         else if (ᴂ.equals(ፘ))
         {
            label = ᛩ;

            if (ᗦ.ᗫ() > 0)
               toFile = true;
         }

         // ᶫ false makes errors from here on report as mode S.
         ᶫ = false;

         try
         {
            ⴊ(ᛏ.ⴊ(), ᤎ, u1764.ἔ(data.ⴊ()), ᦍ, toFile);
         }
         catch (u2131 error)
         {
            // A send failure is reported through the four-argument ⴊ with throwup false. That
            // stores 405 in ᣇ and "[code] message" in ҧ, then throws with the original code.
            ⴊ(error.ⴊ, uec4.ᵹ(14813, 26, 103), error.getMessage(), false);
         }

         // While an error report is in progress, the reply is not processed, because processing it
         // could raise another report.
         if (Ᾱ) return;

         if (toFile)
         {
            try
            {
               ℰ();
            }
            finally
            {
               // The file is deleted even when parsing it throws.
               ވ();
            }
         }
         else
         {
            ᵹ(u1764.ᵹ(ᑾ()), label);
         }
      }
      else ᦝ(201, uec4.ᵹ(14758, 37, 58), uec4.ᵹ(14795, 18, 30));
   }

   /**
    * Sends data to the command in ῌ within a time limit and passes the reply to ᑠ. It requires ᚮ()
    * and a non-empty ῌ.
    */
   public final void ṯ (u1f56 data)
   {
      if (!ᚮ()) throw new u2131(603, uec4.ᵹ(14839, 56, 59));
      if (ῌ.ᗫ() <= 0)
         ᦝ(201, uec4.ᵹ(14895, 26, 70), uec4.ᵹ(14921, 6, 24));

      ᶫ = true;

      String cmd = ῌ.ⴊ();
      u1f56 rsp = new u1f56();

      // The limit comes from ⅷ() and is capped at 10: Տ.Ầ() of 5 with no send yet gives 300, cut
      // to 10. A limit of 0 or less is a 402 error, except during an error report, where 10 is
      // used.
      int timeLimit = ⅷ();

      if (timeLimit <= 0)
         if (Ᾱ)
            timeLimit = 10;
         else
            Ầ(402, Ⅸ, ડ);

      if (timeLimit >= 10) timeLimit = 10;

      long stamp  = nts.u571.ձ();

      try
      {
         ⴊ(cmd, ṭ, u1764.ἔ(data.ⴊ()), timeLimit, false);
      }
      catch (u2131 error)
      {
         // rem compares timeLimit*1000 with the difference of two u571.ձ() readings; it is 0 or
         // less once the whole limit has been used.
         long rem = timeLimit * 1000 - (nts.u571.ձ() - stamp);

         if (Ⅽ(2))
         {
            u1f56 m = new u1f56();
            m.ዎ(uec4.ᵹ(14927, 33, 36));
            m.ⴊ(error.ⴊ);
            m.ⴊ(uec4.ᵹ(14960, 16, 37));
            m.ⴊ(error.getMessage());
            m.ⴊ(uec4.ᵹ(14976, 10, 67));
            m.ⴊ((long) timeLimit);
            m.ⴊ(uec4.ᵹ(14986, 12, 10));
            m.ⴊ(rem);
            ἔ(m.ⴊ(), u1b2f.Ⲅ);
         }

         // When the time ran out outside an error report, a 402 report is attempted with its
         // exception ignored, and 605 is thrown. Any other failure is rethrown.
         if (!Ᾱ && rem <= 0L)
         {
            try
            {
               Ầ(402, Ⅸ, ડ);
            }
            catch (u2131 error1)
            {
            }

            throw new u2131(605, Ⅸ);
         }
         else throw error;
      }

      // ᵫ is set only by the first successful send, so ⅷ() counts from that point on.
      if (ᵫ == 0L) ᵫ = nts.u571.ձ();
      rsp.ᦝ(ᑾ());
      ᑠ(rsp);

   }

   /**
    * Sends data to cmd through the superclass. When toFile is set, the reply is streamed into the
    * file ᝤ(). The stream is closed and set to null whether or not the send works, and on failure
    * the file is deleted and the error rethrown.
    */
   public final void ⴊ (String cmd, String tag, byte[] data, int timeout,
      boolean toFile)
   {
      if (toFile)
      {
         try
         {
            File file = ᝤ();

            Ⰲ = new BufferedOutputStream(new FileOutputStream(file));
         }
         catch (IOException error)
         {
            throw new u2131(306, uec4.ᵹ(14725, 33, 76) + u2131.ձ(error));
         }
      }

      ձ(true);

      〥 = false;

      if (!Ⴁ())
         ң(ፚ);

      // The mask clears bits 6 to 9 of ᨀ(), so 0x3FF becomes 0x03F.
      Ὢ(
         (ᨀ() & ~0xc0 & ~0x300)
      );

      // A file send uses a buffer size of 4096, any other send 0.
      long bufferSize = toFile ? 4096L : 0L;

      if (bufferSize < 0L) bufferSize = 0L;

      む = bufferSize;

      ዎ(timeout);

      // A null tag is replaced by "" before it is stored in ὖ.
      if (tag == null) tag = "";
      ὖ = tag;

      ᵹ(data);

      try
      {
         ዎ(cmd, false);
         ᔻ(2);
      }
      catch (Throwable error)
      {
         if (toFile)
         {
            OutputStream stream = Ⰲ;

            if (stream != null)
            {
               try
               {
                  stream.close();
               }
               catch (IOException ex)
               {
               }

               Ⰲ = null;
            }
            ވ();
         }
         throw error;
      }

      OutputStream stream = Ⰲ;

      if (toFile && stream != null)
      {
         try
         {
            stream.close();
         }
         catch (IOException ex)
         {
         }

         Ⰲ = null;
      }
   }

   // a response holding a braced section is passed through unchanged,
   // anything else is encoded first
   public final int ᑠ (u1f56 rsp)
   {
      // An empty rsp returns 0. Otherwise the result goes into ᔱ and is processed by
      // ᵹ(String,String), with key as the expected kind.
      if (rsp.ᗫ() == 0) return 0;

      String key = ᰅ;
      boolean payload = false;

      // The brace test needs more than 7 units, a '{' anywhere and a '}' after the first position;
      // a shorter text always takes the second branch.
      if (rsp.ᗫ() > 7)
      {
         int ix = rsp.ⴊ('{');

         if (ix >= 0 && rsp.ⴊ('}') > 0)
            payload = true;
      }

      if (payload)
      {
         ᔱ.ⴊ(rsp);
         // A braced text is expected to be an error record. ᵹ then throws it through Ṣ(), and
         // unless the text is treated as a search result, any other kind fails the token check
         // with 101.
         key = ヰ;
      }
      else
      {
         ᔱ.ᬤ();
         u1f56 input = ᔱ;

         int inputLength = ಇ();
   u1f56 packedData = new u1f56();
   u1f56 tmp = new u1f56();

   if (ᒝ && Ⅽ(3))
   {
      tmp.ዎ(uec4.ᵹ(9777, 34, 88));
      tmp.ⴊ(ѹ(inputLength));
      tmp.ⴊ("\r\n");
      tmp.ⴊ(uec4.ᵹ(9811, 19, 84));
      tmp.ⴊ("\r\n");
      tmp.ⴊ(rsp.ⴊ());
      tmp.ⴊ("\r\n");
      tmp.ⴊ(uec4.ᵹ(9830, 12, 103));
      tmp.ⴊ(ٲ.ⴊ());
      tmp.ⴊ("\r\n");
      tmp.ⴊ(uec4.ᵹ(9842, 26, 94));
      tmp.ⴊ(ᕒ.ձ(), 0, ᕒ.ᗫ());
      ᗫ(tmp.ⴊ(), u1b2f.Ⲅ);
   }

   u20ae encoder = new u20ae(this,ᗫ);
   encoder.ⴊ(rsp.ձ());

   // checksum starts as the ಇ() index. With ኇ, a first pass may replace it with the value the
   // encoder reports, logging both values.
   int checksum = inputLength;

   if (ኇ)
   {
      encoder.ᬤ();

      try
      {
         u1f56 rsp1 = new u1f56();
         nts.u571.ձ(encoder.inputStream,rsp1);
         encoder.ⴊ(rsp1.ⴊ(),encoder.context);
      }
      finally
      {
         encoder.ᵹ();
      }

      int newCS = encoder.context.ⴊ.ᬤ();

      if (inputLength != newCS)
      {
         tmp.ձ(uec4.ᵹ(9868, 67, 118),ѹ(inputLength),ѹ(newCS));
         ᬤ(tmp.ⴊ(),u1b2f.Ⲅ);
         checksum = newCS;
      }
   }

   // Index 0 uses all of ᕒ. Otherwise ᕒ is cut at 16 with ձ, unless ϫ or ᣬ() calls for the ᦝ(16)
   // form.
   if (checksum==0) packedData.ᦝ(ᕒ.ձ());
   else if (!ϫ && !ᣬ())
      packedData.ձ(ᕒ.ⴊ(),16);
   else packedData.Ầ(ᕒ.ᦝ(16), 16);

   encoder.ձ(packedData.ձ());
   encoder.ዎ(6);

   encoder.ᦝ(checksum);
   encoder.Ầ(0);

   encoder.ᬤ(ٲ.ⴊ());

   u2131 failure = null;

   try
   {
      encoder.ᬤ();

      try
      {
         u1f56 rv = new u1f56();
         nts.u571.ձ(encoder.inputStream,rv);
         encoder.ⴊ(rv.ⴊ(),encoder.context);
         encoder.ⴊ(encoder.context);
      }
      finally
      {
         encoder.ᵹ();
      }
   }
   catch (u2131 error)
   {
      failure = error;
   }

   // A failed second pass becomes 302. If that call returns because a report is already in
   // progress, ᔱ stays empty.
   if (failure == null)
      input.ዎ(encoder.ᑠ());
   else
      ⴊ(302,ዸ,uec4.ᵹ(9935, 21, 6),failure);
      }


   // With the initial key ᰅ this logs only when ᒝ is set; braced texts are logged at level 2 in
   // any case.
   if ((ᒝ || key.compareTo(ᰅ)!=0) && Ⅽ(2))
      ἔ(ᔱ.ⴊ(),u1b2f.Ⲅ);

   return ᵹ(
      u1764.ᵹ(ᔱ.ձ()),key
   );


   }

   /**
    * Returns Տ.Ầ() times 60 minus the time since ᵫ divided by 1000. Տ of 2 with 30500 elapsed
    * gives 120 - 30 = 90, and with ᵫ at 0 nothing is subtracted.
    */
   public final int ⅷ ()
   {
      int p = Տ.Ầ()*60;

      int run = !(ᵫ > 0L) ? 0 :
         (int) (nts.u571.ձ() - ᵫ);

      return p - run/1000;
   }

   /**
    * Returns Ṽ.Ầ() times 60 plus 3630, minus the time since ᯠ divided by 1000. An empty Ṽ counts
    * as 60, so with ᯠ at 0 the result is 7230.
    */
   public final int ブ ()
   {
      int p = Ṽ.ᗫ() > 0 ? Ṽ.Ầ() : 60;
      p = p*60 + 3630;

      int run = !(ᯠ > 0L) ? 0 :
         (int) ((nts.u571.ձ() - ᯠ)/1000L);

      return p - run;
   }

   /**
    * Clears data and writes ࡋ into it, converted with mode 14; ވ(String) is the matching setter
    * that fills ࡋ.
    */
   public final void ἔ (u1f56 data)
   {
     data.ᬤ();
      nts.u571.ⴊ(
         ࡋ.ձ(),0,ࡋ.ᗫ(),14,data
      );
   }

   /**
    * Clears ࡋ and stores the bytes of data into it through u571.ⴊ.
    */
   public final void ވ (String data)
   {
      ࡋ.ᬤ();

      u1f56 buf = ࡋ;
      byte[] bytes = u1764.ᬤ(data);

      nts.u571.ⴊ(bytes,0,bytes.length,buf);
   }

   /**
    * Copies the value under name when the reader has it and clears buf otherwise, with no check.
    */
   public final void ⴊ (u162b vector, String name, u1f56 buf)
   {
      if (vector.core.ᾁ(name))
      {
         buf.ዎ(vector.خ());
      }
      else buf.ᬤ();
   }

   /**
    * An absent name clears buf with no error. A present one must pass the length range, and a
    * present but empty value fails with 203.
    */
   public final void ⴊ (u162b vector, String name,
      int min, int max, u1f56 buf)
   {
      if (vector.core.ᾁ(name))
      {
         ⴊ(vector.خ(), Ⴁ(name), min, max, buf);
      }
      else buf.ᬤ();
   }

   /**
    * A max of -1 means no upper limit; with min 2 and max 2, "1" fails with 203.
    */
   public final void ⴊ (String data, String key,
      int min, int max, u1f56 buf)
   {
      buf.ዎ(data);

      if (buf.ᗫ() == 0)
      {
         Ầ(203, ጎ, key);
      }

      int size = buf.ᗫ();

      if ((max != -1 && size > max) || size < min)
      {
         Ầ(203, ጎ, key);
      }
   }

   /**
    * The name is required: when ഉ cannot select it, the error is 201 with the shortened name as
    * its key.
    */
   public final void ձ (u162b vector, String name,
      int min, int max, u1f56 buf)
   {
      try
      {
         vector.core.ഉ(name);
      }
      catch (u2131 error)
      {
         ⴊ(201, ℨ, Ⴁ(name), error);
      }

      ձ(vector.خ(), Ⴁ(name), min, max, buf);
   }

   /**
    * An empty value fails with 201. A wrong length fails with 203 and a message that quotes the
    * value and the allowed length.
    */
   public final void ձ (String data, String key,
      int min, int max, u1f56 buf)
   {
      buf.ዎ(data);

      if (buf.ᗫ() == 0)
      {
         Ầ(201, ℨ, key);
      }
      else
      {
         int size = buf.ᗫ();

         if ((max != -1 && size > max) || size < min)
         {
            u1f56 msg = new u1f56();

            msg.ዎ(ጎ);
            msg.ⴊ(uec4.ᵹ(15016, 17, 90));
            msg.ⴊ(data);
            msg.ⴊ(uec4.ᵹ(15033, 21, 90));

            // min equal to max gives the single-length text, otherwise the range text.
            if (min == max)
               msg.ⴊ(uec4.ᵹ(15054, 6, 24), new Object[] { max });
            else
               msg.ⴊ(uec4.ᵹ(15060, 18, 86), min, max);

            Ầ(203, msg.ⴊ(), key);
         }
      }
   }

   /**
    * Returns true when the required value equals value and false when it equals key; any other
    * value fails with 203.
    */
   public final boolean ⴊ (u162b vector, String name,
      String value, String key)
   {
      return ⴊ(vector, name, true, value, key, false);
   }

   /**
    * An optional value that is absent returns nullValue, and a null value or key compares as "".
    */
   public final boolean ⴊ (u162b vector, String name,
      boolean required, String value, String key, boolean nullValue)
   {
      u1f56 buf = new u1f56();

      if (required)
      {
         ձ(vector, name, 1, -1, buf);
      }
      else
      {
         ⴊ(vector, name, 1, -1, buf);
         if (buf.ᗫ() == 0) return nullValue;
      }

      if (value == null) value = "";

      if (buf.ⴊ().equals(value)) return true;

      if (key == null) key = "";

      if (!buf.ⴊ().equals(key))
         Ầ(203, ጎ, Ⴁ(name));

      return nullValue;
   }

   /**
    * Empty input returns 0 and leaves buf as it was. Otherwise the input must pass u571.ᬤ unless ẛ
    * is set, and it is converted with mode 14 into buf; any failure gives 203.
    */
   public final int ձ (String name, u1f56 inBuf, u1f56 buf)
   {
      if (inBuf.ᗫ() == 0) return 0;

      if (!ẛ && !nts.u571.ᬤ(inBuf.ⴊ()))
         Ầ(203, ጎ, name);
      else
      {
         buf.ᬤ();

         try
         {
            nts.u571.ⴊ(
               inBuf.ձ(),0,inBuf.ᗫ(),14,buf
            );
         }
         catch (Exception ex)
         {
            Ầ(203, ጎ, name);
         }
      }

      return 0;
   }

   /**
    * Writes value only when it has the 36-character id form; any other value is left out without
    * an error.
    */
   public final int ձ (u162b where, String key, String value)
   {
      if (ᡌ(value))
         ⴊ(where, key, value);

      return 0;
   }

   /**
    * Leaves out a value whose length is outside min to max, empty ones included when min is above
    * 0. A value that fits goes through the strict writer with pad 2.
    */
   public final int ձ (u162b where, String key, String v, int min, int max)
   {
      int n;

      if ((n = v.length()) > max || n < min)
         return 0;

      ⴊ(where, key, v, min, max, 2);

      return 0;
   }

   /**
    * Writes a non-empty value through the strict writer, so a wrong length still throws 203.
    */
   public final int ⴊ (u162b where, String key, String v, int min, int max)
   {
      int pad = 2;

      if (v.length() != 0)
         ⴊ(where, key, v, min, max, pad);

      return 0;
   }

   /**
    * Strict writer: an empty value throws 201 and a wrong length throws 203, both through ᦝ.
    * Callers pass pad 6 for text that is already finished writer output and 2 for plain values.
    */
   public final int ⴊ (u162b where, String key, String v, int min, int max, int pad)
   {
      int n;

      if (((n = v.length()) == 0))
         ᦝ(201, uec4.ᵹ(15109, 38, 37), key);
      else if (n > max || n < min)
         ᦝ(203, uec4.ᵹ(15147, 30, 61), key);

      where.ձ(key, 4);
      where.ⴊ(v, pad);

      return 0;
   }

   /**
    * Writes a non-empty value with pad 2 and no length check.
    */
   public final void ⴊ (u162b where, String key, String v)
   {
      if (v.length() > 0)
      {
         where.ձ(key, 4);
         where.ⴊ(v, 2);
      }
   }

   // always throws
   public final int ᦝ (int n, String key, String value)
   {
      return ⴊ(n, key, value, true);
   }

   // records the status, reports it and always throws
   public final int ⴊ (int code, String key, String value, boolean throwup)
   {
      u1f56 m = new u1f56();
      m.ⴊ(key);
      m.ⴊ("\r\n");
      m.ⴊ(uec4.ᵹ(15177, 14, 8));
      m.ⴊ(value);

      // ⷞ is set to S, and か copies ᴂ before Ầ(ԁ) below changes ᴂ to ヰ.
      ⷞ.ዎ("S");

      ܡ.ዎ(key);

      か.ⴊ(ᴂ);

      ԁ.ᬤ();
      ᣇ.ᬤ();

      // With throwup, the code is stored and later raised by ᘽ, so 201 is thrown as 1201. Without
      // it, ᣇ gets 405, ҧ gets "[code] value", and the original code is thrown.
      if (throwup)
      {
         ᣇ.ⴊ(code);

         ҧ.ዎ(value);
      }
      else
      {
         ᣇ.ⴊ(405);

         ҧ.ዎ("[");
         ҧ.ⴊ(code);
         ҧ.ⴊ("] ");
         ҧ.ⴊ(value);
      }

      // A failure while building the error record is ignored, so the original error still reaches
      // the caller. This path neither sets Ᾱ nor sends anything.
      try
      {
         Ầ(ԁ);
      }
      catch (Exception ex)
      {
      }

      if (throwup)
         code = ᘽ(code);

      ⴊ(code, m.ⴊ());
      throw new u2131(code, m.ⴊ());
   }

   /**
    * Codes below 500 get 1000 added, so 203 becomes 1203 while 605 stays 605.
    */
   public final int ᘽ (int n)
   {
      if (n < 500)
         n += 1000;

      return n;
   }

   public final int Ầ (int code, String key, String value)
         throws u2131
   {
      return ⴊ(code, key, value, null);
   }

   // Records the error state, writes the report and always ends by throwing,
   // unless the code is 0 or a report is already in progress.
   public final int ⴊ(int code, String message, String detail, u2131 cause) throws u2131 {

      // Code 0 is not an error and returns 0. While a report is in progress, any code returns 0,
      // so nested checks inside the report do not throw.
      if (code == 0) {

         return 0;
      }

      if (this.Ᾱ) {

         return 0;
      }

      // missingMarker is taken before ᴂ changes, because Ầ(ԁ) below sets ᴂ to ヰ.
      boolean missingMarker = !this.ᴂ.ձ(ᰚ);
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

      // For 101, か keeps the kind only when ᴂ is one of the eight known kinds; otherwise か is
      // cleared.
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
      this.ⴊ(errorCode = this.ᘽ(code), report.ⴊ());

      try {

         // On the ṯ side, ṯ sends the error record back unless վ() holds.
         if (this.ᶫ) {

            if (!this.վ()) {

               this.ṯ(this.ԁ);
            }
         } else if (missingMarker && this.ᛏ.ᗫ() > 0) {

            if (this.ℚ && this.か.ձ(ᛩ)) {

               if (this.μ.ᗫ() == 0) {

                  this.μ.ձ(this.ԁ.ⴊ(), this.ԁ.ᗫ());
                  this.ⴊ((Exception) new u2131(errorCode, report.ⴊ()));
               }
            } else {

               this.ᶴ(this.ԁ);
            }
         }
      } catch (Exception e) {

         // A failure while sending is logged with the error code and does not replace the original
         // error.
         this.ⴊ(errorCode, e.getMessage());
      }

      // Ᾱ is lowered before the throw so that the next error can be reported.
      this.Ᾱ = false;
      throw new u2131(errorCode, report.ⴊ());
   }

   /**
    * Sends the deferred record in μ through ᶴ with Ᾱ raised, ignoring any failure, and does
    * nothing while a report is already in progress. μ itself is not cleared here.
    */
   public final void ᰏ() {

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

   /**
    * Parses source with a fresh reader and copies one fixed field into output. A parse failure is
    * thrown directly as 1101, without going through the error report.
    */
   public final int ⴊ(String source, u1f56 output) {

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

   /**
    * Handles a value token, using ᴖ (the last name seen) and the reader state from ر(). State 3
    * puts top-level values into their buffers, state 6 fills ᮽ when the enclosing entry matches,
    * and state 7 tests list values through ᮽ.ⴊ.
    */
   public final void ᨀ(String value) {

      // In capture mode, the value is appended to ㄹ at the reader's current position, and nothing
      // else happens.
      if (this.ᔚ) {

         int position = this.ປ.Ϧ();
         this.ㄹ.ⴊ(value, position);
         return;
      }

      String key = this.ᴖ.toLowerCase();
      int state;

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

         // ປ.ᬤ(2) gives the name two levels up; only items of the matching list are filled.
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

         // A non-zero result marks the item invalid through ᥒ, which ग़ checks when the item
         // closes.
         if (this.ᮽ.ⴊ(value) != 0) {

            this.ᥒ = false;
         }
      }
   }

   /**
    * Handles a closing token. In capture mode it closes ㄹ to match あ and, at the end of the
    * captured list, parses the text and reads it through Ầ(u162b). Otherwise a '}' at state 4
    * inside the matching list ends the item in ᮽ, which is checked like ⴊ(u189b,...) and then
    * counted or stored.
    */
   public final void ग़(String token) {

      int state = this.ປ.ر();

      if (this.ᔚ) {

         if ("]".compareTo(token) == 0) {

            this.ㄹ.ᾁ();
         } else if ("}".compareTo(token) == 0) {

            this.ㄹ.Ὢ();
         }

         if (state == 3 && token.compareTo("]") == 0
               && this.ձ(this.ປ.ᬤ(2), uec4.ᵹ(15608, 16, 69)) == 0) {

            // This Ὢ() closes the object that ࠋ() opened when あ started the capture.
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

               // A captured text that does not parse is logged and reported as 101.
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

         // size is the item's position: the count in ᣵ with ἓ, or Ԙ without it.
         if (this.ἓ) {

            size = this.ᣵ.size();
         } else {

            size = this.Ԙ;
         }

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
            this.ձ(item.ᑠ(), label.ⴊ(), 13, 19, work);
            this.ⴊ(work, label.ⴊ());
            label.ձ(uec4.ᵹ(12368, 26, 51), new Object[] { Integer.valueOf(size) });
            this.ձ(item.ἔ(), label.ⴊ(), 13, 19, work);
            this.ⴊ(work, label.ⴊ());

            // The optional names flagged by あ (ḱ, ᣔ, ຄ, զ) add their checks only when they were
            // present.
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

            // Under ᣬ(), an item flagged by ల must have a non-empty list value.
            if (this.ᣬ()) {

               String last = item.Ầ();

               if (first && last.length() == 0) {

                  this.Ầ(203, uec4.ᵹ(12533, 33, 83), uec4.ᵹ(12566, 10, 104));
                  return;
               }
            }

            boolean[] result;
            (result = new boolean[1])[0] = true;

            // The item is counted before the listener runs, and result[0] starts true, so with no
            // listener the item passes.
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

   /**
    * Handles an opening or name token. In capture mode it mirrors the token into ㄹ. Otherwise it
    * remembers the name in ᴖ and, depending on the reader state, starts a new item, marks which
    * optional item names appeared, or starts capture and other top-level markers.
    */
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

      // A '{' at state 5 inside the matching list starts a fresh ᮽ with all presence flags off and
      // ᥒ true.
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

         // One top-level name switches to capture mode with a new ㄹ that opens an object and
         // writes the name first, so the captured text parses as one record.
         if (uec4.ᵹ(15727, 16, 44).compareTo(lc) == 0) {

            this.ᔚ = true;
            this.ㄹ = new u162b(this, this.ᗫ);
            this.ㄹ.ᔻ();
            this.ㄹ.ࠋ();
            this.ㄹ.ձ(token, 4);
         } else if (uec4.ᵹ(15743, 13, 54).compareTo(lc) == 0) {

            // ہ is set by this name and cleared at the end of each item; ڃ fails a ᛩ record while
            // it is still set.
            this.ہ = true;
         } else if (uec4.ᵹ(15756, 9, 44).compareTo(lc) == 0) {

            // ᖼ marks that the optional 〡 name is present, and 〡 is cleared so that only this
            // record's value counts.
            this.ᖼ = true;
            this.〡.ᬤ();
         }
      }
   }

   /**
    * Runs the closing checks. A ヰ record whose か matches ፘ is thrown by Ṣ(), and a ᛩ record has
    * its header fields checked from the values ᨀ captured.
    */
   public final void ڃ() {

      boolean bodyOpen = this.ہ;

      if (this.ᴂ.ձ(ヰ)
            && this.か.ձ(ፘ)) {

         this.Ṣ();
         throw null;
      }

      if (this.ᴂ.ձ(ᛩ)) {

         if (bodyOpen) {

            this.ୟ = true;
            this.Ầ(203, ጎ, uec4.ᵹ(12589, 13, 116));
         }

         u1f56 work = new u1f56();
         // ᒵ must have 36 units and the hexadecimal id form, and Ⲑ and ᭋ need 5 to 8. 〡 is checked
         // for 1 to 20 only when its name appeared, and is cleared otherwise.
         this.ձ(this.ᒵ.ⴊ(), uec4.ᵹ(12602, 9, 83), 36, 36, work);
         this.ձ(uec4.ᵹ(12611, 9, 116), this.ᒵ);
         this.ձ(this.Ⲑ.ⴊ(), uec4.ᵹ(12620, 22, 55), 5, 8, work);
         this.ձ(this.ᭋ.ⴊ(), uec4.ᵹ(12642, 20, 105), 5, 8, work);

         if (this.ᖼ) {

            this.ⴊ(this.〡.ⴊ(), uec4.ᵹ(12662, 9, 59), 1, 20, work);
         } else {

            this.〡.ᬤ();
         }
      }
   }

   /**
    * Level test used before logging: Ⅽ(3) is true only when ࡏ is 3 or more.
    */
   public final boolean Ⅽ(int count) {

      return count <= this.ࡏ;
   }

   // The accessors below are the halves of property pairs whose other half (or whose property) is
   // read in ⴊ(u129f) but defined in no piece; each is tied to the field its property stands for.

   public String ㆹ() {
      return this.ঢ.ⴊ();
   }

   public void གྷ(String value) {
      this.ঢ.ዎ(value);
   }

   public String ὶ() {
      return this.Տ.ⴊ();
   }

   public int い() {
      return this.ខ;
   }

   public void ज(int value) {
      this.ខ = value;
   }

   public String ᨔ() {
      return this.ઘ.ⴊ();
   }

   public void ᶑ(String value) {
      this.ઘ.ዎ(value);
   }

   public String ᤌ() {
      return this.ᚣ.ⴊ();
   }

   public void ᡒ(String value) {
      this.ᚣ.ዎ(value);
   }

   public String ს() {
      return this.ᛏ.ⴊ();
   }

   public void ᆌ(String value) {
      this.ᛏ.ዎ(value);
   }

   public void ⴅ(String value) {
      this.ᇳ.ዎ(value);
   }

   public String リ() {
      return this.ᢦ.ⴊ();
   }

   public void ᆭ(String value) {
      this.ᢦ.ዎ(value);
   }

   public String ю() {
      return this.ᾧ.ⴊ();
   }

   public void ᜫ(String value) {
      this.ᾧ.ዎ(value);
   }

   public String ᘦ() {
      return this.ٲ.ⴊ();
   }

   public void ᔅ(String value) {
      this.ٲ.ዎ(value);
   }

   public String ᾀ() {
      return this.ⶺ.ⴊ();
   }

   public void Ꮜ(String value) {
      this.ⶺ.ዎ(value);
   }

   public String ㅼ() {
      return this.ഇ.ⴊ();
   }

   public void ᑾ(String value) {
      this.ഇ.ዎ(value);
   }

   public String ᚲ() {
      return this.ᐃ.ⴊ();
   }

   public void ނ(String value) {
      this.ᐃ.ዎ(value);
   }

   public String ჼ() {
      return this.প.ⴊ();
   }

   public void ᎇ(String value) {
      this.প.ዎ(value);
   }

   public String ᬈ() {
      return this.ᡉ.ⴊ();
   }

   public void Ṕ(String value) {
      this.ᡉ.ዎ(value);
   }

   public String ᇑ() {
      return this.ү.ⴊ();
   }

   public void ぼ(String value) {
      this.ү.ዎ(value);
   }

   public String अ() {
      return this.ゥ.ⴊ();
   }

   public void 〲(String value) {
      this.ゥ.ዎ(value);
   }

   public String ₮() {
      return this.ῌ.ⴊ();
   }

   public void Ḉ(String value) {
      this.ῌ.ዎ(value);
   }

   public String ỗ() {
      return this.ൡ.ⴊ();
   }

   public void ᕛ(String value) {
      this.ൡ.ዎ(value);
   }

   public String ⴇ() {
      return this.ᒵ.ⴊ();
   }

   public void ⲡ(String value) {
      this.ᒵ.ዎ(value);
   }

   public String ᠱ() {
      return this.ছ.ⴊ();
   }

   public void Ѳ(String value) {
      this.ছ.ዎ(value);
   }

   public String ᴗ() {
      return this.ᄯ.ⴊ();
   }

   public void ⲙ(String value) {
      this.ᄯ.ዎ(value);
   }

   public String ځ() {
      return this.ற.ⴊ();
   }

   public void ፚ(String value) {
      this.ற.ዎ(value);
   }

   public String ᬯ() {
      return this.ᴂ.ⴊ();
   }

   public int ඖ() {
      return this.կ;
   }

   public int ދ() {
      return this.ऄ;
   }

   public String ၹ() {
      return this.ѯ.ⴊ();
   }

   public String ᵖ() {
      return this.ᰓ.ⴊ();
   }

   public String Ⱀ() {
      return this.Ꮡ.ⴊ();
   }

   public String ὔ() {
      return this.ㅃ.ⴊ();
   }

   public String ຽ() {
      return this.Ύ.ⴊ();
   }

   public String ᑶ() {
      return this.ᙡ.ⴊ();
   }

   public String ቻ() {
      return this.Ⰱ.ⴊ();
   }

   public String ᦐ() {
      return this.ᣇ.ⴊ();
   }

   public String ᇭ() {
      return this.ⷞ.ⴊ();
   }

   public String જ() {
      return this.ܡ.ⴊ();
   }

   public String ⲅ() {
      return this.ҧ.ⴊ();
   }

   public String ℱ() {
      return this.か.ⴊ();
   }

   public String ቋ() {
      return this.ᢱ.ⴊ();
   }

   public String Ꮍ() {
      return this.ϛ.ⴊ();
   }

   /** The number of message extensions the last message carried (ទ). */
   public int Ⱡ() {
      return this.ទ.size();
   }

   /** Id, name, criticality and data of message extension i; "" when there is no such entry. */
   public String 〨(int i) {
      return i >= 0 && i < this.ទ.size() ? ((u1f43) this.ទ.get(i)).ᦝ() : "";
   }

   public String خ(int i) {
      return i >= 0 && i < this.ទ.size() ? ((u1f43) this.ទ.get(i)).ዎ() : "";
   }

   /**
    * String.valueOf turns the entry's boolean into "true" or "false".
    */
   public String л(int i) {
      return i >= 0 && i < this.ទ.size() ? String.valueOf(((u1f43) this.ទ.get(i)).ձ()) : "";
   }

   public String Ϧ(int i) {
      return i >= 0 && i < this.ទ.size() ? ((u1f43) this.ទ.get(i)).Ầ() : "";
   }

   /** Writes value as a number of at least width digits, zero-padded (7 with width 3 gives "007"). */
   public static void ⴊ(u1066 helper, u162b writer, String name, int value, int width) {
      StringBuilder text = new StringBuilder().append(value);
      while (text.length() < width) {
         text.insert(0, '0');
      }
      writer.ⴊ(name, text.toString(), 2);
   }

   /** Compares two names ignoring case, as String.compareTo does: 0 when they match. */
   public final int ձ(String name, String other) {
      return name.toLowerCase().compareTo(other.toLowerCase());
   }

   /** True when the text is one or more decimal digits. */
   public final boolean ᢲ(String text) {
      if (text == null || text.length() == 0) {
         return false;
      }
      for (int i = 0; i < text.length(); i++) {
         char c = text.charAt(i);
         if (c < '0' || c > '9') {
            return false;
         }
      }
      return true;
   }

   /** True when the text is a transaction id in the 8-4-4-4-12 hexadecimal form. */
   public final boolean ᡌ(String text) {
      // Hexadecimal digits may be upper or lower case, and only positions 8, 13, 18 and 23 must
      // hold '-'.
      if (text == null || text.length() != 36) {
         return false;
      }
      for (int i = 0; i < 36; i++) {
         char c = text.charAt(i);
         if (i == 8 || i == 13 || i == 18 || i == 23) {
            if (c != '-') {
               return false;
            }
         } else if (Character.digit(c, 16) < 0) {
            return false;
         }
      }
      return true;
   }
}
