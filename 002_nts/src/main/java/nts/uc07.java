/*
 * Holds a TLS socket factory, a u48c settings object and a hostname-verification flag, all unset
 * by default.
 */
package nts;

import javax.net.ssl.SSLSocketFactory;

public class uc07 {
    public SSLSocketFactory socketFactory = null;
    public u48c settings = null;
    public boolean verifyHostname = false;
}
