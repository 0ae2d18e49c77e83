package nts;
import java.util.Vector;

public class u1f2e extends u1b2f implements u121d {
	public static final String ᄪ = uec4.ᵹ(0, 10, 114);
	public static final String ࡕ = uec4.ᵹ(10, 23, 87);
	public static final String ℨ = uec4.ᵹ(171, 79, 113);
	public static final String ጎ = uec4.ᵹ(292, 40, 79);
	public static final String ዸ = uec4.ᵹ(487, 85, 77);
	public static final String ອ = uec4.ᵹ(615, 26, 31);
	public u1f56 ⶺ = new u1f56();
	public Vector ⵜ = new Vector<>();
	public boolean ᚓ;
	public u1f56 ޘ = new u1f56();
	public u1f56 ٲ = new u1f56();
	public u1f56 ᄯ = new u1f56();
	public u1f56 Ꮡ = new u1f56();
	public u1f56 ゥ = new u1f56();
	public u1f56 ም = new u1f56();
	public u1f56 ᄀ = new u1f56();
	public u1f56 ӽ = new u1f56();
	public u1f56 Ἷ = new u1f56();
	public u1f56 Ⱏ = new u1f56();
	public u1f56 ⶅ = new u1f56();
	public u1f56 ѯ = new u1f56();
	public u1f56 ᒵ = new u1f56();
	public u1f56 ፙ = new u1f56();
	public u1f56 ᾧ = new u1f56();
	public u1f56 ਦ = new u1f56();
	public u1f56 ḵ = new u1f56();
	public u1f56 ڐ = new u1f56();
	public u1f56 Ẇ = new u1f56();
	public u1f56 Ⅺ = new u1f56();
	public u1f56 ᓽ = new u1f56();
	public u1f56 ᾂ = new u1f56();
	public u1f56 ற = new u1f56();
	public u1f56 ᢏ = new u1f56();
	public u1f56 ᴸ = new u1f56();
	public u1f56 ᦣ = new u1f56();
	public u1f56 ᡉ = new u1f56();
	public int Ԙ;
	public u1f56 ん = new u1f56();
	public u1f56 ὤ = new u1f56();
	public u1f56 ᴺ = new u1f56();
	public u1f56 ॺ = new u1f56();
	public u1f56 Ύ = new u1f56();
	public u1f56 ᙡ = new u1f56();
	public u1f56 ᰓ = new u1f56();
	public u1f56 Ⰱ = new u1f56();
	public u1f56 প = new u1f56();
	public u1f56 ಧ = new u1f56();
	public u1f56 ᆶ = new u1f56();
	public u1f56 ಘ = new u1f56();
	public u1f56 ぅ = new u1f56();
	public boolean ẛ;
	public boolean ℚ;
	public u1f56 ᕒ = new u1f56();
	public int ऄ;
	public u1f56 μ = new u1f56();
	public long ᵫ;
	public boolean க;
	public String ᴖ;
	public boolean ల;
	public boolean ḱ;
	public boolean ᣔ;
	public boolean ຄ;
	public boolean զ;
	public boolean ᖼ;
	public boolean ہ;
	public boolean ᔚ;

	public final int ⴊ(u162b ch, String step, boolean flush, boolean resume) {
		int status = 0;
		ⴊ((Exception) null);
		if (resume) {
			க = false;
		}
		else {
			ch.ዎ(false);
			u30d6 ts = ch.ᴟ;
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
			// Error code 10232 is answered with status 101 and a substituted message only when ẛ
			// is false and u1db5.ᑠ accepts the step; every other failure goes through the path
			// below.
			if ((e.ⴊ == 10232) && !ẛ && u1db5.ᑠ(step)) {
				String message = uec4.ᵹ(10310, 50, 34);
				return ⴊ(101, ࡕ, ອ, new u2131(e, e.ⴊ, message));
			}
			u2131 lastError;
			// On a fresh call an error already stored in Ầ takes precedence and is rethrown
			// instead of the one just caught.
			if (!resume && ((lastError = Ầ) != null)) {
				throw lastError;
			}
			ձ(1, step, ᄪ);
			return ⴊ(101, ࡕ, ອ, e);
		}
		// ᰏ runs only on a fresh call with ℚ and flush set and a non-empty μ; an error stored in Ầ
		// before that call is rethrown afterwards, so ᰏ still runs even when an error is pending.
		if (!resume && ℚ && flush && (μ.ᗫ() > 0)) {
			u2131 lastError = Ầ;
			ᰏ();
			if (lastError != null) {
				throw lastError;
			}
		}
		return status;
	}

	public final int ձ(u162b ch) {
		int status = 0;
		u1f56 value = new u1f56();
		ձ(ch, uec4.ᵹ(11018, 12, 76), 36, 36, value);
		ⴊ(uec4.ᵹ(11030, 10, 120), value, ٲ);
		Ầ(ch);
		if (ᚮ()) {
			ձ(ch, uec4.ᵹ(11040, 12, 40), 36, 36, value);
			ⴊ(uec4.ᵹ(11052, 10, 79), value, ⶺ);
			ᚓ = ⴊ(ch, uec4.ᵹ(11062, 24, 99), "Y", "N");
			if (ᚓ) {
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
			// ऄ must equal the incoming sequence value, and it is advanced only after a match, so
			// a rejected sequence leaves the counter unchanged.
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
			// The type is checked even when optional, as long as it is non-empty; besides 01 to
			// 05, any value accepted by ᵹ passes.
			if ((!ᚓ || (ゥ.ᗫ() > 0)) && !type.ⴊ().equals("01") && !type.ⴊ().equals("02")
					&& !type.ⴊ().equals("03") && !type.ⴊ().equals("04") && !type.ⴊ().equals("05") && !ᵹ(type)) {
				Ầ(203, ጎ, uec4.ᵹ(14479, 9, 84));
			}
			boolean type01 = ゥ.ⴊ().equals("01");
			boolean type02 = ゥ.ⴊ().equals("02");
			boolean type03 = ゥ.ⴊ().equals("03");
			boolean type04 = ゥ.ⴊ().equals("04");
			boolean type05 = ゥ.ⴊ().equals("05");
			// Which fields are required depends on the type: the first pair for 01 to 04, the
			// second pair for 01 to 03, ॺ only for 04. When ᚓ is set, all of them are optional.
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
			// ም and ん are cleared before the type-05 branch, so other types never keep values from
			// an earlier call.
			ም.ᬤ();
			ん.ᬤ();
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
			// ⵜ is rebuilt on every call. The first key opens the list, and the entries run by
			// index from 0 for as long as the next indexed key is present.
			ⵜ.clear();
			if (ch.ᵹ(uec4.ᵹ(13869, 21, 2))) {
				if (!ch.ᵹ(uec4.ᵹ(13890, 24, 88))) {
					// Whether a missing companion key is reported as code 201 or 203 depends on
					// ch.Ϧ().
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
					entryName.ⴊ(uec4.ᵹ(13981, 25, 49), new Object[] { Integer.valueOf(count) });
				} while (ch.ᵹ(entryName.ⴊ()));
			}
			// Types 02 and 03 need at least one list entry unless ᚓ is set.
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
			if (ᣬ()) {
				ⴊ(ch, uec4.ᵹ(11721, 22, 54), 1, 64, ᡉ);
			}
		}
		else {
			ⴊ(ch, uec4.ᵹ(11743, 13, 77), 1, 1, ѯ);
		}
		return status;
	}

	public final int ᦝ(u162b ch) {
		int status = 0;
		u1f56 value = new u1f56();
		// ᣬ() is read once at the start, so every extended branch below sees the same value.
		boolean extended = ᣬ();
		ձ(ch, uec4.ᵹ(11756, 12, 109), 36, 36, value);
		ⴊ(uec4.ᵹ(11768, 10, 69), value, ٲ);
		ձ(ch, uec4.ᵹ(11778, 11, 126), 36, 36, ᒵ);
		ձ(uec4.ᵹ(11789, 9, 75), ᒵ);
		ⴊ(ch, uec4.ᵹ(11798, 5, 96), 2, 2, ᄯ);
		ձ(ch, uec4.ᵹ(11803, 17, 38), 2, 2, ற);
		// Only 01, 02, or a value accepted by ᵹ passes this check. Later branches treat anything
		// other than 01 as the non-01 case.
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
			// For type 01, ᰓ is required only when ѯ is N, U or R.
			if (ѯ.ⴊ().equals("N") || ѯ.ⴊ().equals("U") || ѯ.ⴊ().equals("R")) {
				ձ(ch, uec4.ᵹ(11895, 19, 110), 2, 2, ᰓ);
			}
		}
		else {
			ⴊ(ch, uec4.ᵹ(11914, 13, 71), 1, 1, ѯ);
			ⴊ(ch, uec4.ᵹ(11927, 19, 95), 2, 2, ᰓ);
		}
		// In extended mode a non-empty ѯ must be one of Y, N, U, A or R. Otherwise the method
		// returns early with code 203.
		if (extended && (ѯ.ᗫ() > 0) && !ѯ.ⴊ().equals("Y") && !ѯ.ⴊ().equals("N") && !ѯ.ⴊ().equals("U")
				&& !ѯ.ⴊ().equals("A") && !ѯ.ⴊ().equals("R")) {
			return Ầ(203, ጎ, uec4.ᵹ(11946, 11, 16));
		}
		String name = uec4.ᵹ(11957, 17, 30);
		if (ᰓ.ⴊ().equals("14")) {
			ձ(ch, name, 2, 2, প);
		}
		else {
			ⴊ(ch, name, 2, 2, প);
		}
		// When ⲷ() holds, প, Ύ and ᙡ are cleared and Ⰱ is kept only in extended mode with ѯ set to
		// Y or N, so no values survive from an earlier message.
		if (!ⶎ()) {
			Ầ(203, ጎ, uec4.ᵹ(14667, 15, 5));
		}
		if (!ⲷ()) {
			String name2 = uec4.ᵹ(11974, 20, 16);
			if (!ᆶ.ⴊ().equals("Y")) {
				ձ(ch, name2, 2, 2, ಧ);
			}
			else {
				ⴊ(ch, name2, 2, 2, ಧ);
			}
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
				// Ύ and ᙡ become optional only in extended mode when ᆶ is Y.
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
		// Ꮡ is required only for type 01 when প is not 01 and ѯ is Y or A.
		if (type01 && !sub01 && (ѯ.ⴊ().equals("Y") || ѯ.ⴊ().equals("A"))) {
			ձ(ch, uec4.ᵹ(12157, 21, 46), 28, 28, Ꮡ);
		}
		else {
			ⴊ(ch, uec4.ᵹ(12178, 21, 59), 28, 28, Ꮡ);
		}
		ᢜ(true);
		ᜫ();
		// In extended mode with ᆶ set to Y, a non-empty Ⰱ must be 04.
		if (extended && (Ⰱ.ᗫ() > 0) && !Ⰱ.ⴊ().equals("04") && ᆶ.ⴊ().equals("Y")) {
			return Ầ(203, ጎ, uec4.ᵹ(12199, 18, 67));
		}
		if (extended) {
			ⴊ(ޘ);
		}
		return status;
	}
}
