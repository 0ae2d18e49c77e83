package nts;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class u1f2e extends u1b2f implements u121d
{
   public static final String ℨ = uec4.ᵹ(171, 79, 113);
   public static final String ጎ = uec4.ᵹ(292, 40, 79);
   public static final String ዸ = uec4.ᵹ(487, 85, 77);
   public static final String Ⅸ = uec4.ᵹ(572, 22, 28);
   public static final String ડ = uec4.ᵹ(641, 69, 26);
   public static final String ᑳ = uec4.ᵹ(710, 4, 49);
   public static final String ں = uec4.ᵹ(714, 4, 81);
   public static final String ᰅ = uec4.ᵹ(722, 4, 25);
   public static final String ፘ = uec4.ᵹ(734, 4, 78);
   public static final String ᛩ = uec4.ᵹ(738, 4, 75);
   public static final String ヰ = uec4.ᵹ(742, 4, 118);
   public static final String ᤎ = uec4.ᵹ(883, 31, 114);
   public static final String ṭ = uec4.ᵹ(914, 31, 47);

   public u1f56 ٲ = new u1f56();
   public u1f56 ῌ = new u1f56();
   public u1f56 ᛏ = new u1f56();
   public u1f56 ԁ = new u1f56();
   public u1f56 ᣇ = new u1f56();
   public u1f56 ⷞ = new u1f56();
   public u1f56 ܡ = new u1f56();
   public u1f56 ҧ = new u1f56();
   public u1f56 か = new u1f56();
   public u1f56 ࡋ = new u1f56();
   public u1f56 ᔱ = new u1f56();
   public u1f56 ᴂ = new u1f56();
   public u1f56 Տ = new u1f56();
   public u1f56 Ṽ = new u1f56();
   public u1f56 ᗦ = new u1f56();

   public boolean ẛ;
   public boolean ኇ;
   public boolean ϫ;
   public boolean ᒝ;

   public u1f56 ᕒ = new u1f56();

   public boolean ᶫ;
   public boolean Ᾱ;

   public long ᯠ;

   public OutputStream Ⰲ;

   public long ᵫ;

   public final void ᶴ (u1f56 data)
   {
      if (ᛏ.ᗫ() > 0)
      {
         boolean toFile = false;

         String label = null;

         if (ᴂ.equals(ᑳ))
         {
            label = ں;
         }
         else if (ᴂ.equals(ፘ))
         {
            label = ᛩ;

            if (ᗦ.ᗫ() > 0)
               toFile = true;
         }

         ᶫ = false;

         try
         {
            ⴊ(ᛏ.ⴊ(), ᤎ, u1764.ἔ(data.ⴊ()), ᦍ, toFile);
         }
         catch (u2131 error)
         {
            ⴊ(error.ⴊ, uec4.ᵹ(14813, 26, 103), error.getMessage(), false);
         }

         if (Ᾱ) return;

         if (toFile)
         {
            try
            {
               ℰ();
            }
            finally
            {
               ވ();
            }
         }
         else
         {
            ᵹ(u1764.ᵹ(ᑾ()), label);
         }
      }
      else ᦝ(201, uec4.ᵹ(14758, 37, 58), uec4.ᵹ(14795, 18, 30));
   }


   public final void ṯ (u1f56 data)
   {
      if (!ᚮ()) throw new u2131(603, uec4.ᵹ(14839, 56, 59));
      if (ῌ.ᗫ() <= 0)
         ᦝ(201, uec4.ᵹ(14895, 26, 70), uec4.ᵹ(14921, 6, 24));

      ᶫ = true;

      String cmd = ῌ.ⴊ();
      u1f56 rsp = new u1f56();

      int timeLimit = ⅷ();

      // A limit of zero or less either falls back to 10 when Ᾱ is set, or fails through Ầ with
      // code 402.
      if (timeLimit <= 0)
         if (Ᾱ)
            timeLimit = 10;
         else
            Ầ(402, Ⅸ, ડ);

      // The limit is capped at 10 even when more time remains, so a single call never waits longer
      // than 10 time units, whatever ⅷ() reports.
      if (timeLimit >= 10) timeLimit = 10;

      long stamp  = nts.u571.ձ();

      try
      {
         ⴊ(cmd, ṭ, u1764.ἔ(data.ⴊ()), timeLimit, false);
      }
      catch (u2131 error)
      {
         // The time left is in milliseconds: the limit in seconds times 1000, minus the time spent
         // since stamp. With a limit of 10 and 4200 ms spent, rem is 5800.
         long rem = timeLimit * 1000 - (nts.u571.ձ() - stamp);

         if (Ⅽ(2))
         {
            u1f56 m = new u1f56();
            m.ዎ(uec4.ᵹ(14927, 33, 36));
            m.ⴊ(error.ⴊ);
            m.ⴊ(uec4.ᵹ(14960, 16, 37));
            m.ⴊ(error.getMessage());
            m.ⴊ(uec4.ᵹ(14976, 10, 67));
            m.ⴊ((long) timeLimit);
            m.ⴊ(uec4.ᵹ(14986, 12, 10));
            m.ⴊ(rem);
            ἔ(m.ⴊ(), u1b2f.Ⲅ);
         }

         // A spent time budget is only reported as code 605 when Ᾱ is off. Otherwise, or while
         // time remains, the original error is rethrown unchanged.
         if (!Ᾱ && rem <= 0L)
         {
            try
            {
               Ầ(402, Ⅸ, ડ);
            }
            catch (u2131 error1)
            {
            }

            throw new u2131(605, Ⅸ);
         }
         else throw error;
      }

      // ᵫ is set only on the first call that succeeds. ⅷ() then counts elapsed time from that
      // point.
      if (ᵫ == 0L) ᵫ = nts.u571.ձ();
      rsp.ᦝ(ᑾ());
      ᑠ(rsp);

   }

   public final void ⴊ (String cmd, String tag, byte[] data, int timeout,
      boolean toFile)
   {
      if (toFile)
      {
         try
         {
            File file = ᝤ();

            Ⰲ = new BufferedOutputStream(new FileOutputStream(file));
         }
         catch (IOException error)
         {
            throw new u2131(306, uec4.ᵹ(14725, 33, 76) + u2131.ձ(error));
         }
      }

      ձ(true);

      〥 = false;

      if (!Ⴁ())
         ң(ፚ);

      // Bits 0xc0 and 0x300 are cleared from the current value, and all other bits are kept.
      Ὢ(
         (ᨀ() & ~0xc0 & ~0x300)
      );

      // Only file output gets a 4096 buffer size. Otherwise it is 0.
      long bufferSize = toFile ? 4096L : 0L;

      if (bufferSize < 0L) bufferSize = 0L;

      む = bufferSize;

      ዎ(timeout);

      if (tag == null) tag = "";
      ὖ = tag;

      ᵹ(data);

      try
      {
         ዎ(cmd, false);
         ᔻ(2);
      }
      catch (Throwable error)
      {
         // On failure the file stream is closed and cleared, and ވ() is called before the error is
         // rethrown. That way no half-written file stays open.
         if (toFile)
         {
            OutputStream stream = Ⰲ;

            if (stream != null)
            {
               try
               {
                  stream.close();
               }
               catch (IOException ex)
               {
               }

               Ⰲ = null;
            }
            ވ();
         }
         throw error;
      }

      // On success the file stream is closed and cleared as well, so Ⰲ is null again after every
      // file call.
      OutputStream stream = Ⰲ;

      if (toFile && stream != null)
      {
         try
         {
            stream.close();
         }
         catch (IOException ex)
         {
         }

         Ⰲ = null;
      }
   }

   // a response holding a braced section is passed through unchanged,
   // anything else is encoded first
   public final int ᑠ (u1f56 rsp)
   {
      if (rsp.ᗫ() == 0) return 0;

      String key = ᰅ;
      boolean payload = false;

      // The braced check only runs for responses longer than 7. A '{' must appear, and a '}' must
      // appear after position 0.
      if (rsp.ᗫ() > 7)
      {
         int ix = rsp.ⴊ('{');

         if (ix >= 0 && rsp.ⴊ('}') > 0)
            payload = true;
      }

      if (payload)
      {
         ᔱ.ⴊ(rsp);
         key = ヰ;
      }
      else
      {
         ᔱ.ᬤ();
         u1f56 input = ᔱ;

         int inputLength = ಇ();
   u1f56 packedData = new u1f56();
   u1f56 tmp = new u1f56();

   if (ᒝ && Ⅽ(3))
   {
      tmp.ዎ(uec4.ᵹ(9777, 34, 88));
      tmp.ⴊ(ѹ(inputLength));
      tmp.ⴊ("\r\n");
      tmp.ⴊ(uec4.ᵹ(9811, 19, 84));
      tmp.ⴊ("\r\n");
      tmp.ⴊ(rsp.ⴊ());
      tmp.ⴊ("\r\n");
      tmp.ⴊ(uec4.ᵹ(9830, 12, 103));
      tmp.ⴊ(ٲ.ⴊ());
      tmp.ⴊ("\r\n");
      tmp.ⴊ(uec4.ᵹ(9842, 26, 94));
      tmp.ⴊ(ᕒ.ձ(), 0, ᕒ.ᗫ());
      ᗫ(tmp.ⴊ(), u1b2f.Ⲅ);
   }

   u20ae encoder = new u20ae(this,ᗫ);
   encoder.ⴊ(rsp.ձ());

   int checksum = inputLength;

   // When ኇ is set, the length is recomputed by the encoder. If the result differs, the mismatch
   // is logged and the recomputed value replaces the checksum.
   if (ኇ)
   {
      encoder.ᬤ();

      try
      {
         u1f56 rsp1 = new u1f56();
         nts.u571.ձ(encoder.₢,rsp1);
         encoder.ⴊ(rsp1.ⴊ(),encoder.ࠋ);
      }
      finally
      {
         encoder.ᵹ();
      }

      int newCS = encoder.ࠋ.ⴊ.ᬤ();

      if (inputLength != newCS)
      {
         tmp.ձ(uec4.ᵹ(9868, 67, 118),ѹ(inputLength),ѹ(newCS));
         ᬤ(tmp.ⴊ(),u1b2f.Ⲅ);
         checksum = newCS;
      }
   }

   // A checksum of zero uses ᕒ's raw bytes. Otherwise ᕒ is converted with the radix 16 routine
   // chosen by ϫ and ᣬ().
   if (checksum==0) packedData.ᦝ(ᕒ.ձ());
   else if (!ϫ && !ᣬ())
      packedData.ձ(ᕒ.ⴊ(),16);
   else packedData.Ầ(ᕒ.ᦝ(16), 16);

   encoder.ձ(packedData.ձ());
   encoder.ዎ(6);

   encoder.ᦝ(checksum);
   encoder.Ầ(0);

   encoder.ᬤ(ٲ.ⴊ());

   u2131 failure = null;

   try
   {
      encoder.ᬤ();

      try
      {
         u1f56 rv = new u1f56();
         nts.u571.ձ(encoder.₢,rv);
         encoder.ⴊ(rv.ⴊ(),encoder.ࠋ);
         encoder.ⴊ(encoder.ࠋ);
      }
      finally
      {
         encoder.ᵹ();
      }
   }
   catch (u2131 error)
   {
      failure = error;
   }

   // An encoding failure is reported with code 302 through ⴊ, and ᔱ stays cleared.
   if (failure == null)
      input.ዎ(encoder.ᑠ());
   else
      ⴊ(302,ዸ,uec4.ᵹ(9935, 21, 6),failure);
      }


   // The result is logged when ᒝ is set or when the braced path changed the key, and only at level
   // 2.
   if ((ᒝ || key.compareTo(ᰅ)!=0) && Ⅽ(2))
      ἔ(ᔱ.ⴊ(),u1b2f.Ⲅ);

   return ᵹ(
      u1764.ᵹ(ᔱ.ձ()),key
   );


   }

   public final int ⅷ ()
   {
      // The budget is the value of Տ times 60. A value of 5 gives 300, and after 120000 ms have
      // run the result is 300 - 120 = 180.
      int p = Տ.Ầ()*60;

      // Elapsed time is in milliseconds and is only counted once ᵫ is set. If ᵫ is unset, the full
      // budget is returned.
      int run = !(ᵫ > 0L) ? 0 :
         (int) (nts.u571.ձ() - ᵫ);

      return p - run/1000;
   }

   public final int ブ ()
   {
      // When Ṽ is empty the base is 60. 60*60 + 3630 gives 7230 before elapsed seconds are
      // subtracted.
      int p = Ṽ.ᗫ() > 0 ? Ṽ.Ầ() : 60;
      p = p*60 + 3630;

      // Unlike ⅷ(), this divides by 1000 before the int cast, so the elapsed value is already in
      // seconds.
      int run = !(ᯠ > 0L) ? 0 :
         (int) ((nts.u571.ձ() - ᯠ)/1000L);

      return p - run;
   }

   public final void ἔ (u1f56 data)
   {
     data.ᬤ();
      nts.u571.ⴊ(
         ࡋ.ձ(),0,ࡋ.ᗫ(),14,data
      );
   }

   public final void ވ (String data)
   {
      ࡋ.ᬤ();

      u1f56 buf = ࡋ;
      byte[] bytes = u1764.ᬤ(data);

      nts.u571.ⴊ(bytes,0,bytes.length,buf);
   }

   public final void ⴊ (u162b vector, String name, u1f56 buf)
   {
      if (vector.ᴟ.ᾁ(name))
      {
         buf.ዎ(vector.خ());
      }
      else buf.ᬤ();
   }

   public final void ⴊ (u162b vector, String name,
      int min, int max, u1f56 buf)
   {
      if (vector.ᴟ.ᾁ(name))
      {
         ⴊ(vector.خ(), Ⴁ(name), min, max, buf);
      }
      else buf.ᬤ();
   }

   public final void ⴊ (String data, String key,
      int min, int max, u1f56 buf)
   {
      buf.ዎ(data);

      if (buf.ᗫ() == 0)
      {
         // An empty value is rejected with code 203 before the size check runs.
         Ầ(203, ጎ, key);
      }

      int size = buf.ᗫ();

      // A max of -1 means there is no upper bound. min is always checked.
      if ((max != -1 && size > max) || size < min)
      {
         Ầ(203, ጎ, key);
      }
   }

   public final void ձ (u162b vector, String name,
      int min, int max, u1f56 buf)
   {
      try
      {
         vector.ᴟ.ഉ(name);
      }
      catch (u2131 error)
      {
         ⴊ(201, ℨ, Ⴁ(name), error);
      }

      ձ(vector.خ(), Ⴁ(name), min, max, buf);
   }

   public final void ձ (String data, String key,
      int min, int max, u1f56 buf)
   {
      buf.ዎ(data);

      // An empty value here is reported with 201, as missing. A length out of range is reported
      // with 203, and the message carries the bounds.
      if (buf.ᗫ() == 0)
      {
         Ầ(201, ℨ, key);
      }
      else
      {
         int size = buf.ᗫ();

         if ((max != -1 && size > max) || size < min)
         {
            u1f56 msg = new u1f56();

            msg.ዎ(ጎ);
            msg.ⴊ(uec4.ᵹ(15016, 17, 90));
            msg.ⴊ(data);
            msg.ⴊ(uec4.ᵹ(15033, 21, 90));

            // Equal bounds are shown as a single exact length.
            if (min == max)
               msg.ⴊ(uec4.ᵹ(15054, 6, 24), new Object[] { max });
            else
               msg.ⴊ(uec4.ᵹ(15060, 18, 86), min, max);

            Ầ(203, msg.ⴊ(), key);
         }
      }
   }

   public final boolean ⴊ (u162b vector, String name,
      String value, String key)
   {
      return ⴊ(vector, name, true, value, key, false);
   }

   public final boolean ⴊ (u162b vector, String name,
      boolean required, String value, String key, boolean nullValue)
   {
      u1f56 buf = new u1f56();

      if (required)
      {
         ձ(vector, name, 1, -1, buf);
      }
      else
      {
         ⴊ(vector, name, 1, -1, buf);
         // An absent or empty optional field returns nullValue without comparing anything.
         if (buf.ᗫ() == 0) return nullValue;
      }

      if (value == null) value = "";

      if (buf.ⴊ().equals(value)) return true;

      if (key == null) key = "";

      // A value matching neither value nor key fails with 203. A match on key returns nullValue.
      if (!buf.ⴊ().equals(key))
         Ầ(203, ጎ, Ⴁ(name));

      return nullValue;
   }

   public final int ձ (String name, u1f56 inBuf, u1f56 buf)
   {
      if (inBuf.ᗫ() == 0) return 0;

      // Input that fails the u571.ᬤ check is rejected unless ẛ is set. A conversion exception is
      // also reported as 203.
      if (!ẛ && !nts.u571.ᬤ(inBuf.ⴊ()))
         Ầ(203, ጎ, name);
      else
      {
         buf.ᬤ();

         try
         {
            nts.u571.ⴊ(
               inBuf.ձ(),0,inBuf.ᗫ(),14,buf
            );
         }
         catch (Exception ex)
         {
            Ầ(203, ጎ, name);
         }
      }

      return 0;
   }

   public final int ձ (u162b where, String key, String value)
   {
      if (ᡌ(value))
         ⴊ(where, key, value);

      return 0;
   }

   public final int ձ (u162b where, String key, String v, int min, int max)
   {
      int n;

      // A value whose length is out of range is skipped silently rather than reported.
      if ((n = v.length()) > max || n < min)
         return 0;

      ⴊ(where, key, v, min, max, 2);

      return 0;
   }

   public final int ⴊ (u162b where, String key, String v, int min, int max)
   {
      int pad = 2;

      if (v.length() != 0)
         ⴊ(where, key, v, min, max, pad);

      return 0;
   }

   public final int ⴊ (u162b where, String key, String v, int min, int max, int pad)
   {
      int n;

      // An empty value fails with 201 and a wrong length with 203. Both calls always throw, so the
      // write below runs only for valid values.
      if (((n = v.length()) == 0))
         ᦝ(201, uec4.ᵹ(15109, 38, 37), key);
      else if (n > max || n < min)
         ᦝ(203, uec4.ᵹ(15147, 30, 61), key);

      where.ձ(key, 4);
      where.ⴊ(v, pad);

      return 0;
   }

   public final void ⴊ (u162b where, String key, String v)
   {
      if (v.length() > 0)
      {
         where.ձ(key, 4);
         where.ⴊ(v, 2);
      }
   }

   // always throws
   public final int ᦝ (int n, String key, String value)
   {
      return ⴊ(n, key, value, true);
   }

   // records the status, reports it and always throws
   public final int ⴊ (int code, String key, String value, boolean throwup)
   {
      u1f56 m = new u1f56();
      m.ⴊ(key);
      m.ⴊ("\r\n");
      m.ⴊ(uec4.ᵹ(15177, 14, 8));
      m.ⴊ(value);

      ⷞ.ዎ("S");

      ܡ.ዎ(key);

      か.ⴊ(ᴂ);

      ԁ.ᬤ();
      ᣇ.ᬤ();

      // With throwup the given code is stored. Otherwise 405 is stored and the code is kept as a
      // "[code] " prefix in ҧ.
      if (throwup)
      {
         ᣇ.ⴊ(code);

         ҧ.ዎ(value);
      }
      else
      {
         ᣇ.ⴊ(405);

         ҧ.ዎ("[");
         ҧ.ⴊ(code);
         ҧ.ⴊ("] ");
         ҧ.ⴊ(value);
      }

      // Errors from Ầ(ԁ) are ignored, so the status report and the throw below always happen.
      try
      {
         Ầ(ԁ);
      }
      catch (Exception ex)
      {
      }

      // Codes below 500 are moved up by 1000 only on the throwup path. For example, 203 becomes
      // 1203.
      if (throwup)
         code = ᘽ(code);

      ⴊ(code, m.ⴊ());
      throw new u2131(code, m.ⴊ());
   }

   public final int ᘽ (int n)
   {
      if (n < 500)
         n += 1000;

      return n;
   }

   public final int Ầ (int code, String key, String value)
         throws u2131
   {
      return ⴊ(code, key, value, null);
   }
}
