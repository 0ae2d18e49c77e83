/*
 * Binds the mode machinery to an 8-byte block cipher. u1102 expands the key into schedule once,
 * and each block call passes that schedule with the word offset and count chosen at construction.
 */
package nts;

/**
  A block cipher with a key schedule
  */
public class u855 extends u13cd {

  public int[] schedule = new int[4];
  public int wordOffset = schedule.length * 8;
  public int wordCount = 0;

  public u855(
    byte[] key, byte[] vector,
    int optionA, int optionB, int offset,
    int count, int optionC
  ) {
    super(
      vector, 8, 8,
      optionA, optionB, optionC
    );

    u1102.ⴊ(key, schedule);

    wordOffset = offset;
    wordCount  = count;

    ⴊ = true;
  }

  public void Ầ() throws Exception {
    u1102.ⴊ(
      ᦝ, schedule,
      wordOffset, wordCount
    );
  }
}
