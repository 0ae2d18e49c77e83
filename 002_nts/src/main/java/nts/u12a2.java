/*
 * Checks certificate chains with the platform's PKIX validator. ᗫ builds the set of trust anchors,
 * and the chain check applies its tests in a fixed order: dates first, then the path, then the
 * host name. The first test that fails decides the returned code, so an expired certificate in a
 * trusted chain gives 2, not 1. The static matchers compare host names, and ⴊ() reuses the anchor
 * set to list the subject names of the roots.
 */
package nts;

import java.io.ByteArrayInputStream;
import java.security.KeyStore;
import java.security.cert.CertPath;
import java.security.cert.CertPathValidator;
import java.security.cert.CertPathValidatorException;
import java.security.cert.Certificate;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.PKIXParameters;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Trust roots and certificate chain checks. The roots are the DER certificates in ዎ, or the
 * platform's trusted certificates when ዎ is null (or when the flags ask for them as well, 0x10).
 * ⴊ(u48c,String,int) gives 0 for a trusted chain, else an error code: 1 untrusted or broken chain,
 * 2 a certificate out of its validity period, 3 the host name does not match, 4 an unreadable
 * certificate.
 */
public class u12a2
{
	/** Trusted root certificates (DER byte arrays), or null for the platform's. */
	public Vector ዎ;

	public u12a2()
	{ ዎ= null;
	}

	/** The roots, as X509 certificates. */
	public final Set ᗫ(boolean system) throws Exception
	{ Set anchors= new HashSet();
		// Each byte[] entry is parsed as one DER certificate; entries of any other type are
		// skipped without an error.
		CertificateFactory cf= CertificateFactory.getInstance("X.509");
		if (ዎ != null)
			for (int i= 0; i < ዎ.size(); i++)
			{ Object o= ዎ.elementAt(i);
				if (o instanceof byte[])
					anchors.add(new TrustAnchor((X509Certificate) cf.generateCertificate(new ByteArrayInputStream((byte[]) o)), null));
			}
		if (ዎ == null || system)
		{ TrustManagerFactory tmf= TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// A null KeyStore makes the factory load the platform's default trust store, whose
			// accepted issuers become the anchors.
			tmf.init((KeyStore) null);
			javax.net.ssl.TrustManager[] tms= tmf.getTrustManagers();
			for (int i= 0; i < tms.length; i++)
				if (tms[i] instanceof X509TrustManager)
				{ X509Certificate[] issuers= ((X509TrustManager) tms[i]).getAcceptedIssuers();
					for (int k= 0; k < issuers.length; k++) anchors.add(new TrustAnchor(issuers[k], null));
				}
		}
		return anchors;
	}

	/** Checks the chain (leaf first) against the roots, and the leaf against the host when one is given. */
	public int ⴊ(u48c chain, String host, int flags)
	{ X509Certificate[] certs;
		try
		{ Certificate[] c= chain.ዎ();
			// A null array from the chain gives length 0, and that case is then answered with 4.
			certs= new X509Certificate[c == null? 0: c.length];
			for (int i= 0; i < certs.length; i++) certs[i]= (X509Certificate) c[i];
		} catch (Exception e)
		{ return 4;
		}
		if (certs.length == 0) return 4;
		try
		{ for (int i= 0; i < certs.length; i++) certs[i].checkValidity();
		} catch (CertificateExpiredException e)
		{ return 2;
		} catch (CertificateNotYetValidException e)
		{ return 2;
		}
		try
		{ Set anchors= ᗫ((flags & 0x10) != 0);
			// a chain that ends in one of the roots is checked without that root
			List list= new Vector(Arrays.asList(certs));
			// The chain is trimmed only when it has more than one certificate, so the path handed
			// to the validator always keeps at least one certificate.
			X509Certificate last= (X509Certificate) list.get(list.size() - 1);
			for (Object a : anchors)
				if (((TrustAnchor) a).getTrustedCert().equals(last) && list.size() > 1)
				{ list.remove(list.size() - 1);
					break;
				}
			CertPath path= CertificateFactory.getInstance("X.509").generateCertPath(list);
			PKIXParameters params= new PKIXParameters(anchors);
			// Revocation is switched off, so no CRL or OCSP lookup happens and a revoked but
			// otherwise valid chain still passes.
			params.setRevocationEnabled(false);
			CertPathValidator.getInstance("PKIX").validate(path, params);
		} catch (CertPathValidatorException e)
		{ return 1;
		} catch (Exception e)
		{ return 1;
		}
		// Only the leaf, certs[0], is matched against the host; a null or empty host skips the
		// name test and gives 0.
		if (host != null && host.length() > 0 && !ⴊ(certs[0], host)) return 3;
		return 0;
	}

	/** The host matches a DNS name of the certificate (one leading "*." label allowed), or its CN. */
	public static boolean ⴊ(X509Certificate cert, String host)
	{ String h= host.toLowerCase();
		try
		{ java.util.Collection alt= cert.getSubjectAlternativeNames();
			if (alt != null)
			{ for (Object o : alt)
				{ List entry= (List) o;
					// Only DNS-name (type 2) and IP-address (type 7) entries are compared. When
					// the certificate has a subject-alternative-name list, failing to match any
					// entry returns false without falling back to the CN.
					if (entry.size() > 1 && (((Integer) entry.get(0)).intValue() == 2 || ((Integer) entry.get(0)).intValue() == 7)
						&& ձ(((String) entry.get(1)).toLowerCase(), h)) return true;
				}
				return false;
			}
		} catch (Exception e)
		{ }
		// The CN fallback runs when the certificate has no alternative names or reading them
		// threw. For example, "CN=example.org,O=X" yields "example.org", which is then matched
		// against the host.
		String dn= cert.getSubjectX500Principal().getName();
		int cn= dn.indexOf("CN=");
		if (cn < 0) return false;
		int end= dn.indexOf(',', cn);
		return ձ(dn.substring(cn + 3, end < 0? dn.length(): end).toLowerCase(), h);
	}

	/**
	 * Both arguments are expected in lower case, as the caller passes them. A "*." pattern covers
	 * exactly one leading label.
	 */
	public static boolean ձ(String pattern, String host)
	{ if (pattern.startsWith("*."))
		{ int dot= host.indexOf('.');
			// For example, with the pattern "*.example.org", "a.example.org" matches, but
			// "a.b.example.org" does not, because its text after the first dot is "b.example.org".
			// A host starting with '.' never matches, since dot must be greater than 0.
			return dot > 0 && host.substring(dot + 1).equals(pattern.substring(2));
		}
		return pattern.equals(host);
	}

	/** The distinguished names of the roots (DER), for a certificate request. */
	public Vector ⴊ()
	{ Vector names= new Vector();
		// Any failure is swallowed, so the result can be partial or empty. ᗫ(false) adds the
		// platform roots only when ዎ is null.
		try
		{ for (Object a : ᗫ(false))
				names.addElement(((TrustAnchor) a).getTrustedCert().getSubjectX500Principal().getEncoded());
		} catch (Exception e)
		{ }
		return names;
	}
}
