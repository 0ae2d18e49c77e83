package nts;

import java.util.Vector;

/**
 * 特征类
 * Attribute class
 */
public class Attribute {
  public String name = "";
  public String value = "";
  public String namespace;
  public String localName;
  public boolean specified = false;

  /**
   * 提取字符串
   *
   * @param s 数组
   * @param offset 开始位置
   * @param end 结束位置
   * @param trim 生成的字符串是否Trim
   * @param unquote 生成的字符串是否去引号
   * @return 字符串
   *
   * Extract string
   */
  public static String extract(char[] s, int offset, int end, boolean trim, boolean unquote) {
    int start = offset;
    if (trim) {
      // Whitespace is trimmed from both ends before unquoting, so a quote inside spaces is still
      // removed.
      while (start < end && Character.isWhitespace(s[start])) {
        start++;
      }
      while (end > start && Character.isWhitespace(s[end - 1])) {
        end--;
      }
    }
    if (unquote) {
      // Each quote is removed independently, so an unbalanced quote is still stripped on its side.
      if (start < end && s[start] == '"') {
        start++;
      }
      if (start < end && s[end - 1] == '"') {
        end--;
      }
    }

    // Returns an empty string when trimming consumes everything.
    return new String(s, start, end - start);
  }

  /**
   * 查询
   *
   * @param attributes 特征列表
   * @param name 特征名称
   * @return 第一个匹配名的值，如果找不到返回""
   */
  public static String findValue(Vector attributes, String name) {
    for (int i = 0; i < attributes.size(); i++) {
      Attribute ua = (Attribute)attributes.elementAt(i);
      // Names compare case-insensitively, and only the first match counts.
      if (name.equalsIgnoreCase(ua.name)) {
        return ua.value;
      }
    }

    return "";
  }

  /**
   * 构造
   */
  public Attribute(String name, String value) {
    super();
    this.name = name;
    this.value = value;
  }

  @Override
  public String toString() {
    // Renders as name="value" without escaping quotes inside the value.
    return u2d0a.ⴊ(new StringBuilder().append(name).append("=\""), value, "\"");
  }
}
