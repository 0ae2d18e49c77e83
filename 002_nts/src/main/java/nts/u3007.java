/*
 * Both methods only forward to inherited derivations, passing the iteration count and the
 * requested byte length unchanged.
 */
package nts;

/**
 * PKCS #12 key and IV derivation (appendix B of RFC 7292): the key with diversifier 1, the IV with
 * diversifier 2.
 */
public class u3007 extends u15d3 {
	public byte[] ձ(int iterations, int length) throws Exception {
		return deriveOnes(iterations, length);
	}

	public byte[] ⴊ(int iterations, int length) throws Exception {
		return deriveTwos(iterations, length);
	}
}
