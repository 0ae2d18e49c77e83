/*
 * Tests the package's ASN.1 key and PKCS #12 code against keys and keystores the JDK produces. The
 * first test encodes RSA and EC private keys as PKCS #8 and parses them with u1f64. It checks the
 * algorithm and curve it finds and that re-encoding returns the same bytes, then passes the same
 * DER to u1db5 with a u18b1 and compares the key read back. The second builds a SafeContents by
 * hand with tlv and loads it into Pkcs12Store. The third has keytool write a real PKCS #12 file,
 * then walks its safes and bags and checks each certificate and key against what the JDK KeyStore
 * reads from the same file.
 */
package nts;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.interfaces.ECPrivateKey;
import java.security.spec.ECGenParameterSpec;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/** PKCS #8 keys and PKCS #12 files made by the JDK, read and written again. */
public class Asn1KeyStoreTest {

  @Test
  public void readsAndReencodesPkcs8Keys() throws Exception {
    KeyPairGenerator rsa = KeyPairGenerator.getInstance("RSA");
    rsa.initialize(1024);
    byte[] der = rsa.generateKeyPair().getPrivate().getEncoded();
    u1f64 info = new u1f64();
    info.ⴊ(der);
    assertEquals(u1b17.Ầ, info.ᶴ.ṯ.ṯ);
    // Re-encoding must reproduce the JDK's DER byte for byte, so a parser change that drops any
    // encoding detail fails here.
    assertArrayEquals(der, info.ᦝ());

    u18b1 holder = new u18b1();
    u1db5.ⴊ(holder, 0, der);
    assertEquals(1, holder.ⴊ);
    u1f82 key = u1db5.ⴊ(holder, "");
    assertEquals(1, key.Ầ);
    assertArrayEquals(der, key.ⴊ.getEncoded());

    KeyPairGenerator ec = KeyPairGenerator.getInstance("EC");
    ec.initialize(new ECGenParameterSpec("secp256r1"));
    ECPrivateKey ecKey = (ECPrivateKey) ec.generateKeyPair().getPrivate();
    info = new u1f64();
    info.ⴊ(ecKey.getEncoded());
    assertEquals(u1b17.ᾁ, info.ᶴ.ṯ.ṯ);
    // The parameters field must carry the named-curve OID of secp256r1, the curve requested above.
    assertEquals("1.2.840.10045.3.1.7", ((u2d84) info.ᶴ.ᶴ).ṯ);
    assertArrayEquals(ecKey.getEncoded(), info.ᦝ());
    holder = new u18b1();
    u1db5.ⴊ(holder, 3, ecKey.getEncoded());
    // Only the private scalar S is compared, so the check still holds if the key read back encodes
    // differently from the input.
    assertEquals(ecKey.getS(), ((ECPrivateKey) u1db5.ⴊ(holder, "").ⴊ).getS());
  }

  /**
   * Builds one DER element: the tag byte, the length, then the parts joined in order. Contents up
   * to 127 bytes use the one-byte short form, and 128 to 255 bytes use 0x81 plus one length byte.
   * For example, 200 bytes under tag 0x30 give the header 30 81 C8. Longer contents do not fit the
   * single length byte, so every element built here must stay under 256 bytes.
   */
  static byte[] tlv(int tag, byte[]... parts) throws Exception {
    java.io.ByteArrayOutputStream content = new java.io.ByteArrayOutputStream();
    for (byte[] part : parts) content.write(part);
    byte[] c = content.toByteArray();
    java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
    out.write(tag);
    if (c.length > 127) out.write(new byte[] {(byte) 0x81, (byte) c.length});
    else out.write(c.length);
    out.write(c);
    return out.toByteArray();
  }

  @Test
  public void readsAnUnencryptedEcKeyBag() throws Exception {
    KeyPairGenerator ec = KeyPairGenerator.getInstance("EC");
    ec.initialize(new ECGenParameterSpec("secp256r1"));
    ECPrivateKey ecKey = (ECPrivateKey) ec.generateKeyPair().getPrivate();
    // These arrays are complete DER object identifiers with their 06 tag and length byte, so tlv
    // takes them as ready parts.
    byte[] keyBag = {0x06, 0x0b, 0x2a, (byte) 0x86, 0x48, (byte) 0x86, (byte) 0xf7, 0x0d, 0x01, 0x0c, 0x0a, 0x01, 0x01};
    byte[] localKeyId = {0x06, 0x09, 0x2a, (byte) 0x86, 0x48, (byte) 0x86, (byte) 0xf7, 0x0d, 0x01, 0x09, 0x15};
    // One bag inside a SEQUENCE: the bag id, a [0] wrapper around the unencrypted PKCS #8 key, and
    // a SET holding one attribute whose value SET contains a one-byte OCTET STRING.
    byte[] safeContents = tlv(0x30, tlv(0x30, keyBag, tlv(0xa0, ecKey.getEncoded()),
        tlv(0x31, tlv(0x30, localKeyId, tlv(0x31, tlv(0x04, new byte[] {1}))))));
    Pkcs12Store store = new Pkcs12Store();
    store.loadSafeBags(safeContents);
    PrivateKey key = store.ᦝ(((ud61) store.entries.get(0)).ⴊ);
    assertEquals(ecKey.getS(), ((ECPrivateKey) key).getS());
  }

  @Test
  public void readsAndReencodesAPkcs12File() throws Exception {
    // keytool writes ks.p12 by a relative path, which the process resolves against this temporary
    // directory.
    File dir = Files.createTempDirectory("p12").toFile();
    List<String> cmd = new ArrayList<>();
    // With certProtectionAlgorithm=NONE the certificate bag is left unencrypted, so the test can
    // parse it directly, while the key stays password-shrouded.
    String[] args = {System.getProperty("java.home") + "/bin/keytool", "-J-Dkeystore.pkcs12.certProtectionAlgorithm=NONE",
        "-genkeypair", "-alias", "me", "-keyalg", "RSA", "-keysize", "1024", "-dname", "CN=Me",
        "-keystore", "ks.p12", "-storetype", "PKCS12", "-storepass", "secret"};
    for (String a : args) cmd.add(a);
    Process p = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true).start();
    // Output is drained before waitFor so the child cannot stall on a full pipe; stderr is merged
    // into the same stream.
    p.getInputStream().readAllBytes();
    assertEquals(0, p.waitFor());
    byte[] pfx = Files.readAllBytes(new File(dir, "ks.p12").toPath());
    KeyStore jdk = KeyStore.getInstance("PKCS12");
    jdk.load(new FileInputStream(new File(dir, "ks.p12")), "secret".toCharArray());

    ContentInfo pfxInfo = new ContentInfo();
    pfxInfo.ⴊ(pfx);
    // The whole PFX must also re-encode to exactly the bytes keytool wrote.
    assertArrayEquals(pfx, pfxInfo.ᦝ());
    assertTrue(pfxInfo.optional.ᦝ);

    u2d05 safes = new u2d05();
    safes.ⴊ(((u2d8e) pfxInfo.content.ᶴ.ṯ).ձ);
    int certs = 0;
    int keys = 0;
    // Each safe is decoded into its bags; a bag whose value is a HeaderBodyRecord is treated as
    // the certificate, and any other bag as the shrouded key.
    for (int i = 0; i < safes.ᗫ(); i++) {
      u3045 bags = new u3045();
      bags.ⴊ(((u2d8e) ((uf4b) safes.ⴊ(i)).ᶴ.ṯ).ձ);
      for (int j = 0; j < bags.ᗫ(); j++) {
        uc98 bag = (uc98) bags.ⴊ(j);
        if (bag.ᶴ.ṯ instanceof HeaderBodyRecord) {
          HeaderBodyRecord certBag = (HeaderBodyRecord) bag.ᶴ.ṯ;
          assertEquals(u1b17.Ԧ, certBag.header.ṯ);
          uc1c cert = new uc1c();
          cert.ⴊ(((u3032) certBag.body.ṯ).ձ);
          assertArrayEquals(jdk.getCertificate("me").getEncoded(), cert.ṯ.ᦝ());
          certs++;
        } else {
          // the key is encrypted with PBES2 (PBKDF2 and AES)
          u1954 shrouded = (u1954) bag.ᶴ.ṯ;
          assertEquals("1.2.840.113549.1.5.13", shrouded.ṯ.ṯ.ṯ);
          u18b1 holder = new u18b1();
          // The shrouded bag is re-encoded with ᦝ() and opened with the same password given to
          // keytool.
          u1db5.ⴊ(holder, shrouded.ᦝ(), false, true, "secret");
          PrivateKey key = u1db5.ⴊ(holder, "").ⴊ;
          assertArrayEquals(jdk.getKey("me", "secret".toCharArray()).getEncoded(), key.getEncoded());
          keys++;
        }
        // Every bag, of either kind, must carry at least one attribute.
        assertTrue(bag.ⷘ.ᶴ.size() > 0);
      }
    }
    // Across all safes the loop must have met exactly one bag of each kind.
    assertEquals(1, certs);
    assertEquals(1, keys);
  }
}
