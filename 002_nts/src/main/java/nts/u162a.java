/*
 * Sets up a ChaCha20-Poly1305 spec with 256-bit keys, 96-bit nonces and 128-bit tags. It creates
 * encryptors and decryptors that only collect input and do all the work in one final
 * AeadState.doFinal call. Both inner classes read the enclosing spec's ഉ and ᶴ when they are
 * built, so changing those fields later has no effect on objects that already exist.
 */
package nts;

/**
 * ChaCha20-Poly1305 spec (RFC 8439) on AeadState; ഉ is the block counter of the Poly1305 key
 * block, the data following from the next block.
 */
public class u162a extends u67f
{
	public long ഉ = 0;

	public u162a() throws u1dbd
	{
		ᗫ = new ub61[]{new ub61(96, 96, 32)};
		ᬤ = new ub61[]{new ub61(256, 256, 256)};
		ⷘ = new ub61[]{new ub61(128, 128, 128)};
		ⴊ = 256;
		ձ = 96;
		Ầ = 128;
		ᦝ(128);
	}

	@Override
	public void ᦝ() throws u1dbd
	{
		// With ⴊ = 256 this asks u2091.ձ for 32 bytes. The length follows ⴊ if ⴊ is changed.
		ձ(u2091.ձ(ⴊ / 8));
	}

	@Override
	public void Ầ() throws u1dbd
	{
		// With ձ = 96 this asks for 12 bytes, the nonce length.
		ⴊ(u2091.ձ(ձ / 8));
	}

	@Override
	public u672 ⴊ(byte[] key, byte[] iv, byte[] aad) throws u1dbd
	{
		// The inherited ᶴ is passed on as the tag length in bits.
		return new Encryptor(key, iv, aad, ᶴ);
	}

	@Override
	public u672 ⴊ(byte[] key, byte[] iv, byte[] aad, byte[] tag) throws u1dbd
	{
		return new Decryptor(key, iv, aad, tag, ᶴ);
	}

	/** Collects the input and encrypts it in the last call; the tag is read afterwards. */
	public class Encryptor extends u13cd implements u672
	{
		public uf53 input = new uf53();
		public AeadState state = new AeadState();

		public Encryptor(byte[] key, byte[] nonce, byte[] aad, int tagBits)
		{
			super(nonce, 64, 64, 1, 1, 64);
			ⴊ = ἔ = true;
			// A null AAD is replaced by u1f76.ᵹ. The encryptor passes no tag and true, and the
			// decryptor passes the expected tag and false. ഉ is copied in here as the counter of
			// the Poly1305 key block.
			state.init(key, nonce, aad == null ? u1f76.ᵹ : aad, null, tagBits, ഉ, true);
		}

		@Override
		public void Ầ() throws Exception
		{
		}

		@Override
		public void ṯ(byte[] in, int offset, int len, byte[] out, int outOffset) throws Exception
		{
			// This only appends to input and never writes to out. Callers therefore get no output
			// from intermediate calls, only from the final one.
			input.ⴊ(in, offset, offset + len);
		}

		@Override
		public byte[] ⴊ(byte[] in, int offset, int len) throws Exception
		{
			input.ⴊ(in, offset, offset + len);
			byte[] data = input.ⴊ();
			// The whole accumulated input goes through a single doFinal, so memory use grows with
			// the message size.
			return state.doFinal(data, 0, data.length);
		}

		@Override
		public byte[] ⴊ()
		{
			return state.tag;
		}

		@Override
		public void ⴊ(byte[] tag)
		{
			state.tag = tag;
		}
	}

	/** Collects the input and decrypts it in the last call, checking the tag. */
	public class Decryptor extends u843 implements u672
	{
		public uf53 input = new uf53();
		public AeadState state = new AeadState();

		public Decryptor(byte[] key, byte[] nonce, byte[] aad, byte[] tag, int tagBits)
		{
			super(nonce, 64, 64, 1, 1, 64);
			ⴊ = ἔ = true;
			state.init(key, nonce, aad == null ? u1f76.ᵹ : aad, tag, tagBits, ഉ, false);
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
			// The decryptor also writes no plaintext before this call. Any failure of the tag
			// check can only come from this doFinal.
			return state.doFinal(data, 0, data.length);
		}

		@Override
		public byte[] ⴊ()
		{
			return state.tag;
		}

		@Override
		public void ⴊ(byte[] tag)
		{
			state.tag = tag;
		}
	}
}
