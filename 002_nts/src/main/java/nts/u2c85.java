/*
 * Feeds byte blocks through one codec chosen by mode and returns that codec's output when a block
 * is marked last. createStreams builds exactly one codec and sets the starting phase. Modes 0 to 9
 * and 17 to 22 build firstCodec with a variant taken from ر and alternate, and modes 10 to 16
 * build secondCodec. ⴊ(byte[], boolean) then walks the phase cycle and resets the codec after each
 * finished block. The property method reads or changes level, checked, ر and alternate, and
 * rebuilds the codecs when a setting really changes. Progress and messages go to the optional
 * listener.
 */
package nts;

import java.io.IOException;
import java.io.InputStream;

/** CodecStream is a filter stream that drives one of the codecs
 * selected by mode.
 * */
public class u2c85 extends u1f76 {
    
    /// second codec, used by modes 10..16
    public u2dde secondCodec;
    
    /// current phase of the codec state machine (0..4)
    public int phase;
    
    /// level passed to the first codec in modes 17..20
    public int level;
    
    /// filtering mode (index of codec)
    public int mode;

    public u1746 state = new u1746();
    
    public u1f56 scratch = new u1f56();

    /// buffer holding the codec output returned by flush
    public u1f56 output = new u1f56();
    
    /// buffer passed to the second codec when it starts
    public u1f56 inputBuffer = new u1f56();

    public boolean ready;
	
	/// monitoring progress listener
    public u1e8a listener = null;
	
	/// size of input in bytes
    public long expectedSize;
	
	/// counter of bytes already processed
    public long bytesDone;

    /// alternate variant of the first codec
    public boolean alternate = false;
	
	/// flag that we own inputStream and have to close it
    public boolean ownsInput = false;
    
    public InputStream inputStream = null;
   
    public boolean checked;
    
    /// first codec, used by modes 0..9 and 17..22
    public u1791 firstCodec;
    
    /** Constructor
     *  @param listener - progress listener, used when it is a u1e8a
     *  @param config - The configuration object passed to the parent
     */
    public u2c85(Object listener, Object config) {
    	// The parent is built first because createStreams reads the inherited ر.
    	super(config);
    	if (listener instanceof u1e8a) 
    		this.listener = (u1e8a) listener;
    	// Mode 2 is the default, so the constructor always builds a first codec and starts in
    	// phase 0.
    	this.mode=2;
    	// With alternate still false, mode 2 gets variant 1, or variant 2 when ر is set.
    	createStreams();
    	inputBuffer.ᬤ();
        state.ᦝ();
        scratch.ᬤ();
        output.ᬤ();
        // The stream is not yet owned here, so this call only clears the reference.
        closeInput();
        expectedSize = 0;
        bytesDone = 0;
        phase = 0;
        ready = true;
        checked = true;
        // Starts at 1. Only modes 17 to 20 pass it on to the codec.
        level = 1;
    }
    
    /**  Sets mode of codec and recreates the codecs.
     *  @param mode the index of codec
     */
    public void Ầ(int mode) {
        // mode is stored before the rebuild. An unknown value therefore stays in mode even though
        // createStreams throws error 101 and leaves both codecs null.
        this.mode = mode;
        createStreams();
    }
    
    /** Returns the value reported by the active codec.
     * The first codec is used in phases 0 and 4, the second one otherwise. */
    public int remaining() {
        // Phase 0 or 4 reads the first codec, any other phase the second; this matches the modes
        // where each codec is non-null.
        return (phase == 0 || phase == 4) ? u2091.ձ(firstCodec) : u2091.ձ(secondCodec);
    }
    /** Passes the given block to the active codec.
     * A codec that finished its last block is reset first.
     * 
     * @param input Input byte array, processed whole.
     * @param lastBlock true when this is the last block; the codec output
     *        is then collected.
     * 
     * @return The collected output (empty unless lastBlock is set)
     * @throws u2131 on an error in the codec
     */
    
    public byte[] ⴊ(byte[] input, boolean lastBlock) {
    // Phases run in a cycle: 0 and 4 belong to the first codec, 1 to 3 to the second. Phase 4 or 3
    // means the previous call ended a block, so the matching codec is reset before new input
    // reaches it.
    int inLen=input.length;
	// Cleared on every call, so output from an earlier last block is never returned again.
	output.ᬤ();
        try {
			if (phase==4) {
				firstCodec.ᦝ(); phase=0;
			} else if (phase==3) {
				secondCodec.ᦝ(); phase=1;
			}
		} catch (u1dbd e) {
		      throw new u2131(e);
		}
        // Phase 1 is entered only once after a reset: the second codec receives inputBuffer at its
        // start, then stays in phase 2 until a last block moves it to 3.
        if (phase == 1) {
			try {
				// The whole inputBuffer content reaches the second codec before this call's input
				// does.
				u2091.ⴊ(secondCodec, inputBuffer.ձ());
			} catch (u1dbd e) {
			      throw new u2131(e);
			}
			phase = 2;
		} else if (phase == 0) {
			// modes 17..20 take the level
			if (mode<=20 && mode>=17) { 
				((uf45)firstCodec).ⴊ(level);
			}
		}
		// Only a last block collects output; for any other block output stays as cleared above, so
		// an empty result is returned.
		if (lastBlock) {
			try {
				// A mode 10 trace: createStreams sets phase 1. The first call pushes inputBuffer
				// and moves to phase 2. A last block collects output and moves to phase 3. The
				// next call resets the second codec, returns to phase 1 and pushes inputBuffer
				// again.
				if (phase == 2) {
					secondCodec.ⴊ(input, 0, inLen);
					output.ᦝ(u2091.ⴊ(secondCodec));
					phase = 3;
				} else {
					// A mode 2 trace: phase 0 feeds the first codec. A last block moves to phase
					// 4, and the next call resets the codec and returns to phase 0.
					firstCodec.ⴊ(input, 0, inLen);
					output.ᦝ(u2091.ⴊ(firstCodec));
					phase = 4;
				}
			} catch (Exception e) {
				// Every failure while feeding data, of any exception type, is rethrown as u2131
				// with code 0.
				throw new u2131(0, u2131.ձ(e));
			}
		} else {
			try {
				if (phase == 2) {
					secondCodec.Ầ(input, 0, inLen);
				} else {
					firstCodec.Ầ(input, 0, inLen);
				}
			} catch (Exception e) {
				throw new u2131(0, u2131.ձ(e));
			}
		}
		return output.ձ();
	}
    /** Gets or sets a property of the stream. Unknown properties
     * are handled by the parent.
     *     @param property The property to read or write
     *     @return the value when the property is read, otherwise an empty string
     */
    @Override
    public String ⴊ(u129f property) throws u2131 {
        // The first property is read-only; a write to it falls through and returns an empty
        // string.
        if (property.ⴊ(u2168.ᾁ(31,8,122)) && property.Ầ){
            // Reports remaining(), which reads whichever codec the current phase selects.
            return u2d0a.ⴊ("").append(remaining()).toString();
        } else if  (property.ⴊ(u2168.ᾁ(39,11,113))) {
            if (property.Ầ) return u2d0a.ⴊ("").append(level).toString();
            	// The value is only stored here. It reaches the codec on the next phase-0 call in
            	// modes 17 to 20.
            	level = property.ዎ();
        } else if  (property.ⴊ(u2168.ᾁ(50,31,8))) {
            if (property.Ầ) return u2d0a.ⴊ("").append(checked).toString();
            	// checked is only stored and reported in this class.
            	checked = property.ᦝ();
        } else  if  (property.ⴊ(u2168.ᾁ(81,19,27))) {
            // Reading this property is left entirely to the parent.
            if (property.Ầ) return super.ⴊ(property);
            boolean newVal = property.ᦝ();
            // Codecs are rebuilt only when the value really changes, because the rebuild also
            // discards the codec state and phase.
            if (ر != newVal) {
                // The parent updates ر first, and createStreams must come after it, or the codec
                // would be rebuilt with the old variant.
                super.ⴊ(property);
                createStreams();    // recreate codecs for the new setting
            }
        } else if  (property.ⴊ(u2168.ᾁ(100,15,40))) {
            // The reply is one of two fixed strings, picked by alternate.
            if (property.Ầ) return alternate?u2168.ᾁ(115,4,56):u2168.ᾁ(119,5,89);
            boolean modeNew = property.ᦝ();
            if (modeNew != alternate){
                alternate = modeNew;
                // Creating secondCodec takes no variant, so in modes 10 to 16 this call only
                // resets the codec and the phase.
                createStreams();    // recreate codecs for the new variant
            }
        } else return super.ⴊ(property);
        return "";
    }
    
    /**  Recreate codecs after change of mode or variant
     */
    public void createStreams() {
        // Both codecs are cleared first so that only the one picked by the mode is non-null; the
        // catch below relies on this to tell creation failure from setup failure.
        firstCodec = null;
        secondCodec = null;
        // Variant 1 is the default; ر takes priority over alternate, so alternate has no effect
        // while ر is set.
        int variant = 1;
        if (ر) {
            variant = 2;
        } else if (alternate) {
            variant = 3;
        }
        try {
			switch(mode) {
				// Every firstCodec mode passes the same variant, computed above.
				case 0: firstCodec = u2091.ⴊ(u2168.ᾁ(124,4,74)  ,variant);
						firstCodec.ᦝ(); phase = 0; break;
				case 1: firstCodec = u2091.ⴊ(u2168.ᾁ(128,6,69)  ,variant);
						firstCodec.ᦝ(); phase = 0; break;
				case 2: firstCodec = u2091.ⴊ(u2168.ᾁ(134,6,8)  ,variant);
						firstCodec.ᦝ(); phase = 0; break;
				case 3: firstCodec = u2091.ⴊ(u2168.ᾁ(140,6,55)  ,variant);
						firstCodec.ᦝ(); phase = 0; break;
				case 4: firstCodec = u2091.ⴊ(u2168.ᾁ(146,6,99)  ,variant);
						firstCodec.ᦝ(); phase = 0; break;
				case 5: firstCodec = u2091.ⴊ(u2168.ᾁ(172,3,125)  ,variant);
						firstCodec.ᦝ(); phase = 0; break;
				case 6: firstCodec = u2091.ⴊ(u2168.ᾁ(175,3,88)  ,variant);
						firstCodec.ᦝ(); phase = 0; break;
				case 7: firstCodec = u2091.ⴊ(u2168.ᾁ(178,3,72)  ,variant);
						firstCodec.ᦝ(); phase = 0; break;
				case 8: firstCodec = u2091.ⴊ(u2168.ᾁ(181,9,14)  ,variant);
						firstCodec.ᦝ(); phase = 0; break;
				case 9: firstCodec = u2091.ⴊ(u2168.ᾁ(190,7,46)  ,variant);
						firstCodec.ᦝ(); phase = 0; break;
			        
                // secondCodec creation takes no variant, so ر and alternate do not change which
                // codec modes 10 to 16 get. Phase 1 makes the first ⴊ call push inputBuffer.
                case 10: secondCodec = u2091.ձ(u2168.ᾁ(197,7,67));
				        secondCodec.ᦝ(); phase = 1; break;
				case 11: secondCodec = u2091.ձ(u2168.ᾁ(217,8,26));
				        secondCodec.ᦝ(); phase = 1; break;
				case 12: secondCodec = u2091.ձ(u2168.ᾁ(255,10,6));
				        secondCodec.ᦝ(); phase = 1; break;
				case 13: secondCodec = u2091.ձ(u2168.ᾁ(225,10,60));
				        secondCodec.ᦝ(); phase = 1; break;
                case 14: secondCodec = u2091.ձ(u2168.ᾁ(235,10,75));
				        secondCodec.ᦝ(); phase = 1; break;
                case 15: secondCodec = u2091.ձ(u2168.ᾁ(245,10,80));
				        secondCodec.ᦝ(); phase = 1; break;
                case 16: secondCodec = u2091.ձ(u2168.ᾁ(204,13,74));
				        secondCodec.ᦝ(); phase = 1; break;
                
				// Modes 17 to 20 are the ones whose codec receives level on each phase-0 call,
				// through a cast to uf45.
				case 17: firstCodec = u2091.ⴊ(u2168.ᾁ(265,8,127)  ,variant);
						firstCodec.ᦝ(); phase = 0; break;
				case 18: firstCodec = u2091.ⴊ(u2168.ᾁ(273,8,76)  ,variant);
						firstCodec.ᦝ(); phase = 0; break;
				case 19: firstCodec = u2091.ⴊ(u2168.ᾁ(281,8,42)  ,variant);
						firstCodec.ᦝ(); phase = 0; break;
				case 20: firstCodec = u2091.ⴊ(u2168.ᾁ(289,8,57)  ,variant);
						firstCodec.ᦝ(); phase = 0; break;
						
				// Modes 21 and 22 fall outside that range, so level is not applied to them.
				case 21: firstCodec = u2091.ⴊ(u2168.ᾁ(152,10,29)  ,variant);
						firstCodec.ᦝ(); phase = 0; break;
				case 22: firstCodec = u2091.ⴊ(u2168.ᾁ(162,10,34)  ,variant);
						firstCodec.ᦝ(); phase = 0; break;
				// An unknown mode leaves both codecs null and the phase at 0.
				default: phase=0; throw new u2131(101,u2168.ᾁ(297,21,71));
			}
        } catch (u1dbd e) {
			// Both null means creating the codec failed; otherwise the codec was created and its
			// reset failed.
			if (firstCodec == null && secondCodec == null) {
				throw new u2131(101, u2168.ᾁ(338,21,75));
			} else {
				throw new u2131(101, u2168.ᾁ(318,20,87));
			}
		}
    }
    
   /** Report progress increasing bytesDone by given counter. It updates
   *  progress listener (when exists).
   * @param counter - number of new input bytes processed from last report
   */
   public void reportProgress(long counter) {
        // Zero or negative counts are ignored, so bytesDone never decreases.
        if (counter <=0) return;
        bytesDone+=counter;
        int percent = -1;
        // Without a known size the percent stays -1. For example, 150 bytes done of 100 expected
        // gives 150, which is capped at 100.
        if (expectedSize>0) {
           // The product is computed as a long and truncated. For example, 1 byte done of 3 gives
           // 33.
           percent = (int)((bytesDone*100)/expectedSize);
           if (percent>100) percent=100;
        }
        // The listener receives -1 whenever expectedSize is zero or negative.
        if (listener!=null) listener.ⴊ(bytesDone, percent);
    }
	
	/** Report event as a message
	  * @param msg - an informational message about the event
	*/
	@Override
	public void ⴊ(int level, String msg) {
	    // Without a listener, the message is dropped.
	    if (listener!=null) listener.ⴊ(level, msg);
    }
	
	/** Closes inputStream object when owned.
    */
	public final void closeInput() {
		try {
			// Only streams marked as owned are closed; the reference is dropped in every case,
			// even if closing fails.
			if (ownsInput && inputStream != null) inputStream.close();
		} catch (IOException e) {
			// The finally block below still clears the reference after this error is thrown.
			throw new u2131(304,u2168.ᾁ(390,19,119));
		} finally {
			inputStream = null;
		}
	}

}
