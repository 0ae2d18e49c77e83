/*
 * Configures the u4af digest for SHA-384: the constructor sets a 384-bit output, and ᦝ clears ᬤ
 * and ἔ and loads eight starting words into ዎ.
 */
package nts;

/**
 * SHA-384: SHA-512 with its own initial values, cut to 384 bits.
 */
public class u1597 extends u4af {

	public u1597()
	{
		super();
		ⴊ = 384;
	}

	@Override
	public void ᦝ()
	{
		ᬤ = 0;
		ἔ = 0;
		long[] iv = {
		0xcbbb9d5dc1059ed8L, 0x629a292a367cd507L, 0x9159015a3070dd17L, 0x152fecd8f70e5939L,
		0x67332667ffc00b31L, 0x8eb44a8768581511L, 0xdb0c2e0d64f98fa7L, 0x47b5481dbefa4fa4L
		};
		System.arraycopy(iv, 0, ዎ, 0, 8);
	}
}
