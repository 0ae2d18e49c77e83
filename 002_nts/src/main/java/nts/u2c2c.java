/*
 * Encrypts or decrypts input taken from a file, a caller stream or memory, writes to any of the
 * same, and uses an engine that createEngine picks from mode. ᑠ and ᵹ both call process, which
 * opens the streams, passes 256 KiB chunks to transformBlock and ends with one call that has
 * lastBlock set. The first transformBlock call of a run calls doTransform, which replaces the
 * engine where needed, applies method and sub-mode, checks key and IV, sets up tags and picks the
 * transformer. The state field ties the calls together: 0 not set up, 1 collecting a streamed IV,
 * 2 set up to encrypt, 3 set up to decrypt.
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
import java.util.Locale;

/**
 * 块密码编解码器，对文件或内存数据进行加密和解密。
 */
public class u2c2c extends u1f76 {
    public u1f1b listener = null;
    public u53d engine;
    /**
     * Input not yet given to the transformer lives here between transformBlock calls; outside the
     * hand-everything-over modes, at least one part block waits here for the final call.
     */
    public u1746 transformIn = new u1746();
    /**
     * Collects the output of a single transformBlock call and is reset at the start of each call.
     */
    public u1746 transformOut = new u1746();
    public u176f transformer;
    public int mode;  // 密码模式
    public int subMode;    // 子模式
    public int keyFmt;
    public u1f56 password = new u1f56();
    /**
     * The IV to use: set through ձ(byte[]), derived from the password in doTransform, or collected
     * from the start of a streamed decrypt.
     */
    public u1f56 prevBlock = new u1f56();
    /**
     * The IV actually given to the engine in doTransform. It is copied from prevBlock or generated
     * when empty, and it is written to the front of a streaming encryption's output.
     */
    public u1f56 outputBuf = new u1f56();
    public u1f56 params = new u1f56();
    public u1f56 ivParam = new u1f56();
    public u1f56 ivBytes = new u1f56();
    public u1f56 saltBuf = new u1f56();
    public u1f56 saltOut = new u1f56();
    public u1f56 tagBytes = new u1f56();
    /**
     * Key of the last mode-six encryption, compared in doTransform to refuse a repeat with the
     * same key and IV.
     */
    public u1f56 tagCheck = new u1f56();
    public u1f56 keyBlock = new u1f56();
    public u1f56 inputData = new u1f56();
    public u1f56 resultData = new u1f56();
    public u1f56 inputPath = new u1f56();
    public u1f56 outputPath = new u1f56();
    public InputStream inputStream = null;
    public OutputStream outputStream = null;
    public boolean closeInputAfter = false;
    public boolean closeOutputAfter = false;
    public boolean autoCloseIn;
    public boolean autoCloseOut;
    public boolean overwriteOutput;
    public boolean textMode;
    /**
     * When set, the tag travels at the end of the data: it is appended on encryption and split off
     * the input on decryption.
     */
    public boolean verifyFlag;
    public int tagBits;
    public long processed;
    public long totalInput;
    public long extraValue;
    public int keySize;
    public int state;
    public boolean hasExtra;
    public int engineKind = 0;
    public int bitsOverride;
    public int roundsOverride;
    public int chunkSize;
    public int trailerSize;
    public boolean streaming;
    public int bufferSize;
    public int costParam;
    public boolean blowfishSpecial;
    public int method;
    public int iterations;
    public long totalSize;

    /**
     * @param listener 进度回调接口，仅当其为 {@link u1f1b} 时才会被使用
     * @param arg      传递给父类构造器的参数
     */
    public u2c2c(Object listener, Object arg) {
        super(arg);
        // Any other listener object is ignored, so progress events and messages are then dropped.
        this.listener = (listener instanceof u1f1b)
                ? (u1f1b) listener : null;

        mode = 0;
        streaming = false;
        verifyFlag = false;
        blowfishSpecial = false;
        hasExtra = false;
        autoCloseIn = true;
        autoCloseOut = true;
        bufferSize = 0;
        bitsOverride = 0;
        trailerSize = 12;
        costParam = 20;
        chunkSize = 512;
        totalSize = 0;
        // The params, engine and state are set before the buffers are cleared, because
        // createEngine depends on the mode field.
        setParams(u1473.Ầ(0, 3, 63));

        createEngine();
        л();

        inputData.ᬤ();
        resultData.ᬤ();
        inputPath.ᬤ();
        outputPath.ᬤ();
        transformOut.ᦝ();
        transformIn.ᦝ();
        keyBlock.ᬤ();
        prevBlock.ᬤ();
        outputBuf.ᬤ();
        tagCheck.ᬤ();
        password.ᬤ();
        ivParam.ᬤ();
        ivBytes.ᬤ();
        tagBytes.ᬤ();
        saltBuf.ᬤ();
        saltOut.ᬤ();
        // Both close flags are still false here, so this call changes nothing and does not close
        // any stream.
        closeStreams();
        totalInput = 0;
        processed = 0;
        // tagBits 128 means 16-byte tags in transformBlock. iterations -1 lets doTransform choose
        // 10 or 10000. keyFmt 1 makes mode 12 use 24-byte IVs.
        tagBits = 128;
        overwriteOutput = false;
        textMode = false;
        subMode = 0;
        method = 0;
        extraValue = 0;
        roundsOverride = 0;
        keySize = 64;
        engineKind = 0;
        iterations = -1;
        keyFmt = 1;
        subMode = 0;
    }

    /**
     * Checks the lower-cased params string against the accepted patterns and throws error 101 when
     * none match. It runs before key derivation.
     */
    public final void validateExtension() {
        u1f56 sb = new u1f56();
        sb.ዎ(params.ⴊ());
        // The root locale keeps the lower-casing independent of the platform's default language,
        // so the pattern tests give the same answer everywhere.
        sb.ዎ(sb.ⴊ().toLowerCase(new Locale("")));
        // The first test needs sb.ᦝ to return exactly 0 and the next seven only a non-negative
        // value; the last three sb.ձ tests each accept on their own.
        if (sb.ᦝ(u1473.Ầ(1111, 4, 13)) == 0
                && (sb.ᦝ(u1473.Ầ(1115, 9, 80)) >= 0
                || sb.ᦝ(u1473.Ầ(1124, 4, 96)) >= 0
                || sb.ᦝ(u1473.Ầ(1128, 3, 84)) >= 0
                || sb.ᦝ(u1473.Ầ(1131, 6, 105)) >= 0
                || sb.ᦝ(u1473.Ầ(1137, 6, 122)) >= 0
                || sb.ᦝ(u1473.Ầ(1143, 6, 32)) >= 0
                || sb.ᦝ(u1473.Ầ(1149, 6, 55)) >= 0)
                || sb.ձ(u1473.Ầ(1155, 4, 78))
                || sb.ձ(u1473.Ầ(1159, 3, 16))
                || sb.ձ(u1473.Ầ(1162, 3, 93))) {
            return;
        }
        throw new u2131(101, u1473.Ầ(1165, 29, 70));
    }

    public void applyEngineParam(int n) {
        // A value the engine rejects is reported as code 108.
        try {
            engine.Ầ(n);
        } catch (u1dbd e) {
            throw new u2131(108, u1473.Ầ(44, 41, 125));
        }
    }

    public int getKeyFormat() {
        return keyFmt;
    }

    /**
     * True only when method is 6 and mode is 0. This, not mode 6 itself, is what the locals named
     * zipLike hold.
     */
    public final boolean isModeSix() {
        return method == 6 && mode == 0;
    }

    /**
     * New input invalidates any engine already set up, so state returns to 0 before the bytes are
     * stored.
     */
    public void Ầ(byte[] data) {
        л();
        inputData.ᦝ(data);
    }

    public final void closeStreams() {
        try {
            // Only streams flagged in openStreams are closed; a caller stream whose auto-close
            // option is off stays open.
            if (closeInputAfter && inputStream != null) {
                inputStream.close();
                inputStream = null;
            }
            if (closeOutputAfter && outputStream != null) {
                if (outputStream instanceof ByteArrayOutputStream) {
                    // The result is captured before close, so an in-memory encode or decode can be
                    // read through getResult.
                    resultData.ᦝ(((ByteArrayOutputStream) outputStream).toByteArray());
                }
                outputStream.close();
                outputStream = null;
            }
        } catch (IOException e) {
            // A failure closing the input skips the output step; either failure becomes code 304.
            throw new u2131(304, u1473.Ầ(751, 19, 101));
        }
    }

    /**
     * A bitsOverride of 0 means use the engine's own key size. The same applies to bufferSize in
     * blockLength.
     */
    public int bitLength() {
        int n = bitsOverride;
        if (n == 0) {
            n = engineBits();
        }
        return n;
    }

    public int engineBits() {
        try {
            return u2091.Ầ(engine);
        } catch (u1dbd e) {
            throw new u2131(108, u1473.Ầ(3, 41, 99));
        }
    }

    public final void openStreams() {
        // The counters restart on every run, so progress percentages refer to this input only.
        processed = 0;
        totalInput = 0;
        // 输出文件已存在且不允许覆盖时拒绝继续
        if (outputStream == null && outputPath.ᗫ()   > 0
                && !overwriteOutput && u571.ձ(outputPath.ⴊ())) {
            throw new u2131(111, u1473.Ầ(640, 49, 102));
        }
        // Both flags are cleared first so that the previous run's choice does not carry over.
        closeOutputAfter = false;
        closeInputAfter = false;
        boolean fileInput = false;
        if (inputStream == null) {
            // Streams opened here are always closed afterwards. Caller-supplied streams follow
            // autoCloseIn and autoCloseOut instead.
            closeInputAfter = true;
            if (inputPath.ᗫ()  > 0) {
                fileInput = true;
                try {
                    inputStream = new FileInputStream(inputPath.ⴊ());
                } catch (FileNotFoundException e) {
                    // Open failures are code 305 for input and 306 for output, each with the cause
                    // passed through u2d0a.ⴊ into the message.
                    throw new u2131(305,
                            u2d0a.ⴊ(e, new StringBuilder().append(u1473.Ầ(689, 31, 77))));
                }
            } else {
                // With no input path, the bytes given through setInput are read from memory.
                inputStream = new ByteArrayInputStream(inputData.ձ());
            }
        } else {
            closeInputAfter = autoCloseIn;
        }

        try {
            if (fileInput) {
                // For a file, the length comes from the path through u571.Ầ rather than from the
                // stream.
                totalInput = u571.Ầ(inputPath.ⴊ());
            } else {
                // For in-memory input, available() is the full remaining length of the array.
                totalInput = inputStream.available();
            }
        } catch (Exception e) {
            // An unknown input length (-1) turns off the percentage in reportProgress, which then
            // reports -1.
            totalInput = -1;
        }

        if (outputStream == null) {
            closeOutputAfter = true;
            if (outputPath.ᗫ()  > 0) {
                try {
                    outputStream = new FileOutputStream(outputPath.ⴊ());
                } catch (FileNotFoundException e) {
                    throw new u2131(306,
                            u2d0a.ⴊ(e, new StringBuilder().append(u1473.Ầ(720, 31, 58))));
                }
            } else {
                // With neither a stream nor a path, output goes to memory and ends up in
                // resultData when closeStreams runs.
                outputStream = new ByteArrayOutputStream();
            }
        } else {
            closeOutputAfter = autoCloseOut;
        }
    }

    /**
     * Encrypts the configured input in one run; ᵹ below is the decrypting counterpart.
     */
    public void ᑠ() {
        process(true);
    }

    public final boolean isModeNine() {
        return method == 9 && mode == 0;
    }

    public final int engineLength() {
        return u2091.ⴊ(engine);
    }

    public final void setFinalFlag() {
        // Methods 5 and 7 pass the fixed value 8 to engine.ձ, and methods 2 and 3 pass
        // blockLength(); other methods leave the engine as it is. doTransform calls this after the
        // IV has been handed over.
        if (method == 5 || method == 7) {
            engineCall(8);
        } else if (method == 2 || method == 3) {
            engineCall(blockLength());
        }
    }

    /**
     * Sub-modes 0 to 4 map to engine codes 2, 3, 1, 4 and 5. Any other value passes -1.
     */
    public final void setMode(int num) {
        л();
        int finalCheck = -1;
        if (num == 0) finalCheck = 2;
        else if (num == 1) finalCheck = 3;
        else if (num == 2) finalCheck = 1;
        else if (num == 3) finalCheck = 4;
        else if (num == 4) finalCheck = 5;
        u2091.ձ(engine, finalCheck);
    }

    public int blockLength() {
        int n = bufferSize;
        if (n == 0) {
            n = engineLength();
        }
        return n;
    }

    @Override
    public void ⴊ(int percent, String text) {
        // Messages are dropped when no u1f1b listener was given.
        if (listener != null) {
            listener.ⴊ(percent, text);
        }
    }

    public void ⴊ(byte[] ivData) {
        // doTransform later passes ivBytes to ((u67f) engine).Ầ for tagged engines, unless a salt
        // string set through the option handler takes its place.
        ivBytes.ᦝ(ivData);
    }

    /**
     * The IV length depends on the mode. Mode 6 with method 6 uses 12 bytes. Mode 11 uses
     * trailerSize. Mode 12 uses 8 or 24 bytes depending on keyFmt. Anything else uses the block
     * size in bytes, for example 128 bits gives 16 bytes.
     */
    public int blockSizeFor(int keyBits) {
        if (isModeSix()) return 12;
        if (mode == 11) return trailerSize;
        if (mode == 12) {
            // A keyFmt other than 0 or 1 falls through to keyBits / 8.
            if (keyFmt  == 0) return 8;
            if (keyFmt  == 1) return 24;
        }
        return keyBits / 8;
    }

    public final void л() {
        // Every call that changes what a run needs calls this, so the next transformBlock call
        // runs doTransform again.
        state = 0;
    }

    // 按 256 KiB 分块读取输入，变换后写入输出
    public final void process(boolean encrypting) {
        // This local hides the field of the same name; the field only sets part sizes for method
        // 9.
        final int chunkSize = 262144;
        final byte[] buffer = new byte[chunkSize];
        u1f56 outputBuffer = new u1f56();
        openStreams();
        try {
            int bytesRead;
            // A read returning 0 ends the loop just like the end of the stream.
            while ((bytesRead = inputStream.read(buffer)) > 0) {
                if (textMode) {
                    outputBuffer.ᬤ();
                    if (encrypting) {
                        byte[] encoded = transformBlock(encrypting, buffer, bytesRead, false);
                        // Each chunk's ciphertext is converted on its own, so the text output is
                        // the sequence of per-chunk conversions.
                        u571.ⴊ(encoded, encoded.length            , outputBuffer);
                        outputStream.write(outputBuffer.ձ(), 0, outputBuffer.ᗫ()    );
                    } else {
                        // In text mode the decrypt path first converts each read chunk with
                        // u1764.ⴊ(8, …) before transforming it. The encrypt path converts the
                        // output instead, through u571.ⴊ.
                        outputBuffer.ⴊ(u1764.ⴊ(8, buffer, 0, bytesRead));
                        // The converted chunk, not the raw read, is what gets decrypted, so the
                        // length handed to transformBlock can differ from bytesRead.
                        byte[] decoded = transformBlock(encrypting, outputBuffer.ձ(), outputBuffer.ᗫ()  , false);
                        outputStream.write(decoded);
                    }
                } else {
                    byte[] xformed = transformBlock(encrypting, buffer, bytesRead, false);
                    outputStream.write(xformed);
                }
                // Progress counts the raw bytes read, not the converted bytes or the bytes
                // produced.
                reportProgress(bytesRead);
            }
            // Decryption that reads no data and never reached state 3 (engine initialized for
            // decrypting) is rejected, except in mode 6. Otherwise the final block would run on an
            // engine that was never set up.
            if (bytesRead <= 0 && !encrypting
                    && state != 3 && mode != 6) {
                // Reaching this needs a decrypt outside mode 6 whose loop never set state 3; the
                // bytesRead part of the test always holds once the loop has ended.
                throw new u2131(112, u1473.Ầ(1039, 22, 116));
            }
            // The closing call uses an empty input with lastBlock set, so buffered data and any
            // tag are flushed exactly once after the loop.
            byte[] finalBlock = transformBlock(encrypting, u1f76.ᵹ, 0, true);
            if (textMode && encrypting) {
                outputBuffer.ᬤ();
                u571.ⴊ(finalBlock, finalBlock.length           , outputBuffer);
            } else {
                outputBuffer.ᦝ(finalBlock);
            }
            // The final write always happens, even when the final block is empty.
            outputStream.write(outputBuffer.ձ(), 0, outputBuffer.ᗫ()    );
        } catch (IOException e) {
            // I/O failures become code 104, with the cause's message appended.
            throw new u2131(104, u1473.Ầ(1061, 31, 34) + u2131.ձ(e));
        } finally {
            // Streams are closed even on failure. Closing a ByteArrayOutputStream also copies its
            // bytes into resultData for getResult.
            closeStreams();
        }
    }

    public void createEngine() {
        try {
            // Every mode from 0 to 12 selects one engine name, except 7, which goes through
            // setEngineKind and accepts engineKind 0, 1 or 2 only. Any other mode, negatives
            // included, is error 101.
            switch (mode) {
                case 0:
                    engine = u2091.ᦝ(u1473.Ầ(473, 3, 3));
                    break;
                case 1:
                    engine = u2091.ᦝ(u1473.Ầ(501, 8, 73));
                    break;
                case 2:
                    engine = u2091.ᦝ(u1473.Ầ(516, 5, 65));
                    break;
                case 3:
                    engine = u2091.ᦝ(u1473.Ầ(476, 3, 116));
                    break;
                case 4:
                    engine = u2091.ᦝ(u1473.Ầ(479, 4, 0));
                    break;
                case 5:
                    engine = u2091.ᦝ(u1473.Ầ(483, 3, 26));
                    break;
                case 6:
                    engine = u2091.ᦝ(u1473.Ầ(486, 3, 78));
                    break;
                case 8:
                    engine = u2091.ᦝ(u1473.Ầ(497, 4, 16));
                    break;
                case 9:
                    engine = u2091.ᦝ(u1473.Ầ(509, 7, 99));
                    break;
                case 10:
                    engine = u2091.ᦝ(u1473.Ầ(542, 8, 14));
                    break;
                case 11:
                    engine = u2091.ᦝ(u1473.Ầ(489, 8, 121));
                    break;
                case 12:
                    engine = u2091.ᦝ(u1473.Ầ(550, 7, 71));
                    break;
                case 7:
                    if (engineKind != 0
                            && engineKind != 1 && engineKind != 2) {
                        throw new u2131(101, u1473.Ầ(521, 21, 45));
                    }
                    setEngineKind(engineKind);
                    break;
                default:
                    throw new u2131(101, u1473.Ầ(557, 21, 10));
            }
        } catch (u1dbd e) {
            // Creation failures keep the engine's message under code 101.
            throw new u2131(101, e.getMessage());
        }
    }

    /**
     * True for modes 6, 11 and 12. transformBlock then hands over every buffered byte at once, and
     * the option handler passes the block-length option on to the parent.
     */
    public final boolean isZipLike() {
        return mode == 6 || mode == 11 || mode == 12;
    }

    @Override
    public String ⴊ(u129f opt) {
        // When opt.Ầ is true, the current value is returned as text; otherwise a new value is
        // taken from opt and the empty string is returned. Names that match nothing here go to the
        // parent handler.
        String result = "";
        if (opt.ⴊ(u1473.Ầ(97, 31, 41))) {
            if (opt.Ầ) result = "" + autoCloseIn;
            else autoCloseIn = opt.ᦝ();
        } else if (opt.ⴊ(u1473.Ầ(128, 32, 82))) {
            if (opt.Ầ) result = "" + autoCloseOut;
            else autoCloseOut = opt.ᦝ();
        } else if (opt.ⴊ(u1473.Ầ(160, 9, 66)) && !isZipLike()) {
            // Reached only outside modes 6, 11 and 12; there this name falls through to the final
            // branch and the parent handler.
            if (opt.Ầ) result = "" + blockLength();
            else bufferSize = opt.ዎ();
        } else if (opt.ⴊ(u1473.Ầ(169, 7, 64))) {
            if (opt.Ầ) result = "" + bitLength();
            else bitsOverride = opt.ዎ();
        } else if (opt.ⴊ(u1473.Ầ(176, 9, 110))
                && mode != 6) {
            // Reached only outside mode 6; in mode 6 the streaming name falls through to the
            // parent handler.
            if (opt.Ầ) result = "" + streaming;
            else streaming = opt.ᦝ();
        } else if (opt.ⴊ(u1473.Ầ(185, 14, 60))) {
            if (opt.Ầ) result = "" + verifyFlag;
            else verifyFlag = opt.ᦝ();
        } else if (opt.ⴊ(u1473.Ầ(199, 9, 17))) {
            // Setting goes through setSizeParam, so engines of kind 1 or 2 receive the size at
            // once.
            if (opt.Ầ) result = "" + keySize;
            else setSizeParam(opt.ዎ());
        } else if (opt.ⴊ(u1473.Ầ(208, 13, 8))) {
            if (opt.Ầ) result = "" + roundsOverride;
            else roundsOverride = opt.ዎ();
        } else if (opt.ⴊ(u1473.Ầ(221, 20, 102))) {
            if (opt.Ầ) result = "" + params.ⴊ();
            else setParams(opt.ձ);
        } else if (opt.ⴊ(u1473.Ầ(241, 19, 27))) {
            // Changing the inherited option recreates the engine, which drops engine-level
            // settings made before.
            if (opt.Ầ) result = super.ⴊ(opt);
            else if (u1f76.ر
                    != opt.ᦝ()) {
                super.ⴊ(opt);
                createEngine();
            }
        } else if (opt.ⴊ(u1473.Ầ(260, 10, 32))) {
            if (opt.Ầ) result = "" + method;
            else method = opt.ዎ();
        } else if (opt.ⴊ(u1473.Ầ(270, 15, 61))) {
            if (opt.Ầ) {
                result = "" + ivParam.ⴊ();
            } else {
                ivParam.ዎ(opt.ձ);
            }
        } else if (opt.ⴊ(u1473.Ầ(285, 24, 94))
                || opt.ⴊ(u1473.Ầ(309, 21, 79))) {
            if (opt.Ầ) result = "" + iterations;
            else iterations = opt.ዎ();
        } else if (opt.ⴊ(u1473.Ầ(330, 18, 75))) {
            // When no salt has been set, reading it returns the current IV bytes encoded through
            // u571.ⴊ.
            if (opt.Ầ) {
                if (saltBuf.ᗫ()  <= 0
                        && ivBytes.ᗫ()  > 0) {
                    u571.ⴊ(ivBytes.ձ(), ivBytes.ᗫ()      ,
                            saltBuf);
                }
                result = saltBuf.ⴊ();
            } else {
                saltBuf.ዎ(opt.ձ);
            }
        } else if (opt.ⴊ(u1473.Ầ(348, 7, 88))) {
            // When no encoded tag has been set, reading it returns the encoded form of tagBytes,
            // for example after an encryption.
            if (opt.Ầ) {
                if (saltOut.ᗫ()  <= 0
                        && tagBytes.ᗫ()  > 0) {
                    u571.ⴊ(tagBytes.ձ(), tagBytes.ᗫ()    ,
                            saltOut);
                }
                result = saltOut.ⴊ();
            } else {
                // The text goes through u571.Ầ into tagBytes, which a later decryption hands to
                // the transformer as the expected tag.
                String tagStr = opt.ձ;
                tagBytes.ᬤ();
                u571.Ầ(tagStr, tagBytes);
            }
        } else if (opt.ⴊ(u1473.Ầ(355, 13, 15))) {
            if (opt.Ầ) result = "" + tagBits;
            else tagBits = opt.ዎ();
        } else if (opt.ⴊ(u1473.Ầ(368, 14, 68))) {
            if (opt.Ầ) result = "" + extraValue;
            else extraValue = opt.ᗫ();
        } else if (opt.ⴊ(u1473.Ầ(382, 8, 61))) {
            if (opt.Ầ) result = "" + trailerSize;
            else trailerSize = opt.ዎ();
        } else if (opt.ⴊ(u1473.Ầ(390, 10, 83))) {
            if (opt.Ầ) result = "" + hasExtra;
            else hasExtra = opt.ᦝ();
        } else if (opt.ⴊ(u1473.Ầ(400, 16, 13))) {
            if (opt.Ầ) result = "" + getKeyFormat();
            else keyFmt = opt.ዎ();
        } else if (opt.ⴊ(u1473.Ầ(416, 11, 96))) {
            if (opt.Ầ) result = "" + costParam;
            else costParam = opt.ዎ();
        } else if (opt.ⴊ(u1473.Ầ(427, 14, 118))) {
            if (opt.Ầ) result = "" + blowfishSpecial;
            else blowfishSpecial = opt.ᦝ();
        } else if (opt.ⴊ(u1473.Ầ(441, 17, 69))) {
            if (opt.Ầ) result = "" + chunkSize;
            else chunkSize = opt.ዎ();
        } else if (opt.ⴊ(u1473.Ầ(458, 15, 83))) {
            if (opt.Ầ) result = "" + totalSize;
            else totalSize = opt.ᗫ();
        } else {
            result = super.ⴊ(opt);
        }
        return result;
    }

    /**
     * Called once per run from transformBlock. Each step depends on the ones before it: engine
     * replacement, method and sub-mode, size overrides, key and IV, tag settings and, last, the
     * transformer.
     */
    public final void doTransform(boolean encrypting) {
        // When the inherited u1f76.ر flag is set, only modes 0 and 8 are allowed, methods 2 and 4
        // are refused, and password-based keys are limited to the listed params values.
        if (u1f76.ر) {
            if (mode != 0 && mode != 8) {
                // Every refusal under the ر restriction uses code 501.
                throw new u2131(501, u1473.Ầ(1237, 37, 125));
            }
            if (method == 4 || method == 2) {
                throw new u2131(501, u1473.Ầ(1274, 53, 33));
            }
            if (password.ᗫ()  > 0) {
                // A params value outside the listed ones is refused, and buf.ⴊ formats that value
                // into the message.
                if (!params.Ầ(u1473.Ầ(1327, 9, 5)) && !params.Ầ(u1473.Ầ(1336, 11, 1))
                        && !params.Ầ(u1473.Ầ(1347, 11, 96)         ) && !params.Ầ(u1473.Ầ(1358, 11, 125)         )
                        && !params.Ầ(u1473.Ầ(1369, 4, 102))) {
                    u1f56 buf = new u1f56();
                    buf.ⴊ(u1473.Ầ(1373, 116, 47), new Object[]{params.ⴊ()});
                    buf.ⴊ(u1473.Ầ(1489, 6, 53));
                    buf.ⴊ(u1473.Ầ(1495, 53, 109));
                    throw new u2131(501, buf.ⴊ());
                }
            }
        }
        // In mode 7 with engineKind 0, block lengths above 2048 are refused for sub-modes 0, 3 and
        // 4.
        if (mode == 7) {
            if (engineKind == 0
                    && blockLength() > 2048
                    && (subMode == 0
                    || subMode == 3 || subMode == 4)) {
                throw new u2131(119, u1473.Ầ(578, 20, 117));
            }
            // keySize is pushed again because setEngineKind may have created a newer engine after
            // the size was last set.
            setSizeParam(keySize);
            if (engineKind == 1) {
                ((uc3d) engine).ṯ
                        = roundsOverride;
            }
        } else if (mode == 12) {
            ((u14a0) engine).ᶴ
                    = getKeyFormat();
            // Mode 12 has already received keyFmt through getKeyFormat; a cost value the engine
            // rejects is error 130.
            try {
                ((u14a0) engine).ᦝ(costParam);
            } catch (u1dbd e) {
                throw new u2131(130, u1473.Ầ(598, 42, 50));
            }
        }
        // For tagged key kinds the engine is replaced here, so settings applied by createEngine
        // are lost. The later steps reapply method, sub-mode and sizes.
        boolean zipLike = isModeSix();
        boolean collectMac = (keyKind() != 2);
        if (collectMac) {
            try {
                if (zipLike) {
                    if (!u1f76.ر
                            && blowfishSpecial) {
                        // With the special flag set and outside the ر restriction, a different
                        // engine is built with argument 3 and given parameter 256.
                        engine = u2091.ձ(u1473.Ầ(770, 7, 86), 3);
                        applyEngineParam(256);
                    } else {
                        engine = u2091
                                .ᦝ(u1473.Ầ(777, 7, 35));
                    }
                } else {
                    engine = u2091
                            .ᦝ(u1473.Ầ(784, 17, 51));
                }
            } catch (u1dbd e) {
                throw new u2131(e);
            }
        } else if (mode == 0
                && !u1f76.ر
                && blowfishSpecial) {
            try {
                // Without a tag, mode 0 with the special flag also swaps in another engine with
                // argument 3, but this time without the 256 parameter.
                engine = u2091.ձ(u1473.Ầ(801, 3, 127), 3);
            } catch (u1dbd e) {
                throw new u2131(101, e.getMessage());
            }
        }
        // Method and sub-mode are applied to whatever engine is now current, so a replaced engine
        // gets them too. Both calls reset state, which transformBlock sets again once this method
        // returns.
        applyMethod(method);
        setMode(subMode);
        // Overrides are applied only when they differ from the engine's own value, so an unchanged
        // block length does not go through initEngine and resize the IV buffers.
        if (bitLenChanged()) {
            applyEngineParam(bitsOverride);
        }
        if (blockLenChanged()) {
            initEngine(bufferSize);
        }
        try {
            // For example, 256 key bits give 32 key bytes, and a 128-bit block gives a 16-byte IV
            // outside modes 6, 11 and 12.
            int keyByteLen = bitLength() / 8;
            int ivByteLen = blockSizeFor(blockLength());
            // 由口令派生密钥和 IV
            if (password.ᗫ()  > 0) {
                byte[] keyBytes = new byte[keyByteLen];
                byte[] ivBytes2 = new byte[ivByteLen];
                validateExtension();
                u1f56 tmpBuf = new u1f56();
                tmpBuf.ዎ(params.ⴊ());
                tmpBuf.ⴊ("-", "");
                tmpBuf.ⴊ("_", "");
                // The root locale keeps the upper-casing independent of the platform's default
                // language, so the derivation input is the same everywhere.
                tmpBuf.ዎ(tmpBuf.ⴊ().toUpperCase(new Locale("")));
                int effectiveIter = iterations;
                // An iteration count of -1 means not set. The default is 10, or 10000 when the
                // normalized params contain the marker string.
                if (effectiveIter == -1) {
                    effectiveIter = 10;
                    if (tmpBuf.ᦝ(u1473.Ầ(804, 4, 5)) >= 0) {
                        effectiveIter = 10000;
                    }
                }
                u1f56 ivSalt = new u1f56();
                // The salt is taken from ivParam only when its first two characters pass u571.ⴊ.
                // It is then converted with u1764.ⴊ(8, …).
                if (ivParam.ᗫ()  >= 2
                        && u571.ⴊ(ivParam.ձ(0))
                        && u571.ⴊ(ivParam.ձ(1))) {
                    ivSalt.ᦝ(u1764.ⴊ(8, ivParam.ձ()));
                }
                u15d3 pbe = new u15d3();
                if (ivSalt.ᗫ()  > 0) {
                    pbe.Ầ = ivSalt.ձ();
                }
                // The normalized params text, the password and the optional salt go into pbe; the
                // two arrays it is given then become prevBlock and keyBlock.
                pbe.ⴊ = tmpBuf.ⴊ();
                pbe.ձ = password.ⴊ();
                pbe.ⴊ(effectiveIter, keyBytes, ivBytes2    , false);
                prevBlock.Ầ(ivBytes2, ivByteLen);
                keyBlock.Ầ(keyBytes, keyByteLen);
            }
            // In mode 6, encryption refuses to run again with the same IV and key as the previous
            // encryption; tagCheck holds the last key used.
            if (zipLike && encrypting       && (outputBuf.ձ(prevBlock.ձ(), prevBlock.ᗫ()      )
                    && tagCheck.ձ(keyBlock.ձ()     , keyBlock.ᗫ()    ))) {
                throw new u2131(129, u1473.Ầ(808, 39, 9));
            }
            // Without a password, keyBlock must already hold key bytes; otherwise the run stops
            // with code 102.
            if (keyBlock.ᗫ()  <= 0) {
                throw new u2131(102, u1473.Ầ(847, 17, 109));
            }
            u2091.ձ(engine, keyBlock.ձ());

            // This copy comes after the reuse test above, so that test still saw outputBuf as the
            // previous run left it.
            outputBuf.ⴊ(prevBlock);
            // Modes other than 6, and methods other than 1 and 9, need an IV. Decryption without
            // one fails. Encryption generates ivByteLen bytes.
            if (mode != 6) {
                if (method != 1 && method != 9) {
                    if (outputBuf.ᗫ()  <= 0) {
                        if (!encrypting) {
                            throw new u2131(103, u1473.Ầ(864, 21, 19));
                        }
                        u571.ⴊ(outputBuf, ivByteLen);
                    }
                }
            }
            if (outputBuf.ᗫ()  > 0) {
                // A tagged engine signals a rejected IV by returning false, which becomes code
                // 123; a plain engine takes the IV through engine.ⴊ.
                if (collectMac) {
                    if (!((u67f) engine).ᦝ(
                            outputBuf.ձ())) {
                        throw new u2131(123, u1473.Ầ(885, 52, 26));
                    }
                } else {
                    engine.ⴊ(outputBuf.ձ());
                }
            }
            setFinalFlag();

            // For tagged engines, a salt string overrides ivBytes, and then the associated data is
            // set from ivBytes.
            if (collectMac) {
                if (saltBuf.ᗫ()  > 0) {
                    if (!u571.ᦝ(saltBuf.ⴊ())) {
                        throw new u2131(127, u1473.Ầ(937, 39, 112));
                    }
                    ivBytes.ᬤ();
                    u571.Ầ(saltBuf.ⴊ(), ivBytes);
                }
                ((u67f) engine).Ầ(
                        ivBytes.ձ());

                // Encryption only records the key for the mode-six reuse test. Decryption needs
                // tagBytes unless verifyFlag is set, in which case transformBlock splits the tag
                // off the end of the input.
                if (encrypting) {
                    if (zipLike) {
                        tagCheck.ዎ(
                                keyBlock.ⴊ());
                    }
                } else if (tagBytes.ᗫ()  > 0) {
                    ((u67f) engine).ᑠ
                            = tagBytes.ձ();
                } else if (!verifyFlag && tagBits    > 0) {
                    throw new u2131(126, u1473.Ầ(976, 26, 97));
                }
                // A negative tagBits leaves the engine's tag length as it is.
                if (tagBits    >= 0) {
                    try {
                        ((u67f) engine).ᦝ(tagBits);
                    } catch (u1dbd e) {
                        throw new u2131(125, u2131.ձ(e));
                    }
                }
            }
            if (!collectMac) {
                // On the plain path, mode 11 engines receive extraValue directly; on the tagged
                // path it goes to u162a only when hasExtra is set.
                if (mode == 11) {
                    ((u1f8d) engine).ᑠ = extraValue;
                }
                if (encrypting) {
                    transformer = engine.ձ();
                } else {
                    transformer = engine.ⴊ();
                }
                // Method-9 transformers get the part size from the chunkSize field, 512 by
                // default, and the total size.
                if (isModeNine()) {
                    u95a mj = (u95a) transformer;
                    mj.ἔ = chunkSize;
                    mj.ዎ = totalSize;
                }
            } else {
                if (hasExtra) {
                    ((u162a) engine).ഉ = extraValue;
                }
                if (encrypting) {
                    transformer = ((u67f) engine).ձ();
                } else {
                    transformer = ((u67f) engine).ⴊ();
                }
            }
        } catch (u1dbd e) {
            throw new u2131(e);
        }
    }

    public byte[] ң() {
        // Holds the bytes captured from an in-memory output when closeStreams ran; a run writing
        // to a file or a caller stream does not change it.
        return resultData.ձ();
    }

    public void setSizeParam(int n) {
        // With engineKind 0 the value is only stored; kinds 1 and 2 also push it into the engine.
        keySize = n;
        if (engineKind == 2) {
            ((u101d) engine).ᑠ
                    = keySize;
        } else if (engineKind == 1) {
            ((uc3d) engine).ᑠ
                    = keySize;
        }
    }

    public final void applyMethod(int num) {
        л();
        int finalCheck;
        // Methods map to engine codes 0 to 1, 1 to 2, 2 and 5 to 3, 3 and 7 to 4, 4 to 5, 8 to 6
        // and 9 to 7; any other number, negatives included, is error 101.
        switch (num) {
            case 0: finalCheck = 1; break;
            case 1: finalCheck = 2; break;
            case 2:
            case 5: finalCheck = 3; break;
            case 3:
            case 7: finalCheck = 4; break;
            case 4: finalCheck = 5; break;
            // Method 6 leaves the engine untouched, which callers see through isModeSix.
            case 6: return;
            case 8: finalCheck = 6; break;
            case 9: finalCheck = 7; break;
            default:
                throw new u2131(101, u1473.Ầ(1092, 19, 41));
        }
        u2091.ⴊ(engine, finalCheck);
    }

    /**
     * Kind 2 means no tag. Kinds 0 and 1 go through the u67f tag interface in doTransform and
     * transformBlock.
     */
    public final int keyKind() {
        if (isModeSix()) return 0;
        if (mode == 11 && hasExtra) return 1;
        return 2;
    }

    public void setParams(String value) {
        // Only the text is stored here; validateExtension and the key derivation read it on the
        // next run.
        params.ዎ(value);
    }

    public final boolean bitLenChanged() {
        return bitsOverride > 0
                && bitsOverride != engineBits();
    }

    public final boolean blockLenChanged() {
        return bufferSize > 0
                && bufferSize != engineLength();
    }

    // 变换一段输入；首段时初始化引擎，lastBlock 为 true 时输出收尾数据
    public final byte[] transformBlock(boolean encrypting, byte[] input, int inputLen, boolean lastBlock) {
        // For example, tagBits 128 gives 16 MAC bytes, and a 128-bit block gives 16-byte parts
        // below.
        int macBytes = tagBits / 8;
        boolean zipLike = isModeSix();
        boolean modeTwelve = isZipLike();
        boolean collectMac = (keyKind() != 2);
        transformOut.ᦝ();

        // A state left by the opposite direction (2 for encrypting, 3 for decrypting) forces
        // reinitialization. Without this, switching between encode and decode would reuse the
        // engine set up for the other direction.
        if (state == 2 || state == 3) {
            if (state != (encrypting ? 2 : 3))
                state = 0;
        }
        // State 1 marks partially collected IV bytes from a streaming decrypt. Encryption keeps
        // it, but a fresh non-streaming decrypt restarts from 0.
        if (!encrypting && !streaming && state      == 1)
            state = 0;

        int partBytes = blockLength() / 8;
        if (method == 9) {
            // Method 9 works in parts of chunkSize bytes, 512 by default, instead of block-sized
            // parts.
            partBytes = chunkSize;
        }
        int ivByteLen = blockSizeFor(blockLength());

        if (state == 0 || state == 1) {
            // 流式解密时先从输入开头读取 IV
            if (streaming && !encrypting) {
                if (state == 0) {
                    prevBlock.ᬤ();
                    state = 1;
                }
                int consumed = 0;
                // For example, with a 16-byte IV a first chunk of 10 bytes returns nothing and
                // stays in state 1. A next chunk of 30 bytes then supplies the 6 missing IV bytes
                // and 24 bytes of data.
                while (prevBlock.ᗫ() < ivByteLen && consumed < inputLen) {
                    prevBlock.ⴊ(input[consumed++]);
                }
                if (prevBlock.ᗫ()       < ivByteLen) {
                    return u1f76.ᵹ;
                }
                byte[] trimmed = new byte[inputLen      - consumed];
                System.arraycopy(input, consumed           , trimmed, 0, trimmed.length  );
                input = trimmed;
                inputLen       = input.length  ;
            }
            // doTransform resets state through applyMethod and setMode, so state is set after it
            // rather than before.
            doTransform(encrypting);
            transformIn.ᦝ();
            // A streaming encryption writes its IV first, so a streaming decryption can collect it
            // from the start of the data.
            if (streaming && encrypting) {
                transformOut.ձ(outputBuf.ձ()     ,
                        outputBuf.ᗫ()   );
            }
            state = encrypting ? 2 : 3;
        }

        transformIn.ⴊ(input, inputLen      );
        int partialCount;
        if (zipLike && !encrypting       && verifyFlag) {
            // This keeps the last part block plus the MAC bytes back in transformIn, so the
            // trailing tag is never fed to the transformer as data. For example, 100 buffered
            // bytes, a 16-byte MAC and 16-byte parts give ((100-16)/16-1)*16 = 64 bytes processed,
            // leaving 36.
            partialCount = ((transformIn.Ầ()  - macBytes) / partBytes - 1) * partBytes;
        } else if (collectMac && !encrypting       && verifyFlag) {
            // This is the same hold-back as above for the other tagged key kind, with the tag
            // length taken from tagBits / 8 directly.
            partialCount = ((transformIn.Ầ()  - (tagBits
                    / 8)) / partBytes - 1) * partBytes;
        } else if (modeTwelve
                || (method == 8 && subMode == 2)) {
            // In these modes every buffered byte is handed over at once and nothing is held back.
            partialCount = transformIn.Ầ();
        } else {
            // At least one full part block always stays buffered for the final call. For example,
            // 40 bytes with 16-byte parts give (40/16-1)*16 = 16 bytes processed now and 24 kept.
            // A result of zero or less processes nothing.
            partialCount = (transformIn.Ầ() / partBytes - 1)
                    * partBytes;
        }

        if (partialCount > 0) {
            try {
                byte[] tmp = new byte[partialCount];
                int produced = transformer.ⴊ(transformIn.ձ(),
                        0, partialCount, tmp, 0);
                transformOut.ⴊ(tmp, produced     );
            } catch (Exception e) {
                throw new u2131(105, u2131.ձ(e));
            }
            // Called only after the transformer succeeded, and with the count it was given rather
            // than with produced.
            transformIn.Ầ(partialCount);
        }

        if (lastBlock) {
            // The final call takes everything still buffered, including the part blocks held back
            // by earlier calls.
            int finalLen = transformIn.Ầ();
            if (collectMac && !encrypting       && verifyFlag) {
                // Fewer buffered bytes than the tag length means the input cannot even hold the
                // trailing MAC.
                if (finalLen < macBytes) {
                    throw new u2131(128, u1473.Ầ(1002, 17, 103));
                }
                // The trailing macBytes are handed to the transformer as the expected tag and are
                // not decrypted as data.
                finalLen -= macBytes;
                ((u672) transformer)
                        .ⴊ(transformIn.ձ(finalLen                ));
            }
            byte[] finalOut;
            try {
                finalOut = transformer.ⴊ(transformIn.ձ(),
                        0, finalLen);
                transformOut.ⴊ(finalOut, finalOut.length      );
            } catch (Exception e) {
                int kind = u2131.ⴊ(e);
                // Error kind 2001 from the final step is reported under code 128, the same code
                // used for a short tag, so callers see one failure kind for authentication
                // problems.
                if (kind == 2001) {
                    throw new u2131(128,
                            u1473.Ầ(1019, 20, 19));
                } else {
                    throw new u2131(kind, u2131.ձ(e));
                }
            }
            // Resetting to state 0 makes the next transformBlock call set the engine up again from
            // scratch.
            л();
            if (collectMac && encrypting) {
                tagBytes.ᬤ();
                // On encryption the tag is read from the transformer after its final step has run.
                byte[] macValue = ((u672) transformer).ⴊ();
                // The MAC is appended to the output only when verifyFlag is set. It is always kept
                // in tagBytes so it can be read back through the tag option.
                if (verifyFlag) {
                    transformOut.ⴊ(macValue     );
                }
                tagBytes.Ầ(macValue, macValue.length       );
            }
        }
        // Holds only what this call produced; process writes each call's bytes out itself.
        return transformOut.ձ();
    }

    public void reportProgress(long delta) {
        // Zero or negative deltas change nothing and send no event.
        if (delta > 0) {
            processed += delta;
            int percentage = -1;
            if (totalInput       > 0) {
                // Example: 50 of 200 bytes gives 25. The value is capped at 100, because processed
                // can exceed a stale totalInput.
                percentage = (int) (processed * 100 / totalInput);
                if (percentage > 100) {
                    percentage = 100;
                }
            }
            if (listener != null) {
                // The listener receives the running byte total and the percentage, which is -1
                // when the input size is unknown.
                listener.ⴊ(processed, percentage);
            }
        }
    }

    public void ձ(byte[] buf) {
        // A new IV resets the state, so the next run sets the engine up with it.
        л();
        prevBlock.ᦝ(buf);
    }

    public void engineCall(int len) {
        engine.ձ(len);
    }

    public void ᵹ() {
        process(false);
    }

    /**
     * Both IV buffers are resized to match the new block size, so an IV set earlier with a
     * different length will not survive this call.
     */
    public final void initEngine(int bits) {
        try {
            // A size the engine rejects is code 107, and then the IV buffers are not resized.
            engine.ⴊ(bits);
        } catch (u1dbd e) {
            throw new u2131(107, u1473.Ầ(1194, 43, 91));
        }
        int blockSize = blockSizeFor(bits);
        prevBlock.ዎ(blockSize);
        outputBuf.ዎ(blockSize);
        engine.ձ(bits);
    }

    public void setEngineKind(int kind) {
        engineKind = kind;
        try {
            // A kind outside 0 to 2 is stored but leaves the current engine in place.
            if (engineKind == 0) {
                engine = u2091.ᦝ(u1473.Ầ(85, 5, 102));
            } else if (engineKind == 1) {
                engine = u2091.ᦝ(u1473.Ầ(90, 4, 127));
            } else if (engineKind == 2) {
                engine = u2091.ᦝ(u1473.Ầ(94, 3, 53));
            }
        } catch (u1dbd e) {
            throw new u2131(101, e.getMessage());
        }
    }
}
