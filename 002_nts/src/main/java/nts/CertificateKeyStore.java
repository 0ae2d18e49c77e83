/*
 * Wraps a java.security.KeyStore and one cached X509Certificate. Most overridden methods defer to
 * u127b when the stored version Ϧ is 6 or more, and otherwise read from the KeyStore. The
 * three-argument ⴊ must run first: it loads the store from bytes (versions 3 and 5) or from a file
 * (2 and 4) and records the version, data and password that later lookups and u48c entries use.
 * ձ(short_name, thumbprint) finds a certificate through findCertificate and copies its fields into
 * a ud29. With no KeyStore loaded, lookups fall back to the cached certificate.
 */
package nts;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.security.interfaces.DSAPublicKey;
import java.security.interfaces.RSAPublicKey;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

public class CertificateKeyStore extends u127b implements u1fa7 {

	/**
	 * Null until a pre-6 load creates it; cleared by ⴊ(true) and at the start of every pre-6 load.
	 */
	public KeyStore keyStore = null;
	/**
	 * Filled lazily by ձ() from ѹ, by ⴊ(X509Certificate), and by each pre-6 lookup in
	 * ձ(short_name, thumbprint).
	 */
	public X509Certificate certificate = null;
	/**
	 * ᦝ reads this, not 〨, as the private key password; when it is empty, u1f76.ᑠ is passed
	 * instead.
	 */
	public String password = "";
	/**
	 * Holds the data of the last successful pre-6 load and is passed to every u48c built from
	 * KeyStore entries.
	 */
	public byte[] keyData = u1f76.ᵹ;

	public CertificateKeyStore() {
		super();
		new Vector<>();
	}

	@Override
	public void ⴊ(boolean toStore) {
		// Passing false leaves all state unchanged.
		if (toStore) {
			this.keyStore = null;
			this.certificate = null;
		}
	}

	@Override
	public X509Certificate ձ() {
		// Parses ѹ only when no certificate is cached and ѹ is non-empty, so later calls return
		// the same object.
		if (this.certificate == null && this.ѹ != null && this.ѹ.length > 0) {
			this.certificate = u1db5.ἔ(this.ѹ);
		}
		return this.certificate;
	}

	@Override
	public void ⴊ(X509Certificate certificate) {
		this.certificate = certificate;
	}

	@Override
	public int ⴊ() {
		// For pre-6 versions this gives -1 when a certificate is cached and 0 otherwise.
		if (this.Ϧ >= 6)
			return super.ⴊ();
		else
			return (this.certificate != null) ? -1 : 0;
	}

	@Override
	public u48c[] ⴊ(String alias) {
		if (this.Ϧ >= 6)
			return super.ⴊ(alias);
		// One u48c per X509 entry in the chain; other certificate types are skipped, and a null
		// chain yields an empty array.
		Vector<u48c> vec = new Vector<>();
		Certificate certs[] = this.getCertificateChain(alias);
		for (int i = 0; certs != null && i < certs.length; i++) {
			if (certs[i] instanceof X509Certificate) {
				try {
					vec.add(new u48c(this.Ϧ, this.keyData, this.〨, ((X509Certificate) certs[i]).getSubjectDN().getName(), u140a.ⴊ));
				} catch (u2131 exc) {
					// Only code 272 falls back to building the entry from the encoded certificate;
					// other codes are rethrown, and a failed fallback is wrapped in a new u2131.
					if (exc.ⴊ != 272)
						throw exc;
					try {
						vec.add(new u48c(((X509Certificate) certs[i]).getEncoded()));
					} catch (Exception exc2) {
						throw new u2131(exc2);
					}
				}
			}
		}
		return vec.toArray(new u48c[0]);
	}

	@Override
	public void ⴊ(int version, byte[] data, String password) {
		if (version >= 6)
			super.ⴊ(version, data, password);
		else {
			this.keyStore = null;
			this.certificate = null;
			char[] pwd = null;
			// Versions below 2 are rejected with code 702 before any state is read.
			if (version < 2)
				throw new u2131(702, uec4.ഉ(24, 65, 40) + version + uec4.ഉ(89, 10, 15));
			InputStream is;
			switch (version) {
				case 3:
				case 5:
					// Byte data is passed through u1764.ⴊ only when u1764.ᶴ accepts it.
					if (u1764.ᶴ(data))
						data = u1764.ⴊ(1, data, 0, data.length);
					is = new ByteArrayInputStream(data);
					break;
				case 2:
				case 4:
					// For versions 2 and 4 the data is turned into a file name by u1764.ᵹ; an open
					// failure gives code 271.
					try {
						is = new FileInputStream(u1764.ᵹ(data));
					} catch (Exception exc) {
						throw new u2131(271, uec4.ഉ(99, 31, 84) + u2131.ձ(exc));
					}
					break;
				default:
					is = null;
					break;
			}
			try {
				this.keyStore = u1db5.ⴊ(version, this.ᦍ);
				// An empty password is an error for versions 2 and 3, but versions 4 and 5 load
				// with a null password.
				if (password != null && password.length() > 0)
					pwd = password.toCharArray();
				else if (version == 2 || version == 3)
					throw new u2131(271, uec4.ഉ(130, 113, 86));
				this.keyStore.load(is, pwd);
			} catch (Exception exc) {
				throw new u2131(271, uec4.ഉ(243, 31, 68) + u2131.ձ(exc));
			} finally {
				// The stream is closed whether or not load succeeded, and close errors are
				// ignored.
				if (is != null)
					try {
						is.close();
					} catch (IOException exc) {
					}
			}
			// Reached only after load returns, so a failed load leaves Ϧ, keyData and 〨 at their
			// earlier values.
			this.Ϧ = version;
			this.keyData = data;
			this.〨 = password;
			this.ᦍ = this.ᦍ;
		}
	}

	@Override
	public ud29 ձ(String short_name, byte[] thumbprint) {
		// Name and thumbprint are recorded for every version before the lookup.
		this.л = short_name;
		this.ѹ = u1764.ᗫ(thumbprint);
		if (this.Ϧ >= 6)
			return ⴊ("", "", short_name, thumbprint, null);
		else {
			// findCertificate throws u2131 code 272 when a loaded KeyStore has no match; a null
			// result returns a ud29 with no fields set.
			X509Certificate cert = this.findCertificate("", "", short_name, thumbprint);
			this.certificate = cert;
			ud29 info = new ud29();
			if (cert != null) {
				byte[] xcert = u1f76.ᵹ;
				try {
					xcert = this.certificate.getEncoded();
				} catch (Exception exc) {
				}
				info.ⴊ(xcert);
				u1db5.ⴊ(uec4.ഉ(343, 3, 31), xcert);
				info.ᑠ = u1db5.ⴊ(uec4.ഉ(346, 4, 121), xcert);
				info.ṯ = u1db5.ⴊ(uec4.ഉ(350, 6, 87), xcert);
				info.ձ = u1ff4.ⴊ(cert.getNotBefore(), u1ff4.ᬤ);
				info.Ầ = u1ff4.ⴊ(cert.getNotAfter(), u1ff4.ᬤ);
				// Critical extensions are added first with the flag true, then non-critical ones
				// with false.
				Vector<Object> extensions = new Vector<>();
				String oid;
				Set<String> oids = cert.getCriticalExtensionOIDs();
				if (oids != null) {
					Iterator<String> iter = oids.iterator();
					while (iter.hasNext()) {
						oid = iter.next();
						extensions.add(new u2ce3(oid, cert.getExtensionValue(oid), true));
					}
				}
				oids = cert.getNonCriticalExtensionOIDs();
				if (oids != null) {
					Iterator<String> iter = oids.iterator();
					while (iter.hasNext()) {
						oid = iter.next();
						extensions.add(new u2ce3(oid, cert.getExtensionValue(oid), false));
					}
				}
				info.Ὢ = extensions;
				info.ᦝ = cert.getIssuerDN().toString();
				info.ᾁ = cert.getIssuerX500Principal().getName(uec4.ഉ(356, 7, 33));
				try {
					// For a provider named "BC", the first alias in the store replaces the one
					// found for the certificate; any failure leaves ዎ unset.
					if (this.keyStore != null) {
						info.ዎ = this.keyStore.getCertificateAlias(cert);
						java.security.Provider prov = this.keyStore.getProvider();
						if (prov != null && "BC".equals(prov.getName())) { 
							Enumeration<String> aliases = keyStore.aliases();
							if (aliases.hasMoreElements())
								info.ዎ = aliases.nextElement();
						}
					}
				} catch (Exception exc) {
				}
				PublicKey key = cert.getPublicKey();
				if (key != null)
					key.getEncoded();
				info.ᗫ = (key == null) ? "" : key.getAlgorithm();
				key = cert.getPublicKey();
				if (key instanceof RSAPublicKey)
					((java.security.interfaces.RSAPublicKey) key).getModulus().bitLength();
				else if (key instanceof DSAPublicKey)
					((DSAPublicKey) key).getY().bitLength();
				// A negative serial's two's-complement bytes are read as an unsigned magnitude;
				// for example, -1 gives bytes {0xFF}, which becomes 255 and "ff".
				if (cert.getSerialNumber().signum() < 0)
					info.ᬤ = new BigInteger(1, cert.getSerialNumber().toByteArray()).toString(16);
				else
					info.ᬤ = cert.getSerialNumber().toString(16);
				info.ἔ = cert.getSigAlgName();
				info.ᵹ = cert.getSubjectDN().toString();
				info.ഉ = cert.getSubjectX500Principal().getName(uec4.ഉ(363, 7, 102));
				java.lang.Integer.toString(cert.getVersion());
			}
			return info;
		}
	}


	/**
	* Finds a certificate in the KeyStore, or returns the single cached certificate
	* when no KeyStore is loaded.
	*
	* @param issuerName   issuer name, searched together with the serial number
	* @param serialNumber   serial number in hexadecimal
	* @param subjectName   part of a subject name (case insensitive), or the string "*"
	* @param thumbPrint  checked against the encoded form of each certificate
	* @return  the matching certificate; null if no search criteria are given
	*          or the cached certificate does not match
	* @throws u2131 if the KeyStore holds no matching certificate
	**/
	public X509Certificate findCertificate(String issuerName, String serialNumber, String subjectName, byte[] thumbPrint) {
		// The cached certificate is returned only when its subject DN equals subjectName exactly
		// and the issuer, serial and thumbprint are all empty.
		if (this.keyStore == null) {
			if (this.certificate != null
					&& this.certificate.getSubjectDN().getName().equals(subjectName)
					&& issuerName.length() == 0 && serialNumber.length() == 0
					&& thumbPrint.length == 0)
				return this.certificate;
			return null;
		}
		// Returns null when none of these is given: an issuer and serial pair, a subject, or a
		// thumbprint.
		if ((issuerName == null || issuerName.length() == 0
				|| serialNumber == null || serialNumber.length() == 0)
				&& (subjectName == null || subjectName.length() == 0)
				&& ((thumbPrint == null || thumbPrint.length == 0)))
			return null;
		// Both sides are normalised by u1db5.ⴊ and lowercased, which makes the subject test a
		// case-insensitive substring match.
		if (subjectName != null)
			subjectName = u1db5.ⴊ(subjectName).toLowerCase();
		try {
			String alias;
			Enumeration<String> enum1 = this.keyStore.aliases();
			for (; enum1.hasMoreElements(); ) {
				alias = enum1.nextElement();
				if (this.keyStore.isKeyEntry(alias) || keyStore.isCertificateEntry(alias)) {
					Certificate certificate = this.keyStore.getCertificate(alias);
					if (certificate != null && (certificate instanceof X509Certificate)) {
						X509Certificate cert = (X509Certificate) certificate;
						// The serial must equal BigInteger.toString(16), which is lowercase hex
						// with no leading zeros; for example, 0x0A matches "a" but not "0A".
						if (issuerName != null
								&& (issuerName.length() > 0 && serialNumber != null && serialNumber.length() > 0)) {
							if (issuerName.equals(cert.getIssuerDN().toString())
									&& serialNumber.equals(cert.getSerialNumber().toString(16)))
								return cert;
						} else if (subjectName == null || subjectName.length() <= 0) {
						} else if (subjectName.equals("*"))
							return cert;
						else if (u1db5.ⴊ(cert.getSubjectDN().toString()).toLowerCase().indexOf(subjectName) >= 0)
							return cert;
						// Each entry that fails the name checks is still tested against the
						// thumbprint by two comparisons, and either one can match.
						if (u1764.ձ(cert.getEncoded(), thumbPrint))
							return cert;
						if (uf53.ⴊ(cert.getEncoded(), thumbPrint))
							return cert;
					}
				}
			}
		} catch (Exception exc) {
			throw new u2131(272, uec4.ഉ(274, 35, 126) + u2131.ձ(exc));
		}
		// Running out of entries throws code 272 instead of returning null.
		throw new u2131(272, uec4.ഉ(309, 34, 64));
	}


	@Override
	public String Ầ(String short_name, byte[] thumbprint) {

		// The encoded public key, or u1f76.ᵹ when none is found, goes through u1764.ձ and then
		// u1764.ἔ.
		if (this.Ϧ >= 6)
			return super.Ầ(short_name, thumbprint);
		else {
			X509Certificate cert = this.findCertificate("", "", short_name, thumbprint);
			byte[] xcert = u1f76.ᵹ;
			java.security.PublicKey key = (cert == null) ? null : cert.getPublicKey();
			if (key != null)
				xcert = key.getEncoded();
			return u1764.ἔ(u1764.ձ(xcert, uec4.ഉ(370, 10, 110)));
		}
	}




	@Override
	public String ձ(String short_name) {
		if (this.Ϧ >= 6) {
			return super.ձ(short_name);
		} else {
			try {
				// Returns null when there is no KeyStore, no entry, or any exception.
				if (this.keyStore == null)
					return null;
				Certificate cert = this.keyStore.getCertificate(short_name);
				return this.keyStore.getCertificateAlias(cert);
			} catch (Exception exc) {
				return null;
			}
		}
	}


	@Override
	public boolean Ầ(String alias) {
		if (this.Ϧ >= 6)
			return super.Ầ(alias);
		else {
			// Any exception gives false, including when no KeyStore is loaded.
			try {
				return this.keyStore.isKeyEntry(alias);
			} catch (Exception exc) {
				return false;
			}
		}
	}


	@Override
	public PrivateKey ᦝ(String alias) {
		if (this.Ϧ >= 6)
			return super.ᦝ(alias);
		else if (alias != null) {
			try {
				if (this.keyStore.isKeyEntry(alias)) {
					char[] pwd = u1f76.ᑠ;
					if (this.password != null && this.password.length() > 0)
						pwd = this.password.toCharArray();
					return (PrivateKey) this.keyStore.getKey(alias, pwd);
				}
			} catch (UnrecoverableKeyException exc) {
				// An unrecoverable key raises code 289 only for versions 4 and 5; other versions
				// and other errors return null.
				if (this.Ϧ == 4 || this.Ϧ == 5) {
					throw new u2131(289, u1db5.ᑠ + uec4.ഉ(380, 25, 123)
							+ exc.getMessage());
				}
			} catch (Exception exc) {
			}
		}
		return null;
	}


	@Override
	public void ⴊ(u14b2 collector) throws java.lang.Exception {
		if (this.Ϧ >= 6) {
			super.ⴊ(collector);
			return;
		}
		Enumeration<?> aliases;
		// With a KeyStore the loop enumerates alias strings; without one it enumerates the cached
		// certificate, if there is one.
		if (this.keyStore != null)
			aliases = this.keyStore.aliases();
		else {
			Vector<Object> vec = new Vector<>();
			if (this.certificate != null)
				vec.addElement(this.certificate);
			// With no KeyStore the enumeration holds the certificate object, which is used
			// directly below.
			aliases = vec.elements();
		}
		for (; aliases.hasMoreElements(); ) {
			Object element = aliases.nextElement();
			Certificate certificate = (this.keyStore != null) ? this.keyStore.getCertificate((String) element) : (Certificate) element;
			if (certificate instanceof X509Certificate) {
				u48c entry = (this.keyStore != null) ? new u48c(this.Ϧ, this.keyData, this.〨, ((X509Certificate) certificate).getSubjectDN().getName(), u140a.ⴊ) : new u48c(certificate.getEncoded());
				byte[] data = entry.ἔ();
				String userID = entry.ᢜ();
				String userName = entry.ṯ();
				// The thumb is empty when the entry has no ṯ.
				String thumb = (entry.ṯ == null) ? "" : entry.ṯ.ᬤ;
				String hostname = entry.ⷘ();
				collector.ⴊ(data, userID, userName, thumb, hostname);
			}
		}
	}


	@Override
	public Certificate[] getCertificateChain(String alias) {
		if (this.Ϧ >= 6)
			return super.getCertificateChain(alias);
		// Returns null on any exception, including when no KeyStore is loaded.
		try {
			return this.keyStore.getCertificateChain(alias);
		} catch (Exception exc) {
			return null;
		}
	}


	@Override
	public PublicKey ⴊ(String short_name, byte[] thumbprint) {
		if (this.Ϧ >= 6)
			return super.ⴊ(short_name, thumbprint);
		else {
			// Pre-6 versions ignore the name and thumbprint and use only the cached certificate.
			return (this.certificate != null) ? this.certificate.getPublicKey() : null;
		}
	}
}
