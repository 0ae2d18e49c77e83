/*
 * Supplies AES-GCM as a u67f. Encryptor and Decryptor buffer every input until the final call.
 * That call builds a fresh GCM state through start and runs the whole buffer at once. Nothing is
 * output before the final call, and the tag covers all the data.
 */
package nts;

/**
 * AES-GCM spec on the statics of GcmUtil: the nonce is hashed as the first header (12 bytes are
 * used directly), the associated data as the second.
 */
public class u1a00 extends u67f
{
	public u1a00() throws u1dbd
	{
		ᗫ = new ub61[]{new ub61(128, 128, 0)};
		ᬤ = new ub61[]{new ub61(128, 256, 64)};
		ⷘ = new ub61[]{new ub61(96, 128, 8)};
		ⴊ = 256;
		ձ = 128;
		Ầ = 128;
		ᦝ(128);
	}

	@Override
	public void ᦝ() throws u1dbd
	{
		// Asks for ⴊ / 8 bytes, which is 32 with the 256 set by the constructor.
		ձ(u2091.ձ(ⴊ / 8));
	}

	@Override
	public void Ầ() throws u1dbd
	{
		// Always 12 bytes, whatever the key size.
		ⴊ(u2091.ձ(12));
	}

	@Override
	public u672 ⴊ(byte[] key, byte[] iv, byte[] aad) throws u1dbd
	{
		return new Encryptor(key, iv, aad, ᶴ);
	}

	@Override
	public u672 ⴊ(byte[] key, byte[] iv, byte[] aad, byte[] tag) throws u1dbd
	{
		return new Decryptor(key, iv, aad, tag, ᶴ);
	}

	/** A fresh state keyed with key, with nonce and associated data hashed. */
	public static u141b start(byte[] key, byte[] iv, byte[] aad) throws u1dbd
	{
		u141b state = new u141b();
		state.ⷘ = new int[64];
		state.ഉ = u526.ⴊ(key, 0, key.length, state.ⷘ, new int[64]);
		// The order is needed: init first, then the nonce, then finishAad with the associated
		// data; only then may processData and doFinal run.
		GcmUtil.init(state);
		GcmUtil.updateAad(state, iv);
		GcmUtil.finishAad(state, aad);
		return state;
	}

	/** Collects the input and encrypts it in the last call; the tag is read afterwards. */
	public class Encryptor extends u13cd implements u672
	{
		public uf53 input = new uf53();
		public byte[] key;
		public byte[] nonce;
		public byte[] aad;
		public byte[] tag;

		public Encryptor(byte[] key, byte[] nonce, byte[] aad, int tagBits)
		{
			super(nonce, 16, 16, 1, 1, 128);
			ⴊ = ἔ = true;
			this.key = key;
			this.nonce = nonce;
			this.aad = aad;
			// With tagBits 128 the tag is 16 bytes long. It is filled only by the final
			// ⴊ(byte[],int,int), so reading it earlier gives zeros.
			this.tag = new byte[tagBits / 8];
		}

		@Override
		public void Ầ() throws Exception
		{
		}

		@Override
		public void ṯ(byte[] in, int offset, int len, byte[] out, int outOffset) throws Exception
		{
			// Only buffers and writes nothing to out, so output comes only from the final call.
			input.ⴊ(in, offset, offset + len);
		}

		@Override
		public byte[] ⴊ(byte[] in, int offset, int len) throws Exception
		{
			input.ⴊ(in, offset, offset + len);
			byte[] data = input.ⴊ();
			byte[] out = new byte[data.length];
			// A new state is built on every final call, so no GCM state is carried between
			// messages.
			u141b state = start(key, nonce, aad);
			GcmUtil.processData(state, data, out, true);
			GcmUtil.doFinal(state, tag);
			return out;
		}

		@Override
		public byte[] ⴊ()
		{
			return tag;
		}

		@Override
		public void ⴊ(byte[] tag)
		{
		}
	}

	/** Collects the input and decrypts it in the last call, after checking the tag. */
	public class Decryptor extends u843 implements u672
	{
		public uf53 input = new uf53();
		public byte[] key;
		public byte[] nonce;
		public byte[] aad;
		public byte[] tag;
		public int tagBits;

		public Decryptor(byte[] key, byte[] nonce, byte[] aad, byte[] tag, int tagBits)
		{
			super(nonce, 16, 16, 1, 1, 128);
			ⴊ = ἔ = true;
			this.key = key;
			this.nonce = nonce;
			this.aad = aad;
			this.tag = tag;
			this.tagBits = tagBits;
		}

		@Override
		public void Ầ() throws Exception
		{
		}

		@Override
		public void ṯ(byte[] in, int offset, int len, byte[] out, int outOffset) throws Exception
		{
			input.ⴊ(in, offset, offset + len);
		}

		@Override
		public byte[] ⴊ(byte[] in, int offset, int len) throws Exception
		{
			input.ⴊ(in, offset, offset + len);
			byte[] data = input.ⴊ();
			byte[] plain = new byte[data.length];
			u141b state = start(key, nonce, aad);
			GcmUtil.processData(state, plain, data, false);
			// expected is tagBits / 8 bytes long. A null tag, or one that u1764.ⴊ does not accept
			// as equal, throws 2001, and then plain is never returned.
			byte[] expected = new byte[tagBits / 8];
			GcmUtil.doFinal(state, expected);
			if (tag == null || !u1764.ⴊ(tag, expected))
				throw new u2131(2001, "tag");
			return plain;
		}

		@Override
		public byte[] ⴊ()
		{
			return tag;
		}

		@Override
		public void ⴊ(byte[] tag)
		{
			// Lets the tag be supplied after construction, as long as it comes before the final
			// call that checks it.
			this.tag = tag;
		}
	}
}
