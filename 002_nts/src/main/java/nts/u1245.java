/*
 * Checks whether a signature matches some input data, using key material, signature and input
 * buffers and a signature engine. Callers set buffers, key holders and modes through the property
 * method ⴊ(u129f), then call verify. verify loads the key with prepareStreams, opens input and
 * output with openStreams, then either streams the input into the engine or digests it into data
 * and passes data and signature to the engine, with closeStreams run in a finally block.
 * openStreams and closeStreams share the closeInput and closeOutput flags, which decide which
 * streams this object owns and must close. Which verify path runs depends on the inherited flag ر,
 * the curve index and the engine's completed state.
 */
package nts;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Verifies signatures with asymmetric keys.
 */
public class u1245 extends u1f76
{
  // Unused decoded entry
  static
  {
    u2168.ᑠ(0, 4, 95);
  }

  /**
   * Only the constructor reads this, to seed keyName.
   */
  public static final String DEFAULT_KEY = u2168.ᑠ(4, 4, 98);

  // Public data members
  public u3080 engine = null;   // Signature engine

  // 'Public' buffer data
  public u977 dataA = new u977();
  /**
   * prepareStreams(false) reads dataB, and prepareStreams(true) reads dataC; setFromText fills
   * both with the same parameters and the flag false, while dataA receives them with true only
   * when private material is present.
   */
  public u977 dataB = new u977();
  public u977 dataC = new u977();
  /**
   * In binaryMode verify reads this as text and converts it, either through u1764.ᦝ or u571.Ầ;
   * otherwise its raw bytes are passed on.
   */
  public u1f56 signature = new u1f56();     // 'signature' string
  /**
   * verify's digest path writes the digest here. With no input source set, a non-empty value
   * already held here is verified as it stands.
   */
  public u1f56 data = new u1f56();          // Digest of the input
  public u1f56 tempBuf = new u1f56();       // Temp buffer

  // De/Signing specifics
  public int mode;                        // Digest algorithm
  public int state;
  /**
   * When true, verify converts the digest into text form in data and later converts it back with
   * u571.Ầ, so data and signature are both handled as text.
   */
  public boolean binaryMode;              // Binary mode

  // Local buffers
  public u1f56 scratch = new u1f56();        // General scratch
  public u1f56 keyName = new u1f56();        // Key name

  /**
   * Defaults to 256 in the constructor; the property handler reads and writes it as given, with no
   * range check.
   */
  public int blockSize;                   // Block size
  public int padMode;                     // Padding mode

  public u1f56 outputBuf = new u1f56();      // Output buffer
  public u1f56 outputPath = new u1f56();     // Output file name

  /**
   * openStreams throws code 111 for an existing output path only while this is false.
   */
  public boolean skipFileCheck;           // Don't fail if output file exists

  /**
   * Stays null unless the constructor argument is a u1d59; every callback checks for null first.
   */
  public u1d59 listener = null;

  /**
   * Either supplied by the caller or opened by openStreams; closeStreams sets it back to null only
   * when closeInput is true.
   */
  public InputStream inputStream = null;
  public OutputStream outputStream = null;
  /**
   * Set by openStreams to mark whether closeStreams owns the output stream.
   */
  public boolean closeOutput = false;

  /**
   * Defaults to true in the constructor, so a caller-supplied output stream is closed unless this
   * is cleared.
   */
  public boolean streaming;               // Close a supplied output stream
  public u1f56 inputPath = new u1f56();      // Input file path
  public u1f56 inputBytes = new u1f56();     // Input bytes
  /**
   * Used as the divisor for progress percentages; 0 or -1 means the size is unknown.
   */
  public long inputLength;
  /**
   * Reset to 0 by openStreams and increased only in updateProgress.
   */
  public long processed;

  /**
   * When set and dataA.ᦝ() is true, prepareInput converts this with toKeyParams and uses it
   * instead of dataA.
   */
  public u48c pendingKey = null;    // Optional key param
  /**
   * When set and dataB.ᦝ() is true, prepareStreams(false) converts this with toKeyParams and uses
   * it instead of dataB.
   */
  public u48c pendingIv = null;     // Optional verification key param

  public boolean closeInput = false;
  /**
   * Copied into closeInput by openStreams when the caller supplied the input stream.
   */
  public boolean autoCloseInput;

  // Primary work buffers
  public u1f56 bufA = new u1f56();           // User data A
  public u1f56 bufB = new u1f56();           // User data B
  public u1f56 bufC = new u1f56();           // User data C
  /**
   * Filled by loadFile under two property names, so the last one set wins. A property get returns
   * its bytes encoded into a new buffer.
   */
  public u1f56 bufD = new u1f56();
  public u1f56 bufE = new u1f56();
  /**
   * Reused by getText for its result, so each call overwrites the previous text.
   */
  public u1f56 bufF = new u1f56();

  // An assortment of string vars
  public u1f56 bufG = new u1f56();
  public u1f56 bufH = new u1f56();
  public u1f56 bufI = new u1f56();
  public u1f56 bufJ = new u1f56();
  public u1f56 bufK = new u1f56();
  public u1f56 bufL = new u1f56();
  public u1f56 bufM = new u1f56();
  public u1f56 bufN = new u1f56();

  public int level;

  public boolean flag;

  /**
   * The property getter returns one of these names, chosen by the engine's curve index.
   */
  public static final String CURVE_NAME_0 = u2168.ᑠ(8, 9, 52);
  public static final String CURVE_NAME_1 = u2168.ᑠ(17, 9, 26);
  public static final String CURVE_NAME_2 = u2168.ᑠ(26, 9, 9);
  public static final String CURVE_NAME_10 = u2168.ᑠ(35, 9, 5);
  public static final String CURVE_NAME_9 = u2168.ᑠ(44, 9, 87);
  public static final String CURVE_NAME_8 = u2168.ᑠ(53, 9, 37);
  public static final String CURVE_NAME_7 = u2168.ᑠ(62, 9, 113);

  // Unused decoded entries
  static
  {
    u2168.ᑠ(71, 7, 36);
    u2168.ᑠ(78, 5, 46);
    u2168.ᑠ(83, 6, 4);
    u2168.ᑠ(89, 4, 66);
  }

  /**
   * Curve indexes 3 and 5 share this name, and 4 and 6 share the next one.
   */
  public static final String CURVE_NAME_3_5 = u2168.ᑠ(93, 10, 64);
  public static final String CURVE_NAME_4_6 = u2168.ᑠ(103, 8, 11);

  /**
   * Constructor.  Initialize the signature engine and the object
   * and data buffers.
   *
   * @param listener a listener for progress events
   */
  public u1245(Object listener, Object owner)
  {
    // super(owner) runs first, before any field is set by this constructor body.
    super(owner);
    if (listener instanceof u1d59)
    {
      this.listener = (u1d59)listener;
    }
    this.bufB.ᬤ();
    this.bufA.ᬤ();
    this.bufD.ᬤ();
    this.bufE.ᬤ();
    this.bufC.ᬤ();
    this.bufG.ᬤ();
    this.bufH.ᬤ();
    this.bufI.ᬤ();
    this.bufJ.ᬤ();
    this.bufK.ᬤ();
    this.bufL.ᬤ();
    this.level = 0;

    this.blockSize = 256;
    this.padMode = 0;
    this.autoCloseInput = true;
    this.streaming = true;
    this.flag = false;
    // The engine must exist before setFlag runs on the next line, because setFlag calls engine.ᦝ.
    this.engine = new u3080(u571.ⴊ(u2168.ᑠ(111, 5, 108)));
    this.setFlag(false);
    this.engine.ዎ();
    this.dataA.ᗫ();
    this.dataB.ᗫ();
    this.dataC.ᗫ();
    this.data.ᬤ();
    this.signature.ᬤ();
    this.tempBuf.ᬤ();
    this.inputBytes.ᬤ();
    this.inputPath.ᬤ();
    this.outputPath.ᬤ();
    this.scratch.ᬤ();
    this.engine.ձ(false);
    this.closeStreams();
    this.keyName.ዎ(DEFAULT_KEY);
    // mode 2 selects case 2 of the digest-name switch in verify.
    this.state = 1;
    this.mode = 2;
    this.inputLength = 0;
    this.processed = 0;
    this.binaryMode = false;
    this.skipFileCheck = false;
  }

  /**
   * Converts the parameter through u1db5.ձ and casts the result. Any exception, including a failed
   * cast, is reported as u2131 code 121.
   */
  public static u1c65 toKeyParams(u48c param)
  {
    try
    {
      return (u1c65)u1db5.ձ(param);
    }
    catch (Exception e)
    {
      throw new u2131(121, u2168.ᑠ(575, 61, 125));
    }
  }

  /**
   * Sets the elliptic curve.
   *
   * @param curve the index of the curve.
   */
  public void setCurve(int curve)
  {
    this.engine.ⴊ(curve);
  }

  /**
   * @return the elliptic curve.
   */
  public int getCurve()
  {
    return this.engine.ձ();
  }

  /**
   * Sets the key.
   *
   * @param key The key as string
   */
  public void setFromText(String key)
  {
    // The key string goes into a buffer first. Only when it has at least two units and both pass
    // the u571.ⴊ test is it converted with u571.Ầ and handed to the engine after a reset. In the
    // other case the engine keeps its current key, and only its parameters are copied out below.
    u1f56 keyBuf = u2d0a.ձ(key);
    if (keyBuf.ᗫ() >= 2 && u571.ⴊ(keyBuf.ձ(0)) && u571.ⴊ(keyBuf.ձ(1)))
    {
      // convert the text form when its prefix qualifies
      keyBuf.ᬤ();
      u571.Ầ(key, keyBuf);
      this.engine.ዎ();
      byte[] keyBytes = keyBuf.ձ();
      // Called before the engine.ⴊ field is cast to u1596, the same order used in getText and the
      // property handler.
      this.engine.ⴊ();
      ((u1596)this.engine.ⴊ).ձ(keyBytes);
    }
    try
    {
      // Reads the engine's parameters into dataA, dataB and dataC. A u1dbd failure is rewrapped as
      // u2131.
      u1c65 ecParams = this.engine.ⴊ(true);
      if (ecParams.ⴊ != null && ecParams.ⴊ.length > 0)
      {
        this.dataA.ᦝ.ⴊ(ecParams, true);
      }
      this.dataB.ᦝ.ⴊ(ecParams, false);
      this.dataC.ᦝ.ⴊ(ecParams, false);
    }
    catch (u1dbd e)
    {
      throw new u2131(e);
    }
  }

  /**
   * Gets the public key as text.
   *
   * @param publicOnly Return the public key only
   */
  public String getText(boolean publicOnly, boolean decode)
  {
    // When publicOnly is true and c1.state.ᗫ() is false, this returns EMPTY_BYTES encoded as text.
    // Every other case throws u2131 with code 702.
    u1f56 text = this.bufF;
    this.engine.ⴊ();
    u1596 c1 = (u1596)this.engine.ⴊ;
    if (publicOnly && !c1.state.ᗫ())
    {
      text.ᦝ(u1596.EMPTY_BYTES);
      // Encodes the buffer's own bytes back into the same buffer, the pattern also used for data
      // in verify.
      u571.ⴊ(text.ձ(), text.ᗫ(), text);
      return text.ⴊ();
    }
    u1c65 keys = c1.state;
    byte[] partA = keys.ձ;
    byte[] partB = keys.Ầ;
    byte[] partC = keys.ⴊ;
    throw new u2131(702, uead.ᬤ(908, 16, 41));
  }

  /**
   * Return state of the engine
   *
   * @return completed state
   */
  public boolean isCompleted()
  {
    // verify combines this with curve index 3 or 4 to choose between the whole-input path and the
    // digest path.
    return this.engine.Ầ();
  }

  /**
   * Sets the flag.
   *
   * @param digestMode flag
   */
  public void setFlag(boolean digestMode)
  {
    // The inherited ձ gets the negated value while the engine gets it unchanged; both are set
    // together so they stay in step.
    this.ձ(!digestMode);
    this.engine.ᦝ(digestMode);
  }

  /*
   * Set and get properties.
   */
  @Override
  public String ⴊ(u129f pd) throws u2131
  {
    // Each branch matches a property name with pd.ⴊ. pd.Ầ true means get, and false means set,
    // which returns "". The first match wins. Branches limited to get or to set let the other kind
    // fall through to later names and finally to super.ⴊ. For example, setting the curve-name
    // property reaches super.
    String ret = "";

    if (pd.ⴊ(u2168.ᑠ(116, 31, 119)))
    {
      if (pd.Ầ)
      {
        ret = u2d0a.ⴊ(ret).append(this.autoCloseInput).toString();
      }
      else
      {
        this.autoCloseInput = pd.ᦝ();
      }
    }
    else if (pd.ⴊ(u2168.ᑠ(147, 32, 59)))
    {
      if (pd.Ầ)
      {
        ret = u2d0a.ⴊ(ret).append(this.streaming).toString();
      }
      else
      {
        this.streaming = pd.ᦝ();
      }
    }
    else if (pd.Ầ && pd.ⴊ(u2168.ᑠ(179, 5, 69)))
    {
      StringBuilder sb = u2d0a.ⴊ(ret);
      String name;
      // For example, curve 5 gives CURVE_NAME_3_5, and any index outside 0 to 10 gives "".
      int current = this.getCurve();
      if (current == 0)
      {
        name = CURVE_NAME_0;
      }
      else if (current == 1)
      {
        name = CURVE_NAME_1;
      }
      else if (current == 2)
      {
        name = CURVE_NAME_2;
      }
      else if (current == 3 || current == 5)
      {
        name = CURVE_NAME_3_5;
      }
      else if (current == 4 || current == 6)
      {
        name = CURVE_NAME_4_6;
      }
      else if (current == 10)
      {
        name = CURVE_NAME_10;
      }
      else if (current == 9)
      {
        name = CURVE_NAME_9;
      }
      else if (current == 8)
      {
        name = CURVE_NAME_8;
      }
      else if (current == 7)
      {
        name = CURVE_NAME_7;
      }
      else
      {
        name = "";
      }
      ret = sb.append(name).toString();
    }
    else if (pd.Ầ && pd.ⴊ(u2168.ᑠ(184, 7, 24)))
    {
      StringBuilder sb = u2d0a.ⴊ(ret);
      // Byte length times eight cannot give 521, because 521 is not a multiple of 8, so curve 2 is
      // overridden.
      int size = u1c65.ⴊ(getCurve()) * 8;
      if (this.getCurve() == 2)
      {
        size = 521;
      }
      ret = sb.append(size).toString();
    }
    else if (pd.ⴊ(u2168.ᑠ(191, 13, 25)))
    {
      if (pd.Ầ)
      {
        ret = u2d0a.ⴊ(ret).append(this.bufA.ⴊ()).toString();
      }
      else
      {
        this.bufA.ዎ(pd.ձ);
      }
    }
    else if (pd.ⴊ(u2168.ᑠ(204, 12, 100)))
    {
      if (pd.Ầ)
      {
        ret = u2d0a.ⴊ(ret).append(this.bufB.ⴊ()).toString();
      }
      else
      {
        this.bufB.ዎ(pd.ձ);
      }
    }
    else if (pd.ⴊ(u2168.ᑠ(216, 8, 97)))
    {
      if (pd.Ầ)
      {
        ret = u2d0a.ⴊ(ret).append(this.bufC.ⴊ()).toString();
      }
      else
      {
        this.bufC.ዎ(pd.ձ);
      }
    }
    else if (pd.ⴊ(u2168.ᑠ(224, 7, 14)))
    {
      if (pd.Ầ)
      {
        StringBuilder sb = u2d0a.ⴊ(ret);
        u1f56 encoded = new u1f56();
        // Encodes into a fresh buffer, so bufD keeps its raw bytes.
        u571.ⴊ(this.bufD.ձ(), this.bufD.ᗫ(), encoded);
        ret = sb.append(encoded.ⴊ()).toString();
      }
      else
      {
        this.loadFile(pd.ձ, this.bufD);
      }
    }
    else if (pd.ⴊ(u2168.ᑠ(231, 7, 103)) && !pd.Ầ)
    {
      this.loadFile(pd.ձ, this.bufE);
    }
    else if (pd.ⴊ(u2168.ᑠ(238, 7, 4)) && !pd.Ầ)
    {
      this.loadFile(pd.ձ, this.bufD);
    }
    else if (pd.ⴊ(u2168.ᑠ(245, 11, 8)))
    {
      if (pd.Ầ)
      {
        ret = u2d0a.ⴊ(ret).append(this.getText(false, false)).toString();
      }
      else
      {
        this.setFromText(pd.ձ);
      }
    }
    else if (pd.ⴊ(u2168.ᑠ(256, 10, 13)))
    {
      if (pd.Ầ)
      {
        ret = u2d0a.ⴊ(ret).append(this.getText(false, true)).toString();
      }
      else
      {
        this.setFromText(pd.ձ);
      }
    }
    else if (pd.ⴊ(u2168.ᑠ(266, 19, 32)))
    {
      if (pd.Ầ)
      {
        ret = super.ⴊ(pd);
      }
      else
      {
        // Acts only when the value changes. A new engine replaces the old one, so any key set on
        // the previous engine does not reach the new one.
        if (ر != pd.ᦝ())
        {
          super.ⴊ(pd);

          // Create new engine
          this.engine = new u3080(u571.ⴊ(u2168.ᑠ(285, 5, 0)));
          // Reads ر and ᬤ as they stand after super.ⴊ has handled pd.
          this.setFlag(ر || this.ᬤ == 0);
        }
      }
    }
    else if (pd.ⴊ(u2168.ᑠ(290, 17, 82)) && !pd.Ầ)
    {
      this.loadFile(pd.ձ, this.bufG);
    }
    else if (pd.ⴊ(u2168.ᑠ(307, 16, 54)) && !pd.Ầ)
    {
      this.loadFile(pd.ձ, this.bufH);
    }
    else if (pd.ⴊ(u2168.ᑠ(323, 16, 87)) && !pd.Ầ)
    {
      this.loadFile(pd.ձ, this.bufI);
    }
    else if (pd.ⴊ(u2168.ᑠ(339, 17, 71)) && !pd.Ầ)
    {
      this.loadFile(pd.ձ, this.bufJ);
    }
    else if (pd.ⴊ(u2168.ᑠ(356, 18, 21)) && !pd.Ầ)
    {
      this.loadFile(pd.ձ, this.bufK);
    }
    else if (pd.ⴊ(u2168.ᑠ(374, 19, 61)))
    {
      if (pd.Ầ)
      {
        // Returns the text directly, without the StringBuilder the other getters use.
        ret = this.bufL.ⴊ();
      }
      else
      {
        this.bufL.ዎ(pd.ձ);
      }
    }
    else if (pd.ⴊ(u2168.ᑠ(393, 22, 94)))
    {
      if (pd.Ầ)
      {
        ret = u2d0a.ⴊ(ret).append(this.ᬤ).toString();
      }
      else
      {
        // The value is passed to setFlag negated, and pd is then handed to super too.
        this.setFlag(!pd.ᦝ());
        super.ⴊ(pd);
      }
    }
    else if (pd.ⴊ(u2168.ᑠ(415, 20, 106)))
    {
      if (pd.Ầ)
      {
        ret = u2d0a.ⴊ(ret).append(this.level).toString();
      }
      else
      {
        this.level = pd.ዎ();
      }
    }
    else if (!pd.Ầ && pd.ⴊ(u2168.ᑠ(435, 15, 75)))
    {
      this.loadFile(pd.ձ, this.bufM);
    }
    else if (!pd.Ầ && pd.ⴊ(u2168.ᑠ(450, 16, 1)))
    {
      this.loadFile(pd.ձ, this.bufN);
    }
    else if (pd.ⴊ(u2168.ᑠ(466, 19, 38)))
    {
      if (pd.Ầ)
      {
        ret = u2d0a.ⴊ(ret).append(this.engine.ᦝ()).toString();
      }
      else
      {
        boolean seed = pd.ᦝ();
        this.engine.Ầ(seed);
      }
    }
    else if (pd.ⴊ(u2168.ᑠ(485, 17, 49)))
    {
      if (pd.Ầ)
      {
        ret = u2d0a.ⴊ(ret).append(blockSize).toString();
      }
      else
      {
        blockSize = pd.ዎ();
      }
    }
    else if (pd.ⴊ(u2168.ᑠ(502, 11, 121)))
    {
      if (pd.Ầ)
      {
        ret = u2d0a.ⴊ(ret).append(padMode).toString();
      }
      else
      {
        padMode = pd.ዎ();
      }
    }
    else if (!pd.Ầ && pd.ⴊ(u2168.ᑠ(513, 12, 115)))
    {
      // The loaded bytes replace the u1596 context field each time this property is set.
      u1f56 wbuf = new u1f56();
      this.loadFile(pd.ձ, wbuf);
      byte[] wbytes = wbuf.ձ();
      this.engine.ⴊ();
      ((u1596)this.engine.ⴊ).context = wbytes;
    }
    else if (pd.ⴊ(u2168.ᑠ(525, 24, 37)))
    {
      if (pd.Ầ)
      {
        ret = u2d0a.ⴊ(ret).append(this.flag).toString();
      }
      else
      {
        this.flag = pd.ᦝ();
      }
    }
    else
    {
      ret = super.ⴊ(pd);
    }
    return ret;
  }

  /**
   * Verifies the signature against the input data.
   *
   * @return true if the signature matches
   */
  public boolean verify()
  {
    // ر selects the streaming path. The other path either feeds the whole input to u1596 or
    // digests it first.
    if (ر)
    {
      // The same engine field is cast to u1596 on the other path.
      u2c84 ods = (u2c84)this.engine.ⴊ;
      String algo = u571.ⴊ(this.mode);
      boolean verify = false;
      // Input is read in chunks of 262144 bytes, 256 KiB.
      byte[] buf = new byte[262144];

      // Loads the verification key from dataB or pendingIv before any input is read.
      this.prepareStreams(false);

      // A missing signature gives code 124 before the input is checked; a missing input source
      // gives code 113.
      if (signature.ᗫ() > 0)
      {
        if (inputPath.ᗫ() > 0 || inputBytes.ᗫ() > 0 || inputStream != null)
        {
          this.openStreams();
          try
          {
            ods.ⴊ(algo, verify, false, -1);

            int read;
            // Runs until read returns no bytes. Progress is not reported on this path.
            do
            {
              read = this.inputStream.read(buf);
              if (read > 0)
              {
                ods.ⴊ(buf, 0, read);
              }
            } while (read > 0);

            if (binaryMode)
            {
              verify = ods.ⴊ(u1764.ᦝ(signature.ⴊ()));
            }
            else
            {
              verify = ods.ⴊ(signature.ձ());
            }

          }
          catch (u1dbd e)
          {
            throw new u2131(e);
          }
          catch (IOException e)
          {
            throw new u2131(104, u2168.ᑠ(772, 31, 105) + u2131.ձ(e));
          }
          finally
          {
            // Runs even when reading or verifying throws, so owned streams are always closed.
            this.closeStreams();
          }
        }
        else
        {
          throw new u2131(113, u2168.ᑠ(803, 29, 88));
        }
      }
      else
      {
        throw new u2131(124, u2168.ᑠ(744, 28, 79));
      }
      return verify;
    }
    else
    {
      this.prepareStreams(false);
      int toolType = this.getCurve();
      // For example, curve 4 with the engine not completed reads the whole input and verifies it
      // with no digest; curve 4 when completed digests with the fixed name chosen further down.
      boolean inputSigned = (toolType == 3 || toolType == 4) && !this.isCompleted();

      if (inputSigned)
      {
        u1f56 inputG = new u1f56();
        u1f56 inputS = new u1f56();

        this.prepareStreams(false);
        if (signature.ᗫ() > 0)
        {
          if (binaryMode)
          {
            u571.Ầ(signature.ⴊ(), inputS);
          }
          else
          {
            inputS.Ầ(signature.ձ(), signature.ᗫ());
          }
          try
          {
            this.openStreams();
            // Reads the entire input stream into memory in one call.
            u571.ⴊ(this.inputStream, inputG);
            byte[] gBytes = inputG.ձ();
            byte[] sBytes = inputS.ձ();
            engine.ⴊ();
            return ((u1596)engine.ⴊ).ⴊ(gBytes, sBytes);
          }
          catch (u1dbd e)
          {
            throw new u2131(e);
          }
          finally
          {
            this.closeStreams();
          }
        }
        else
        {
          throw new u2131(124, u2168.ᑠ(1025, 32, 13));
        }
      }
      else
      {
        // digest the input data
        if (inputPath.ᗫ() > 0 || inputBytes.ᗫ() > 0 || inputStream != null)
        {
          u1f56 plainIn = this.data;
          int digestName = this.mode;
          String algo;
          // Curves 3 and 4 use fixed digest names once the engine has completed. Otherwise mode
          // picks a name from 0 to 9, and any other mode gives "".
          if (toolType == 3 && this.isCompleted())
          {
            algo = u2168.ᑠ(1130, 6, 81);
          }
          else if (toolType == 4 && this.isCompleted())
          {
            algo = u2168.ᑠ(1136, 8, 70);
          }
          else
          {
            switch (digestName)
            {
              case 0:
                algo = u2168.ᑠ(1144, 4, 95);
                break;
              case 1:
                algo = u2168.ᑠ(1148, 6, 71);
                break;
              case 2:
                algo = u2168.ᑠ(1154, 6, 51);
                break;
              case 3:
                algo = u2168.ᑠ(1160, 6, 27);
                break;
              case 4:
                algo = u2168.ᑠ(1166, 6, 4);
                break;
              case 5:
                algo = u2168.ᑠ(1172, 3, 93);
                break;
              case 6:
                algo = u2168.ᑠ(1175, 3, 124);
                break;
              case 7:
                algo = u2168.ᑠ(1178, 3, 108);
                break;
              case 8:
                algo = u2168.ᑠ(1181, 7, 88);
                break;
              case 9:
                algo = u2168.ᑠ(1188, 9, 6);
                break;
              default:
                algo = "";
            }
          }
          byte[] buf = new byte[262144];

          this.openStreams();
          try
          {
            // plainIn is this.data, so the finished digest lands in data.
            u1791 digest = u2091.Ầ(algo);
            int read;

            do
            {
              read = this.inputStream.read(buf);
              if (read > 0)
              {
                u571.ⴊ(digest, buf, read, false, plainIn);
              }
              // Also called with -1 at end of stream, which updateProgress ignores.
              this.updateProgress(read);
            } while (read > 0);
            // A final call with the flag true and an empty array finishes the digest into plainIn.
            u571.ⴊ(digest, u1f76.ᵹ, 0, true, plainIn);
          }
          catch (u1dbd e)
          {
            throw new u2131(106, u2131.ձ(e));
          }
          catch (IOException e)
          {
            throw new u2131(104, u2168.ᑠ(962, 31, 59) + u2131.ձ(e));
          }
          finally
          {
            this.closeStreams();
          }
          // Converts the digest into text form, which the step below converts back.
          if (binaryMode)
          {
            u571.ⴊ(data.ձ(), data.ᗫ(), data);
          }
        }
        else if (this.data.ᗫ() <= 0)
        {
          throw new u2131(113, u2168.ᑠ(702, 42, 84));
        }
      }

      // perform the verification using the inputs.
      u1f56 inputG = new u1f56();
      u1f56 inputS = new u1f56();

      // A missing signature here gives code 124, after the digest has already been computed.
      if (signature.ᗫ() > 0)
      {
        if (binaryMode)
        {
          u571.Ầ(this.data.ⴊ(), inputG);
          u571.Ầ(this.signature.ⴊ(), inputS);
        }
        else
        {
          inputG.Ầ(this.data.ձ(), this.data.ᗫ());
          inputS.Ầ(this.signature.ձ(), this.signature.ᗫ());
        }
        try
        {
          return (engine.ⴊ(inputG.ձ(), inputS.ձ()));
        }
        catch (u1dbd e)
        {
          throw new u2131(e);
        }
      }
      else
      {
        throw new u2131(124, u2168.ᑠ(993, 32, 48));
      }
    }
  }

  public void updateProgress(long bytes)
  {
    // Ignores zero and negative counts, such as the -1 a stream returns at its end.
    if (bytes <= 0)
    {
      return;
    }
    this.processed += bytes;
    int percent = -1;
    if (this.inputLength > 0)
    {
      // For example, 300 bytes processed of 1200 gives 25. The cap at 100 covers an input that
      // grew past its measured size or an available() that under-reported.
      percent = (int)(this.processed * 100 / this.inputLength);
      if (percent > 100)
      {
        percent = 100;
      }
    }
    long processed = this.processed;
    if (listener != null)
    {
      this.listener.ⴊ(processed, percent);
    }
  }

  /**
   * Forwards error codes and messages to the listener, if there is one.
   */
  @Override
  public void ⴊ(int what, String errMsg)
  {
    if (listener != null)
    {
      this.listener.ⴊ(what, errMsg);
    }
  }

  /**
   * Loads the key parameters from dataA or the pending key into the engine.
   */
  public final void prepareInput()
  {
    // Throws code 102 when no pendingKey is set and dataA.ዎ() is true.
    boolean dataASet = pendingKey != null;
    if (!dataASet && dataA.ዎ())
    {
      throw new u2131(102, u2168.ᑠ(636, 17, 10));
    }
    // Each branch sets the curve from the chosen source before the parameters reach the engine, so
    // getCurve matches the loaded key.
    u1c65 params = new u1c65();
    if (dataASet && dataA.ᦝ())
    {
      params = u1245.toKeyParams(pendingKey);
      this.setCurve(params.ᬤ);
    }
    else
    {
      params.ⴊ(dataA.ᦝ, true);
      this.setCurve(dataA.Ầ());
    }
    try
    {
      engine.ⴊ(params);
    }
    catch (u1dbd e)
    {
      throw new u2131(e);
    }
  }

  /**
   * Loads the verification key parameters into the engine.
   */
  public final void prepareStreams(boolean verify)
  {
    // With verify true, dataC alone is used and code 102 is thrown if dataC.ᦝ() is true. With
    // verify false, pendingIv or dataB is used, and code 102 is thrown when neither applies.
    boolean dataCSet = pendingIv != null;

    if (verify && dataC.ᦝ())
    {
      throw new u2131(102, u2168.ᑠ(653, 26, 39));
    }
    if (!verify && !dataCSet && dataB.ᦝ())
    {
      throw new u2131(102, u2168.ᑠ(679, 23, 34));
    }
    u1c65 params = new u1c65();
    if (verify)
    {
      params.ⴊ(dataC.ᦝ, false);
      this.setCurve(dataC.Ầ());
    }
    else if (dataCSet && dataB.ᦝ())
    {
      params = u1245.toKeyParams(pendingIv);
      this.setCurve(params.ᬤ);
    }
    else
    {
      params.ⴊ(dataB.ᦝ, false);
      this.setCurve(dataB.Ầ());
    }
    try
    {
      engine.ⴊ(params);
    }
    catch (u1dbd e)
    {
      throw new u2131(e);
    }
  }

  /**
   * Must be paired with closeStreams. The counters are reset here so progress starts from zero for
   * each run.
   */
  public final void openStreams()
  {
    this.processed = 0;
    this.inputLength = 0;

    // refuse to overwrite an existing output file
    if (this.outputStream == null && this.outputPath.ᗫ() > 0)
    {
      // Checked only when no output stream was supplied and an output path is set.
      if (!skipFileCheck && u571.ձ(this.outputPath.ⴊ()))
      {
        throw new u2131(111, u2168.ᑠ(832, 49, 104));
      }
    }

    this.closeOutput = false;
    this.closeInput = false;
    boolean tryInputFile = false;

    // Input comes from a supplied stream first, then from inputPath, then from inputBytes; a
    // stream this method opens is always marked for closing.
    if (this.inputStream == null)
    {
      this.closeInput = true;
      if (this.inputPath.ᗫ() > 0)
      {
        tryInputFile = true;
        try
        {
          this.inputStream = new FileInputStream(this.inputPath.ⴊ());
        }
        catch (FileNotFoundException e)
        {
          throw new u2131(305, u2d0a.ⴊ(e, new StringBuilder(u2168.ᑠ(881, 31, 14))));
        }
      }
      else
      {
        // read from the in-memory input bytes
        this.inputStream = new ByteArrayInputStream(this.inputBytes.ձ());
      }
    }
    else
    {
      this.closeInput = this.autoCloseInput;
    }

    try
    {
      if (tryInputFile)
      {
        // Any exception while measuring leaves inputLength at -1, which disables percentages.
        this.inputLength = u571.Ầ(this.inputPath.ⴊ());
      }
      else
      {
        this.inputLength = this.inputStream.available();
      }
    }
    catch (Exception e)
    {
      this.inputLength = -1;
    }

    // Output goes to a supplied stream first, then to outputPath, then to an in-memory buffer that
    // closeStreams copies into outputBuf.
    if (this.outputStream == null)
    {
      this.closeOutput = true;
      if (this.outputPath.ᗫ() > 0)
      {
        try
        {
          this.outputStream = new FileOutputStream(this.outputPath.ⴊ());
        }
        catch (FileNotFoundException e)
        {
          throw new u2131(306, u2d0a.ⴊ(e, new StringBuilder(u2168.ᑠ(912, 31, 0))));
        }
      }
      else
      {
        this.outputStream = new ByteArrayOutputStream();
      }
    }
    else
    {
      this.closeOutput = this.streaming;
    }
  }

  /**
   * Closes and nulls only the streams whose flags mark them as owned, so caller-supplied streams
   * stay open when those flags are false. An IOException becomes code 304.
   */
  public final void closeStreams()
  {
    try
    {
      if (this.closeInput && this.inputStream != null)
      {
        this.inputStream.close();
        this.inputStream = null;
      }
      if (this.closeOutput && this.outputStream != null)
      {
        // The in-memory bytes are copied into outputBuf before the stream is closed and dropped.
        if (this.outputStream instanceof ByteArrayOutputStream)
        {
          this.outputBuf.ᦝ(((ByteArrayOutputStream)this.outputStream).toByteArray());
        }
        this.outputStream.close();
        this.outputStream = null;
      }
    }
    catch (IOException e)
    {
      throw new u2131(304, u2168.ᑠ(943, 19, 58));
    }
  }

  /**
   * The string is first stored as text in the buffer. When its first two units pass the same
   * u571.ⴊ test setFromText uses, the buffer is cleared and refilled by u571.Ầ instead. No stream
   * is opened in this method itself.
   */
  public final void loadFile(String fnamePath, u1f56 data)
  {
    data.ዎ(fnamePath);
    if (data.ᗫ() >= 2 && u571.ⴊ(data.ձ(0)) && u571.ⴊ(data.ձ(1)))
    {
      // convert the text form when its prefix qualifies
      data.ᬤ();
      u571.Ầ(fnamePath, data);
    }
  }
}
