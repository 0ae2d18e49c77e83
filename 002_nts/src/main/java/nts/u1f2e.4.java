package nts;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Vector;

public class u1f2e extends u1b2f implements u121d {
	
	public static final String ヰ = uec4.ᵹ(742, 4, 118);
	public u1f56 ⶺ = new u1f56();
	public u1f56 ᇳ = new u1f56();
	public Vector ٻ = new Vector<>();
	public u1f56 ᐃ = new u1f56();
	public u1f56 ٲ = new u1f56();
	public u1f56 ὲ = new u1f56();
	public u1f56 ᵙ = new u1f56();
	public u1f56 Ẋ = new u1f56();
	public u1f56 ᆂ = new u1f56();
	public u1f56 ᰖ = new u1f56();
	public u1f56 ም = new u1f56();
	public u1f56 ᄀ = new u1f56();
	public u1f56 ὢ = new u1f56();
	public u1f56 ᒵ = new u1f56();
	public u1f56 ᚣ = new u1f56();
	public u1f56 ḵ = new u1f56();
	public u1f56 ڐ = new u1f56();
	public u1f56 Ẇ = new u1f56();
	public u1f56 Ⅺ = new u1f56();
	public u1f56 ᓽ = new u1f56();
	public u1f56 ᾂ = new u1f56();
	public u1f56 ᣇ = new u1f56();
	public u1f56 ⷞ = new u1f56();
	public u1f56 ܡ = new u1f56();
	public u1f56 ҧ = new u1f56();
	public u1f56 か = new u1f56();
	public u1f56 ઘ = new u1f56();
	public u1f56 ឨ = new u1f56();
	public u1f56 ⴖ = new u1f56();
	public u1f56 ᔱ = new u1f56();
	public u1f56 ん = new u1f56();
	public u1f56 ㅃ = new u1f56();
	public u1f56 ঢ = new u1f56();
	public u1f56 ᴂ = new u1f56();
	public boolean ᱩ;
	public boolean ᒝ;
	public u977 ඌ;
	public u977 ޗ;
	public u1f56 ᑥ = new u1f56();
	public u1f56 ᕒ = new u1f56();
	public u162b ປ;
	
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

	public final boolean ᣬ() {
		return ঢ.ձ(uec4.ᵹ(3476, 5, 9));
	}

	public final boolean ᚮ() {
		return ઘ.ⴊ().equals("01");
	}

	public final boolean վ() {
		return ઘ.ⴊ().equals("02");
	}

	public final boolean ⲷ() {
		return ઘ.ⴊ().equals("03");
	}

	public final int Ầ(u1f56 out) {
		u162b header;
		int i = 0;
		header = new u162b(null, ᗫ);
		// Values longer than 2048 are cut to 2048 before the header is built, so the 1..2048 range
		// given for this field below always holds.
		if (ܡ.ᗫ() > 2048)
			ܡ.ዎ(2048);
		// The header is filled by the base class before this class adds its own fields, and the
		// cached value is reset to the constant kept in the static field.
		ⴊ(header);
		ᴂ.ዎ(ヰ);
		header.ࠋ();
		header.ⴊ(uec4.ᵹ(9411, 11, 103), ヰ, 2);
		ձ(header, uec4.ᵹ(9422, 14, 83), ㆹ(), 5, 8);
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

	public final int ḗ() {
		// The result is computed only once: while the buffer is non-empty, later calls return 0
		// without touching either u977.
		if (ᕒ.ᗫ() == 0) {
			u977 target;
			if ((target = ඌ) == null || target.ᦝ()) {
				ᦝ(603, uec4.ᵹ(9639, 42, 6), uec4.ᵹ(9681, 12, 105));
				// The call above is expected not to return; throw null only ends the path for the
				// compiler.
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
			if (ᒝ)
				if (Ⅽ(3)) {
					u1f56 dump = new u1f56();
					dump.ⴊ(uec4.ᵹ(9751, 26, 25));
					// Only the bytes from 0 up to the buffer's current length are copied into the
					// dump, not the whole backing array.
					dump.ⴊ(ᕒ.ձ(), 0,
						ᕒ.ᗫ());
					ᗫ(dump.ⴊ(), u1b2f.Ⲅ);
				}
		}
		return 0;
	}

	public final void ⴊ(u1f56 data, u977 source, u1f56 result) {
		u20ae requestCopy;
		u20ae request = new u20ae(this, ᗫ);
		requestCopy = request;
		request.ዎ(7);
		request.ᦝ(-1);
		request.ࠋ.ⴊ.ᘽ = 32;
		byte[] bytes = data.ձ();
		requestCopy.ࠋ.ⴊ.ᦝ(bytes);
		u977 current = ඌ;
		// The request is sent only when the check on its body succeeds; otherwise error 104 is
		// thrown and result is left unchanged.
		if (requestCopy.ࠋ.ⴊ.ᾁ())
			u20ae.ⴊ(current, source, requestCopy.ࠋ, result);
		else {
			throw new u2131(104, uec4.ᶴ(707, 32, 88));
		}
	}

	/**
	 * Returns 3 when the flag is set, otherwise 0.
	 */
	public final int ಇ() { return ᱩ ? 3 : 0; }

	public final String ѹ(int i) {
		return i == 0 ? uec4.ᵹ(9956, 13, 105) : uec4.ᵹ(9969, 7, 41);
	}

	public final void ℰ() {
		FileInputStream fileStream;

		// The shared u162b is prepared before the file is opened, so it is already set up when the
		// stream is attached to it.
		ዎ(ປ);
		try {
			fileStream = new FileInputStream(ᝤ());
		} catch (IOException e) {
			throw new u2131(305, uec4.ᵹ(9976, 31, 115) + u2131.ձ(e));
		}
		u162b input = ປ;
		// The stream is handed over to the u162b, which reads the rest of the file.
		input.ஊ = true;
		input.ᅩ = fileStream;
		ⴊ(input, "", true, false);
	}

}
