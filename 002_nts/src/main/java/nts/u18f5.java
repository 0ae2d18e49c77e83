/*
 * Compiles a regular expression, turning option bits into Pattern flags, and wraps each match
 * attempt's Matcher in a u4ad together with its input.
 */
package nts;

import java.util.regex.Pattern;

/**
 * 正则表达式编译器
 * Regex compiler.
 */
public class u18f5 {
  public int flags = 0;
  public Pattern ձ = null;

  public u18f5(String regexp, int options) {
    // For example options 7 yield DOTALL and CASE_INSENSITIVE, with MULTILINE dropped.
    flags = 0;
    // DOTALL takes precedence: when bit 1 is set, bit 2 for MULTILINE is ignored.
    if ((options & 1) == 1) {
      flags = flags | Pattern.DOTALL;
    }
    else if ((options & 2) == 2) {
      flags = flags | Pattern.MULTILINE;
    }

    // Bit 4 adds case-insensitive matching independently of the other bits.
    if ((options & 4) == 4) {
      flags |= Pattern.CASE_INSENSITIVE;
    }

    ձ = Pattern.compile(regexp, flags);
  }

  public u4ad ⴊ(String input) {
    return new u4ad(input, ձ.matcher(input));
  }
}
