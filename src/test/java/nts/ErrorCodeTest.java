/*
 * Checks how u2131 keeps a numeric code through wrapping, and how ChainedException reduces a chain
 * to the outer code and message and the first cause outside u2131. It also checks the fallbacks
 * used when there is no code or no message.
 */
package nts;

import static org.junit.Assert.*;

import java.io.IOException;
import org.junit.Test;

/** The code and cause of u2131 as ChainedException and the components read them. */
public class ErrorCodeTest {

  @Test
  public void wrappingAnErrorKeepsItsCodeAndCause() {
    u2131 inner = new u2131(2001, "tag mismatch");
    u2131 outer = new u2131(inner);
    assertEquals(2001, outer.ⴊ);
    assertSame(inner, outer.getCause());
    // The static ⴊ reads the code from any throwable, here the 2001 carried over from inner.
    assertEquals(2001, u2131.ⴊ(outer));
  }

  @Test
  public void codeOfOtherExceptionsIsZero() {
    assertEquals(0, u2131.ⴊ(new u1dbd("x")));
    // A non-u2131 exception read through the helper gives 0, and so does a u2131 built around one.
    assertEquals(0, new u2131(new IllegalStateException("x")).ⴊ);
  }

  @Test
  public void chainedExceptionTakesOuterCodeAndFirstForeignCause() {
    IOException root = new IOException("reset");
    u2131 inner = new u2131(root, 104, "read failed");
    u2131 outer = new u2131(inner, 305, "cannot read input");
    ChainedException chained = new ChainedException(outer);
    assertEquals(305, chained.code);
    assertEquals("cannot read input", chained.getMessage());
    // The cause skips both u2131 layers and lands on the IOException at the root. Code and message
    // come from the outermost layer.
    assertSame(root, chained.getCause());
  }

  @Test
  public void chainedExceptionHasNoCauseWhenOnlyErrorsAreChained() {
    u2131 outer = new u2131(new u2131(201, "a"), 202, "b");
    assertNull(new ChainedException(outer).getCause());
  }

  @Test
  public void messageHelperFallsBackToTheExceptionName() {
    assertEquals("boom", u2131.ձ(new u1dbd("boom")));
    // With no message, the exception's class name is returned.
    assertEquals("java.lang.NullPointerException", u2131.ձ(new NullPointerException()));
  }
}
