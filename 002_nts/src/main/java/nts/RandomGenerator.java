/*
 * Fills byte arrays from a deterministic generator whose state is seeded from SecureRandom.
 * ⴊ(byte[]) creates SecureRandom on first use and seeds stateV, stateC and reseedCounter through
 * reseed, which derive expands from the seed inputs. generate then runs a counter copy of stateV
 * through engine block by block and advances stateV afterwards. generate depends on reseed having
 * run first, and all methods share the same engine and state fields.
 */
package nts;

import java.security.SecureRandom;

public class RandomGenerator extends u1c13
{
	/**
	 * ONE is added to the working copy after each output block and is the seed material on a
	 * forced reseed. ZERO prefixes stateV when stateC is derived.
	 */
	public static final byte[] ZERO = new byte[] { 0 };
	public static final byte[] ONE  = new byte[] { 1 };

	public SecureRandom random = null;
	public u1791 engine =
	u2091.Ầ(u571.ⴊ("",
			0, 6, 46));

	/**
	 * derive returns seedBits / 8 bytes, so stateV and stateC are 55 bytes long.
	 */
	public int seedBits = 440;
	public int entropyLength = 32;

	public byte[] nonce = null;
	public byte[] personalization = null;

	public boolean reseedRequired = false;
	public byte[] stateV;
	public byte[] stateC;

	/**
	 * reseed sets this to 1, and each generate call adds one.
	 */
	public long reseedCounter = 0;

	public RandomGenerator()
		throws u1dbd
	{
	}

	/**
	 * An empty array returns before any seeding happens, and any failure is rethrown as u2131
	 * carrying only the message text.
	 */
	public void ⴊ(byte[] data)
	{
		if (data.length == 0)
			return;

		try
		{
			if (random == null)
			{
				random = new SecureRandom();
				reseed(generateEntropy(), nonce, personalization, null);
			}

			generate(data, null);
		}
		catch (Exception e)
		{
			throw new u2131(e.getMessage());
		}
	}

	public final void generate(byte[] data, byte[] additionalInput)
		throws u1dbd
	{
		// A request of more than 524288 bits, which is 65536 bytes, is rejected.
		if (data.length * 8 > 524288)
			throw new u1dbd(u571.ⴊ("",
					99, 19, 79));

		// This reseeds from 32 fresh bytes once the counter passes 2^48 or reseedRequired is set,
		// passing the old stateV as the nonce.
		if (reseedCounter > 281474976710656L || reseedRequired)
		{
			byte[] entropy = new byte[entropyLength];
			random.nextBytes(entropy);
			reseed(ONE, stateV, entropy, additionalInput);
		}

		byte[] buffer = new byte[1];

		// Additional input is mixed into stateV as the byte 2, then V, then the input, before any
		// output is produced.
		if (additionalInput != null)
		{
			buffer[0] = 2;
			engine.ᦝ();
			engine.Ầ(buffer, 0, buffer.length);
			engine.Ầ(stateV, 0, stateV.length);
			engine.ⴊ(additionalInput, 0, additionalInput.length);
			u2091.ⴊ(engine);
			addInto(stateV, engine.ձ);
		}

		int len = data.length;
		// The block count is the ceiling of len divided by the engine's output size in bytes; for
		// example, a 32-byte output and len 70 give m = 3.
		int m = (len + u2091.ձ(engine)/8 - 1) / (u2091.ձ(engine)/8);

		int off = 0;

		// Output comes from the copy wv, so stateV does not advance per block. The final loop pass
		// has count 0 and copies nothing.
		byte[] wv = new byte[stateV.length];
		System.arraycopy(stateV, 0, wv, 0, stateV.length);

		engine.ᦝ();

		for (int i = 0; i <= m; i++)
		{
			int count = u2091.ձ(engine)/8;
			if (count + off > len)
				count = len - off;

			System.arraycopy(engine.ձ(wv), 0, data, off, count);
			off += count;
			addInto(wv, ONE);
		}

		// stateV advances by the engine result over byte 3 and V, then by stateC, then by the low
		// 4 bytes of reseedCounter in big-endian order; for example, a counter of 258 adds 00 00
		// 01 02.
		buffer[0] = 3;
		engine.ᦝ();
		engine.Ầ(buffer, 0, buffer.length);
		engine.ⴊ(stateV, 0, stateV.length);

		byte[] s = new byte[4];

		s[0] = (byte)(reseedCounter >> 24);
		s[1] = (byte)(reseedCounter >> 16);
		s[2] = (byte)(reseedCounter >> 8);
		s[3] = (byte)(reseedCounter);

		addInto(stateV, engine.ձ);
		addInto(stateV, stateC);
		addInto(stateV, s);

		reseedCounter++;
	}

	/**
	 * stateC is derived from ZERO followed by the new stateV, so stateC changes on every reseed.
	 */
	public final void reseed(byte[] seedMaterial,
						byte[] nonce,
						byte[] personalizationString,
						byte[] additionalInput)
		throws u1dbd
	{
		stateV = derive(seedMaterial, nonce, personalizationString, additionalInput);
		stateC = derive(ZERO, stateV, null, null);
		reseedCounter = 1;
	}

	public final byte[] generateEntropy()
	{
		byte[] entropy = new byte[entropyLength];
		random.nextBytes(entropy);
		return entropy;
	}

	public final byte[] derive(byte[] seedMaterial, byte[] nonce, byte[] personalizationString, byte[] additionalInput)
		throws u1dbd
	{
		int len = u2091.ձ(engine) / 8;
		int m = (seedBits / 8 + len - 1) / len;

		int off = 0;

		byte[] s = new byte[1 + 4];
		byte[] temp = new byte[seedBits / 8];

		// Each block is prefixed by the counter i and by seedBits as 4 big-endian bytes (440 gives
		// 00 00 01 B8). Null inputs are skipped, and the last block is cut to fit temp.
		for (int i = 1; i <= m; i++)
		{
			s[0] = (byte)i;
			s[1] = (byte)(seedBits >> 24);
			s[2] = (byte)(seedBits >> 16);
			s[3] = (byte)(seedBits >> 8);
			s[4] = (byte)(seedBits);

			engine.ᦝ();
			engine.Ầ(s, 0, s.length);

			if (seedMaterial != null)
				engine.Ầ(seedMaterial, 0, seedMaterial.length);

			if (nonce != null)
				engine.Ầ(nonce, 0, nonce.length);

			if (personalizationString != null)
				engine.Ầ(personalizationString, 0, personalizationString.length);

			if (additionalInput != null)
				engine.Ầ(additionalInput, 0, additionalInput.length);

			int count = len;

			if (count + off > temp.length)
				count = temp.length - off;

			engine.ⴊ(u1f76.ᵹ, 0, 0);
			System.arraycopy(engine.ձ, 0, temp, off, count);

			off += count;
		}

		return temp;
	}

	// adds src to dst as big-endian unsigned numbers, carry beyond dst is dropped
	public final void addInto(byte[] dst, byte[] src)
	{
		int c = 0;
		int n = 0;

		// For example, dst {00, FF} plus src {01} gives {01, 00}, since the second loop carries
		// into the higher bytes. src must not be longer than dst.
		for (int i = 1; i <= src.length; i++)
		{
			n = (dst[dst.length - i] & 0xFF) + (src[src.length - i] & 0xFF) + c;
			c = n > 0xFF ? 1 : 0;
			dst[dst.length - i] = (byte)n;
		}

		for (int i = src.length + 1; i <= dst.length; i++)
		{
			n = (dst[dst.length - i] & 0xFF) + c;
			c = n > 0xFF ? 1 : 0;
			dst[dst.length - i] = (byte)n;
		}
	}
}
