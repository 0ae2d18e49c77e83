/*
 * Encodes and incrementally decodes a DER SEQUENCE of version, serial, signature, an optional [0]
 * part ഉ, an optional [1] part tagged1 and a final value. Encoding writes each present part into a
 * local u1e54, then tags that content and passes it to the caller's buffer. Decoding advances one
 * part at a time, with each part's ᑠ marking it complete. It returns the offset reached as soon as
 * a part is unfinished, so a later call can carry on.
 */
package nts;

public class u316f extends u1852 {
	
	public u1e31 version = new u1e31();
	public u6bd serial = new u6bd();
	public uf4b signature = new uf4b();
	public EntryListSequence ഉ = new EntryListSequence();
	public u1e19 tagged1 = new u1e19();
	public u1c14 value = new u1c14();
	public boolean tagged0Read = false;
	public boolean tagged1Read = false;

	public u316f(){
		super();
		// 0x30 is the DER SEQUENCE tag.
		this.ⴊ = 0x30;
		// ഉ gets the context tag 0xa0, which the parser looks for when deciding whether field [0]
		// is present.
		this.ഉ.ⴊ = 0xa0;
		// tagged1 starts absent, so encoding leaves it out unless a parse or the caller marks it
		// present.
		this.tagged1.ᦝ = false;
	}
	
	public u316f(u1f72 owner){
		super();
		this.signature = new uf4b(owner);
		this.ⴊ = 0x30;
		this.ഉ.ⴊ = 0xa0;
		this.tagged1.ᦝ = false;
	}
	
	@Override
	public void ⴊ(u1e54 buffer) throws u2131 {
		u1e54 local = new u1e54();
		// Version value 1 is always written before encoding, whatever was read.
		this.version.ṯ = 1;
		local.ⴊ(this.version.ṯ, this.version.ⴊ);
		this.serial.ⴊ(local);
		this.signature.ⴊ(local);
		if (this.ഉ.ᦝ){
			this.ഉ.ⴊ = 0xa0;
			this.ഉ.ⴊ(local);
		}
		if (this.tagged1.ᦝ) {
			this.tagged1.ⴊ = 0xa1;
			local.ᦝ(this.tagged1.ձ, this.tagged1.ⴊ);
		}
		this.value.ⴊ(local);
		// The outer tag is applied to the collected content before it is passed on.
		local.ṯ = this.ⴊ;
		buffer.ⴊ(local.Ꮖ());
	}

	@Override
	public int ᦝ(byte[] buffer, int offset) {
		// version
		offset = this.version.Ầ(buffer, offset);
		if (this.version.ᑠ){
			// serial
			offset = this.serial.Ầ(buffer, offset);
			if (this.serial.ᑠ){
				// signature
				offset = this.signature.Ầ(buffer, offset);
				if (this.signature.ᑠ){
					if (!this.tagged0Read){
						// Parsing pauses at the end of the buffer before the optional tag byte is
						// seen; the Read flags keep that decision across resumed calls.
						if (offset >= buffer.length)
							return offset;
						// Optional field [0] is present only if the next byte is 0xa0, and [1]
						// only if it is 0xa1.
						if ((buffer[offset] & 0xff) == 0xa0)
							this.ഉ.ᦝ = true;
						else
							this.ഉ.ᦝ = false;
						this.tagged0Read = true;
					}
					if (this.ഉ.ᦝ){
						offset = this.ഉ.Ầ(buffer, offset);
						if (!this.ഉ.ᑠ)
							return offset;
					}
					if (!this.tagged1Read){
						if (offset >= buffer.length)
							return offset;
						if ((buffer[offset] & 0xff) == 0xa1)
							this.tagged1.ᦝ = true;
						else
							this.tagged1.ᦝ = false;
						this.tagged1Read = true;
					}
					if (this.tagged1.ᦝ){
						offset = this.tagged1.Ầ(buffer, offset);
						if (!this.tagged1.ᑠ)
							return offset;
					}
					offset = this.value.Ầ(buffer,offset);
					if (this.value.ᑠ){
						// Once the last part is complete, the inherited two-argument ⴊ receives
						// the offset, and its return value becomes the result.
						return this.ⴊ(buffer, offset);
					}
				}
			}
		}
		return offset;
	}
}
