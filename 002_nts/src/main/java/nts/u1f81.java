/*
 * Looks up the directory-server certificates for a RID in two maps of the settings u1b24: ἔ holds
 * the CA text and Ầ holds the encryption certificate. A missing entry and a parse failure both
 * surface as u18d7; a parse failure wraps the u2131 thrown while building u48c or u2c31. Ầ(String)
 * first splits the CA text into one string per certificate.
 */
package nts;

import java.util.ArrayList;
import java.util.List;

/**
 * The directory servers of the settings, looked up by RID: the CA certificates that the ACS's
 * signed content must chain to (ⴊ) and the certificate whose key the device data is encrypted
 * for (ձ). Each is given as PEM text or base64 DER; several CAs stand one after the other.
 */
public class u1f81 {
  public u1b24 ⴊ;

  public u1f81(u1b24 settings) {
    this.ⴊ = settings;
  }

  public List<u2c31> ⴊ(String rid) throws u18d7 {
    String text = ⴊ.ἔ.get(rid);
    // Only a missing entry is refused here. An empty text passes this check and yields an empty
    // list.
    if (text == null) {
      throw new u18d7(new u2131(201, "No directory server CA is configured for " + rid));
    }
    List<u2c31> list = new ArrayList<>();
    try {
      for (String certificate : Ầ(text)) {
        list.add(new u2c31(new u48c(7, certificate, "", "*")));
      }
    } catch (u2131 e) {
      throw new u18d7(e);
    }
    return list;
  }

  public u2c31 ձ(String rid) throws u18d7 {
    String text = ⴊ.Ầ.get(rid);
    // Unlike the CA lookup, this one also refuses blank text.
    if (text == null || text.trim().length() == 0) {
      throw new u18d7(new u2131(201, "No directory server key is configured for " + rid));
    }
    try {
      return new u2c31(new u48c(7, text.trim(), "", "*"));
    } catch (u2131 e) {
      throw new u18d7(e);
    }
  }

  /** The certificates in text: each PEM block, or else each non-empty line (base64 DER). */
  public static List<String> Ầ(String text) {
    List<String> list = new ArrayList<>();
    String end = "-----END ";
    int at = text.indexOf("-----BEGIN ");
    if (at < 0) {
      // Without any PEM header, every non-blank line counts as one certificate, so two base64
      // lines give two entries.
      for (String line : text.split("\n")) {
        if (line.trim().length() > 0) {
          list.add(line.trim());
        }
      }
      return list;
    }
    while (at >= 0) {
      int stop = text.indexOf(end, at);
      if (stop < 0) {
        // A block with no END marker keeps all the rest of the text.
        list.add(text.substring(at));
        break;
      }
      // Skips past the label after END to the closing dashes, so the block ends just after them.
      // If no dashes follow, the block runs to the end of the text.
      stop = text.indexOf("-----", stop + end.length());
      stop = (stop < 0) ? text.length() : stop + 5;
      list.add(text.substring(at, stop));
      // Any text between blocks is ignored.
      at = text.indexOf("-----BEGIN ", stop);
    }
    return list;
  }
}
