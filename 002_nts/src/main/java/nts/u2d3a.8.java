package nts;
import java.util.Vector;

public class u2d3a implements u16cf 
{
   public boolean ⴊ=true;
   public Object ձ=new Object();
   public Object Ầ=new Object();
   public u2c60 ዎ=null;
   public u2c60 ᗫ=null;
   public boolean ᵹ=false;
   public u48c ᑠ=null;
   public u18d3 ṯ=null;
   public boolean ᶴ=true;
   public boolean ⷘ=false;
   public boolean ഉ=false;
   public int ᾁ=0xffff;
   public String Ὢ=null;
   public int ᢜ=0;
   public String ᦍ=u2d3a.ⲡ;
   public boolean ѹ=true;
   public boolean ज=false;
   public String Ⅽ="";
   public String ḙ="";
   public u14b5 ぼ=null;
   public u501 ࡘ=null;
   
   public final byte[] ⴊ(u1791 method,byte[] key,byte[] seed,byte[] buffer) throws u1dbd 
   {
      method.ᦝ();
      int keyLength=key.length;
      method.Ầ(key,0,keyLength);
      System.arraycopy(key,0,key,0,keyLength);
      int seedLength=seed.length;
      method.Ầ(seed,0,seedLength);
      System.arraycopy(seed,0,seed,0,seedLength);
      method.ⴊ(buffer,0,buffer.length);
      return u2091.ⴊ(method);
   }
   
   public final u2c60 ᵹ() throws Exception 
   {
      u2c60 param=new u2c60();
      param.ᾁ.ዎ=this.ѹ;
      param.Ὢ.ዎ=this.ѹ;
      param.ⴊ=this.ⴊ;
      param.Ầ=0x0301;
      param.ṯ=this.ᑠ;
      u2c60 previous=this.ዎ;
      if (previous!=null) 
      {
         param.ዎ=previous.ዎ;
         param.ᵹ=previous.ᵹ;
         param.ᗫ=previous.ᗫ;
      }
      // reuse a cached session that is younger than ten hours
      u18d3 session=this.ṯ;
      // The cached session is used only if its id is non-empty, it is under ten hours old
      // (36000000 ms), reuse is enabled and it matches the host name in Ὢ.
      if (session!=null && session.ⴊ!=null && session.ⴊ.length!=0 && 
      System.currentTimeMillis()<session.Ầ+36000000L && this.ᶴ && session.ⴊ(this.Ὢ)) 
      {
         param.ዎ=session.ⴊ;
         param.ᗫ=session.ձ;
         Ầ(uec4.ᬤ(7662,30,38));
      }
      // 4 bytes of time followed by 28 random bytes
      u1860 out=new u1860();
      // The four bytes are seconds since the epoch; the remaining 28 are filled randomly so the
      // value is 32 bytes in all.
      out.ⴊ(System.currentTimeMillis()/1000L,4);
      out.ձ(28);
      u2091.ⴊ(out.ⴊ,out.ᦝ,28);
      out.ᦝ+=28;
      out.ձ+=28;
      // Whichever side this instance plays decides which of the two random fields is filled.
      if (this.ⴊ) param.ᬤ=out.ձ();
      else param.ἔ=out.ձ();
      return param;
   }
   
   public final void ⴊ(u2c60 param) throws Exception 
   {
      byte[] master=param.ᗫ;
      u31fc type=param.ᾁ.ⴊ;
      byte[] str=param.Ầ()?u1f76.ᵹ:u11a7.ᬤ;
      byte[] seed=u11a7.ⴊ(param.ἔ,param.ᬤ);
      if (type.ᶴ()) 
      {
         // Key block holds two keys of type.ἔ bytes plus two 4-byte IVs, so a 16-byte key needs
         // (16+4)*2 = 40 bytes; the reads below must keep that order: client key, server key,
         // client IV, server IV.
         byte[] buffer=param.ⴊ(master,str,seed,(type.ἔ+4)*2);
         ⴊ(uec4.ᬤ(7692,9,127),buffer);
         u1860 out=new u1860(buffer);
         byte[] cs_mk=out.ᗫ(type.ἔ);
         byte[] ss_mk=out.ᗫ(type.ἔ);
         byte[] cs_iv=out.ᗫ(4);
         byte[] ss_iv=out.ᗫ(4);
         param.ձ(cs_mk,u1f76.ᵹ);
         param.ᦝ(ss_mk,u1f76.ᵹ);
         param.ⴊ(cs_iv,ss_iv);
      } 
      else 
      {
         // A fixed 256 bytes is requested so the two MAC secrets, two keys and, when not exported,
         // two IVs can all be sliced from one block.
         byte[] buffer=param.ⴊ(master,str,seed,256);
         ⴊ(uec4.ᬤ(7701,9,55),buffer);
         u1860 out=new u1860(buffer);
         // Slices come off the block in a fixed order (client MAC, server MAC, client key, server
         // key, then IVs); reordering these reads swaps the keys between directions.
         byte[] cs_mk=out.ᗫ(type.ᗫ());
         ⴊ(uec4.ᬤ(7710,14,103),cs_mk);
         byte[] ss_mk=out.ᗫ(type.ᗫ());
         ⴊ(uec4.ᬤ(7724,14,108),ss_mk);
         byte[] cs_k=out.ᗫ(type.ἔ);
         byte[] ss_k=out.ᗫ(type.ἔ);
         u1860 ivSource;
         if (type.Ὢ()) 
         {
            // Export derivation hashes the randoms in the opposite order to the key block seed, so
            // ᬤ comes before ἔ here.
            byte[] exportSeed=u11a7.ⴊ(param.ᬤ,param.ἔ);
            cs_k=param.ⴊ(cs_k,u11a7.ἔ,exportSeed,type.ዎ());
            ss_k=param.ⴊ(ss_k,u11a7.ᵹ,exportSeed,type.ዎ());
            // Exported IVs are derived from a separate block of twice the IV length, one half per
            // direction, instead of being read from the key block.
            ivSource=new u1860(param.ⴊ(u1f76.ᵹ,u11a7.ᑠ,exportSeed,type.ᬤ()*2));
         } 
         else 
         {
            ivSource=out;
         }
         byte[] cs_iv=ivSource.ᗫ(type.ᬤ());
         byte[] ss_iv=ivSource.ᗫ(type.ᬤ());
         ⴊ(uec4.ᬤ(7738,21,8),cs_k);
         ⴊ(uec4.ᬤ(7759,21,95),ss_k);
         ⴊ(uec4.ᬤ(7780,9,62),cs_iv);
         ⴊ(uec4.ᬤ(7789,9,0),ss_iv);
         param.Ầ(cs_mk,ss_mk);
         param.ձ(cs_k,cs_iv);
         param.ᦝ(ss_k,ss_iv);
      }
   }
   
   public final boolean ⴊ(u48c validator,Vector certificateData) throws Exception  
   {
      String[] error=new String[1];
      String[] errinfo=new String[1];
      Vector certs=new Vector();
      String data="";
      for (int i=0;i<certificateData.size();i++) 
      {
         if (data.length()>0) data=u2d0a.ձ(data,"\r\n");
         certs.add(u1764.ⴊ(u1764.ձ((byte[])certificateData.get(i),uec4.ᬤ(7798,11,64))));
         data=data+(String)certs.get(i);
      }
      String cname=this.Ⅽ;
      String name=this.ḙ;
      int filter=this.ᢜ;
      // Setting the top bit of the filter flags, or acting as the server, suppresses the
      // server-name check by passing an empty name.
      String sni=(!this.ⴊ || (filter&0x80000000)!=0)?"":this.Ὢ;
      String alpn=(!this.ⴊ || !this.ᗫ.ዎ())?"":this.ᦍ;
      int res=u1db5.ⴊ(validator,certs,cname,name,filter,sni,alpn,error,errinfo,this.ज);
      if (this.ज && res==0) Ầ(uec4.ᬤ(7809,13,114));
      // A validator error text is reported through ⴊ(280, ...) before the result code is checked.
      if (!u1764.ᑠ(error[0])) ⴊ(280,error[0]);
      // Result 280 aborts at once, without giving the listener a chance to override the outcome.
      if (res==280) 
      {
         Ầ(errinfo[0]);
         throw new u2131(280,errinfo[0]);
      } 
      String err=this.ⴊ?uec4.ᬤ(7822,6,127):uec4.ᬤ(7828,6,7);
      if (res!=0) 
      {
         String msg=uec4.ᬤ(7834,16,61)+err+uec4.ᬤ(7850,14,98)+u1764.ⴊ(res,4,true)+" "+errinfo[0];
         Ầ(msg);
         ⴊ(280,msg);
      }
      boolean ok;
      if (this.ⴊ) 
      {
         byte[] encoded=u1764.ⴊ(data);
         String certErr=errinfo[0];
         if (this.ぼ!=null) 
         {
            boolean[] verified=new boolean[1];
            // The listener receives a preset verdict and can overturn it by writing back into the
            // single-element array; its answer decides acceptance.
            verified[0]=res==0;
            if (res!=0) certErr=u2d0a.ⴊ("[").append(Integer.toHexString(res)).append("] ").append(certErr).toString();
            this.ぼ.fireSSLServerAuthentication(encoded,validator.ᢜ(),validator.ṯ(),certErr,verified);
            ok=verified[0];
         } 
         else 
         {
            ok=res==0;
         }
      } 
      else 
      {
         byte[] encoded=u1764.ⴊ(data);
         String certErr=errinfo[0];
         if (this.ࡘ!=null) 
         {
            boolean[] verified=new boolean[1];
            verified[0]=res==0;
            if (res!=0) certErr=u2d0a.ⴊ("[").append(u1764.ᦝ(res)).append("] ").append(certErr).toString();
            this.ࡘ.ⴊ("",encoded,validator.ᢜ(),validator.ṯ(),certErr,verified);
            ok=verified[0];
         } 
         else 
         {
            ok=res==0;
         }
      } 
      if (!ok) 
      {
         ⴊ(2,46);
         Ầ(err+uec4.ᬤ(7864,54,37));
         throw new u2131(280,u2d0a.ⴊ(err).append(uec4.ᬤ(7918,51,6)).toString());
      } 
      return ok;
   }
   
   public final byte[] ⴊ(uc87 param,byte[] str,int start,int len,long sequence,byte type) throws u1dbd 
   {
      if (this.ዎ.ᦝ()) 
      {
         // Thirteen header bytes: 8 for the sequence number, 1 for the type, 2 for the version and
         // 2 for the length.
         u1860 txt=new u1860(len+13);
         txt.ⴊ(sequence,8);
         txt.ⴊ(type);
         txt.ⴊ(this.ዎ.Ầ);
         txt.ⴊ((long) len,2);
         txt.ձ(str,start,len);
         return param.ⴊ.ⴊ(txt.ձ());
      } 
      else 
      {
         u31fc fmt=param.ⴊ;
         byte[] mail=fmt.ᵹ();
         byte[] ver=fmt.ᦝ==1?u31fc.ᔻ:u31fc.ᢜ;
         // The input is the secret, the padding, 8 sequence bytes, 1 type byte, 2 length bytes and
         // the data; the result is hashed a second time with the outer padding.
         u1860 txt=new u1860(mail.length+8+1+2+len+ver.length);
         txt.ձ(mail);
         txt.ձ(ver);
         txt.ⴊ(sequence,8);
         txt.ⴊ(type);
         txt.ⴊ((long) len,2);
         txt.ձ(str,start,len);
         String hashName=fmt.ᑠ();
         byte[] hmac=ձ(hashName,txt.ձ());
         byte[] frag=u11a7.ⴊ(mail,fmt.ᦝ==1?u31fc.ࠋ:u31fc.ᦍ,hmac);
         return ձ(hashName,frag);
      } 
   }
   
   public final void ⴊ(byte[] mas,u1860 out,String mac,boolean server) throws Exception 
   {
      u2c60 param=this.ᗫ;
      byte[] pre=u11a7.ⴊ(param.ᬤ,param.ἔ,mas);
      byte[] exp=ⴊ(mac).ձ(pre);
      byte[] ver=out.ᗫ(out.ᗫ());
      u2c60 pending=this.ᗫ;
      // The handshake goes on only when the received value matches the expected one; any mismatch
      // throws.
      if (pending.ⴊ(pending.ᵹ,exp,ver,mac,server)) return;
      ⴊ(1,40);
      throw new u2131(276,uec4.ᬤ(7969,39,96));
   }
   
   public final byte[] ⴊ(byte[] mas,String str) throws Exception 
   {
      u2c60 param=this.ᗫ;
      byte[] pre=u11a7.ⴊ(param.ᬤ,param.ἔ,mas);
      byte[] cv=ⴊ(str).ձ(pre);
      return this.ᗫ.ձ(cv);
   }
   
   public final byte[] ᾁ() 
   {
      return u2091.ձ(32);
   }
   
   public final void ⴊ(byte[] buffer) 
   {
      // Clears key material in place; the caller's array ends up all zeros.
      for (int i=0;i<buffer.length;i++) buffer[i]=0;
   }
   
   public final short ዎ() 
   {
      // Returns the highest enabled version; ᗫ() returns the lowest, and both throw when no
      // version is enabled.
      if (ᶴ() || ⷘ()) return 0x0303;
      if (ṯ()) return 0x0302;
      if (ഉ()) return 0x0301;
      if (ᑠ()) return 0x0300;
      throw new u2131(278,uec4.ᬤ(8008,38,28));
   }
   
   public final short ᗫ() 
   {
      if (ᑠ()) return 0x0300;
      if (ഉ()) return 0x0301;
      if (ṯ()) return 0x0302;
      if (ᶴ() || ⷘ()) return 0x0303;
      throw new u2131(278,uec4.ᬤ(8046,38,61));
   }
   
   public final String ⴊ(short version) 
   {
      switch (version) 
      {
         case 0x0300: 
            return uec4.ᬤ(8084,6,37);
         case 0x0301: 
            return uec4.ᬤ(8090,6,26);
         case 0x0302: 
            return uec4.ᬤ(8096,6,39);
         case 0x0303: 
            return uec4.ᬤ(8102,6,102);
         case 0x0304: 
            return uec4.ᬤ(8108,6,51);
         default: 
            return uec4.ᬤ(8114,23,107); 
      }
   }
   
   public final short ձ(short version) throws Exception 
   {
      // Anything below 0x0300 is rejected outright; above 0x0303 is capped, because 0x0304 is
      // never negotiated here.
      if (version<0x300) throw new u2131(278,uec4.ᬤ(8137,21,87));
      // step down to the highest version that is enabled
      if (version>0x0303) version=0x0303;
      // Each step moves the version down only while the versions above it are disabled, so the
      // result is the highest enabled version not above the one offered.
      if (version>0x0302 && !ᶴ() && !ⷘ()) version=0x0302;
      if (version>0x0301 && !ṯ() && !ᶴ() && !ⷘ()) version=0x0301;
      if (version>0x0300 && !(ഉ()||ṯ()||ᶴ()||ⷘ())) 
      {
         version=0x0300;
      }
      if (version==0x0300 && !ᑠ()) 
      {
         ⴊ(2,40);
         throw new u2131(276,uec4.ᬤ(8158,80,40));
      }
      // An offer whose capped result still falls below the lowest enabled version fails with an
      // alert.
      if (version<ᗫ()) 
      {
         ⴊ(2,40);
         throw new u2131(276,
         uec4.ᬤ(8238,13,57)+
         ⴊ(version)+
         uec4.ᬤ(8251,46,6)+
         ⴊ(ᗫ()));
      }
      return version;
   }

}
