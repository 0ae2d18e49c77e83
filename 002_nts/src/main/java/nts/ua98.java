/*
 * ⴊ(out) rebuilds the parameters ᶴ as a tag-48 element holding ഉ's encoding before the inherited
 * write. ձ() decodes ഉ from ᶴ only when ᶴ is marked present and has tag 48.
 */
package nts;

/**
 * MaskGenAlgorithm: an AlgorithmIdentifier whose parameters are the AlgorithmIdentifier ഉ of the
 * hash the mask generation function uses (null when there are none).
 */
public class ua98 extends u31af {
	public u31af ഉ = null;

	@Override
	public void ⴊ(u1e54 out) throws u2131 {
		if (ഉ != null) {
			u1852 params = new u1852();
			params.ⴊ = 48;
			params.ձ = new u1e54(ഉ.ᦝ()).ң();
			ᶴ = params;
		}
		super.ⴊ(out);
	}

	@Override
	public void ձ() {
		if (ᶴ.ᦝ && ᶴ.ⴊ == 48) {
			ഉ = new u31af();
			ഉ.ⴊ(ᶴ.ᦝ());
		}
	}
}
