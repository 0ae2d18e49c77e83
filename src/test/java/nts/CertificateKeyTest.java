/*
 * Reads the public key out of a parsed certificate with u571.ⴊ and compares its point with what
 * the JDK's own certificate parser gives for the same certificate. Relies on the certificates that
 * Asn1CertificateTest.makeCertificates builds once for the class.
 */
package nts;

import static org.junit.Assert.*;

import java.math.BigInteger;
import java.security.interfaces.ECPublicKey;
import org.junit.BeforeClass;
import org.junit.Test;

/** u571.ⴊ(u48c): the key of a certificate as the JOSE code holds it (JWS check, DS key). */
public class CertificateKeyTest {

  @BeforeClass
  public static void certificates() throws Exception {
    Asn1CertificateTest.makeCertificates();
  }

  @Test
  public void takesTheEcKeyAndRefusesAnRsaCertificate() throws Exception {
    u977 key = u571.ⴊ(new u48c(Asn1CertificateTest.leafDer));
    ECPublicKey w = (ECPublicKey) Asn1CertificateTest.jdk(Asn1CertificateTest.leafPem).getPublicKey();
    assertEquals(0, key.Ầ());
    // The coordinates are held as unsigned big-endian bytes, so they are read with signum 1 to
    // compare with the JDK's BigIntegers.
    assertEquals(w.getW().getAffineX(), new BigInteger(1, key.ᦝ.ձ));
    assertEquals(w.getW().getAffineY(), new BigInteger(1, key.ᦝ.Ầ));
    assertTrue(key.ዎ());
    try {
      u571.ⴊ(new u48c(Asn1CertificateTest.caDer));
      fail();
    } catch (u2131 e) {
      // an RSA certificate has no curve key
    }
  }
}
