/*
 * Encodes a framed, multiplexed byte stream onto the u1b2f output ⴊ. writeHeader sends the
 * signature, a settings frame and a window update; each block is then opened with startBlock, fed
 * with writeBlock and closed with endBlock. Blocks get odd ids 1, 3, 5 and so on. Every data frame
 * waits until the block's window counter can take it, and then both that counter and a shared
 * counter are lowered. Every write refreshes deadline when timeoutSeconds is positive.
 */
package nts;

import java.util.Vector;

/**
 * Writes framed stream data to an underlying output. 
 */
public class u184c {

	public static final String SIGNATURE = u2168.ഉ(10391, 24, 115);
		
	// Output
	public u1b2f ⴊ = null;
	
	// Block multiplexer
	public u794 	primaryQueue = new u794();
	public u794 	secondaryQueue = new u794();
	/**
	 * Only one block is current at a time: startBlock replaces it, and writeBlock and endBlock act
	 * on it.
	 */
	public u124b 	currentBlock = null;
		
	// Writer
	public int nextStreamId = 1;
	
	/**
	 * Creates a new instance that writes to the given output.
	 * @param output	Receives the encoded data.
	 */
	public u184c(u1b2f ⴊ) {
		this.ⴊ = ⴊ;
		reset();
	}

	// Stream
	
	public int  ᬤ = 4096;
	public int  ἔ = 0;
	public int ᵹ = 100;
	/**
	 * 2 × 1048576 = 2097152. reset does not touch ᑠ or ᶴ, so values set through setWindowSize and
	 * setMaxFrameSize survive a reset.
	 */
	public int  ᑠ = 1048576*2;
	public int  ṯ = 0xffff;
	public int  ᶴ = 16384;
	public boolean finished = false;

	public int getWindowSize() { return ᑠ; }
	public String getName() { return name; }
	public int getTimeoutSeconds() { return timeoutSeconds; }
	
	public void setWindowSize(int ᑠ) { this.ᑠ = ᑠ; }
	public void setMaxFrameSize(int ᶴ) { this.ᶴ = ᶴ; }
	public void ᦝ(int value) { }
	public void setName(String value) { name = value; }
	public void setTimeoutSeconds(int value) { timeoutSeconds = value; }

	public boolean isFinished() { return finished; }
		
	/**
	 * Reset the writer to its default state.
	 */
	public void reset() {
		this.currentBlock = null;
		this.primaryQueue.ⴊ();
		this.secondaryQueue.ⴊ();
		
		this.ᬤ = 4096;			
		this.ἔ = 0;
		this.ᵹ = 100;
		this.ṯ = 0xffff;
		this.finished = false;
		this.nextStreamId = 1;
		
		// Only ⷘ returns to 0xffff here; ഉ, deadline, name and timeoutSeconds keep their values.
		ⷘ = 0xffff;
	}
	
	/**
	 * Writes the stream signature followed by the initial settings and window update.
	 */
	public void writeHeader() {
		// The signature goes out with flag 1 before any frame.
		byte[] signature = ⴊ.ձ.ⷘ(SIGNATURE);
		ⴊ.ⴊ(signature, 0, signature.length, 1, null);
		
    	uaa5 maxConcurrentBlocks = new uaa5();
    	maxConcurrentBlocks.ἔ = ᵹ;
    	maxConcurrentBlocks.ᵹ = ᑠ;
    	ⴊ(maxConcurrentBlocks.ⴊ());
    	ձ(u2d0a.ⴊ(new StringBuilder().append(u2168.ഉ(10415, 40, 6)), ((u12f6) maxConcurrentBlocks).ձ, ")."), u124b.ᑠ);

    	u3025 windowUpdate = new u3025();
    	windowUpdate.ᗫ = ᑠ;
    	ⴊ(windowUpdate.ⴊ());
    	ձ(u2d0a.ⴊ(new StringBuilder().append(u2168.ഉ(10455, 44, 67)), ((u12f6) windowUpdate).ձ, ")."), u124b.ᑠ);
    	
    	// ⷘ starts at 0xffff = 65535; with the default ᑠ it holds 65535 + 2097152 = 2162687 after
    	// this line.
    	ⷘ += ᑠ;
    	// isFinished reports true from here on, until reset.
    	finished = true;
	}
	
	/**
	 * Starts a new block.
	 * @param segments		Passed on to the new block.
	 * @param newService	Passed on to the new block.
	 */
	public void startBlock(Vector segments, boolean newService) {
		this.currentBlock = new u124b(this);
		this.currentBlock.ᦝ = nextStreamId;
		this.currentBlock.ⴊ(segments, newService);
		// Ids grow by 2 from 1, giving 1, 3, 5 and so on; reset starts again at 1.
		nextStreamId += 2;
	}

	/**
	 * Writes a chunk of data within the current block.
	 * @param buffer		The array from which data bytes are read, starting at its first byte.
	 * @param offset		Not used.
	 * @param length		Number of bytes to be read from the array.
	 * @param finished		Marks the frame as the last one of the block.
	 */
	public void writeBlock(byte[] buffer, int offset, int length, boolean finished) {
		u124b stream = this.currentBlock;
		// A block without ⴊ is skipped silently, and no frame is written.
		if (stream.ⴊ == null)
			return;
		
		// States 2, 3, 5 and 6 reject data with code 1; every other state passes.
		switch (stream.Ầ) {
		case 2:
		case 3:
		case 5:
		case 6:
			throw new u2131(1, u2d0a.ⴊ(stream, stream.Ầ, new StringBuilder().append(u2168.Ὢ(2542, 49, 18)), "."));
		}
				
		u3095 frame = new u3095();
		// Bit 1 of the frame flags marks the last frame of the block. With finished false, no flag
		// is set.
		if (finished)
			frame.Ầ |= 1;
		frame.ձ = 0;
		frame.ᦝ = stream.ᦝ;
		
		// A length of 0 gives an empty frame, which is still sent and can carry the end flag.
		frame.ᬤ = new byte[length];
		if (length > 0)
			System.arraycopy(buffer, 0, frame.ᬤ, 0, length);
		byte[] sdu = frame.ⴊ();

		stream.ⴊ.ձ(u2d0a.ⴊ(new StringBuilder().append(u2168.Ὢ(2591, 26, 28)).append(stream.Ầ(frame.ձ)).append("("), frame.ձ, ")."), u124b.ᑠ);
		// Wait until the block's window can take the frame.
		while (stream.ዎ < frame.ⴊ)
			stream.ⴊ.ⴊ.ᬤ();

		// frame.ձ() picks the write flag: 1 for a frame it reports as last, 2 otherwise.
		boolean last = frame.ձ();
		if (last)
			stream.ⴊ.write(sdu, 0, sdu.length, 1);
		else
			stream.ⴊ.write(sdu, 0, sdu.length, 2);
		stream.ዎ -= frame.ⴊ;
		stream.ⴊ.ഉ -= frame.ⴊ;

		// After a last frame, state 1 becomes 5 and state 4 becomes 6; other states stay as they
		// are.
		if (last) {
			switch (stream.Ầ) {
			case 1:
				stream.Ầ = 5;
				break;
			case 4:
				stream.Ầ = 6;
				break;
			}
		}
	}
	
	/**
	 * Ends the current block.
	 */
	public void endBlock() {
		u124b block = this.currentBlock;
		if (block.ⴊ == null)
			return;
		
		// A block already in state 6 gets no closing frame. States 1 to 5 are set to 6, and a u524
		// frame with ᗫ = 8 is sent for the block id.
		if (block.Ầ != 6) {
	    	new u12f6();
			
			switch (block.Ầ) {
			case 6:
				throw new u2131(1, u2d0a.ⴊ(block, block.Ầ, new StringBuilder().append(u2168.Ὢ(2813, 54, 41)), " ."));
			}
			
			switch (block.Ầ) {
			case 1:
			case 2:				
			case 3:
			case 5:
			case 4:
				block.Ầ = 6;
				break;
			}

			u524 frame = new u524();
			frame.ᦝ = block.ᦝ;
			frame.ᗫ = 8;
			block.ⴊ(frame);
		}
		
		// Every ended block goes back to state 0 with ᵹ reset and ἔ emptied, whether or not a
		// frame was sent.
		block.Ầ = 0;
		block.ᵹ.Ầ();
		block.ἔ.clear();
	}
	
	// Convenience
	
	public long deadline = 0;
	public int ⷘ = 0xffff;
	public int ഉ = 0xffff;
	public String name = "";
	public int timeoutSeconds = 0;
	
	/**
	 * Resets the encoder to its default state.
	 */
	public void clear() {
		reset();
	}

	/**
	 * Writes the specified byte array to this encoder.
	 * @param buffer		The array from which data bytes are read
	 */
	public void ⴊ(byte[] buffer) {
		// With timeoutSeconds 0 or less, deadline keeps its last value.
		if (timeoutSeconds > 0)
			deadline = System.currentTimeMillis() + (timeoutSeconds * 1000);

		write(buffer, 0, buffer.length, 1);
	}

	/**
	 * Writes a chunk of data to this encoder.
	 * @param buffer		The array from which data bytes are read
	 * @param offset		Index of the first byte to be read.
	 * @param length		Number of bytes to be read from the array.
	 */
	public void write(byte[] buffer, int offset, int length, int flags) {
		if (timeoutSeconds > 0)
			deadline = System.currentTimeMillis() + (timeoutSeconds * 1000);
		
		ⴊ.ⴊ(buffer, offset, length, flags, 65536);
	}
	
	/**
	 * Writes an entry to the output.
	 * @param path		Entry identifier.
	 * @param data		Entry contents.
	 */
	public void ⴊ(int path, Object data) {
		ⴊ.ⴊ(path, data);
	}
	
	/**
	 * Adds the header to custom headers of this encoder.
	 * @param field 
	 * @param value 
	 */
	public void ⴊ(String field, String value) {
		ⴊ.ᬤ(field, value);
	}
	
	/**
	 * Adds the option to options of this encoder.
	 * @param field 
	 * @param value 
	 */
	public void ձ(String field, String value) {
		ⴊ.ἔ(field, value);
	}
	
}
