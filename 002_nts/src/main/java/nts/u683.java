/*
 * Holds the compressor's state between calls. Input is staged in the slice fields, moved into the
 * window and coded from the coding position, and the coded bits collect in ἔ until taken. ⴊ()
 * requires both that no flush is pending and that the writer's own test passes.
 */
package nts;

/**
 * State of the deflate compressor: the window of input being coded, the input slice waiting to
 * enter it, the flush state and the bit writer of the coded output.
 */
public class u683 {
  /** Window, its coding position and the end of its data. */
  public byte[] ⴊ;
  public int ձ;
  public int Ầ;
  /** Input slice waiting to enter the window: array, position and end. */
  public byte[] ᦝ;
  public int ዎ;
  public int ᗫ;
  public long ᬤ;
  public u3d1 ἔ;
  /** Flush state: 0 none, 1 finish asked, 2 finished, 3 sync flush asked. */
  public int ᵹ;

  /** Whether the input slice has entered the window. */
  public boolean ձ() {
    // True once the slice position has reached its end, meaning no staged bytes remain.
    return ዎ >= ᗫ;
  }

  /** Whether an asked flush is done and its output taken. */
  public boolean ⴊ() {
    return ᵹ == 0 && ἔ.Ầ();
  }

  /** Takes coded output. */
  public int ⴊ(byte[] buffer, int offset, int length) {
    return ἔ.ⴊ(buffer, offset, length);
  }
}
