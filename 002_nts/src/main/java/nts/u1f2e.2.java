package nts;

/**
 * Each command is a name matched against u129f1; when ἔ() is true the branch returns a value,
 * otherwise it applies the argument and the method returns an empty string.
 */
public class u1f2e extends u1b2f implements u121d {

	public u1f56 ᇳ = new u1f56();
	public u1f56 ल = new u1f56();
	public u1f56 ᗦ = new u1f56();

	public boolean ᎊ;
	public boolean ဝ;
	public boolean ẛ;
	public boolean ኇ;
	public boolean ϫ;
	public boolean ᮔ;
	public boolean ᒝ;
	public boolean Ⱛ;
	public boolean ἓ;
	public boolean ℚ;
	public boolean ډ;
	public boolean ᛠ;

	public u977 ޗ;

	public u1f56 ᕒ = new u1f56();

	// Dispatches a command by name; names not matched here go to the superclass.
	@Override
	public String ⴊ(u129f u129f1) throws u2131 {
		// Branches tested with ἔ() before the name only match in the ἔ() case, so a name like this
		// one with ἔ() false is not taken here and falls through to later branches or the
		// superclass.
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
			// Non-string results are turned into text by appending them to a builder from u2d0a
			// started with an empty string, so numbers and booleans come back in their default
			// text form.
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
			// A fresh buffer is filled by ձ for every call, so nothing from an earlier call
			// carries over.
			u1f56 buffer = new u1f56();
			ձ(buffer);
			return buffer.ⴊ();
		} else if (u129f1.ⴊ(uec4.ᵹ(1346, 19, 13))) {
			if (u129f1.ἔ()) {
				// ᇳ is a shared field, so it is emptied before ᬤ fills it; without this step the
				// result would hold the text of every earlier call.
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
			// This branch passes u129f1.ዎ() instead of Ầ(), so its argument is read in a different
			// form from the branches around it.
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
			// Boolean settings take their value from u129f1.ᦝ().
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
				// ᗦ is read and written directly, and its ዎ call is given the argument with no
				// other checks.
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
				// The flag branches from here on read or assign the public boolean fields
				// directly, so a set takes effect with no other side effects.
				return nts.u2d0a.ⴊ("").append(ᎊ).toString();
			}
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
			// This branch has no return, so it runs ῴ and the method then returns an empty string.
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
			// Like the ῴ branch, ॷ runs for its side effect and the empty string is returned.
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
			// ḗ runs before ᕒ is read, so the output of u571 is built from whatever ᕒ holds after
			// that call.
			ḗ();
			u1f56 buffer = new u1f56();
			nts.u571.ⴊ(ᕒ.ձ(), ᕒ.ᗫ(), buffer);
			return buffer.ⴊ();
		} else if (!u129f1.ἔ() && u129f1.ⴊ(uec4.ᵹ(3376, 14, 85))) {
			// ޗ gets a new u977 each time before u1d84 fills it, so values from an earlier call
			// never mix in.
			ޗ = new u977();
			nts.u1d84.ⴊ(u129f1.Ầ(), ޗ);
		} else if (!u129f1.ἔ() && u129f1.ⴊ(uec4.ᵹ(3390, 16, 103))) {
			u1f56 buffer = new u1f56();
			// The argument is copied into a new buffer before ᑠ, so ᑠ never gets the caller's own
			// object.
			buffer.ዎ(u129f1.Ầ());
			ᑠ(buffer);
		} else if (u129f1.ⴊ(uec4.ᵹ(3406, 11, 33))) {
			if (u129f1.ἔ()) {
				// With ἔ() false this name does nothing and gives an empty string; there is no
				// setter for it.
				return nts.u2d0a.ⴊ("").append(ᶽ()).toString();
			}
		} else if (u129f1.ⴊ(uec4.ᵹ(3417, 10, 84))) {
			int index;
			// The index must be at least 0 and below ᶽ(); any other value gives an empty string
			// instead of calling get. For example, with ᶽ() equal to 3 only 0, 1 and 2 are read.
			// The assignment to index sits inside the condition, so ⴊ() is only read after ἔ() is
			// true.
			if (u129f1.ἔ() && (index = u129f1.ⴊ()) >= 0 && index < ᶽ()) {
				// The list from ན() is cast to u189b, so every item in it must be of that type.
				return ((u189b) ན().get(index)).ᦝ();
			}
		} else if (u129f1.ⴊ(uec4.ᵹ(3427, 11, 81))) {
			int index;
			// Same bounds rule as the branch above, but this one returns ᗫ() of the item in place
			// of ᦝ().
			if (u129f1.ἔ() && (index = u129f1.ⴊ()) >= 0 && index < ᶽ()) {
				return ((u189b) ན().get(index)).ᗫ();
			}
		} else if (u129f1.ⴊ(uec4.ᵹ(3438, 8, 92))) {
			// The next few names are read only; with ἔ() false they give an empty string.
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
			// Unlike the branches around it, this name also has a setter, which passes its
			// argument to ੜ.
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
			// Only names matched by no branch go to the superclass; a matched name whose condition
			// does not hold ends here with an empty string.
			return super.ⴊ(u129f1);
		}
		// Every set branch and every unmet read ends here, so callers get an empty string, never
		// null.
		return "";
	}

}
