/*
 * The constructor sets fixed TEA defaults, and the object hands out a Decryptor or a
 * KeyedBlockCipherMode built from the key, IV, mode, padding, half of ᑠ as the cycle count, and Ầ.
 */
package nts;

/**
 * TEA spec: 128-bit key, 64-bit block. ᑠ is the number of Feistel rounds (two per cycle of
 * u1e9b), 64 by default.
 */
public class u101d extends u1002
{
	public int ᑠ = 0;

	public u101d()
	{
		ᬤ = new ub61[]{new ub61(128, 128, 0)};
		ᗫ = new ub61[]{new ub61(64, 64, 0)};
		this.ᑠ = 64;
		this.ձ = 64;
		this.Ầ = 64;
		this.ⴊ = 128;
		this.ἔ = 1;
		this.ᵹ = 1;
	}

	public void ᦝ() throws u1dbd
	{
		// Passes ⴊ / 8, which is 16 with the default of 128.
		this.ձ(u2091.ձ(this.ⴊ / 8));
	}

	public void Ầ() throws u1dbd
	{
		this.ⴊ(u2091.ձ(this.ձ / 8));
	}

	public u176f ⴊ(byte[] key, byte[] iv) throws u1dbd
	{
		// With ᑠ at its default of 64, the returned object gets 32 cycles.
		return new Decryptor(key, iv, this.ἔ, this.ᵹ, this.ᑠ / 2, this.Ầ);
	}

	public u176f ձ(byte[] key, byte[] iv) throws u1dbd
	{
		return new KeyedBlockCipherMode(key, iv, this.ἔ, this.ᵹ, this.ᑠ / 2, this.Ầ);
	}

	/**
	 * TEA decryptor in the modes of u843; the feedback and counter modes (3, 4, 6) run the
	 * forward cipher.
	 */
	public class Decryptor extends u843
	{
		public int[] schedule = new int[4];
		public int cycles;

		public Decryptor(byte[] key, byte[] iv, int mode, int padding, int cycles, int bits)
		{
			super(iv, 8, 8, mode, padding, bits);
			u1e9b.ⴊ(key, schedule);
			this.cycles = cycles;
			ⴊ = true;
		}

		@Override
		public void Ầ() throws Exception
		{
			if (ᗫ == 3 || ᗫ == 4 || ᗫ == 6)
			{
				u1e9b.ⴊ(ᦝ, schedule, cycles);
				return;
			}
			int delta = 0x9e3779b9;
			int y = u1e9b.readInt(ᦝ, 0), z = u1e9b.readInt(ᦝ, 4);
			int a = schedule[0], b = schedule[1], c = schedule[2], d = schedule[3];
			// sum starts at the value that the forward cipher reaches after its last cycle; for 32
			// cycles, delta × 32 wraps to 0xC6EF3720.
			int sum = delta * cycles;
			for (int i = 0; i < cycles; i++)
			{
				// Undoes one cycle in reverse order: z is restored before y, and then sum steps
				// back by delta.
				z -= ((y << 4) + c) ^ (y + sum) ^ ((y >>> 5) + d);
				y -= ((z << 4) + a) ^ (z + sum) ^ ((z >>> 5) + b);
				sum -= delta;
			}
			u1e9b.writeInt(y, ᦝ, 0);
			u1e9b.writeInt(z, ᦝ, 4);
		}
	}
}
