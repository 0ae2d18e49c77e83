package nts;

/** The engine as the public wrapper (SecureClient) holds it. */
public class u172b extends u1f2e {
  public u172b(Object owner, Object ref) {
    super(owner, ref);
  }
}
