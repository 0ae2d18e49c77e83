package nts;

public class DerReader {

	public int		expectedTag		= 5;
	public byte[]	content			= new byte[0];
	
	public boolean	checkTag		= true;
	public boolean	allowEmpty		= true;
	
	public int			lengthBytes		= 0;
	public int			readTag			= 0;
	public int			contentLength	= 0;
	public boolean		indefinite		= false;
	public boolean		hasLength		= false;
	public boolean		complete		= false;
	
	public DerReader() {
	}

	public void encodeTo(u1e54 encoder) throws u2131 {
		encoder.ᦝ(this.content, this.expectedTag);
	}
	
	public void parse(byte[] buffer) throws u2131 {
		parseElement(buffer, 0);
		if (!this.complete)
			throw new u2131(447, u2168.ᱚ(0, 13, 51));
	}
	
	public int parseElement(byte[] buffer, int position) throws u2131 {
		if (this.complete)
			return position;
		
		if (!this.hasLength) {
			// Read the header when it has not been read-in.
			
			position = parseHeader(buffer, position);
			if (!this.hasLength)
				return position;
			
			if (!this.indefinite && this.contentLength == 0) {
				this.complete = true;
				return position;
			}
			
			if (this.checkTag && ((this.readTag & ~0x20) != (this.expectedTag & ~0x20)))
				throw new u2131(222, u2168.ᱚ(64, 29, 47) + this.expectedTag + u2168.ᱚ(93, 8, 55) + this.readTag);
		}
		
		int nextPosition = parseContent(buffer, position);
		if (this.complete) 
			onComplete();
		return nextPosition;
	}

	public int parseHeader(byte[] buffer, int position) {
		if (buffer.length - position < 2)
			return position;
		
		this.readTag = readUnsignedByte(buffer, position++);
		if ((this.readTag & 0x1f) == 31)
			throw new u2131(305, u2168.ᱚ(29, 20, 97));
		
		int shortLen = readUnsignedByte(buffer, position++);
		int readHeaderBytes = 2;
		this.complete = ((this.readTag & ~0x20) == 0) && ((shortLen & ~0x20) == 0); 
		if (this.complete)
			return position;
		
		if ((shortLen & 0x80) > 0) {
			// Long form: the low bits give the number of length bytes.
			byte octets = (byte)(shortLen & ~0x80);
			this.indefinite = (octets == 0);
			if (this.indefinite) {
				this.hasLength = true;
				return position;
			}
			else if (octets > 4)
				throw new u2131(446, u2168.ᱚ(49, 15, 54));
			
			// Read length code of the element using the length bytes.
			this.contentLength = 0;
			if (position + octets > buffer.length)
				return position - 2;
			for (int i = 0; i < octets; i++) {
				this.contentLength <<= 8;
				this.contentLength |= readUnsignedByte(buffer, position++);
				readHeaderBytes++;
			}
		}
		else
			// Short form: the content length is shortLen itself.
			this.contentLength = shortLen;
		this.hasLength = true;
		
		// Set length of DER header.
		this.lengthBytes = readHeaderBytes;
		return position;
	}

	public int parseContent(byte[] buffer, int position) {
		if (this.indefinite)
			throw new u2131(702, u2168.ᱚ(13, 16, 2));
		else {
			if (!this.hasLength || position + this.contentLength > buffer.length)
				return position;
			this.content = u1764.ᦝ(buffer, position, this.contentLength);
			position += this.contentLength;
			this.complete = true;
			
			return parseEndOfContents(buffer, position);
		}
	}
	
	public void onComplete() {
	}
	
	public int parseEndOfContents(byte[] buffer, int position) {
		// Indefinite-length content ends with two zero octets.
		if (this.indefinite) {
			if (position + 1 >= buffer.length)
				return position;
			
			int head = readUnsignedByte(buffer, position++);
			int last = readUnsignedByte(buffer, position++);
			if (head != 0 || last != 0)
				throw new u2131(446, u2168.ᱚ(101, 15, 95));
		}
		this.complete = true;
		
		return position;
	}	

	public int readUnsignedByte(byte[] buffer, int offset) {
		return (int)buffer[offset] & 0xff;
	}

	public byte[] toBytes() {
		u1e54 encoder = new u1e54();
		encodeTo(encoder);
		return encoder.Ꮖ().ⴊ;
	}
	
	public u1005 toValue() throws u2131 {
		u1e54 encoder = new u1e54();
		encodeTo(encoder);
		return encoder.Ꮖ();
	}
	
	public void setExpectedTag() {
		this.expectedTag = this.readTag; 
	}
}
