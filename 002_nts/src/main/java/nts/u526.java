/*
 * Supplies AES to the u1002 framework and holds a table-driven implementation of the block cipher.
 * The constructor fixes the sizes and modes; ᦝ and Ầ create a key and an IV of those sizes. ⴊ and
 * ձ with an IV wrap the data in u216d or ue19, or in u95a when ἔ is 7. A static initializer builds
 * every lookup table once from exponent and logarithm tables of GF(2^8). The static ⴊ(key, …)
 * expands a key into round keys for the block decryption ⴊ(block, …), and ձ(block, …) encrypts one
 * block in place.
 */
package nts;

/**
 * 対称暗号鍵の仕様
 */
/**
 * Table-based AES block cipher: S-boxes and round tables, key schedule,
 * and single-block encryption and decryption.
 */
public class u526 extends u1002
{
	/*------------------------------------
	 * コンストラクタ
	 */
	public u526()
	{
		this.ᬤ = new ub61[]{new ub61(128 , 256, 64)};
		this.ᗫ = new ub61[]{new ub61(128 , 128 , 0)};
		// The IV length is given in bits; the key and the IV are generated from these values
		// divided by eight. For example, 256 gives 32 key bytes and 128 gives 16 IV bytes.
		this.ձ = 128;
		this.Ầ = 128;
		this.ⴊ = 256;
		// ἔ selects the path in ⴊ and ձ below: 7 uses u95a, and any other value, 1 here, is passed
		// to u216d or ue19 together with ᵹ and Ầ.
		this.ἔ = 1;
		this.ᵹ = 1;
	}

	/*------------------------------------
	 * 鍵を作成
	 */
	@Override
	public void ᦝ() throws u1dbd
	{
		// The bytes are applied through the inherited ձ(byte[]), so ⴊ must hold the key size in
		// bits before this call.
		byte[] key = u2091.ձ(ⴊ / 8);
		ձ(key);
	}

	@Override
	public void Ầ() throws u1dbd // IV作成
	{
		byte[] iv = u2091.ձ(ձ / 8);
		ⴊ(iv);
	}
	
	/*------------------------------------
	 * 暗号化
	 */
	@Override
	public u176f ⴊ(byte[] plainText , byte[] iv) throws u1dbd
	{
		// Mode 7 bypasses the IV-based cipher path: the IV is ignored and a u95a is built with a
		// direction flag instead.
		if(ἔ == 7)
		{
			return new u95a(plainText , false);
		}
		else
		{
			return new u216d(plainText , iv , ἔ , ᵹ , Ầ);
		}
	}

	/*------------------------------------
	 * 復号
	 */
	@Override
	public u176f ձ(byte[] cipherText , byte[] iv) throws u1dbd
	{
		if(ἔ == 7)
		{
			// The flag tells u95a which direction to run: false when encrypting above, true here.
			return new u95a(cipherText , true);
		}
		else
		{
			return new ue19(cipherText , iv , ἔ , ᵹ , Ầ);
		}
	}

    /* Forward and inverse S-boxes and their round tables. */

    public static int[] SBOX = new int[256];
    public static int[] TE0 = new int[256];
    public static int[] TE1 = new int[256];
    public static int[] TE2 = new int[256];
    public static int[] TE3 = new int[256];

    public static int[] INV_SBOX = new int[256];
    public static int[] TD0 = new int[256];
    public static int[] TD1 = new int[256];
    public static int[] TD2 = new int[256];
    public static int[] TD3 = new int[256];

    /* Round constants and equivalent inverse-cipher tables. */

    public static int[] RCON = new int[10];
    public static int[] SBOX_TD0 = new int[256];
    public static int[] SBOX_TD1 = new int[256];
    public static int[] SBOX_TD2 = new int[256];
    public static int[] SBOX_TD3 = new int[256];


    public static int rotr8(int word) {
        // Rotates a 32-bit word right by one byte: 0x11223344 gives 0x44112233.
        return (word << 24) | (word >>> 8);
    }

    public static int xtime(int value) {
        // Doubles a byte in GF(2^8) and reduces by 0x1b on overflow: 0x57 gives 0xae, and 0x80
        // gives 0x1b.
        return ((value << 1) & 0xff) ^ ((value & 0x80) != 0 ? 0x1b : 0x00);
    }

    public static int gfMultiply(int a, int b, int[] exp, int[] log) {
        // Zero has no logarithm, so it is handled first; other products add logarithms modulo 255.
        if (a == 0 || b == 0) {
            return 0;
        }
        return exp[(log[a] + log[b]) % 255];
    }

    static {
        int[] exp = new int[256];
        int[] log = new int[256];
        // g runs through the powers of 3, since g ^ xtime(g) is g times 3. At i = 255, g is back
        // at 1, so log[1] ends as 255, which the modulo-255 arithmetic treats like 0.
        int g = 1;

        for (int i = 0; i < 256; i++) {
            exp[i] = g;
            log[g] = i;
            g = g ^ xtime(g);
        }

        int rcon = 1;
        for (int i = 0; i < 10; i++) {
            // The round constants sit in the top byte: 1, 2, 4 up to 0x80, then 0x1b and 0x36 once
            // xtime wraps.
            RCON[i] = rcon << 24;
            rcon = xtime(rcon);
        }

        // Zero has no inverse, so its entries are set directly.
        SBOX[0] = 0x63;
        INV_SBOX[0x63] = 0;

        for (int x = 1; x < 256; x++) {
            // The multiplicative inverse is exp[255 - log[x]], and r1 to r4 are that inverse
            // rotated left by one to four bits.
            int inverse = exp[255 - log[x]];

            int r1 = ((inverse << 1) | (inverse >>> 7)) & 0xff;
            int r2 = ((r1 << 1) | (r1 >>> 7)) & 0xff;
            int r3 = ((r2 << 1) | (r2 >>> 7)) & 0xff;
            int r4 = ((r3 << 1) | (r3 >>> 7)) & 0xff;

            // For x = 1 the inverse is 1 and the rotations are 2, 4, 8 and 16; 1^2^4^8^16^0x63
            // gives 0x7c.
            SBOX[x] = inverse ^ r1 ^ r2 ^ r3 ^ r4 ^ 0x63;
            INV_SBOX[SBOX[x]] = x;
        }

        for (int x = 0; x < 256; x++) {
            int s = SBOX[x];
            int doubled = xtime(s);

            // TE0 packs the column (2s, s, s, 3s) from high byte to low, since doubled ^ s is 3s;
            // TE1 to TE3 are the same word rotated, so one lookup per byte covers all four column
            // positions.
            TE0[x] = doubled ^ s ^ (s << 8) ^ (s << 16) ^ (doubled << 24);
            TE1[x] = rotr8(TE0[x]);
            TE2[x] = rotr8(TE1[x]);
            TE3[x] = rotr8(TE2[x]);

            int invS = INV_SBOX[x];
            // TD0 packs 0x0e, 0x09, 0x0d and 0x0b times the inverse S-box value, from high byte to
            // low.
            TD0[x] = gfMultiply(0x0b, invS, exp, log)
                    ^ (gfMultiply(0x0d, invS, exp, log) << 8)
                    ^ (gfMultiply(0x09, invS, exp, log) << 16)
                    ^ (gfMultiply(0x0e, invS, exp, log) << 24);
            TD1[x] = rotr8(TD0[x]);
            TD2[x] = rotr8(TD1[x]);
            TD3[x] = rotr8(TD2[x]);
        }

        for (int x = 0; x < 256; x++) {
            // TD already includes INV_SBOX, so indexing it with SBOX[x] cancels the substitution
            // and leaves only the inverse column mix of x; the key expansion uses this to
            // transform round keys.
            SBOX_TD0[x] = TD0[SBOX[x]];
            SBOX_TD1[x] = TD1[SBOX[x]];
            SBOX_TD2[x] = TD2[SBOX[x]];
            SBOX_TD3[x] = TD3[SBOX[x]];
        }
    }


    /**
     * Expands the key into inverse-cipher round keys in roundKeys, using temp for
     * the forward schedule, and returns the number of rounds.
     */
    public static int ⴊ(byte[] key, int keyOffset, int keyLength, int[] temp, int[] roundKeys) {
        int rounds = 10;

        // Keys of 16, 24 and 32 bytes select 10, 12 and 14 rounds.
        switch (keyLength * 8) {
            case 128:
                rounds = 10;
                break;
            case 192:
                rounds = 12;
                break;
            case 256:
                rounds = 14;
                break;
        }

        // The nk key words, 4, 6 or 8, are read big-endian into temp.
        int nk = (keyLength * 8) >>> 5;
        for (int i = 0; i < nk; i++) {
            temp[i] = (key[keyOffset + i * 4] << 24) & 0xff000000
                    | (key[keyOffset + i * 4 + 1] << 16) & 0x00ff0000
                    | (key[keyOffset + i * 4 + 2] << 8) & 0x0000ff00
                    | (key[keyOffset + i * 4 + 3]) & 0x000000ff;
        }

        int index = 0;
        switch (keyLength * 8) {
            case 128:
                // Each step derives the next group of words from the previous group: the first
                // word takes the last word rotated by one byte, substituted and XORed with RCON.
                // In the 256-bit case the middle word is also substituted, without rotation.
                for (int round = 0; round < 10; round++, index += 4) {
                    temp[index + 4] = temp[index]
                            ^ RCON[round]
                            ^ (SBOX[(temp[index + 3] >>> 16) & 0xff] << 24)
                            ^ (SBOX[(temp[index + 3] >>> 8) & 0xff] << 16)
                            ^ (SBOX[temp[index + 3] & 0xff] << 8)
                            ^ (SBOX[(temp[index + 3] >>> 24) & 0xff]);
                    temp[index + 5] = temp[index + 1] ^ temp[index + 4];
                    temp[index + 6] = temp[index + 2] ^ temp[index + 5];
                    temp[index + 7] = temp[index + 3] ^ temp[index + 6];
                }
                break;

            case 192:
                // The 192-bit and 256-bit loops write 54 and 64 words, past the 52 and 60 needed,
                // so temp must be that large; index ends at 40, 48 or 56, where the last round key
                // begins.
                for (int round = 0; round < 8; round++, index += 6) {
                    temp[index + 6] = temp[index]
                            ^ RCON[round]
                            ^ (SBOX[(temp[index + 5] >>> 16) & 0xff] << 24)
                            ^ (SBOX[(temp[index + 5] >>> 8) & 0xff] << 16)
                            ^ (SBOX[temp[index + 5] & 0xff] << 8)
                            ^ (SBOX[(temp[index + 5] >>> 24) & 0xff]);
                    temp[index + 7] = temp[index + 1] ^ temp[index + 6];
                    temp[index + 8] = temp[index + 2] ^ temp[index + 7];
                    temp[index + 9] = temp[index + 3] ^ temp[index + 8];
                    temp[index + 10] = temp[index + 4] ^ temp[index + 9];
                    temp[index + 11] = temp[index + 5] ^ temp[index + 10];
                }
                break;

            case 256:
                for (int round = 0; round < 7; round++, index += 8) {
                    temp[index + 8] = temp[index]
                            ^ RCON[round]
                            ^ (SBOX[(temp[index + 7] >>> 16) & 0xff] << 24)
                            ^ (SBOX[(temp[index + 7] >>> 8) & 0xff] << 16)
                            ^ (SBOX[temp[index + 7] & 0xff] << 8)
                            ^ (SBOX[(temp[index + 7] >>> 24) & 0xff]);
                    temp[index + 9] = temp[index + 1] ^ temp[index + 8];
                    temp[index + 10] = temp[index + 2] ^ temp[index + 9];
                    temp[index + 11] = temp[index + 3] ^ temp[index + 10];
                    temp[index + 12] = temp[index + 4]
                            ^ (SBOX[(temp[index + 11] >>> 24) & 0xff] << 24)
                            ^ (SBOX[(temp[index + 11] >>> 16) & 0xff] << 16)
                            ^ (SBOX[(temp[index + 11] >>> 8) & 0xff] << 8)
                            ^ (SBOX[temp[index + 11] & 0xff]);
                    temp[index + 13] = temp[index + 5] ^ temp[index + 12];
                    temp[index + 14] = temp[index + 6] ^ temp[index + 13];
                    temp[index + 15] = temp[index + 7] ^ temp[index + 14];
                }
                break;
        }

        // roundKeys starts with the last forward round key, because decryption applies the keys in
        // reverse order.
        for (int i = 0; i < 4; i++) {
            roundKeys[i] = temp[index + i];
        }

        for (int round = 1; round < rounds; round++) {
            // The middle round keys are read backwards from temp and put through the inverse
            // column mix, so each decryption round can apply the TD tables in the same way;
            // roundKeys needs 4*(rounds+1) words.
            int base = index - 4 * round;
            roundKeys[4 * round + 0] = SBOX_TD0[(temp[base] >>> 24) & 0xff]
                    ^ SBOX_TD1[(temp[base] >>> 16) & 0xff]
                    ^ SBOX_TD2[(temp[base] >>> 8) & 0xff]
                    ^ SBOX_TD3[temp[base] & 0xff];
            roundKeys[4 * round + 1] = SBOX_TD0[(temp[base + 1] >>> 24) & 0xff]
                    ^ SBOX_TD1[(temp[base + 1] >>> 16) & 0xff]
                    ^ SBOX_TD2[(temp[base + 1] >>> 8) & 0xff]
                    ^ SBOX_TD3[temp[base + 1] & 0xff];
            roundKeys[4 * round + 2] = SBOX_TD0[(temp[base + 2] >>> 24) & 0xff]
                    ^ SBOX_TD1[(temp[base + 2] >>> 16) & 0xff]
                    ^ SBOX_TD2[(temp[base + 2] >>> 8) & 0xff]
                    ^ SBOX_TD3[temp[base + 2] & 0xff];
            roundKeys[4 * round + 3] = SBOX_TD0[(temp[base + 3] >>> 24) & 0xff]
                    ^ SBOX_TD1[(temp[base + 3] >>> 16) & 0xff]
                    ^ SBOX_TD2[(temp[base + 3] >>> 8) & 0xff]
                    ^ SBOX_TD3[temp[base + 3] & 0xff];
        }

        for (int i = 0; i < 4; i++) {
            // index - 4*rounds is 0 for every key size, so the final slots get the original key
            // words.
            roundKeys[4 * rounds + i] = temp[index - 4 * rounds + i];
        }

        return rounds;
    }

    public static void ձ(byte[] block, int[] roundKeys, int rounds) {
        int[] t1 = new int[4];
        int[] t2 = new int[4];
        int offset = 0;
        int blockOffset = 0;

        for (int i = 0; i < 4; i++) {
            // The first 16 bytes of the block are read as big-endian words and XORed with the
            // first four round keys; roundKeys is consumed four words per round.
            t1[i] = roundKeys[offset++] ^ ((block[blockOffset++] << 24) & 0xff000000) ^ ((block[blockOffset++] << 16) & 0x00ff0000) ^ ((block[blockOffset++] << 8) & 0x0000ff00) ^ (block[blockOffset++] & 0x000000ff);
        }

        for (int round = 1; round < rounds; round++) {
            // Each output word takes one byte from each column in shifted order, so four lookups
            // cover substitution, row shift and column mix together.
            t2[0] = roundKeys[offset++] ^ TE0[(t1[0] >>> 24) & 0xff] ^ TE1[(t1[1] >>> 16) & 0xff] ^ TE2[(t1[2] >>> 8) & 0xff] ^ TE3[t1[3] & 0xff];
            t2[1] = roundKeys[offset++] ^ TE0[(t1[1] >>> 24) & 0xff] ^ TE1[(t1[2] >>> 16) & 0xff] ^ TE2[(t1[3] >>> 8) & 0xff] ^ TE3[t1[0] & 0xff];
            t2[2] = roundKeys[offset++] ^ TE0[(t1[2] >>> 24) & 0xff] ^ TE1[(t1[3] >>> 16) & 0xff] ^ TE2[(t1[0] >>> 8) & 0xff] ^ TE3[t1[1] & 0xff];
            t2[3] = roundKeys[offset++] ^ TE0[(t1[3] >>> 24) & 0xff] ^ TE1[(t1[0] >>> 16) & 0xff] ^ TE2[(t1[1] >>> 8) & 0xff] ^ TE3[t1[2] & 0xff];
            // Swapping the arrays reuses them, so nothing is copied between rounds.
            int[] tmp = t1;
            t1 = t2;
            t2 = tmp;
        }

        // The last round has no column mix, so it uses plain SBOX bytes.
        t2[0] = roundKeys[offset++] ^ (SBOX[(t1[0] >>> 24) & 0xff] << 24) ^ (SBOX[(t1[1] >>> 16) & 0xff] << 16) ^ (SBOX[(t1[2] >>> 8) & 0xff] << 8) ^ (SBOX[t1[3] & 0xff]);
        t2[1] = roundKeys[offset++] ^ (SBOX[(t1[1] >>> 24) & 0xff] << 24) ^ (SBOX[(t1[2] >>> 16) & 0xff] << 16) ^ (SBOX[(t1[3] >>> 8) & 0xff] << 8) ^ (SBOX[t1[0] & 0xff]);
        t2[2] = roundKeys[offset++] ^ (SBOX[(t1[2] >>> 24) & 0xff] << 24) ^ (SBOX[(t1[3] >>> 16) & 0xff] << 16) ^ (SBOX[(t1[0] >>> 8) & 0xff] << 8) ^ (SBOX[t1[1] & 0xff]);
        t2[3] = roundKeys[offset++] ^ (SBOX[(t1[3] >>> 24) & 0xff] << 24) ^ (SBOX[(t1[0] >>> 16) & 0xff] << 16) ^ (SBOX[(t1[1] >>> 8) & 0xff] << 8) ^ (SBOX[t1[2] & 0xff]);

        offset = 0;
        // The result overwrites the input block in place.
        for (int i = 0; i < 4; i++) {
            block[offset++] = (byte) (t2[i] >>> 24);
            block[offset++] = (byte) (t2[i] >>> 16);
            block[offset++] = (byte) (t2[i] >>> 8);
            block[offset++] = (byte) t2[i];
        }
    }

    public static void ⴊ(byte[] block, int[] roundKeys, int rounds) {
        int[] t1 = new int[4];
        int[] t2 = new int[4];
        int offset = 0;
        int blockOffset = 0;

        for (int i = 0; i < 4; i++) {
            t1[i] = roundKeys[offset++] ^ ((block[blockOffset++] << 24) & 0xff000000) ^ ((block[blockOffset++] << 16) & 0x00ff0000) ^ ((block[blockOffset++] << 8) & 0x0000ff00) ^ (block[blockOffset++] & 0x000000ff);
        }

        for (int round = 1; round < rounds; round++) {
            // The column order is reversed to undo the row shift, and the round keys are read in
            // the order the key expansion wrote them.
            t2[0] = roundKeys[offset++] ^ TD0[(t1[0] >>> 24) & 0xff] ^ TD1[(t1[3] >>> 16) & 0xff] ^ TD2[(t1[2] >>> 8) & 0xff] ^ TD3[t1[1] & 0xff];
            t2[1] = roundKeys[offset++] ^ TD0[(t1[1] >>> 24) & 0xff] ^ TD1[(t1[0] >>> 16) & 0xff] ^ TD2[(t1[3] >>> 8) & 0xff] ^ TD3[t1[2] & 0xff];
            t2[2] = roundKeys[offset++] ^ TD0[(t1[2] >>> 24) & 0xff] ^ TD1[(t1[1] >>> 16) & 0xff] ^ TD2[(t1[0] >>> 8) & 0xff] ^ TD3[t1[3] & 0xff];
            t2[3] = roundKeys[offset++] ^ TD0[(t1[3] >>> 24) & 0xff] ^ TD1[(t1[2] >>> 16) & 0xff] ^ TD2[(t1[1] >>> 8) & 0xff] ^ TD3[t1[0] & 0xff];
            int[] tmp = t1;
            t1 = t2;
            t2 = tmp;
        }

        // The final inverse round uses INV_SBOX bytes without a column mix and XORs in the last
        // four round keys.
        t2[0] = roundKeys[offset++] ^ (INV_SBOX[(t1[0] >>> 24) & 0xff] << 24) ^ (INV_SBOX[(t1[3] >>> 16) & 0xff] << 16) ^ (INV_SBOX[(t1[2] >>> 8) & 0xff] << 8) ^ (INV_SBOX[t1[1] & 0xff]);
        t2[1] = roundKeys[offset++] ^ (INV_SBOX[(t1[1] >>> 24) & 0xff] << 24) ^ (INV_SBOX[(t1[0] >>> 16) & 0xff] << 16) ^ (INV_SBOX[(t1[3] >>> 8) & 0xff] << 8) ^ (INV_SBOX[t1[2] & 0xff]);
        t2[2] = roundKeys[offset++] ^ (INV_SBOX[(t1[2] >>> 24) & 0xff] << 24) ^ (INV_SBOX[(t1[1] >>> 16) & 0xff] << 16) ^ (INV_SBOX[(t1[0] >>> 8) & 0xff] << 8) ^ (INV_SBOX[t1[3] & 0xff]);
        t2[3] = roundKeys[offset++] ^ (INV_SBOX[(t1[3] >>> 24) & 0xff] << 24) ^ (INV_SBOX[(t1[2] >>> 16) & 0xff] << 16) ^ (INV_SBOX[(t1[1] >>> 8) & 0xff] << 8) ^ (INV_SBOX[t1[0] & 0xff]);

        offset = 0;
        for (int i = 0; i < 4; i++) {
            block[offset++] = (byte) (t2[i] >>> 24);
            block[offset++] = (byte) (t2[i] >>> 16);
            block[offset++] = (byte) (t2[i] >>> 8);
            block[offset++] = (byte) t2[i];
        }
    }
}
