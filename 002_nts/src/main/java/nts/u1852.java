/*
 * Reads one tag-length-value element from a byte array in steps and can write it back through
 * u1e54. Ầ(buffer, position) may be called again as more bytes arrive. ዎ reads the header; ᦝ
 * copies the content into ձ once all ᬤ bytes are present; ᑠ marks the element complete. Each call
 * returns the position after the last byte consumed. ⴊ holds the tag used for writing and, when Ầ
 * is true, the tag that the read tag must match.
 */
package nts;

public class u1852 {

	public int		ⴊ		= 5;
	public byte[]	ձ			= new byte[0];
	
	public boolean	Ầ		= true;
	public boolean	ᦝ		= true;
	
	public int			ዎ		= 0;
	public int			ᗫ			= 0;
	public int			ᬤ	= 0;
	public boolean		ἔ		= false;
	public boolean		ᵹ		= false;
	public boolean		ᑠ		= false;
	
	public u1852() {
	}

	public void ⴊ(u1e54 encoder) throws u2131 {
		encoder.ᦝ(this.ձ, this.ⴊ);
	}
	
	public void ⴊ(byte[] buffer) throws u2131 {
		Ầ(buffer, 0);
		// Code 447 means the array does not hold one complete element.
		if (!this.ᑠ)
			throw new u2131(447, u2168.ᱚ(0, 13, 51));
	}
	
	public int Ầ(byte[] buffer, int position) throws u2131 {
		if (this.ᑠ)
			return position;
		
		if (!this.ᵹ) {
			// Read the header when it has not been read-in.
			
			position = ዎ(buffer, position);
			if (!this.ᵹ)
				return position;
			
			if (!this.ἔ && this.ᬤ == 0) {
				this.ᑠ = true;
				return position;
			}
			
			// Bit 0x20 is ignored on both sides, so an expected tag of 0x10 accepts 0x30.
			if (this.Ầ && ((this.ᗫ & ~0x20) != (this.ⴊ & ~0x20)))
				throw new u2131(222, u2168.ᱚ(64, 29, 47) + this.ⴊ + u2168.ᱚ(93, 8, 55) + this.ᗫ);
		}
		
		int nextPosition = ᦝ(buffer, position);
		if (this.ᑠ) 
			ձ();
		return nextPosition;
	}

	public int ዎ(byte[] buffer, int position) {
		// With fewer than two bytes, all state stays unchanged and the call can be repeated later.
		if (buffer.length - position < 2)
			return position;
		
		this.ᗫ = ձ(buffer, position++);
		if ((this.ᗫ & 0x1f) == 31)
			throw new u2131(305, u2168.ᱚ(29, 20, 97));
		
		int shortLen = ձ(buffer, position++);
		int readHeaderBytes = 2;
		// A zero tag with zero length (0x20 ignored) ends the element at once with no content.
		this.ᑠ = ((this.ᗫ & ~0x20) == 0) && ((shortLen & ~0x20) == 0); 
		if (this.ᑠ)
			return position;
		
		if ((shortLen & 0x80) > 0) {
			// Long form: the low bits give the number of length bytes.
			byte octets = (byte)(shortLen & ~0x80);
			this.ἔ = (octets == 0);
			if (this.ἔ) {
				this.ᵹ = true;
				return position;
			}
			else if (octets > 4)
				throw new u2131(446, u2168.ᱚ(49, 15, 54));
			
			// Read length code of the element using the length bytes.
			this.ᬤ = 0;
			// When the length bytes are not all present, position moves back over the two header
			// bytes and ᵹ stays false, so the next call reads the header again.
			if (position + octets > buffer.length)
				return position - 2;
			// Example: 0x82 0x01 0x00 gives two length bytes, so ᬤ = 256 and ዎ = 4.
			for (int i = 0; i < octets; i++) {
				this.ᬤ <<= 8;
				this.ᬤ |= ձ(buffer, position++);
				readHeaderBytes++;
			}
		}
		else
			// Short form: the content length is shortLen itself.
			this.ᬤ = shortLen;
		this.ᵹ = true;
		
		// Set length of DER header.
		this.ዎ = readHeaderBytes;
		return position;
	}

	public int ᦝ(byte[] buffer, int position) {
		if (this.ἔ)
			throw new u2131(702, u2168.ᱚ(13, 16, 2));
		else {
			if (!this.ᵹ || position + this.ᬤ > buffer.length)
				return position;
			this.ձ = u1764.ᦝ(buffer, position, this.ᬤ);
			position += this.ᬤ;
			this.ᑠ = true;
			
			return ⴊ(buffer, position);
		}
	}
	
	public void ձ() {
	}
	
	public int ⴊ(byte[] buffer, int position) {
		// Indefinite-length content ends with two zero octets.
		if (this.ἔ) {
			if (position + 1 >= buffer.length)
				return position;
			
			int head = ձ(buffer, position++);
			int last = ձ(buffer, position++);
			if (head != 0 || last != 0)
				throw new u2131(446, u2168.ᱚ(101, 15, 95));
		}
		this.ᑠ = true;
		
		return position;
	}	

	public int ձ(byte[] buffer, int offset) {
		return (int)buffer[offset] & 0xff;
	}

	public byte[] ᦝ() {
		u1e54 encoder = new u1e54();
		ⴊ(encoder);
		return encoder.Ꮖ().ⴊ;
	}
	
	public u1005 Ꮖ() throws u2131 {
		u1e54 encoder = new u1e54();
		ⴊ(encoder);
		return encoder.Ꮖ();
	}
	
	public void ⴊ() {
		// Copies the tag that was read into ⴊ, so ᦝ() and Ꮖ() write the element back with that
		// tag.
		this.ⴊ = this.ᗫ; 
	}
}
