/*
 * The certificate list and tmclient go to the u2c97 constructor, and only after it returns is the
 * listener stored. Every overridden callback then delegates to one listener method, so all
 * decisions, such as filling the accept array, rest with the listener.
 */
package nts;

/**
 * Passes every certificate, status and error callback on to the listener given at construction,
 * without changing it.
 */
public final class u31b9 extends u2c97 {
	public final u2177 listener;
	
	public u31b9(u1387 certlist, Object tmclient, u2177 listener) throws Exception {
		super(certlist, tmclient);
		this.listener = listener;
	}
	
	@Override
	public void fireSSLServerAuthentication(byte[] certEncoded, String certHost,
		String certChainDetail, String certIssueDetail, boolean[] accept) {
		// Both certificate overloads forward to the same listener method, so the accept array the
		// listener fills is what the caller sees.
		listener.ⴊ(certEncoded, certHost, certChainDetail, certIssueDetail, accept);
	}

	@Override
	public void ⴊ(byte[] certEncoded, String certHost,
		String certChainDetail, String certIssueDetail, boolean[] accept) {
		listener.ⴊ(certEncoded, certHost, certChainDetail, certIssueDetail, accept);
	}

	@Override
	public void fireSSLStatus(String message) {
		listener.ᾁ(message);
	}
	
	/**
	 * The error and its two context objects are passed on in the same order.
	 */
	@Override
	public void ⴊ(u2131 e, Object arg, Object thr) {
		listener.ձ(e, arg, thr);
	}
}
