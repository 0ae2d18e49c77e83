/*
 * Holds 52 16-bit round keys, with the vector and two sizes of 8 passed to the base class. In
 * modes 3 and 4 the expanded key is used as it is; otherwise its subkeys are rearranged.
 */
package nts;

/**
  A block cipher working on 52 16-bit subkeys
  */
public class ShortKeyBlockCipher extends u843 {

  public short[] roundKeys = new short[52];

  public ShortKeyBlockCipher(
    byte[] key, byte[] vector,
    int optionA, int optionB, int optionC
  ) {
    super(
      vector, 8, 8,
      optionA, optionB, optionC
    );

    if (
      ((ᗫ == 4) || (ᗫ == 3))
    ) {
      u13d1.ձ(key, roundKeys);
    }
    else {
      // Derive the inverted subkeys from the expanded key
      short[] expanded;
      u13d1.ձ(key, expanded = new short[52]);

      roundKeys[48] = u13d1.ⴊ(expanded[0]);
      roundKeys[49] = (short)(0xffff &(-expanded[1]));
      roundKeys[50] = (short)(0xffff &(-expanded[2]));
      roundKeys[51] = u13d1.ⴊ(expanded[3]);

      // Each pass fills one six-slot group, working back from i = 42 to 0, and takes six expanded
      // keys, so keys 4 to 51 are used.
      for (int i = 42, next = 4; i >= 0; i -= 6) {
        roundKeys[i + 4] = expanded[next++];
        roundKeys[i + 5] = expanded[next++];
        roundKeys[i    ] = u13d1.ⴊ(expanded[next++]);

        if (i > 0) {
          roundKeys[i + 2] =
            (short)(0xffff &(-expanded[next++]));
          roundKeys[i + 1] =
            (short)(0xffff &(-expanded[next++]));
        }
        else {
          // Only in the first group are the two negated keys stored unswapped.
          roundKeys[1] =
            (short)(0xffff &(-expanded[next++]));
          roundKeys[2] =
            (short)(0xffff &(-expanded[next++]));
        }

        roundKeys[i + 3] = u13d1.ⴊ(expanded[next++]);
      }
    }

    ⴊ = true;
  }

  public void Ầ() throws Exception {
    u13d1.ⴊ(ᦝ, roundKeys);
  }
}
