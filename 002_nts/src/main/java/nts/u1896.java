/*
 * Keys the u67b HMAC with the u20b5 digest and 160-bit output.
 */
package nts;

/**
 * HMAC over SHA-1 (RFC 2104), keyed when it is built.
 */
public class u1896 extends u67b {

	public u1896(byte[] key) throws u1dbd
	{
		super(key, new u20b5(), 160);
	}
}
