/*
 * Chains two u3042 stages: ⴊ(u1e54) writes both into one fresh u1e54, and ᦝ reads them from buf in
 * order, stopping once a stage's ᑠ is false.
 */
package nts;

public class DualStage extends u1852 {
	
	public u3042 first;
	public u3042 second;
	
	public DualStage() {
		ⴊ = 48;
		first = new u3042();
		second = new u3042();
	}
	
	@Override
	public void ⴊ(u1e54 p) throws u2131 {
		u1e54 dp = new u1e54();
		first.ⴊ(dp);
		second.ⴊ(dp);
		dp.ṯ = ⴊ;
		p.ⴊ(dp.Ꮖ());
	}
	
	@Override
	public int ᦝ(byte[] buf, int offset) {
		int c = first.Ầ(buf, offset);
		if(!first.ᑠ) {
			return c;
		}
		c = second.Ầ(buf, c);
		if(!second.ᑠ) {
			return c;
		}
		// Both stages set ᑠ, so the inherited ⴊ continues from the offset that second returned.
		return ⴊ(buf, c);
	}
}
