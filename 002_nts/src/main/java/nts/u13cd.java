/*
 * Runs a block cipher over byte arrays in several modes of operation. A subclass supplies Ầ(),
 * which transforms the block held in the shared work buffer ᦝ in place. Each mode method copies
 * data through ᦝ and calls Ầ() once per block or, in the 8-bit feedback modes, once per byte. The
 * array ዎ holds the chaining value, feedback register or counter, and most modes write it back at
 * the end so the next call continues the stream. ⴊ(data, ds, len) chooses the single-block path,
 * the tag-producing mode 5 path, or padding followed by ձ.
 */
package nts;

/**
 * <p>Defines common behavior for block ciphers.</p>
 */
public abstract class u13cd extends u3da {

	/**
	 * <p>Constructs an instance of the object.</p>
	 *
	 * @param key the cipher key to use
	 * @param mode the block cipher mode
	 * @param padding the padding mode
	 * @param blockSize the block size
	 * @param keySize the key size to use (in bytes)
	 * @param minKey the minimum key size (in bytes)
	 */
	public u13cd(byte[] key, int mode, int padding,
			int blockSize, int keySize, int minKey) {
		super(key,mode,padding,blockSize,keySize,minKey);
	}

	// modes of operation

	/**
	 * <p>Encrypts data block by block using ECB mode.</p>
	 * @param input the input data
	 * @param ips start index for input data
	 * @param len length of input data to be encrypted
	 * @param output the output data
	 * @param ops start index for output data
	 */
	public void ἔ(byte[] input, int ips, int len,
			byte[] output, int ops) throws Exception {
		int idx = ips;
		int out = ops;
		while (len>0) {
			// ECB walks whole blocks only; len must be a multiple of the block size or input is
			// read past len.
			for(int i=0;i<ձ;i++) ᦝ[i] = input[idx++];
			// Ầ() overwrites ᦝ, so each block is copied in, transformed, then copied out before
			// the next one is loaded.
			Ầ();
			for(int i=0;i<ձ;i++) output[out++] = ᦝ[i];
			len -= ձ;
		}
	}

	/**
	 * <p>Encrypts data using CBC mode (fixed block size).</p>
	 * @param input the input data
	 * @param ips start index for input data
	 * @param len length of input data to be encrypted
	 * @param output the output data
	 * @param ops start index for output data
	 */
	public void ዎ(byte[] input, int ips, int len,
			byte[] output, int ops) throws Exception {
		int idx = ips;
		int out = ops;
		// The chaining value is copied back after the loop so the next call continues the CBC
		// chain.
		for(int i=0;i<ձ;i++) ᦝ[i] = ዎ[i];
		while (len>0) {
			// After the first block, ᦝ still holds the previous ciphertext left by Ầ(), so XOR-ing
			// the plaintext into it is exactly the CBC chaining step.
			for(int i=0;i<ձ;i++) ᦝ[i] = (byte)(ᦝ[i] ^ input[idx++]);
			Ầ();
			for(int i=0;i<ձ;i++) output[out++] = ᦝ[i];
			len -= ձ;
		}
		for(int i=0;i<ձ;i++) ዎ[i] = ᦝ[i];
	}

	/**
	 * <p>Generates/decrypts data using OFB mode (fixed block size).</p>
	 * @param input the input data
	 * @param ips start index for input data
	 * @param len length of input data to be encrypted/decrypted
	 * @param output the output data
	 * @param ops start index for output data
	 */
	public void ᑠ(byte[] input, int ips, int len,
			byte[] output, int ops) throws Exception {
		int idx = ips;
		int out = ops;
		for(int i=0;i<ձ;i++) ᦝ[i] = ዎ[i];
		while (len>0) {
			// The keystream comes only from repeatedly encrypting the register and never depends
			// on the input, so this one method both encrypts and decrypts.
			Ầ();
			// The last block may be partial; only the needed keystream bytes are used.
			int toProcess = ձ;
			if (toProcess > len) toProcess = len;
			for(int i=0;i<toProcess;i++)
				output[out++] =  (byte)(ᦝ[i] ^ input[idx++]);
			len -= toProcess;
		}
		// After a partial last block the whole register is still saved, and its unused keystream
		// bytes are dropped: the next call encrypts ዎ again before producing any output.
		for(int i=0;i<ձ;i++) ዎ[i] = ᦝ[i];
	}

	/**
	 * <p>Generates/decrypts data using OFB mode with 8-bit feedback.</p>
	 * @param input the input data
	 * @param ips start index for input data
	 * @param len length of input data to be encrypted/decrypted
	 * @param output the output data
	 * @param ops start index for output data
	 */
	public void ᦝ(byte[] input, int ips, int len,
			byte[] output, int ops) throws Exception {
		int idx = ips;
		int out = ops;
		for(int i=0;i<ձ;i++) ᦝ[i] = ዎ[i];
		// temp keeps the register from before encryption, because Ầ() overwrites ᦝ and the shift
		// needs the old bytes.
		byte[] temp = new byte[ձ];
		// One whole block encryption is spent for each output byte.
		while (len-->0) {
			for(int i=0;i<ձ;i++) temp[i] = ᦝ[i];
			Ầ();
			output[out++] = (byte)(ᦝ[0] ^ input[idx++]);
			// the keystream byte is shifted back into the register
			ᦝ[ձ-1] = ᦝ[0];
			// The register shifts left by one byte: old bytes 1 through ձ-1 move to 0 through ձ-2,
			// and the last position keeps the byte stored just above.
			for(int i=0;i<ձ-1;i++) ᦝ[i] = temp[i+1];
		}
		for(int i=0;i<ձ;i++) ዎ[i] = ᦝ[i];
	}

	/**
	 * <p>Encrypts data using CFB mode with 8-bit feedback.</p>
	 * @param input the input data
	 * @param ips start index for input data
	 * @param len length of input data to be encrypted
	 * @param output the output data
	 * @param ops start index for output data
	 */
	public void Ầ(byte[] input, int ips, int len,
			byte[] output, int ops) throws Exception {
		int idx = ips;
		int out = ops;
		for(int i=0;i<ձ;i++) ᦝ[i] = ዎ[i];
		byte[] temp = new byte[ձ];
		while (len-->0) {
			for(int i=0;i<ձ;i++) temp[i] = ᦝ[i];
			Ầ();
			byte result = (byte)(ᦝ[0] ^ input[idx++]);
			// In CFB-8 the ciphertext byte, not the keystream byte, is fed back.
			ᦝ[ձ-1] = result;
			output[out++] = result;
			for(int i=0;i<ձ-1;i++) ᦝ[i] = temp[i+1];
		}
		for(int i=0;i<ձ;i++) ዎ[i] = ᦝ[i];
	}

	/**
	 * <p>Generates/decrypts data using CTR mode.</p>
	 * @param input the input data
	 * @param ips start index for input data
	 * @param len length of input data to be encrypted/decrypted
	 * @param output the output data
	 * @param ops start index for output data
	 */
	public void ᗫ(byte[] input, int ips, int len,
			byte[] output, int ops) throws Exception {
		int idx = ips;
		int out = ops;
		while (len>0) {
			// The position within the current keystream block carries over between calls, so calls
			// need not be block aligned.
			int temp = ṯ;
			if (temp == 0) {
				for(int i=0;i<ձ;i++) ᦝ[i] = ዎ[i];
				Ầ();
			}
			int toProcess = ձ - temp;
			if (toProcess > len) {
				toProcess = len;
				ṯ += len;
			} else {
				// The counter is advanced only once a keystream block is fully used.
				ձ(ዎ);
				ṯ = 0;
			}
			len -= toProcess;
			while (toProcess-->0)
				output[out++] = (byte)(ᦝ[temp++] ^ input[idx++]);
		}
	}

	/**
	 * <p>Transforms the whole input as a single block.</p>
	 * @param input the input data
	 * @param ips start index for input data
	 * @param len length of input data
	 * @param output the output data
	 * @param ops start index for output data
	 */
	public void ṯ(byte[] input, int ips, int len,
			byte[] output, int ops) throws Exception {
		int idx = ips;
		int out = ops;
		// The work buffer is resized to the whole input, which is then transformed as one block.
		if (ᦝ == null || ᦝ.length != len)
			ᦝ = new byte[len];
		// Because ᦝ was resized to len, Ầ() here sees a block as long as the whole input, and the
		// output is always exactly len bytes.
		for (int i=0;i<len;i++) {
			ᦝ[i] = input[idx];
			idx++;
		}
		Ầ();
		for (int i=0;i<len;i++) {
			output[out] = ᦝ[i];
			out++;
		}
	}

	/**
	 * <p>Encrypts data using CFB mode (fixed block size).</p>
	 * @param input the input data
	 * @param ips start index for input data
	 * @param len length of input data to be encrypted
	 * @param output the output data
	 * @param ops start index for output data
	 */
	public void ᵹ(byte[] input, int ips, int len,
			byte[] output, int ops) throws Exception {
		int idx = ips;
		int out = ops;
		for(int i=0;i<ձ;i++) ᦝ[i] = ዎ[i];
		while (len>0) {
			Ầ();
			int toProcess = ձ;
			if (toProcess > len) toProcess = len;
			for(int i=0;i<toProcess;i++) {
				byte temp = (byte)(ᦝ[i] ^ input[idx++]);
				// The ciphertext byte replaces the keystream byte in the register, so the next
				// block encrypts the previous ciphertext. After a partial last block, the
				// remaining register bytes are still keystream.
				ᦝ[i] = temp;
				output[out++] = temp;
			}
			len -= toProcess;
		}
		for(int i=0;i<ձ;i++) ዎ[i] = ᦝ[i];
	}

	/**
	 * <p>Encrypts the block held in ᦝ in place.</p>
	 */
	public abstract void Ầ() throws Exception;

	public byte[] ⴊ(byte[] data, int ds, int len) throws Exception {
		byte[] encodeData = null;
		// The requested range must fit inside data; otherwise the outer else branch throws.
		if ((ds + len) <= data.length) {
			// With ἔ set, the range is transformed as one block through ṯ, with no padding or
			// alignment checks.
			if (ἔ) {
				byte[] buffer = new byte[len];
				ṯ(data,ds,len,buffer,0);
				return buffer;
			} else if (ᗫ == 5) {
				byte[] buffer = new byte[len+ᑠ];
				// buffer leaves ᑠ extra bytes beyond len, and ᬤ reports how many of them it
				// filled.
				int bufLen = ᬤ(data, ds, len, buffer, 0);
				// The tag length must exceed one block; the tag is built from two encrypted blocks
				// and truncated to the tag length.
				if (ᑠ > ձ) {
					byte[] tagPart3 = new byte[ձ];
					// ዎ(...) runs in CBC mode, so it reads and updates the chaining value ዎ. The
					// first block of ᵹ is encrypted before any of its bytes are zeroed, and ᵹ must
					// hold at least two blocks.
					ዎ(ᵹ,0,ձ,tagPart3,0);
					// Bytes from the tag length onward are zeroed before the second tag block is
					// encrypted.
					for(int i=ᑠ;i<ᵹ.length;i++)
						ᵹ[i] = 0;
					byte[] tagPart2 = new byte[ձ];
					ዎ(ᵹ,ձ,ձ,tagPart2,0);
					encodeData = new byte[bufLen+ᑠ];
					System.arraycopy(buffer,0,encodeData,0,bufLen);
					System.arraycopy(tagPart2,0,encodeData,bufLen,tagPart2.length);
					// The output is the data, then the whole second tag block, then the first ᑠ-ձ
					// bytes of the first. For example, with ձ 16 and ᑠ 24, that is 16 bytes plus 8
					// bytes after bufLen.
					System.arraycopy(tagPart3,0,encodeData,bufLen+tagPart2.length,ᑠ-ձ);
					return encodeData;
				} else throw new Exception(uead.ഉ(129,54,8));
			}
			int pad = 0;
			boolean flg = false;

			// mode 3 needs neither alignment nor padding.
			if (ᗫ!=3) {
				// A length that is not block-aligned is rejected only under padding mode 1 when
				// the block mode is neither 4 nor 6; every other combination either pads or goes
				// on unaligned.
				if (len % ձ>0) {
					// encountered invalid situation.
					if (ᬤ==1 && ᗫ!=4 && ᗫ!=6) {
						throw new Exception(uead.ഉ(241,70,49));
					}
				}
				// padding is added unless padding mode 1 is set.
				if (ᬤ!=1) {
					// With block size 16 and len 20, pad is 12; an aligned len gives a full block
					// of 16.
					pad = ձ - (len % ձ);
					// len % ձ is less than ձ, so pad is always between 1 and ձ and this test
					// always succeeds. Every padding mode other than 1 therefore copies and pads.
					if (pad>0) {
						flg = true;
					}
				}
			}
			// if there is a padding, we should copy data to another array.
			byte[] inputBuf;
			int offset = 0;
			if (flg) {
				len += pad;
				inputBuf = new byte[len];
				System.arraycopy(data,ds,inputBuf,0,len-pad);
				// For padding modes other than 2, 4 and 5, padChar stays 0 and the tail is filled
				// with zero bytes.
				byte padChar = 0;
				switch (ᬤ) {
					case 2:
					case 4: padChar = (byte)pad; break;
					case 5:
						padChar=(byte)pad;
						if (!u1f76.Ꮖ)
							throw new u2131(702,uead.ഉ(311,23,95));
						break;
				}
				byte[] crandom = null;
				if (ᬤ==5) {
					// crandom is indexed with i % ձ, so it must be at least one block long.
					crandom = u2091.ձ(ձ);
				}
				for(int i=len-pad;i<len;i++) {
					byte padB = padChar;
					if (ᬤ == 4) {
						// Mode 4 pads with zeros and puts the pad count only in the last byte.
						if (i != (len - 1))
							padB = 0;
					}
					if (ᬤ==5) {
						// Mode 5 fills with random bytes and puts the pad count only in the last
						// byte.
						if (i != (len - 1))
							padB = crandom[i % ձ];
					}
					inputBuf[i] = padB;
				}
			} else {
				// Without padding the caller's array is encrypted in place from its own offset,
				// avoiding a copy.
				offset = ds;
				inputBuf = data;
			}
			// encryption process
			encodeData = new byte[len];
			ձ(inputBuf, offset, len, encodeData, 0);
		} else {
			throw new Exception(uead.ഉ(183,58,114));
		}
		return encodeData;
	}

    public void ⴊ(byte[] aad, byte[] data, int length) throws u1dbd {
    }

}
