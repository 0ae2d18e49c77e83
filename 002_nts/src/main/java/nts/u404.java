/*
 * Subclass of u1db2 that never looks at its input bytes.
 */
package nts;

public class u404 extends u1db2 {
	public u404() {
		// After any input, the state field is set to 0 whatever the bytes are.
		ձ = 2;
	}
	
	@Override
	public void ձ(byte[] in, int ofs, int len) {
		ձ = 0;
	}
}
