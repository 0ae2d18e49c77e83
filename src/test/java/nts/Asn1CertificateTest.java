/*
 * Checks that certificates made by the JDK's keytool survive parsing and re-encoding by the ASN.1
 * classes. A one-time setup runs keytool in a temporary directory to build a PKCS12 store holding
 * an RSA CA and an EC leaf whose request the CA signs. It keeps both certificates as PEM text and
 * DER bytes in static fields that every test reads. The tests compare parsed fields with the JDK's
 * X509Certificate, check chain ordering and signature checks, and check the error codes raised for
 * truncated, wrongly tagged and badly sized input.
 */
package nts;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;
import org.junit.BeforeClass;
import org.junit.Test;

/** Certificates made by the JDK's keytool, read and written again by the ASN.1 classes. */
public class Asn1CertificateTest {

  /**
   * Working directory for every keytool run, so relative names such as ks.p12 and leaf.csr resolve
   * inside it.
   */
  static File dir;
  static byte[] caDer;
  static byte[] leafDer;
  static String leafPem;
  static String caPem;

  /**
   * Runs the keytool of the running JDK. Standard error is merged into standard output, so a
   * nonzero exit fails the assertion with keytool's full output as the message.
   */
  static void keytool(String... args) throws Exception {
    List<String> cmd = new ArrayList<>();
    cmd.add(System.getProperty("java.home") + "/bin/keytool");
    for (String a : args) cmd.add(a);
    Process p = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true).start();
    byte[] out = p.getInputStream().readAllBytes();
    assertEquals(new String(out), 0, p.waitFor());
  }

  /**
   * The steps must run in this order: both key pairs must exist before the request is made, and
   * the request must exist before the CA signs it into leaf.pem.
   */
  @BeforeClass
  public static void makeCertificates() throws Exception {
    dir = Files.createTempDirectory("asn1").toFile();
    String[] store = {"-keystore", "ks.p12", "-storetype", "PKCS12", "-storepass", "secret"};
    // The escaped comma puts a comma inside the O value, so the name comparisons later also cover
    // quoting in distinguished names.
    keytool(cat(new String[] {"-genkeypair", "-alias", "ca", "-keyalg", "RSA", "-keysize", "2048",
        "-dname", "CN=Test CA, O=Acme\\, Inc., C=DE", "-ext", "bc:c", "-validity", "30"}, store));
    keytool(cat(new String[] {"-genkeypair", "-alias", "leaf", "-keyalg", "EC", "-groupname", "secp256r1",
        "-dname", "CN=leaf.example.com, OU=Web, O=Acme, C=DE"}, store));
    keytool(cat(new String[] {"-certreq", "-alias", "leaf", "-file", "leaf.csr"}, store));
    // The subject alternative name and key usage extensions give the extension loop in
    // parsesAndReencodesACertificate entries to compare.
    keytool(cat(new String[] {"-gencert", "-alias", "ca", "-infile", "leaf.csr", "-outfile", "leaf.pem", "-rfc",
        "-ext", "san=dns:leaf.example.com,dns:*.example.org", "-ext", "ku=digitalSignature", "-validity", "10"}, store));
    keytool(cat(new String[] {"-exportcert", "-alias", "ca", "-rfc", "-file", "ca.pem"}, store));
    // ISO-8859-1 maps each byte to one char and back, so the PEM text converts without loss.
    leafPem = new String(Files.readAllBytes(new File(dir, "leaf.pem").toPath()), "ISO-8859-1");
    caPem = new String(Files.readAllBytes(new File(dir, "ca.pem").toPath()), "ISO-8859-1");
    // The reference DER comes from the JDK's parser rather than from the classes under test.
    leafDer = jdk(leafPem).getEncoded();
    caDer = jdk(caPem).getEncoded();
  }

  static String[] cat(String[] a, String[] b) {
    String[] r = new String[a.length + b.length];
    System.arraycopy(a, 0, r, 0, a.length);
    System.arraycopy(b, 0, r, a.length, b.length);
    return r;
  }

  static X509Certificate jdk(String pem) throws Exception {
    return (X509Certificate) CertificateFactory.getInstance("X.509")
        .generateCertificate(new ByteArrayInputStream(pem.getBytes("ISO-8859-1")));
  }

  static uc1c parse(byte[] der) {
    uc1c cert = new uc1c();
    cert.ⴊ(der);
    return cert;
  }

  @Test
  public void parsesAndReencodesACertificate() throws Exception {
    uc1c cert = parse(leafDer);
    assertArrayEquals(leafDer, cert.ᦝ());
    // written again from the parsed fields, not from the bytes kept while reading
    assertArrayEquals(leafDer, cert.ṯ.ᦝ());

    X509Certificate x = jdk(leafPem);
    u2102 tbs = cert.ṯ.ṯ;
    // X.509 stores the version zero-based, so 2 here means a version 3 certificate.
    assertEquals(2, ((u1e31) tbs.ṯ.ṯ).ṯ);
    assertEquals(x.getSerialNumber(), new BigInteger(1, tbs.ᶴ.ձ));
    assertEquals(x.getSubjectDN().toString(), u1db5.ⴊ(tbs.Ὢ.ᶴ));
    assertEquals(x.getIssuerDN().toString(), u1db5.ⴊ(tbs.ഉ.ᶴ));
    assertEquals(x.getIssuerX500Principal().getName("RFC2253"), u1db5.ⴊ(tbs.ഉ.ᶴ, true));
    assertEquals(x.getNotBefore(), u1db5.ձ(tbs.ᾁ.first.ⴊ, tbs.ᾁ.first.value));
    assertEquals(x.getNotAfter(), u1db5.ձ(tbs.ᾁ.second.ⴊ, tbs.ᾁ.second.value));
    assertEquals(x.getSigAlgName(), u1db5.ң(cert.ṯ.ᶴ.ṯ.ṯ));
    assertEquals("EC", u1db5.ձ(tbs.ң));
    assertArrayEquals(x.getPublicKey().getEncoded(), u1db5.Ầ(tbs.ң).getEncoded());

    u30bd extensions = new u30bd();
    extensions.ⴊ(tbs.ᔻ.ձ);
    Vector records = u1db5.ⴊ(extensions);
    // The JDK returns null when there are no critical extensions, hence the check. The union must
    // equal the set read, so no extension may be missing or extra.
    Set<String> oids = new HashSet<>(x.getNonCriticalExtensionOIDs());
    if (x.getCriticalExtensionOIDs() != null) oids.addAll(x.getCriticalExtensionOIDs());
    Set<String> read = new HashSet<>();
    for (Object o : records) {
      u2ce3 ext = (u2ce3) o;
      read.add(ext.ⴊ);
      // the JDK gives the extension value wrapped in an OCTET STRING
      assertArrayEquals(x.getExtensionValue(ext.ⴊ), wrap(ext.ձ));
    }
    assertEquals(oids, read);
  }

  /**
   * Tag 4 is OCTET STRING, matching the wrapping that getExtensionValue returns.
   */
  static byte[] wrap(byte[] value) {
    u1e54 out = new u1e54();
    out.ᦝ(value, 4);
    return out.ᔻ();
  }

  @Test
  public void readsAPemChainAndChecksTheSignature() throws Exception {
    // Text before and between the two blocks checks that the PEM reader skips anything outside the
    // markers.
    String text = "junk before\n" + leafPem + "\nbetween\n" + caPem;
    Vector labels = new Vector(), headers = new Vector(), bodies = new Vector();
    assertTrue(u1db5.ⴊ(text, labels, headers, bodies));
    assertEquals(2, bodies.size());
    assertEquals("CERTIFICATE", labels.get(0));
    uc1c leaf = parse(u1db5.ᬤ(((String) bodies.get(0)).getBytes("ISO-8859-1")));
    uc1c ca = parse(u1db5.ᬤ(((String) bodies.get(1)).getBytes("ISO-8859-1")));
    assertArrayEquals(caDer, ca.ᦝ());

    // chain order: the leaf first, then its issuer
    Vector chain = new Vector();
    // The CA goes in first on purpose, so the call below must reorder the vector for the
    // assertSame checks to pass.
    chain.add(ca);
    chain.add(leaf);
    u1db5.ⴊ(chain);
    assertSame(leaf, chain.get(0));
    assertSame(ca, chain.get(1));
    assertEquals(u1db5.ⴊ(ca.ṯ.ṯ.Ὢ.ᶴ), u1db5.ⴊ(leaf.ṯ.ṯ.ഉ.ᶴ));

    // the signature covers the re-encoded TBSCertificate
    Signature verifier = Signature.getInstance(u1db5.ң(leaf.ṯ.ᶴ.ṯ.ṯ));
    verifier.initVerify(u1db5.Ầ(ca.ṯ.ṯ.ң));
    verifier.update(leaf.ṯ.ṯ.ᦝ());
    byte[] bits = leaf.ṯ.ⷘ.ձ;
    // The range starting at index 1 leaves out the first BIT STRING content octet, which holds the
    // count of unused bits, leaving only the signature bytes.
    assertTrue(verifier.verify(u1764.ᦝ(bits, 1, bits.length - 1)));
  }

  @Test
  public void loadsAnX5cCertificateAndChecksItsIssuer() throws Exception {
    // a JWS x5c entry: the Base64 of the DER, one line
    u48c leaf = new u48c(7, java.util.Base64.getEncoder().encodeToString(leafDer), "", "*");
    X509Certificate x = jdk(leafPem);
    assertEquals(x.getSubjectDN().toString(), leaf.ᢜ());
    assertEquals(x.getIssuerDN().toString(), leaf.ṯ());
    assertEquals(x.getSerialNumber().toString(16).toUpperCase(), leaf.ṯ.ᬤ.replaceFirst("^0+", ""));
    assertArrayEquals(leafDer, leaf.ᬤ());
    assertArrayEquals(x.getPublicKey().getEncoded(), leaf.ң().getEncoded());
    assertEquals(3, leaf.ᶴ());
    assertEquals(0, leaf.ձ());

    u48c ca = new u48c(caDer);
    uc1c cert = parse(leafDer);
    // The leaf's signature and algorithm are checked against the CA's key over the leaf's
    // re-encoded TBSCertificate.
    assertTrue(u1db5.ⴊ(cert.ṯ.ⷘ.ձ, cert.ṯ.ṯ.ᦝ(), cert.ṯ.ᶴ.ṯ.ṯ, ca));
    // the CA's own signature does not cover the leaf's TBSCertificate
    uc1c caCert = parse(caDer);
    assertFalse(u1db5.ⴊ(caCert.ṯ.ⷘ.ձ, cert.ṯ.ṯ.ᦝ(), caCert.ṯ.ᶴ.ṯ.ṯ, ca));
  }

  @Test
  public void reportsTruncatedInput() {
    // Cut points run from a single byte up to one byte short of the full certificate. Each must
    // fail with error 447 and never return a partial result.
    for (int n : new int[] {1, 5, 100, leafDer.length - 1}) {
      try {
        parse(u1764.ᦝ(leafDer, 0, n));
        fail("parsed " + n + " bytes");
      } catch (u2131 e) {
        assertEquals(447, e.ⴊ);
      }
    }
  }

  @Test
  public void reportsAWrongTag() {
    byte[] der = leafDer.clone();
    // the certificate starts with SEQUENCE; an OCTET STRING is refused
    der[0] = 0x04;
    try {
      parse(der);
      fail();
    } catch (u2131 e) {
      assertEquals(222, e.ⴊ);
    }
    // a private key structure expects the INTEGER version first
    try {
      new u1f64().ⴊ(new byte[] {0x30, 0x03, 0x04, 0x01, 0x00});
      fail();
    } catch (u2131 e) {
      assertEquals(222, e.ⴊ);
    }
  }

  @Test
  public void reportsBadLengths() {
    // five length octets
    try {
      // 0x85 is the long length form with five length octets, which the reader rejects with error
      // 446 instead of reading on.
      new u2d56().ⴊ(new byte[] {0x04, (byte) 0x85, 1, 0, 0, 0, 0, 0});
      fail();
    } catch (u2131 e) {
      assertEquals(446, e.ⴊ);
    }
    // a length running past the end of its sequence
    u1e54 reader = new u1e54(new byte[] {0x30, 0x03, 0x02, 0x05, 0x01});
    try {
      reader.Ầ();
      fail();
    } catch (u2131 e) {
      assertEquals(446, e.ⴊ);
    }
    // The first array declares five content bytes but carries three. The second declares exactly
    // three.
    assertFalse(u1e54.ᦝ(new byte[] {0x30, 0x05, 0x02, 0x01, 0x01}));
    assertTrue(u1e54.ᦝ(new byte[] {0x30, 0x03, 0x02, 0x01, 0x01}));
  }

  @Test
  public void reportsAnUnknownKind() {
    // an x400Address general name
    try {
      // Tag 0x83 is the context-specific choice 3 of a general name. The rejection is checked
      // through the message text rather than a code field.
      new AddressAttribute().Ầ(new byte[] {(byte) 0x83, 0x01, 0x00}, 0);
      fail();
    } catch (u2131 e) {
      assertTrue(e.getMessage().contains("131"));
    }
    // an other-name type id and a certificate bag type (sdsiCertificate) that are not read
    byte[] otherName = {0x30, 0x07, 0x06, 0x02, 0x2a, 0x03, (byte) 0xa0, 0x01, 0x00};
    byte[] sdsiBag = {0x30, 0x11, 0x06, 0x0a, 0x2a, (byte) 0x86, 0x48, (byte) 0x86, (byte) 0xf7, 0x0d, 0x01, 0x09, 0x16, 0x02,
        (byte) 0xa0, 0x03, 0x04, 0x01, 0x00};
    for (u1852 value : new u1852[] {new AlgorithmSequence(), new HeaderBodyRecord()}) {
      try {
        value.ⴊ(value instanceof AlgorithmSequence ? otherName : sdsiBag);
        fail(value.getClass().getName());
      } catch (u2131 e) {
        assertEquals(224, e.ⴊ);
      }
    }
  }

  @Test
  public void writesAOneOctetUnsignedIntegerAsPositive() throws Exception {
    u1e54 out = new u1e54();
    // 0xC8 has its top bit set, so a 0x00 octet must precede it to keep the INTEGER positive: tag
    // 02, length 02, then 00 C8.
    out.writeIntegerBytes(new byte[] {(byte) 0xC8});
    assertArrayEquals(new byte[] {0x02, 0x02, 0x00, (byte) 0xC8}, out.ᔻ());
  }

  @Test
  public void readsADefiniteElementAfterAnIndefiniteOne() throws Exception {
    // 0x24 0x80 opens a constructed OCTET STRING of indefinite length that holds "AB" and ends
    // with the 00 00 end-of-contents marker. The definite "C" after it is read correctly only if
    // the reader moves past that marker.
    u1e54 reader = new u1e54(new byte[] {0x24, (byte) 0x80, 0x04, 0x02, 'A', 'B', 0x00, 0x00, 0x04, 0x01, 'C'});
    assertEquals("AB", new String(reader.ң(), "ISO-8859-1"));
    assertEquals("C", new String(reader.ң(), "ISO-8859-1"));
  }
}
