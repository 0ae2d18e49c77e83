/*
 * Plain mutable pair; the constructor takes the URI first and the prefix second.
 */
package nts;

/**
 * A namespace binding: a prefix ("" for the default namespace) and its URI.
 */
public class NsDecl {
  public String uri;
  public String prefix;

  public NsDecl(String uri, String prefix) {
    this.uri = uri;
    this.prefix = prefix;
  }
}
