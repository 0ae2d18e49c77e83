/*
 * Encoding hands the content ձ, unused-bits octet included, with tag 3 to out.Ầ.
 */
package nts;

/**
 * BIT STRING; ձ keeps the leading unused-bits octet.
 */
public class uf43 extends u1852 {
	public uf43() {
		ⴊ = 3;
	}

	@Override
	public void ⴊ(u1e54 out) throws u2131 {
		out.Ầ(ձ, ⴊ);
	}
}
