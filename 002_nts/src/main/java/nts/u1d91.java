/*
 * INTEGER element that decodes its content bytes into an int kept in ṯ and writes that int back
 * out.
 */
package nts;

/**
 * INTEGER small enough for an int, held in ṯ.
 */
public class u1d91 extends u1852 {
	public int ṯ = 0;

	public u1d91() {
		ⴊ = 2;
	}

	@Override
	public void ⴊ(u1e54 out) throws u2131 {
		out.ⴊ(ṯ, ⴊ);
	}

	@Override
	public void ձ() {
		// Starting from -1 for a negative first byte sign-extends the value. Bytes FF 7F give
		// -129, and bytes 00 80 give 128.
		int value = (ձ.length > 0 && ձ[0] < 0) ? -1 : 0;
		for (int i = 0; i < ձ.length; i++)
			value = (value << 8) | (ձ[i] & 0xFF);
		ṯ = value;
	}
}
