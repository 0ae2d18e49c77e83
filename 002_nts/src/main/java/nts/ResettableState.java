package nts;

public class ResettableState extends u1db2 {
	public ResettableState() {
		// After any input, the state field is set to 0 whatever the bytes are.
		ձ = 2;
	}
	
	@Override
	public void ձ(byte[] in, int ofs, int len) {
		ձ = 0;
	}
}
