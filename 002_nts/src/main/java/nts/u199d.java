/*
 * Copies each option's two strings into parallel arrays, so index i of ⴊ and index i of ձ always
 * describe the same option.
 */
package nts;

/** The options of a select challenge: their values (ⴊ, what is sent) and labels (ձ, what is shown). */
public class u199d {
  public String[] ⴊ;
  public String[] ձ;

  public u199d(u1f39 options) {
    int count = options.size();
    ⴊ = new String[count];
    ձ = new String[count];
    for (int index = 0; index < count; index++) {
      u1220 option = ((u1c1a) options.get(index)).ⴊ;
      ⴊ[index] = option.ⴊ;
      ձ[index] = option.ձ;
    }
  }
}
