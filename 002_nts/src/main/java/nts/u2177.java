/*
 * Manages one client TCP connection that can run through an HTTP-type or SOCKS proxy and then be
 * upgraded by a second negotiation. That negotiation is either a u2d3a protocol installed on the
 * u78b transport (when ዎ() holds) or a handshake on an SSLSocket through the u13bd/u31b9 helper ⲙ
 * (otherwise). Opening goes through ⴊ(boolean, boolean), which picks a proxy and points the
 * transport at it or at the target; the transport's reportError callback then reaches ᦝ(u2131),
 * which sends the first proxy request. ձ(byte[], boolean) routes each proxy reply to the parser
 * for that proxy type, and a successful handshake ends in ң(), which runs the negotiation chosen
 * by Ϗ and reports the connection. State ᴟ (0, 1 opening, 2 connected, 3 closing) gates setters
 * and sends, and many of them synchronize on the inherited lock ᗫ. Events raised off the event
 * thread ѹ are parked in the u2dbb ᕛ with a type code and handed over through ᆌ(), while ⴊ(u129f)
 * reads and writes properties by name.
 */
package nts;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.Socket;
import java.net.URI;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;

public class u2177 extends u1387 implements u3db, u14b5 
{	public static final String Ⱀ= u2168.ᔻ(0,8,59);
	/**
	 * Texts for SOCKS5 failure replies, indexed directly by the reply code in byte 1; index 0 is
	 * empty, codes 1 to 8 have an entry, and any other code takes the fallback text in ዎ(byte[]).
	 */
	public static final String[] ㆡ= new String[] {"",u2168.ᔻ(8,29,24),u2168.ᔻ(37,34,24),u2168.ᔻ(71,20,116),u2168.ᔻ(91,17,59),u2168.ᔻ(108,19,67),u2168.ᔻ(127,12,37),u2168.ᔻ(139,22,32),u2168.ᔻ(161,27,45)};
	/**
	 * Texts for SOCKS4 rejections, indexed by reply code minus 0x5a, so 0x5b maps to index 1 and
	 * 0x5d to index 3; codes outside that range take the fallback text in ᦝ(byte[]).
	 */
	public static final String[] ㇼ= new String[] {"",u2168.ᔻ(188,27,80),u2168.ᔻ(215,77,124),u2168.ᔻ(292,81,94)};
	/**
	 * Connection state: 1 while opening, 2 once ձ(u2131) reports success, 3 while a close is under
	 * way, 0 after failure or disconnect; endpoint setters only run in state 0 or 3.
	 */
	public int ᴟ= 0;
	public int գ= 0;
	/**
	 * 1 when the open call blocks until the connection settles, 2 when it returns at once; after a
	 * handshake error only the blocking case drops ᴟ back to 0.
	 */
	public int ぼ= 0;
	/**
	 * Requested read-enabled flag; always stored, pushed to the transport only while connected,
	 * and reapplied by ң() once the connection is ready.
	 */
	public boolean ࡘ= true;
	/**
	 * Delimiter put on the transport once the connection is ready; proxy handshakes install their
	 * own delimiters meanwhile.
	 */
	public byte[] ع= u1f76.ᵹ;
	/**
	 * Maximum read size restored by ң() after a proxy handshake has shrunk it to the reply size it
	 * expects.
	 */
	public int ཡ= 2048;
	public boolean ᆞ;
	/**
	 * Target port; the second SOCKS5 BIND reply overwrites it with the peer's port.
	 */
	public int ᅩ= 0;
	public String Ὤ= ""; // FHost
	/**
	 * Bound port from the first SOCKS5 BIND reply; ᘽ() prefers it while connected if it is
	 * non-zero.
	 */
	public int ஊ= 0;
	/**
	 * Local host set by ᵹ(String), and also the bound address from the first SOCKS5 BIND reply;
	 * ᆞ() clears it so the reply parser can tell the first BIND reply from the second.
	 */
	public String ⲡ= "";
	/**
	 * Address text being rebuilt from a SOCKS5 reply; it stays null outside BIND, which lets the
	 * reply parser finish at once.
	 */
	public String 〲= "";
	public u78b ᆌ= null;
	public String ㆯ= "";
	/**
	 * Authentication helper, created on first use by ⴊ(String,String,String,String,String); 〨()
	 * reads it, so 〨() must run after that call.
	 */
	public u15e2 ᴵ= null;

	public boolean စ= true;
	public boolean Ḉ= false;
	public boolean ઉ= false;
	public int ፚ= 0;
	public String ᒯ= ""; 
	/**
	 * Proxy settings; the property setters recreate the object if it was set to null.
	 */
	public uebd ሒ= new uebd(); // FFProxy
	/**
	 * Payload copied by ձ(byte[],int,int) and sent right after the request to an HTTP-type proxy.
	 */
	public byte[] ᑸ;

	/**
	 * ⴅ and ٿ save the caller's line mode and delimiter before a proxy handshake; the success
	 * branches of the parsers restore them.
	 */
	public boolean ⴅ;
	public byte[] ٿ;
	public u1476 ᛪ;
	public String を;
	/**
	 * Accumulates data for the synchronous read in ᦝ(int,String) and for parsing proxy replies;
	 * cleared after each parsed line.
	 */
	public uf53 Ѳ; // FDataBuff
	/**
	 * Holds the proxy status line while it is assembled, or, for types 4 and 5, the decoded
	 * challenge that goes back in the next request.
	 */
	public uf53 ㄴ;
	public int གྷ; // FDataSize
	public int ቊ; // FRCount
	public boolean ᆭ; // FChunked
	/**
	 * Saved status line of an HTTP-type proxy reply; null until the first complete line has
	 * arrived.
	 */
	public byte[] З;
	/**
	 * When set, the SOCKS5 request asks for BIND instead of CONNECT; it can only be changed in
	 * state 0 or 3.
	 */
	public boolean ᐦ;
	public u2dbb ᕛ; // FEvMgr
	public boolean Ⱜ;
	/**
	 * When non-null, connected data that arrives outside a synchronous read is also written here.
	 */
	public OutputStream ᔅ;
	public boolean Ꮜ;
	public boolean ᑾ;
	public boolean ނ;
	public boolean ᓃ;
	/**
	 * Timeout that replaces ᦍ for a blocking open and, through ࠋ(), the wait that ң() passes to
	 * the negotiation.
	 */
	public int Ṕ;
	public u13bd ⲙ;
	/**
	 * Session of the last TLS handshake, captured in ձ(u2131,Object,Object) and offered for reuse
	 * on the next handshake when Ԥ is set.
	 */
	public Object ᎇ; // FSSLSession
	public Object Ⴠ;

	public boolean ⳣ;
	public String ᒲ;
	public int ᶵ;
	public int Ҍ;
	public u48c ሠ;
	public Object ᜫ;
	public String ᡠ;
	public String ῴ;
	public String ވ;
	public String ቅ;
	public String ॷ;
	public String ὃ;
	public boolean ຽ;
	public boolean ᬯ;
	public boolean જ;
	public byte[] ⲅ;
	public String ᨔ;
	public String ᤌ;
	public String ੜ;
	public String ᡌ;
	public u48c ᢲ;
	public u48c ゕ;
	public u48c ዶ;
	/**
	 * Negotiation progress: ⷘ(), handleFailure and ஊ() reset it to 0, deferred mode moves it from
	 * 1 to 2, and the completion callbacks set 3, which Ὢ() treats as finished.
	 */
	public int ᇑ;
	/**
	 * Configured negotiation mode; the default 3 means none, as Ⴁ() shows.
	 */
	public int ⳡ;
	/**
	 * Mode actually used by ң(); ᾁ() copies it from ⳡ at open time and maps 0 to 1.
	 */
	public int Ϗ;
	public boolean ሐ;
	public boolean ⲭ;
	public boolean Ԥ;
	public boolean થ;
	public boolean ቋ;
	public boolean 〥;
	public boolean ᑶ;
	public u14b5 ⴇ;
	public boolean ᖀ;
	public String ⅷ;
	public String ދ;
	public String अ;
	public u1c16 ඖ;
	public boolean ს;
	public boolean ⲗ;
	public boolean ᘫ;
	public boolean ᢛ;
	public boolean ブ;
	public int ₮;
	public String ᅏ;
	public String ځ;
	public boolean い;
	public String ᄗ;
	/**
	 * Byte count at which a synchronous read completes even without a part boundary; 0 disables
	 * the limit.
	 */
	public int ഹ;
	/**
	 * Record size for regrouping connected data; 0 passes data through unchanged.
	 */
	public int ϩ;
	public uf53 ᗢ;
	public String Ӹ;
	public String ၹ;
	public boolean ᵖ;

	public u2177(Object owner, Socket socket, Object msgref)
	{	super(msgref);
		ᑸ=u1f76.ᵹ;
		ⴅ=false;
		ٿ=u1f76.ᵹ;
		ᛪ=new u1476();
		を="";
		Ѳ=new uf53();
		ㄴ=new uf53();
		གྷ=0;
		ቊ=0;
		ᆭ=false;
		З=u1f76.ᵹ;
		ᐦ=false;
		ᕛ=null;
		Ⱜ=false;
		ᔅ=null;
		Ꮜ=true;
		ᑾ=true;
		ނ=false;
		ᓃ=false;
		Ṕ=0;
		ⲙ=null;
		ᎇ=null;
		Ⴠ=null;
		ⳣ=false;
		ᒲ="*";
		ᶵ=4032;
		Ҍ=1024;
		ሠ=null;
		ᜫ=null;
		ᡠ=u2d3a.ⲡ;
		ῴ=u2d3a.ᆌ;
		ވ="";
		ቅ="";
		ॷ="";
		ὃ="";
		ຽ=false;
		ᬯ=false;
		જ=false;
		ⲅ=u1f76.ᵹ;
		ᨔ=u2d3a.〲;
		ᤌ=u2d3a.ㆯ;
		ੜ=u2d3a.ᴵ;
		ᡌ="*";
		ᢲ=null;
		ゕ=null;
		ዶ=null;
		ᇑ=0;
		ⳡ=3;
		Ϗ=3;
		ሐ=true;
		ⲭ=false;
		Ԥ=false;
		થ=false;
		ቋ=true;
		〥=false;
		ᑶ=true;
		ⴇ=null;
		ᖀ=true;
		ⅷ="";
		ދ="";
		अ=null;
		ඖ=null;
		ს=true;
		ⲗ=true;
		ᘫ=false;
		ᢛ=false;
		ブ=false;
		₮=0;
		ᅏ="";
		ځ="";
		い=false;
		ᄗ="";
		ഹ=0;
		ϩ=0;
		ᗢ=new uf53();
		Ӹ=u1764.ᦝ;
		ၹ=u1db5.ࠋ;
		ᵖ=false;
		// The owner can fill either role or both: ඖ receives result events and ⴇ receives SSL
		// callbacks.
		if (owner instanceof u1c16) ඖ=(u1c16)owner;
		if (owner instanceof u14b5) ⴇ=(u14b5)owner;
		ⳡ=3;
		// The event manager is created before the transport, whose callbacks route events through
		// it.
		ᕛ=new u2dbb(this);
		// Transport subclass whose overrides turn transport callbacks into this object's connect,
		// failure, write and data handling.
		ᆌ=new u78b(this,socket,msgref) {
			@Override
			public void reportError(u2131 e) {
				// A null error means the TCP connect succeeded; Ꮖ() is an empty hook here, and
				// ᦝ(null) then starts the proxy handshake or negotiation.
				if (e == null) {
					u2177 conn=u2177.this;
					Socket sock=conn.ᆌ.socket;
					conn.Ꮖ();
				}
				u2177.this.ᦝ(e);
			}

			@Override
			public void handleFailure(u2131 e) {
				u2177 conn=u2177.this;
				if (e != null) conn.ⴊ((Exception)e);
				conn.ഉ();
				conn.ᇑ=0;
				// A failure while opening is reported as a failed connect, using the recorded
				// error or a new one with code 32000; a failure at a later non-zero state is
				// reported as a disconnect.
				if (conn.ᴟ == 1) {
					u2131 err=conn.Ầ;
					if (err == null) err=new u2131(32000, u2168.ᔻ(4093,31,124));
					conn.ձ(err);
				} else
				if (conn.ᴟ != 0)
					conn.Ầ(conn.Ầ);
				// Clearing the flag ends any wait in 〲() that depends on the proxy.
				if (conn.ሒ != null) conn.ሒ.ᦝ=false;
			}

			@Override
			public void resetState() {
				u2177 conn=u2177.this;
				// The owner is notified only while connected; in mode 1 it is notified only after
				// negotiation has finished (ᇑ 3).
				boolean sendpkt=conn.ᴟ == 2;
				if (conn.ⳡ == 1) sendpkt=conn.ᇑ == 3;
				if (sendpkt) conn.Ὰ();
			}

			@Override
			public void abortWrite() {
				u2177.this.ر();
			}

			@Override
			public void deliver(byte[] aData, boolean aLast) {
				u2177.this.ձ(aData, aLast);
			}

			@Override
			public void ⴊ(u2131 e) {
				// Passed to the superclass handler only while connected.
				if (u2177.this.ᴟ == 2) ((u1f76)u2177.this).ⴊ(e);
			}

			@Override
			public void onData(int aUI, byte[] aUO) {
				u2177.this.ⴊ(aUI, aUO);
			}
		};
		// An accepted socket supplies the remote host and port.
		if (socket!=null)
		{ Ὤ=socket.getInetAddress().getHostAddress();
			ᅩ=socket.getPort();
		}
	}

	/**
	 * Checks a ';'-separated list: '*' alone passes. With tcpip, each entry must get a positive
	 * result from u31fc.ⴊ, or error 202 names that entry; without tcpip every entry passes.
	 */
	public static void ⴊ(boolean tcpip, String s) 
	{ if (u1764.ձ(s.trim(), "*")) return;
		String[] ss=u1764.ⴊ(s,";",true);
		for(int i=0; i < ss.length; i ++)
		  if ((tcpip? u31fc.ⴊ(ss[i], u1f76.ر) > 0: true) == false) throw new u2131(202, u2168.ᔻ(4319,38,10)+ss[i]+".");
	}

	@Override
	public void ⴊ(Object owner)
	{
		super.ⴊ(owner);
		// The owner is passed on to the transport as well.
		if (ᆌ!=null) ᆌ.ⴊ(owner);
	}

	@Override
	public void ⴊ(boolean Destroying)
	{
		// On destroy, closes once unless ዎ is set and drops the event manager; the transport is
		// closed in every case.
		if (Destroying && !ዎ)
		{ try { ⴊ(false,false); } catch (Exception ex) { }
			ᕛ=null;
		}
		if (ᆌ!=null) ᆌ.close();
		super.ⴊ(Destroying);
	}

	/**
	 * Reads the authentication helper, so ᴵ must already exist; ࡘ() ensures this by building its
	 * token before calling it.
	 */
	public String 〨() { return ᴵ.ᱚ.toString(); }

	/**
	 * Reads or writes one property by name: atp.Ầ or atp.ἔ() marks a read, and the value comes
	 * back as text; a write ends at the final return of "". Names that match nothing go to the
	 * superclass.
	 */
	@Override
	public String ⴊ(u129f atp)
	throws u2131
	{
		if (atp.ⴊ(u2168.ᔻ(373,6,40)))
		{ if (atp.Ầ)
				return ㆯ;
			else
				ㆯ=atp.ձ;
		} else
		if (atp.ⴊ(u2168.ᔻ(379,14,89)))
		{ if (atp.Ầ)
				return "" + ᆌ.bindLocalPort;
			else
				ᆌ.bindLocalPort=atp.ᦝ();
		} else
		if (atp.ⴊ(u2168.ᔻ(393,9,91)))
		{ if (atp.Ầ)
				return ᮺ();
			else
				ᵹ(atp.ձ);
		} else
		if (atp.ⴊ(u2168.ᔻ(402,9,48)))
		{ if (atp.Ầ)
				return "" + ᘽ();
			else
				ṯ(atp.ዎ());
		} else
		if (atp.ⴊ(u2168.ᔻ(411,12,30)))
		{ if (atp.Ầ)
				return u1764.ἔ(ᑸ);
			else
				ձ(atp.ձ.getBytes(), 0, atp.ձ.getBytes() == null? 0: atp.ձ.getBytes().length);
		} else
		if (atp.ⴊ(u2168.ᔻ(423,16,91)))
		{ if (atp.Ầ) 	
				return "" + ᐦ;
			else
				ἔ(atp.ᦝ());
		} else
		if (atp.ⴊ(u2168.ᔻ(439,14,70)))
		{ if (atp.Ầ) 	
				return "" + ᆞ;
			else
				ᶴ(atp.ᦝ());
		} else
		if (atp.ⴊ(u2168.ᔻ(453,10,39)))
		{ if (atp.Ầ) 	
				return "" + ᆌ.tcpNoDelay;
			else
				ⷘ(atp.ᦝ());
		} else
		if (atp.ⴊ(u2168.ᔻ(463,12,60)))
		{ if (atp.Ầ) 	
				return "" + ᆌ.receiveBufferSize;
			else
				ᬤ(atp.ዎ());
		} else
		if (atp.ⴊ(u2168.ᔻ(475,13,9)))
		{ if (atp.Ầ) 	
				return "" + ᆌ.sendBufferSize;
			else
				ⷘ(atp.ዎ());
		} else
		if (atp.ⴊ(u2168.ᔻ(488,13,83)))
		{ if (atp.Ầ) 	
				return "" + ཡ;
			else
				ᶴ(atp.ዎ());
		} else
		if (atp.ⴊ(u2168.ᔻ(501,23,9)))
		{ if (atp.Ầ) 	
				return "" + false;
			else
				{ atp.ᦝ();
					Ὤ();
				}
		} else
		if (atp.ⴊ(u2168.ᔻ(524,38,6)) || atp.ⴊ(u2168.ᔻ(562,32,93)))
		{ if (atp.Ầ) 	
				return "" + Ⱜ;
			else
				Ⱜ=atp.ᦝ();
		} else
		if (atp.ⴊ(u2168.ᔻ(594,24,118)))
		{ if (atp.Ầ) 	
				return "" + ज;
			else
				ज=atp.ᦝ();
		} else
		if (atp.ⴊ(u2168.ᔻ(618,7,16)))
		{ if (atp.Ầ) 	
				return "" + ᶑ();
			else
				if (atp.ձ.trim().equals("2"))
				{ atp.ዎ();
					// The value "2" calls ᆌ.ᾁ() instead of storing a flag; any other value is
					// parsed as a boolean into altLookup.
					ᆌ.ᾁ();
				} else
				{ boolean b=atp.ᦝ();
					ᆌ.altLookup=b;
				}
		} else
		if (atp.ⴊ(u2168.ᔻ(625,15,17)))
		{ if (atp.Ầ) 	
				return "" + ᆌ.rateLimit;
			else
				ⴊ(atp.ᗫ());
		} else
		if (atp.ⴊ(u2168.ᔻ(640,20,3)))
		{ if (atp.Ầ) 	
				return "" + ⲗ;
			else
				ⲗ=atp.ᦝ();
		} else
		if (atp.ⴊ(u2168.ᔻ(660,24,5)))
		{ if (atp.Ầ) 	
				return ᡠ;
			else
				ᡠ=u2d3a.ᗫ(atp.ձ);
		} else
		if (atp.ⴊ(u2168.ᔻ(684,13,50)))
		{ if (atp.Ầ) 	
				return ވ;
			else
				ވ=atp.ձ;
		} else
		if (atp.ⴊ(u2168.ᔻ(697,13,49)))
		{ if (atp.Ầ) 	
				return "" + u1764.ዎ(ⲅ);
			else
				ⲅ=u1764.ᦝ(atp.ձ);
		} else
		if (atp.ⴊ(u2168.ᔻ(710,15,30)))
		{ if (atp.Ầ) 	
				return "" + ຽ;
			else
				ຽ=atp.ᦝ();
		} else
		if (atp.ⴊ(u2168.ᔻ(725,19,67)))
		{ if (atp.Ầ) 	
				return "" + (ዎ()?ቋ: થ);
			else
			{ boolean b=atp.ᦝ();
				// One property backs two fields, ቋ when ዎ() holds and થ otherwise, for both read
				// and write.
				if (ዎ()) ቋ=b; else થ=b;
			}
		} else
		if (atp.ⴊ(u2168.ᔻ(744,11,26)) || atp.ⴊ(u2168.ᔻ(755,18,64)))
		{ if (atp.Ầ) 	
				return ⲙ!=null? ⲙ.ᴟ: u13bd.ሒ;
			else
			{ String s=atp.ձ;
				// գ() creates ⲙ when it is missing. A null value becomes empty, '*' becomes
				// u13bd.ሒ, and ⲙ.ر() runs only when the stored value actually changed.
				if (գ())
				{ String t=ⲙ.ᴟ;
					ⲙ.ᴟ=s==null? "": s;
					if (ⲙ.ᴟ.equals("*")) ⲙ.ᴟ=u13bd.ሒ;
					if (!ⲙ.ᴟ.equals(t)) ⲙ.ر();
				}
			}
		} else
		if (atp.ⴊ(u2168.ᔻ(773,24,73)))
		{ if (atp.Ầ) 	
				return "" + (ⲙ!=null? ⲙ.ぼ: false);
			else
			{ boolean b=atp.ᦝ();
				if (գ()) ⲙ.ぼ=b;
			}
		} else
		if (atp.ⴊ(u2168.ᔻ(797,28,76)))
		{ if (atp.Ầ) 	
				return "" + ग़();
			else
			{ boolean b=atp.ᦝ();
				if (գ()) ⲙ.ࡘ=b;
			}
		} else
		if (atp.ⴊ(u2168.ᔻ(825,22,41)))
		{ if (atp.Ầ) 	
				return ᤃ();
			else
				ᶴ(atp.ձ);
		} else
		if (atp.ⴊ(u2168.ᔻ(847,15,92)))
		{ if (atp.Ầ) 	
				return "" + Ԥ;
			else
				Ԥ=atp.ᦝ();
		} else
		if (atp.ⴊ(u2168.ᔻ(862,11,51)))
		{ if (atp.Ầ) 	
				return "" + あ();
			else
				ⷘ(atp.ձ);
		} else
		if (atp.ⴊ(u2168.ᔻ(873,17,119)))
		{ if (atp.Ầ) 	
				return "" + ₢();
			else
				ᾁ(atp.ዎ());
		} else
		if (atp.ⴊ(u2168.ᔻ(890,19,108)))
		{ if (atp.Ầ) 	
				return "" + ᨀ();
			else
				Ὢ(atp.ዎ());
		} else
		if (atp.ⴊ(u2168.ᔻ(909,13,59)))
		{ if (atp.Ầ) 	
				return "" + ሐ;
			else
				ሐ=atp.ᦝ();
		} else
		if (atp.ⴊ(u2168.ᔻ(922,21,90)))
		{ if (atp.Ầ) 	
				return "" + ⲭ;
			else
				ⲭ=atp.ᦝ();
		} else
		if (atp.ⴊ(u2168.ᔻ(943,19,45)))
		{ if (atp.Ầ) 	
				return "" + 〥;
			else
				〥=atp.ᦝ();
		} else
		if (atp.ⴊ(u2168.ᔻ(962,22,85)))
		{ if (atp.Ầ) 	
				return "" + ᑶ;
			else
				ᑶ=atp.ᦝ();
		} else
		if (atp.ⴊ(u2168.ᔻ(984,18,101)))
		{ if (atp.Ầ) 	
				return "" + ઉ;
			else
				ઉ=atp.ᦝ(); 
		} else
		if (atp.ⴊ(u2168.ᔻ(1002,18,46)))
		{ if (ሒ==null) ሒ=new uebd();
			// Each proxy property recreates ሒ first, so these work even after it was cleared.
			if (atp.Ầ) 	
				return "" + ሒ.ṯ;
			else
				ሒ.ⴊ(atp.ᦝ());
		} else
		if (atp.ⴊ(u2168.ᔻ(1020,12,101)))
		{ if (ሒ==null) ሒ=new uebd();
			if (atp.Ầ) 	
				return "" + ሒ.ᵹ;
			else
				ሒ.ⴊ(atp.ዎ());
		} else
		if (atp.ⴊ(u2168.ᔻ(1032,12,58)))
		{ if (ሒ==null) ሒ=new uebd();
			if (atp.Ầ) 	
				return ሒ.ᗫ;
			else
				ሒ.ձ(atp.ձ);
		} else
		if (atp.ⴊ(u2168.ᔻ(1044,12,117)))
		{ if (ሒ==null) ሒ=new uebd();
			if (atp.Ầ) 	
				return "" + ሒ.ἔ;
			else
				ሒ.ձ(atp.ዎ());
		} else
		if (atp.ⴊ(u2168.ᔻ(1056,12,18)))
		{ if (ሒ==null) ሒ=new uebd();
			if (atp.Ầ) 	
				return ሒ.ᑠ;
			else
				ሒ.ᦝ(atp.ձ);
		} else
		if (atp.ⴊ(u2168.ᔻ(1068,16,56)))
		{ if (ሒ==null) ሒ=new uebd();
			if (atp.Ầ) 	
				return ሒ.ᬤ;
			else
				ሒ.Ầ(atp.ձ);
		} else
		if (atp.ⴊ(u2168.ᔻ(1084,21,73)))
		{ if (ሒ==null) ሒ=new uebd();
			if (atp.Ầ) 	
				return ሒ.ዎ;
			else
				ሒ.ⴊ(atp.ձ);
		} else
		if (atp.ⴊ(u2168.ᔻ(1105,24,41)))
		{ if (atp.Ầ) 	
				return "" + Ꮜ;
			else
				Ꮜ=atp.ᦝ();
		} else
		if (atp.ⴊ(u2168.ᔻ(1129,13,99)))
		{ if (atp.Ầ) 	
				return "" + Ḉ;
			else
				Ḉ=atp.ᦝ();
		} else
		if (atp.ⴊ(u2168.ᔻ(1142,11,10)))
		{ if (atp.Ầ) 	
				return ᒯ;
			else
				ᒯ=atp.ձ;
		} else
		if (atp.ⴊ(u2168.ᔻ(1153,12,5)))
		{ if (atp.Ầ) 	
				return "" + ᱚ();
			else
				ᵹ(atp.ᦝ());
		} else
		if (atp.ⴊ(u2168.ᔻ(1165,13,41)))
		{ if (atp.Ầ) 	
				return "" + Ϧ();
			else
				ᵹ(atp.ዎ());
		} else
		if (atp.ⴊ(u2168.ᔻ(1178,17,79)))
		{ if (atp.Ầ) 	
				return "" + л();
			else
				ἔ(atp.ዎ());
		} else
		if (atp.ⴊ(u2168.ᔻ(1195,10,112)))
		{ if (atp.Ầ) 	
				return "" + ѹ();
			else
				ᑠ(atp.ዎ());
		} else
		if (atp.ⴊ(u2168.ᔻ(1205,6,64)))
		{ if (atp.Ầ) 	
				return "" + خ();
			else
				ᑠ(atp.ᦝ());
		} else
		if (atp.ⴊ(u2168.ᔻ(1211,18,65)))
		{ if (atp.ἔ()) 	
				return "" + စ;
			else
				စ=atp.ᦝ();
		} else
		if (atp.ⴊ(u2168.ᔻ(1229,9,2)))
		{ if (atp.ἔ()) 	
				return "" + ᡒ();
			else
				ഉ(atp.ᦝ());
		} else
		if (atp.ⴊ(u2168.ᔻ(1238,21,19)))
		{ if (atp.ἔ())
				return ᅏ;
			else
				ᅏ=atp.Ầ();
		} else
		if (atp.ⴊ(u2168.ᔻ(1259,13,100)))
		{ if (atp.ἔ()) 	
				return ځ;
			else
				ځ=atp.Ầ();
		} else
		if (atp.ⴊ(u2168.ᔻ(1272,20,6)))
		{ if (atp.ἔ()) 	
				return "" + い;
			else
				い=atp.ᦝ();
		} else
		if (atp.ⴊ(u2168.ᔻ(1292,11,121)))
		{ if (atp.ἔ()) 	
				return ᄗ;
			else
				ᄗ=atp.Ầ();
		} else
		if ((atp.ⴊ(u2168.ᔻ(1303,11,100)) || atp.ⴊ(u2168.ᔻ(1314,12,113))) && atp.ἔ())
		{ if (ᴵ!=null) return ᴵ.ձ();
		} else
		if (atp.ⴊ(u2168.ᔻ(1326,17,116)))
		{ if (atp.ἔ()) 	
				return Ӹ;
			else
				Ӹ=atp.Ầ();
		} else
		if (atp.ⴊ(u2168.ᔻ(1343,17,5)))
		{ if (atp.ἔ()) 	
				return "" + Ṕ;
			else
				Ṕ=atp.ዎ();
		} else
		if (atp.ⴊ(u2168.ᔻ(1360,15,16)))
		{ if (atp.ἔ()) 	
				return "" + ၹ;
			else
				ၹ=atp.ᬤ();
		} else
		if (atp.ⴊ(u2168.ᔻ(1375,24,70)))
		{ if (atp.ἔ()) 	
				return ᨔ;
			else
				ᨔ=u2d3a.ᬤ(atp.Ầ());
		} else
		if (atp.ⴊ(u2168.ᔻ(1399,19,10)))
		{ if (atp.ἔ()) 	
				return ੜ;
			else
				ੜ=u2d3a.ⴊ(atp.Ầ(), true);
		} else
		if (atp.ⴊ(u2168.ᔻ(1418,20,54)))
		{ if (atp.ἔ()) 	
				return ᤌ;
			else
				ᤌ=u2d3a.ⴊ(atp.Ầ(), true);
		} else
		if (atp.ⴊ(u2168.ᔻ(1438,20,96)))
		{ if (atp.ἔ()) 	
				return ῴ;
			else
				ῴ=u2d3a.ⴊ(atp.Ầ(), false);
		} else
		if (atp.ⴊ(u2168.ᔻ(1458,13,119)))
		{ if (atp.ἔ()) 	
				return "" + ᬯ;
			else
				ᬯ=atp.ᦝ();
		} else
		if (atp.ⴊ(u2168.ᔻ(1471,19,34)))
		{ if (atp.ἔ()) 	
				return Ⅽ();
			else
				ᑠ(atp.ᬤ());
		} else
		if (atp.ⴊ(u2168.ᔻ(1490,13,80)))
		{ if (atp.ἔ()) 	
				return "" + ज();
			else
				ṯ(atp.ᦝ());
		} else
		if (atp.ⴊ(u2168.ᔻ(1503,16,98)))
		{ if (atp.ἔ()) 	
				return "" + ᖀ;
			else
				ᖀ=atp.ᦝ();
		} else
		if (atp.ⴊ(u2168.ᔻ(1519,22,37)))
		{ if (atp.ἔ()) 	
				return "" + ブ;
			else
				ブ=atp.ᦝ();
		} else
		if (atp.ⴊ(u2168.ᔻ(1541,7,34)) || atp.ⴊ(u2168.ᔻ(1548,10,116)))
		{ if (atp.ἔ())
				return ॷ;
			else
				ॷ=atp.ᬤ();
		} else
		if (atp.ⴊ(u2168.ᔻ(1558,16,115)))
		{ if (atp.ἔ())
				return ὃ;
			else
				ὃ=atp.ᬤ();
		} else
		if (atp.ⴊ(u2168.ᔻ(1574,8,73)) || atp.ⴊ(u2168.ᔻ(1582,11,70)))
		{ if (atp.ἔ()) 	
				return "" + જ;
			else
				જ=atp.ᦝ();
		} else
		if (atp.ⴊ(u2168.ᔻ(1593,12,87)) && atp.ἔ())
			return น();
		else
		if (atp.ⴊ(u2168.ᔻ(1605,24,38)))
		{ if (atp.ἔ()) 	
				return ᔻ() + "";
			else
				ᗫ(atp.ᦝ());
		} else
		if (atp.ἔ() && (atp.ⴊ(u2168.ᔻ(1629,20,89)) || atp.ⴊ(u2168.ᔻ(1649,19,65)) || atp.ⴊ(u2168.ᔻ(1668,24,50))
				|| atp.ⴊ(u2168.ᔻ(1692,20,42)) || atp.ⴊ(u2168.ᔻ(1712,24,85)) || atp.ⴊ(u2168.ᔻ(1736,28,29))))
		{ Hashtable tbl= !ዎ()? (ⲙ == null)? null: ⲙ.ң(): (ᆌ == null)? null: ᆌ.getAttributes();
			// The attribute table comes from ⲙ in the u13bd path and from the transport in the
			// u2d3a path; a missing table or key yields "".
			return tbl != null && tbl.containsKey(atp.ձ())? (String)nts.u571.ⴊ(tbl, atp.ձ()): "";
		} else
			return super.ⴊ(atp);
		// Reached after any write, and after a read of the ᴵ names while ᴵ is missing. A write to
		// a name whose branch also requires atp.ἔ() skips that branch, so it ends up in the
		// superclass.
		return "";
	}

	public int ࠋ() { return Ṕ; }
	public void ഉ(boolean v) { ᘫ= v; }
	public boolean ᡒ() { return ᘫ; }


	public boolean ᶑ() { return ᆌ.altLookup; }
	public void ṯ(boolean v) { ᢛ= v; }
	public boolean ज() { return ᢛ; }

	/**
	 * Restores the previous event thread from the ᮺ stack, last pushed first; when none is left, ѹ
	 * becomes null and ᕛ.ⴊ() is called.
	 */
	public void ᴟ()
	{ if (ᮺ.size() > 0)
		{ ѹ= (Thread)ᮺ.elementAt(ᮺ.size()-1);
			ᮺ.removeElementAt(ᮺ.size()-1);
		} else
			ѹ= null;
		if (ѹ == null) ᕛ.ⴊ();
	}

	/**
	 * Runs the superclass step and then applies the time limit: with خ 1000, 〨 5 and Ϧ 1000, the
	 * close happens once the clock reaches 6000. On the event thread, ᕛ.ⴊ() and ᗫ() follow even
	 * when the step throws.
	 */
	@Override
	public void Ầ(int timeout)
	throws u2131
	{ try
		{ super.Ầ(timeout);
			// close the connection once its time limit has passed
			if (〨 > 0 && خ > 0 && ᢜ() && خ + 〨 * Ϧ - System.currentTimeMillis() <= 0)
				ⴊ(false, false);
		} finally
		{ if (Thread.currentThread() == ѹ)
			{ ᕛ.ⴊ();
				ᗫ();
			}
		}
	}
	
	/**
	 * Waits in 20 ms slices while connected or while the proxy flag holds, for at most ᦍ times Ϧ
	 * ms; with ᦍ 3 and Ϧ 1000 that is 3000 ms, or 150 slices. On the event thread each slice also
	 * calls ᕛ.ⴊ().
	 */
	public void 〲()
	{ int tmout=ᦍ* Ϧ;
		for(;tmout > 0 && (ᢜ() || ሒ != null && ሒ.ᦝ);tmout-=20)
		{ synchronized (ᗫ) { nts.u571.ⴊ(ᗫ, 20); }
			if (Thread.currentThread() == ѹ) ᕛ.ⴊ();
		}
	}

	/**
	 * Turning line mode on also disables reading when ᑾ is set. The transport sees the change only
	 * while connected; otherwise ң() applies ᆞ later.
	 */
	public void ᶴ(boolean v)
	{ synchronized (ᗫ)
		{ ᆞ= v;	
			if (v && ᑾ) ዎ(false);
			if (ᴟ == 2) ᆌ.setLineMode(v);
		}
	}
	
	/**
	 * Error 211 outside state 0 or 3.
	 */
	public void ἔ(boolean v) 
	throws u2131
	{ synchronized (ᗫ) {
		if ((ᴟ == 0 || ᴟ == 3) == false) throw new u2131(211, u2168.ᔻ(1764,45,32));
		ᐦ= v; } }
	
	public void ᑠ(String v) { を= v; }
	public String Ⅽ() { return を; }

	/**
	 * Rejected with error 212 while opening or connected; the new mode takes effect at the next
	 * open through ᾁ().
	 */
	public void ң(int v)
	throws u2131
	{ synchronized (ᗫ) {
			if (ᴟ == 1 || ᴟ == 2) throw new u2131(212, u2168.ᔻ(1809,34,98));
			if (v != ⳡ)
			{ ⳡ= v;
			} } }
	public boolean Ⴁ() { return ⳡ != 3; }

	public void ᾁ()
	{ Ϗ= ⳡ != 0? ⳡ: 1;
	}

	/**
	 * Negotiation is complete at ᇑ 3; the u13bd path also needs its SSL socket ⲙ.ઉ to exist.
	 */
	public boolean Ὢ() { return ዎ()? ᇑ == 3: (ᇑ == 3 && ⲙ != null && ⲙ.ઉ != null); }

	/**
	 * Closes the SSL socket if negotiation has finished. With notify false it also closes the
	 * plain socket, preferring ⲙ.Ḉ over o2, and clears ⲙ.Ḉ when that was the socket closed.
	 */
	public void ⴊ(boolean notify, Socket o2) 
	throws IOException
	{ Socket plain= ⲙ != null? ⲙ.Ḉ: null;
		ⴊ(notify, ⲙ != null? ⲙ.ઉ: null, plain == null? o2: plain); }
	public void ⴊ(boolean notify, Socket o1, Socket o2) 
	throws IOException
	{ if (o1 != null && Ὢ()) o1.close();
		if (o2 != null && !notify) { o2.close(); if (ⲙ != null && o2 == ⲙ.Ḉ) ⲙ.Ḉ=null; }
	}
	
	public boolean ḹ() { return ⲡ(); }
	/**
	 * Drops the negotiated layer. The u2d3a path calls abort(false) and re-sets the same socket
	 * between refreshConnection(true) and refreshConnection(false). The u13bd path acts only after
	 * negotiation: it puts the plain socket ⲙ.Ḉ back on the transport, closes the SSL socket when
	 * ⲙ.ⴊ accepts it, and sets a 100 ms read timeout. ᇑ returns to 0 either way.
	 */
	public void ஊ()
	throws u2131
	{ if (ዎ())
		{ ᆌ.refreshConnection(true);
			ᆌ.abort(false);
			ᆌ.setSocket(ᆌ.socket);
			ᆌ.refreshConnection(false);
		} else
		{ if (!Ὢ()) return;
			Socket s=ᆌ.socket;
			ᆌ.refreshConnection(true);
			ᆌ.setSocket(ⲙ.Ḉ);
			if (ⲙ.ⴊ(s))
				try { ⴊ(true, s, ⲙ.Ḉ); ᆌ.setSocket(ⲙ.Ḉ); } catch (IOException ioe) { }
			ᆌ.refreshConnection(false);
			try { if (ⲙ.Ḉ != null) ⲙ.Ḉ.setSoTimeout(100); } catch (Exception ex) { }
		}
		ᇑ= 0;
	}

	public void ⴊ(byte[] Cert, String Ser, String Iss, String Sub, boolean[] accept)
	{
		synchronized (ᗫ) { 
			if (this.ᴟ == 1 || this.ᴟ == 2)	
				this.fireSSLServerAuthentication(Cert, Ser, Iss, Sub, accept);
		}
	}
	public void ᾁ(String msg)
	{ synchronized (ᗫ)  {
			this.fireSSLStatus(msg);
		} }

	/**
	 * Captures ⲙ.Ὢ() and the SSL session before handing on, so that ر() can offer them to the next
	 * handshake.
	 */
	public void ձ(u2131 error, Object con, Object tcp)
	{ if (!ዎ() && ⲙ != null)
		{ Ⴠ=ⲙ.Ὢ();
			SSLSession sess= ⲙ.ઉ == null? null: ⲙ.ઉ.getSession();
			ᎇ=sess;
		}
		synchronized (ᗫ) {
		ⴊ(error, con, tcp); }
	}

	/**
	 * Creates the u31b9 helper on first use; an exception from its constructor is swallowed and
	 * surfaces as error 13001. When the inherited flag ⴊ is set, it returns false without creating
	 * anything, and callers then skip their change.
	 */
	public boolean գ()
	throws u2131
	{ if (ⴊ) return false;
		if (ⲙ == null)
		{ u31b9 n = null;
			try {
				n = new u31b9(this, ᗫ, this);
			} catch (Throwable e) {
			}
			ⲙ = n;
			if (ⲙ == null)
				throw new u2131(13001, u2168.ᔻ(1903,34,112));
		}
		return true;
	}
	public void ᾁ(int t)
	throws u2131
	{ if (գ()) ⲙ.Ὤ= t; }
	public int ₢()
	{ return ⲙ != null? ⲙ.Ὤ: 0; }

	public boolean ग़()
	{ return ⲙ != null? ⲙ.ࡘ: false; }

	/**
	 * In the u13bd path the value also goes to ⲙ; it is always kept in ᒲ, which the u2d3a path
	 * reads in ر().
	 */
	public void ᶴ(String ti)
	throws u2131
	{ if (!ዎ() && գ()) ⲙ.ἔ(ti);
		ᒲ= ti;
	}

	/**
	 * Joins ⲙ.ⲡ with "; ", so {"A","B"} gives "A; B". It returns "*" when ⲙ is missing and ᒲ in
	 * the u2d3a path.
	 */
	public String ᤃ()
	{ if (!ዎ())
		if (ⲙ != null)
		{ StringBuffer ti=new StringBuffer();
			for (int i=0; i < ⲙ.ⲡ.length; i++)
			{ ti.append(ⲙ.ⲡ[i]);
				if (i < ⲙ.ⲡ.length - 1) ti.append("; ");
			}
			return ti.toString();
		} else
			return "*";
	  else
		return ᒲ;
	}

	/**
	 * Bit 0x2 of ᬤ is set only when both 0x1000 and 0x2000 are in w: 0x3FC0 sets it and 0x1FC0
	 * clears it. ᶵ always keeps w, and the u13bd helper also gets it.
	 */
	public void Ὢ(int w)
	throws u2131
	{ if ((w & 0x00003000) == 0x00003000) ᬤ|= 0x00000002; else ᬤ&= ~0x00000002;
		if (!ዎ() && գ()) ⲙ.ஊ= w;
		ᶵ= w; }
	/**
	 * Without ⲙ, the u13bd path reports 0x0FC0.
	 */
	public int ᨀ()
	{ return !ዎ()? ⲙ != null? ⲙ.ஊ: 0x00000FC0: ᶵ; }

	/**
	 * Stores the value and, when it differs from ⲙ.գ after u1764.ᗫ, resets the helper with Ꮖ(),
	 * ᔻ() and ر().
	 */
	public void ഉ(String v)
	throws u2131
	{ synchronized (ᗫ)
		{ ᡌ= v == null? "": v;
			if (v.length() > 0 && գ())
			{ String old= ⲙ.գ;
				ⲙ.գ= u1764.ᗫ(v);
				if (!ⲙ.գ.equals(old))
				{ ⲙ.Ꮖ();
					ⲙ.ᔻ();
					ⲙ.ر();
				}
			}
		}	
	}
	/**
	 * Two reserved u11a7 values are handled first: one clears the static u1f76.ң, which every
	 * instance shares, and the other calls ձ(true). Any other value sets that static flag and is
	 * stored through ഉ(String).
	 */
	public void ⷘ(String v)
	throws u2131
	{ synchronized (ᗫ) {
		if (v.equalsIgnoreCase(u11a7.ձ))
		{ u1f76.ң=false;
			return;
		}
		if (v.equalsIgnoreCase(u11a7.Ầ))
		{ ձ(true);
			return;
		}
		u1f76.ң=true;
		ഉ(v);
		}
	}
	
	/**
	 * The u2d3a path reports the reserved u11a7.ձ value; otherwise the result is ⲙ's value, or ᡌ
	 * when ⲙ is missing.
	 */
	public String あ() 
	{ return ዎ()? u11a7.ձ: ((ⲙ != null) ? ⲙ.գ: ᡌ); }

	/**
	 * Synchronous read while connected (error 1117 otherwise): clears ދ, turns reading on, and
	 * calls the inherited ᬤ() until ձ(byte[],boolean) fills ދ. A read ends at a part boundary or
	 * once ഹ bytes are buffered; when अ is set, it is passed to u1764.ⴊ to build the string.
	 * Losing the connection throws the recorded error or error 32000.
	 */
	public String ᦝ(int timeout, String aStr) throws u2131
	{ if (ᴟ != 2) throw new u2131(1117, u2168.ᔻ(2151,38,5));
		ഹ= timeout;
		अ= aStr;
		ދ= null;
		Ѳ.Ầ();
		Ѳ.Ầ= ձ.Ầ();
		ዎ(true);
		String result;
		while ((result= ދ) == null)
		{ if (!ᢜ())
				throw Ầ == null? new u2131(32000, u2168.ᔻ(2189,18,93)): Ầ;
			ᬤ();
		}
		ഹ= 0;
		अ= null;
		return result;
	}

	/**
	 * Copies len bytes starting at offset; null resets the payload to the empty u1f76.ᵹ.
	 */
	public void ձ(byte[] data, int offset, int len)
	throws u2131
	{ synchronized (ᗫ) {
		if (!((ᴟ == 0 || ᴟ == 3))) throw new u2131(211, u2168.ᔻ(2252,45,126));
		if (data == null)
			ᑸ=u1f76.ᵹ;
		else
		{ ᑸ=new byte[len];
			System.arraycopy(data, offset, ᑸ, 0, len);
		}
	  } }

	/**
	 * Sets ⲡ and the transport's local host; error 107 outside state 0 or 3.
	 */
	public void ᵹ(String userName) 
	throws u2131
	{ synchronized (ᗫ) { 	
		if (!((ᴟ == 0 || ᴟ == 3))) throw new u2131(107, u2168.ᔻ(2297,70,45));
		ⲡ= userName;
		ᆌ.setLocalHost(u1764.ᗫ(userName)); 
		} }

	/**
	 * While connected, a non-empty ⲡ, such as a BIND address, takes precedence over the
	 * transport's local address.
	 */
	public String ᮺ()
	{ synchronized (ᗫ) { 
		return (ᴟ == 2 && ⲡ.length() > 0? ⲡ: ᆌ.getLocalAddress()); } }

	public void ṯ(int transferMode)
	throws u2131
	{ synchronized (ᗫ) { 
		if (!((ᴟ == 0 || ᴟ == 3)))
			throw new u2131(106, u2168.ᔻ(2367,70,36));
		ᆌ.setLocalPort(transferMode); } }

	public int ᘽ()
	{ synchronized (ᗫ) { 
		return ᴟ == 2 && ஊ != 0? ஊ: ᆌ.getLocalPort(); } }
	public void ṯ(String psvHost)
	throws u2131
	{ synchronized (ᗫ) {
		if (!((ᴟ == 0 || ᴟ == 3)))
			throw new u2131(101, u2168.ᔻ(2437,71,53));
		Ὤ= u1764.ᗫ(psvHost);	} }

	public String น()
	{ try
		{ return ᆌ == null? "": ᆌ.getHost();
		} catch (Exception e)
		{ return "";
		}
	}

	public void ഉ(int psvPort)
	throws u2131
	{ synchronized (ᗫ) { 
		if (!((ᴟ == 0 || ᴟ == 3)))
			throw new u2131(100, u2168.ᔻ(2508,71,12));
		ᅩ= psvPort; } }

	/**
	 * Also resets negotiation progress.
	 */
	@Override
	public void ⷘ()
	{ super.ⷘ();
		ᇑ= 0;
	}
	/**
	 * Public open and close. sMode is true when a timeout applies, from ᦍ or, on open, from Ṕ;
	 * sent is additionally true only when ᱚ is 0. In that case ⷘ() runs first, and the finally
	 * clears ᱚ and, when ᘽ is set, restores the previous event thread. Opening fails with 1105
	 * while opening and 104 while connected.
	 */
	public void ᬤ(boolean v)
	throws u2131
	{ synchronized (ᗫ) {
			boolean sMode= ᦍ > 0 || (v && Ṕ > 0),
				sent= sMode && ᱚ == 0;
			if (v)
			{ if (ᴟ == 1) throw new u2131(1105, u2168.ᔻ(2579,81,61));
				if (ᴟ == 2) throw new u2131(104, u2168.ᔻ(2660,80,21));
				if (sent) ⷘ(); else ᇑ= 0;
			}
			try
			{ ⴊ(v, sMode);
			} finally
			{ if (sent)
				{ ᱚ= 0;
					if (ᘽ) ᴟ();
				}
			}
		}
	}

	// opens (open == true) or closes the connection; while opening with connect set,
	// a positive Ṕ temporarily replaces the timeout
	public void ⴊ(boolean open, boolean connect)
	throws u2131
	{ int oldTimeout= ᦍ;
		// ᦍ and ᱚ are saved so that the finally can undo the temporary Ṕ timeout.
		long oldTime= ᱚ;
		boolean closep=false;
		if (open && connect)
		{ if (Ṕ > 0)
			{ ᦍ= Ṕ;
				closep=true;
			}
			if (ᦍ > 0) ⷘ();
		} else
			if (!open && connect && ᦍ > 0)
				ᶴ();
		// Close: an idle connection (state 0) only tells the transport and returns; any other
		// state moves to 3 before the transport call below.
		try
		{ if (open == false)
			{ if (ᴟ == 0)
				{ ᆌ.connect(false, false);
					return;
				}
				ᴟ= 3;
			} else
			{ ᾁ();
				// Automatic proxy lookup runs only while not connected and when ሒ.ṯ is set. The
				// default ProxySelector is asked about two URIs: an HTTP answer for the first
				// gives type 1, a SOCKS answer for the second gives type 3. Otherwise ᦍ() reads
				// the setting string, unless u1079.ⴊ returns true, which sets type 0. An exception
				// leaves any result not yet fetched at NO_PROXY.
				if (!ᢜ() && ሒ != null && ሒ.ṯ)
				{ Proxy p=Proxy.NO_PROXY;
					Proxy p6=Proxy.NO_PROXY;
					try
					{ p=ProxySelector.getDefault().select(new URI(u2168.ᔻ(2740,5,25),null,Ὤ,ᅩ,null,null,null)).get(0);
						p6=ProxySelector.getDefault().select(new URI(u2168.ᔻ(2745,6,81),null,Ὤ,ᅩ,null,null,null)).get(0);
					} catch (Exception e) { }
					if (p.type() == Proxy.Type.HTTP) 
					{ ሒ.ձ(((InetSocketAddress)p.address()).getHostName());
						ሒ.ձ(((InetSocketAddress)p.address()).getPort());
						ሒ.ⴊ(1);
					}
					else
					if (p6.type() == Proxy.Type.SOCKS) 
					{ ሒ.ձ(((InetSocketAddress)p6.address()).getHostName());
						ሒ.ձ(((InetSocketAddress)p6.address()).getPort());
						ሒ.ⴊ(3);
					}
					else
					if (!u1079.ⴊ(Ὤ, ᅩ, null)) {
						ᦍ();
					} else {
						ሒ.ⴊ(0);
					}
				}
				// The per-target check ndc sets ሒ.ഉ, which ⲡ() then tests to choose between the
				// proxy address and the target address.
				boolean ndc= u1079.ⴊ(を, Ὤ, ᅩ, null);
				if (ሒ != null) ሒ.ഉ=!ndc;		  
				if (ⲡ())
				{ ᆌ.setHost(ሒ.ᗫ);
					ᆌ.setPort(ሒ.ἔ);
				} else
				{ ᆌ.setHost(Ὤ);
					ᆌ.setPort(ᅩ);
				}
				// Fresh open: clears ቅ, sets state 1 and proxy step 0, clears the read buffer and
				// the recorded error, and enables reading.
				ቅ="";
				ᴟ= 1;
				գ=0;
				Ѳ.Ầ();
				ⴊ((Exception)null);
				ᆌ.setReadEnabled(true);
			}
			// A blocking open loops on the inherited ᬤ() until ᴟ leaves its value from before the
			// transport call. An exception there sets state 0, disconnects, reports a disconnect
			// if the state had reached 2, and rethrows.
			ぼ=connect? 1: 2;
			int obstate=ᴟ;
			try
			{ ᆌ.connect(open, connect);
			} catch (u2131 ex)
			{ ᴟ=0;
				throw ex;
			}
			if (ぼ == 1)
				while (obstate == ᴟ)
					try
					{ ᬤ();
					} catch (u2131 ex)
					{ boolean closeMsg=ᴟ == 2;
						ᴟ=0;
						ᆌ.connect(false, false);
						if (closeMsg) Ầ(ex);
						throw ex;
					}
		} finally
		{ if (closep)
			{ ᦍ=oldTimeout;
				if (л) ᱚ=oldTime;
			}
		}
	}

	public boolean ᔻ()
	{ return ᓃ; }
	
	public void ᗫ(boolean v)
	{ ᓃ=v; }

	public boolean ᢜ()
	{ return ᴟ == 2; }

	public void ዎ(boolean on)
	{ synchronized (ᗫ)
		{ ࡘ= on;
			if (ᴟ == 2) ᆌ.setReadEnabled(on);
		} }
	public void ᬤ(byte[] pkey)
	{ synchronized (ᗫ) 
		{ ع= u1764.ᗫ(pkey);
			if (ᴟ == 2) ᆌ.setDelimiter(ع);
		} }

	/**
	 * Sends while connected, error 1117 otherwise; null data or a zero length do nothing. It uses
	 * the same outermost-call ᱚ handling as ᬤ(boolean).
	 */
	public void ⴊ(byte[] data, int offset, int len)
	throws u2131
	{ if (data != null && len != 0)
		{ synchronized (ᗫ) {
			if (ᴟ != 2)
				throw new u2131(1117, u2168.ᔻ(2809,38,8));
			boolean sent= ᦍ > 0 && ᱚ == 0;
			if (sent) ⷘ();
			try
			{ ᆌ.write(data, offset, len);
			} finally
			{ if (sent)
				{ ᱚ=0;
					if (ᘽ) ᴟ();
				}
			}
		} }
	}
	/**
	 * Writes in slices of at most bsize: alen 10000 with bsize 4096 gives 4096, 4096 and 1808.
	 * Each slice goes through the installed protocol if there is one, else through writeFully. The
	 * state is checked before every slice, so a drop part-way throws 1117 after part of the data
	 * has been sent.
	 */
	public void ⴊ(byte[] adata, int aUO, int alen, int aUI, 
		final int bsize)
	throws u2131
	{ synchronized (ᗫ) { 
		for(;alen > 0;)
		{ if (ᴟ != 2)
				throw new u2131(1117, u2168.ᔻ(2847,38,55));
			int blen=alen > bsize? bsize: alen;
			u78b ssh=ᆌ;
			if (ssh.protocol!= null)
				ssh.protocol.ⴊ(adata, aUO, blen, aUI);
			else 
				ssh.writeFully(adata, aUO, blen, aUI);
			aUO+=blen;
			alen-=blen;
		}}
	}

	public void ᶴ(int ip)
	{ synchronized (ᗫ) {
		ཡ= ip;
		ᆌ.setMaxReadSize(ip); }
	}

	public void Ὤ()
	{ synchronized (ᗫ) {
		}
	}

	public void ᑠ(boolean abort)
	throws u2131
	{ synchronized (ᗫ) { 
		ᆌ.setGracefulClose(abort);
		} }
		
	public boolean خ()
	{ return ᆌ.gracefulClose; }
	/**
	 * Re-applies the current graceful-close setting so that the new linger time takes effect.
	 */
	public void ᑠ(int ie)
	throws u2131
	{ synchronized (ᗫ) {
		ᆌ.lingerTime= ie;
		ᆌ.setGracefulClose(ᆌ.gracefulClose); }
	}
	public int ѹ()
	{ return ᆌ.lingerTime; }
	public void ⷘ(boolean on)
	throws u2131
	{ synchronized (ᗫ) {
		ᆌ.setTcpNoDelay(on); }
	}
	public void ᵹ(boolean on)
	throws u2131
	{ synchronized (ᗫ) {
		ᆌ.setKeepAlive(on); }
	}
	public boolean ᱚ()
	{ return ᆌ.keepAlive; }
	public void ᵹ(int v)
	throws u2131
	{ synchronized (ᗫ) {
		ᆌ.setTimeout(v); }
	}
	public int Ϧ()
	{ return ᆌ.timeout; }
	public void ἔ(int v)
	throws u2131
	{ synchronized (ᗫ) { 
		ᆌ.setConnectTimeout(v); }
	}
	public int л()
	{ return ᆌ.connectTimeout; }
	public void ᬤ(int v)
	throws u2131
	{ synchronized (ᗫ) {
		ᆌ.setReceiveBufferSize(v); }
	}
	public void ⷘ(int v)
	throws u2131
	{ synchronized (ᗫ) { 
		ᆌ.setSendBufferSize(v); }
	}
	public void ⴊ(long v)
	throws u2131
	{ synchronized (ᗫ) { 
		ᆌ.rateLimit= v; }
	}

	@Override
	public void ዎ(int ai)
	{
		super.ዎ(ai);
	}

	/**
	 * Proxy in use: ሒ exists, its type is not 0, and ሒ.ഉ was set by the open for this target.
	 */
	public boolean ⲡ()
	{ return ሒ != null && ሒ.ᵹ != 0 && ሒ.ഉ; }

	/**
	 * Builds an authentication token. ᴵ is made once with Ḉ, ઉ and ᘫ, and its certificate source
	 * is ሠ in the u2d3a path or ⲙ.ᆌ otherwise; the other settings are copied on every call. The
	 * challenge passes through u1764 before use, a null result gives "", and CR LF pairs are
	 * removed from the output. Any exception becomes a u2131 with code 0.
	 */
	public String ⴊ(String scheme, String user, String password, String host, String challenge)
	{ if (ᴵ == null)
		{ ᴵ= new u15e2(false, Ḉ, ઉ);
			ᴵ.ң= ᘫ;
			ᴵ.Ꮖ= ዎ()? ሠ: (ⲙ != null ? ⲙ.ᆌ: null);
		}
		ᴵ.ᔻ= ᅏ;
		ᴵ.ᢜ= ځ;
		ᴵ.ࠋ= ᄗ;
		ᴵ.ᦍ= い;
		try
		{ ᴵ.Ὢ= စ;
			byte[] key=u1764.ձ(u1764.ⴊ(challenge));
			byte[] buff=ᴵ.ⴊ(scheme, user, ㆯ, password, host, key);
			if (buff == null) return "";
			return u1764.ⴊ(u1764.ⴊ(buff, 0, buff.length, true)).replaceAll("\r\n", "");
		} catch (Exception ex)
		{ throw new u2131(0, u2131.ձ(ex));
		}
	}
	public void ᗫ(byte[] chunk)
	{ ᆌ.write(chunk);
	}

	public void Ꮖ()
	{}
	/**
	 * Connect callback. An error is logged, recorded and reported as a failed connect. On success,
	 * a non-empty น is opened for appending into ₢ (error 303 if that fails). Then either a proxy
	 * handshake starts, with the caller's line mode and delimiter saved first, or ң() runs at
	 * once.
	 */
	public void ᦝ(u2131 error)
	{	
		if (error != null)
		{ ⴊ(u2168.ᔻ(4068,25,127), error);
			ⴊ((Exception)error);
			ձ(error);
		} else
		{ ṯ();
			ഉ();
			if (น.length() > 0)
			{ try
				{ ₢= new FileOutputStream(น, true);	
				}	catch(IOException ioe)
				{ throw new u2131(303, u2168.ዎ(401,45,57));
				}
			}
			if (Ⴁ != null) Ⴁ.Ầ();
			try
			{ if (ሒ != null && ሒ.ᵹ != 0 && ሒ.ഉ)
				{ ⴅ=ᆌ.lineMode;
					this.ٿ=ᆌ.detail;
					ᆌ.setLineMode(false);
					// First message per proxy type: 1 sends the request line; 2 a SOCKS4 request
					// read as 8-byte replies; 3 the SOCKS5 greeting read as 2-byte replies; 4 and
					// 5 an authenticated request in line mode; 8 the first request of the ᛪ
					// exchange; 10 a SOCKS4 request carrying the host name. Any other type sends
					// nothing.
					switch (ሒ.ᵹ)		  
					{ case 1:
						{ ᆌ.setDelimiter(u1f76.ᶴ);
							ㄴ.Ầ();
							З=null;
							ᅩ();
						} break;
						case 2:
						{ ᆌ.setDelimiter(u1f76.ᵹ);
							ᆌ.setMaxReadSize(8);
							ཡ();
						} break;
						case 3:
						{ գ=1;
							ᆌ.setDelimiter(u1f76.ᵹ);
							ᆌ.setMaxReadSize(2);
							// SOCKS5 greeting: version 5, two methods: no authentication and username/password
							ᗫ(new byte[] { 0x05, 0x02, 0x00, 0x02 });
						} break;
						case 4:
						case 5:
						{ ᆌ.setLineMode(true);
							ㄴ.Ầ();
							З=null;
							ࡘ();
						} break;
						case 8:
						{ ᆌ.setLineMode(true);
							ㄴ.Ầ();
							З=null;
							ᛪ.ձ();
							ぼ();
						} break;
						case 10:
						{ ᆌ.setDelimiter(u1f76.ᵹ);
							ᆌ.setMaxReadSize(8);
							ع();
						} break;
					}
				} else ң();
			} catch (u2131 u)
			{ ⴊ((Exception)u);
				// Handshake errors are recorded and the transport is closed; only a blocking open
				// drops the state back to 0.
				if (ぼ == 1) ᴟ= 0;
				try {ᆌ.connect(false, false);} catch (u2131 u1) {}
			}
		}
	}
	/**
	 * Data path. While connected, bytes go to a pending synchronous read (ދ null) or else to ᔅ,
	 * and then to the owner, either unchanged or regrouped into ϩ-byte records. Before that point,
	 * bytes belong to the current proxy type's handshake. With no proxy, the call waits in 100 ms
	 * steps until connected and then delivers again, giving up if the socket changes or a close
	 * starts. Once an error is recorded, all data is dropped.
	 */
	public void ձ(byte[] aData, boolean aHasPart)
	{ if (Ầ != null) return;
		if (ᴟ == 2)
		{ if (ދ == null)
			{ int len= ブ ? ₮: aData.length;
				if (Ѳ.ձ == 0) Ѳ.ձ(aData, 0, len); else Ѳ.ⴊ(aData, 0, len);
				// A read completes at a part boundary, or once ഹ is positive and reached; reading
				// then stops and threads waiting on ᗫ are woken.
				if (aHasPart || ഹ > 0 && Ѳ.ձ >= ഹ)
				{ if (अ == null)
						ދ= Ѳ.toString();
					else
					{ byte[] data=Ѳ.ⴊ();
						ދ= u1764.ⴊ(data, 0, data.length, अ);
					}
					Ѳ.Ầ();
					ዎ(false);
					ᗫ.notifyAll();
				}
			} else
			{ try
				{ if (ᔅ != null)
						ᔅ.write(aData, 0, ブ ? ₮: aData.length);
				} catch (Exception e) { ⴊ(e); }
			}

			// Regrouping with ϩ 4: 3 bytes and then 3 more leave 6 buffered, so one 4-byte record
			// goes out and 2 bytes stay for the next call.
			if (ϩ > 0)
			{ int len= ブ? ₮: aData.length;
				if (aData != null && len > 0)
					ᗢ.ⴊ(aData, 0, len);
				while (ᗢ.ձ >= ϩ && ᗢ.ձ > 0)
					if (ϩ > 0)
					{ byte[] s= ᗢ.ձ(0, ϩ);
						ᗢ= ᗢ.ⴊ(0, ϩ);
						if (ブ) ₮= s.length;
						ⴊ(s, false);
					} else
					{ byte[] s= ᗢ.ⴊ();
						ᗢ.Ầ();
						if (ブ) ₮= s.length;
						ⴊ(s, aHasPart);
					}
			} else
				ⴊ(aData, aHasPart);
		} else
			try
			{ if (ሒ != null && ሒ.ᵹ != 0 && ሒ.ഉ)
				{ if (ሒ.ᵹ != 1) Ầ(aData);
					switch (ሒ.ᵹ)
					{	case 1: { ዎ(aData, aHasPart);}; break;
						case 2:
						case 10: { ᦝ(aData);}; break;
						case 3: { ዎ(aData);}; break;
						case 4:
						case 5: { ᦝ(aData, aHasPart);}; break;
						case 8: { Ầ(aData, aHasPart);}; break;
					}
				} else
				{ Socket oldsock=ᆌ.socket;
					do
					{ if (oldsock != ᆌ.socket) return;
						if (ᴟ == 3) return;
						nts.u571.ⴊ(ᗫ,100);
					} while (ᴟ != 2);
					ձ(aData, aHasPart);
				}
			} catch (u2131 u)
			{ ⴊ((Exception)u);
				if (ぼ == 1) ᴟ= 0;
				try {ᆌ.connect(false, false);} catch (u2131 u1) {}
			}
	}
	public void Ầ(byte[] apdata)
	{
	}
	public void ر()
	{}

	// wakes the event thread and waits until it has taken the queued event
	public void ᆌ()
	{ ᗫ.notifyAll();
		// Stops when ᕛ.Ầ is back at 0 or an error is recorded, checking every 20 ms.
		while (Ầ == null)
		{ if (ᕛ.Ầ == 0) break;
			nts.u571.ⴊ(ᗫ, 20);
		}
	}
	/**
	 * From another thread, the status is queued as event 2 and the caller waits; on the event
	 * thread, or when there is none, it goes to ⴇ.
	 */
	@Override
	public void fireSSLStatus(String Status)
	{ if ((ѹ != null) && (Thread.currentThread() != ѹ))
		{ ᕛ.Ầ= 2;
			ᕛ.ṯ=Status;
			ᆌ();
		} else
			if(ⴇ != null)
				ⴇ.fireSSLStatus(Status);
	}
	@Override
	public void fireSSLServerAuthentication(byte[] Cert, String Ser, String Iss, String Sub, boolean[] accept)
	{ if ((ѹ != null) && (Thread.currentThread() != ѹ))
		{ ᕛ.Ầ= 3;
			ᕛ.ἔ=Cert;
			ᕛ.ᵹ=Ser;
			ᕛ.ᑠ=Iss;
			ᕛ.ṯ=Sub;
			ᕛ.ᶴ=accept;
			ᆌ();
			return;
		}
		// 〥 accepts any certificate. Otherwise ᢲ and then ゕ are tried while not yet accepted, each
		// only if non-empty: either matches when u1764.ⴊ matches it against u11a7.ⴊ, or when
		// u1764.ձ matches it against the presented certificate's bytes. The certificate is kept in
		// ሠ, and ⴇ may still change the verdict.
		u48c expected=ᢲ;
		u48c cert=new u48c(Cert);
		if (〥)
			accept[0]=true;
		else
		if (expected != null)
		{ byte[] data=expected.ἔ();
			if (!accept[0] && data.length > 0)
			{ if (u1764.ⴊ(data, u11a7.ⴊ))
					accept[0]=true;
				else
					accept[0]=u1764.ձ(data, cert.ἔ());
			}
		}
		byte[] data;
		if (!accept[0] && ゕ != null && (data=ゕ.ἔ()).length > 0)
		{ if (u1764.ⴊ(data, u11a7.ⴊ))
				accept[0]=true;
			else
				accept[0]=u1764.ձ(data, cert.ἔ());
		}
		ሠ=cert;
		if(ⴇ != null)
			ⴇ.fireSSLServerAuthentication(Cert, Ser, Iss, Sub, accept);
	}

	/**
	 * Completion callback for the u2d3a path, queued as event 8 from other threads. Success logs,
	 * keeps the protocol's ṯ in ᜫ so the next ر() gives it to the new u2d3a, and refreshes the
	 * transport; failure records the error and closes. A result is reported when connected or on
	 * error, and ᇑ becomes 3 either way.
	 */
	public void ዎ(u2131 e)
	{ if ((ѹ != null) && (Thread.currentThread() != ѹ))
		{ ᕛ.Ầ= 8;
			ᕛ.ᦝ=e;
			ᕛ.ᗫ=null;
			ᕛ.ᬤ=null;
			ᆌ();
		} else
		{ if (e == null)
			{ ⴊ(u2168.ᔻ(4418,23,69), Ầ);
				u2d3a ssh=ᆌ.protocol;
				if (ssh != null) 
				{ u18d3 ref=ssh.ṯ;
					if (ref!=null) ref.equals(ᜫ);
					ᜫ=ref;
				}
				ᆌ.refreshConnection(false);
			} else
			{ ⴊ((Exception)e);
				ⴊ(u2168.ᔻ(4441,22,127), Ầ);
				try {ⴊ(false, false);}
				catch (u2131 u1) {}
			}
			if (ᴟ == 2 || e != null) ձ(e);
			ᇑ= 3;
		}
	}
	/**
	 * Completion callback for the u13bd path, queued as event 6 from other threads; a call for a
	 * socket other than the transport's current one is ignored.
	 */
	public void ⴊ(u2131 e, Object con, Object tcp)
	{ if ((ѹ != null) && (Thread.currentThread() != ѹ))
		{ ᕛ.Ầ= 6;
			ᕛ.ᦝ=e;
			ᕛ.ᗫ=con;
			ᕛ.ᬤ=tcp;
			ᆌ();
			ⴊ(e, con, tcp, false);
		} else
		{ if (ᆌ.socket != con) return;
			if (e != null)
			{ ⴊ((Exception)e);
				ⴊ(u2168.ᔻ(4463,22,53), Ầ);
			} else
				ⴊ(u2168.ᔻ(4485,23,84), Ầ);
			ⴊ(e, con, tcp, false);
		}
	}

	/**
	 * Puts the handshake's socket tcp on the transport. With no recorded error it is configured
	 * with a 2000 ms read timeout; otherwise the connection is closed. Reporting and ᇑ 3 follow as
	 * in ዎ(u2131); cont true does nothing.
	 */
	public void ⴊ(u2131 ie, Object con, Object tcp, boolean cont)
	{ if (ᆌ.socket != con) return;
		if (!cont)
		{ if (Ầ != null)
				try { ⴊ(false,false); } catch (u2131 e1) { }
			Socket sock=(Socket)tcp;
			if (sock != null) ᆌ.setSocket(sock);
			if (Ầ == null)
			{ if (sock != null)
				{ ᆌ.configureSocket(sock, false);
					try { ᆌ.refreshConnection(false); sock.setSoTimeout(2000); }
					catch (Exception ex) {}
				}
			} else
				try { ⴊ(false, false); }
				catch (u2131 e1) {}
			if (ᴟ == 2 || ie != null) ձ(ie);
			ᇑ= 3;
		}
	}

	/**
	 * Log entries cross to the event thread only when Ⱜ is set; otherwise they go straight to the
	 * owner, with status 0 and "OK" or with the error's code and message.
	 */
	public void ⴊ(String action, u2131 e)
	{ if (Ⱜ && ((ѹ != null) && (Thread.currentThread() != ѹ)))
		{ ᕛ.Ầ= 7;
			ᕛ.ዎ=action;
			ᕛ.ᦝ=e;
			ᆌ();
		} else
		{ if (e == null)
				ⴊ(action, 0, "OK", "");
			else	
				ⴊ(action, e.ⴊ, e.getMessage(), "");
		}
	}
	/**
	 * Connect result, queued as event 4: success sets state 2 and failure sets 0, the proxy flag
	 * follows the state, and the owner gets the code. A success through a proxy also calls the
	 * owner's ⴊ().
	 */
	public void ձ(u2131 e)
	{ if ((ѹ != null) && (Thread.currentThread() != ѹ))
		{ ᕛ.Ầ= 4;
			ᕛ.ᦝ=e;
			ᆌ();
		} else
		{ ᴟ= e ==  null? 2: 0;
			if (ሒ != null) ሒ.ᦝ= ᴟ == 2;
			if (e != null)
				ձ(e.ⴊ, e.getMessage());
			else
			{ ձ(0, "OK");
				if (ⲡ() && ඖ != null) ((u1117)ඖ).ⴊ();
			}
		}
	}

	/**
	 * Disconnect, queued as event 5: resets ᇑ and the state, clears the proxy flag, logs, and
	 * reports the error's code or 0 with "OK".
	 */
	public void Ầ(u2131 e)
	{ if ((ѹ != null) && (Thread.currentThread() != ѹ))
		{ ᕛ.Ầ= 5;
			ᕛ.ᦝ=e;
			ᆌ();
		} else
		{ ᇑ=0;
			ᴟ= 0;
			if (ሒ != null) ሒ.ᦝ= false;
			ⴊ(u2168.ᔻ(4553,25,83), e);
			if (e != null)
				Ầ(e.ⴊ, e.getMessage());
			else Ầ(0, "OK");
		}
	}

	public void ձ(int code, String text)
	{ if (ඖ != null)
			((u1117)ඖ).ⴊ(code, text);
	}

	public void ⴊ(String sid, int status, String text, String ext)
	{ if (ඖ != null)
			((u1117)ඖ).ⴊ(sid, status, text);
	}
	/**
	 * Frames data per remote address in the owner's table, keyed by the host and port of the
	 * owner's connection Ầ. The first 4 bytes, read by u1764.Ầ, give a length s. Once s + 4 bytes
	 * are held, b.ᦝ(4) goes to owner.ⴊ.ⴊ and b.ⴊ(0, s+4) drops those bytes.
	 */
	public void ⴊ(byte[] data, boolean partial)
	{ if (ඖ != null)
		{ u1117 owner=(u1117)ඖ;
			u2177 conn=owner.Ầ;
			String host=conn.Ὤ;
			int port=conn.ᅩ;
			String addr = host + ":" + port;
			uf53 b = null;
			if (!owner.ᦝ.containsKey(addr))
			{ b=new uf53();
				owner.ᦝ.put(addr, b);
			} else
				b = (uf53)owner.ᦝ.get(addr);

			b.ⴊ(data);
			int s=u1764.Ầ(b.ⴊ(), 0, 4);
			if (b.ձ >= s + 4)
			{ owner.ⴊ.ⴊ(b.ᦝ(4), host, port);
				b.ⴊ(0, s+4);
			}
		}
	}
	public void ⴊ(int aType, byte[] data)
	{}
	@Override
	public void ⴊ(int aType, String data)
	{ if (ඖ != null)
		{ u1f3f dlg=((u1117)ඖ).ձ;
			if (dlg != null) dlg.ⴊ(aType, data);
		}
	}
	public void Ầ(int code, String text)
	{ if (ඖ != null)
			((u1117)ඖ).ձ(code, text);
	}

	public void ⴊ(int code, String data, String text) { }

	/**
	 * Fallback proxy discovery from the u1079 setting string, whose entries are separated by ';'
	 * and have the form prefix=host:port. An entry with the second prefix wins and sets type 1;
	 * otherwise an entry with the first prefix sets type 3. Does nothing when u1079.ᦝ(ⲗ) is false.
	 */
	public final void ᦍ()
	throws u2131
	{ if (!u1079.ᦝ(ⲗ)) return;
		StringTokenizer stok=new StringTokenizer(u1079.Ầ(ⲗ), ";");
		String socHost="", last="";
		int socPort=-1, lastPort=-1;
		while (stok.hasMoreTokens())
		{ String s=stok.nextToken();
			int socPos=s.indexOf("="), pPos=s.indexOf(":");
			if (socPos > -1 && pPos > -1 && s.startsWith(u2168.ᔻ(2751,6,112)))
			{ socHost=u1764.ⴊ(s, socPos+1, pPos);
				socPort=Integer.parseInt(s.substring(pPos+1).trim());
			} else
			if (socPos > -1 && pPos > -1 && s.startsWith(u2168.ᔻ(2757,6,55)))
			{ last=u1764.ⴊ(s, socPos+1, pPos);
				lastPort=Integer.parseInt(s.substring(pPos+1).trim());
			}
		}
		if (last.length() > 0 && lastPort > -1)
		{ ሒ.ձ(last); ሒ.ձ(lastPort); ሒ.ⴊ(1);
		} else
		if (socHost.length() > 0 && socPort > -1)
		{ ሒ.ձ(socHost); ሒ.ձ(socPort); ሒ.ⴊ(3);
		}
	}
	/**
	 * Extra header line built from ሒ.ⷘ and ending in CR LF, or "" when u1764.ᑠ reports the value
	 * empty.
	 */
	public final String ḙ() { String s=ሒ.ⷘ; return !u1764.ᑠ(s)?  u2168.ᔻ(2885,12,41) + s + "\r\n": ""; }
	/**
	 * Request for proxy type 1, in this order: the request line with target host:port and Ⱀ, an
	 * optional line with ሒ.ዎ, the extra header, the ᑸ payload, and then u1f76.ⷘ.
	 */
	public final void ᅩ()
	throws u2131
	{ String s= u2168.ᔻ(2897,8,118) + Ὤ + ":" + ᅩ + " " + Ⱀ + "\r\n";
		if (ሒ.ዎ.length() > 0) 
			s+= u2168.ᔻ(2905,27,24) + ሒ.ዎ + "\r\n";
		s += ḙ();
		ᗫ(s.getBytes());
		byte[] data;
		if ((data=ᑸ).length > 0) ᗫ(data);
		ᗫ(u1f76.ⷘ);
	}
	/**
	 * Reply parser for type 1. Until a part boundary arrives, data gathers in ㄴ, and the completed
	 * line, minus a trailing CR, is kept in З. After that, the first blank line checks the status
	 * digit: '2' continues through ң(), while any other digit, or a line too short, throws 118.
	 * The data, shortened when a CR was dropped, goes to the Ầ(byte[]) hook.
	 */
	public final void ዎ(byte[] data, boolean part)
	throws u2131
	{ int dl=data.length;
		if (З == null)
		{ if (part)
			{ ㄴ.ⴊ(data,0,data.length);
				int hl=ㄴ.ձ;
				if (ㄴ.Ầ(hl - 1) == '\r')
				{ hl--; dl--;
				}
				З= ㄴ.ձ(0, hl);
			} else
			{ if (ㄴ.ձ == 0) ㄴ.ձ(data); else ㄴ.ⴊ(data);
			}
		} else
		if (part == true && (data.length == 0 || data[0] == '\r'))
		{ try
			{ // first digit of the status code in the saved status line
				if (З[9] == '2')
					ң();
				else
				if (З[9] != '2')
					throw new u2131(118, u2168.ᔻ(2932,16,120)+ u1764.Ầ(З,Ӹ) + ".");
			} catch (IndexOutOfBoundsException ex)
			{ throw new u2131(118, u2168.ᔻ(2948,16,64)+ u1764.Ầ(З,Ӹ) + ".");
			}
		}
		if (dl == data.length)
			Ầ(data);
		else	
			Ầ(u1764.ᦝ(data, 0, dl));
	}
	/**
	 * One scheme name for type 4 and another for type 5; used in the request header and to strip
	 * the challenge prefix.
	 */
	public final String Ԧ()
	{ return ሒ.ᵹ == 4? u2168.ᔻ(2964,4,124): u2168.ᔻ(2968,9,46);
	}

	/**
	 * Builds the token first, which creates ᴵ for 〨(); then sends the authenticated request and ᑸ,
	 * and leaves the parser at step 1.
	 */
	public final void ࡘ()
	throws u2131
	{ String auth= ⴊ(Ԧ(), ሒ.ᑠ, ሒ.ᬤ, Ὤ, "");
		ⴊ(2, 〨(), u2168.ᔻ(2977,4,81) );
		ᗫ((u2168.ᔻ(2981,8,63)+ Ὤ + ":" + ᅩ + " " + Ⱀ + "\r\n" +
			u2168.ᔻ(2989,21,2) + Ԧ() + " " + auth + "\r\n" +
			u2168.ᔻ(3010,28,87) + "\r\n" + ḙ() + "\r\n").getBytes());
		byte[] data;
		if ((data=ᑸ).length > 0)	ᗫ(data);
		գ=1;
	}
	/**
	 * Opening request for type 8; the reply parser starts at step 1.
	 */
	public final void ぼ()
	throws u2131
	{ ᗫ((u2168.ᔻ(3038,8,81)+ Ὤ + ":" + ᅩ + " " + Ⱀ + "\r\n" +
			u2168.ᔻ(3046,6,41) + Ὤ + ":" + ᅩ + "\r\n" +
			u2168.ᔻ(3052,17,14) + "\r\n" +
			u2168.ᔻ(3069,28,21) + "\r\n" +
			u2168.ᔻ(3097,16,32) + "\r\n" + ḙ() + "\r\n").getBytes());
		byte[] data;
		if ((data=ᑸ).length > 0)	ᗫ(data);
		գ=1;
	}
	/**
	 * Reply parser for type 8, stepped by գ. Step 1 reads the status: 401 or 407 lead to the
	 * headers, and 2xx finishes. Step 2 reads headers: the length header sets གྷ, a matching
	 * challenge header goes to ᛪ, and a matching transfer value sets chunked; a blank line moves
	 * to body counting (3) or chunk sizes (7). Step 4 sends a request built from ᛪ and the proxy
	 * credentials, step 5 reads its status, and step 7 reads a hex chunk size. In line mode, a
	 * fragment without a boundary only accumulates.
	 */
	public final void Ầ(byte[] data, boolean part)
	{ if (Ѳ.ձ == 0) Ѳ.ձ(data); else Ѳ.ⴊ(data);
		if (!part) if (ᆌ.lineMode) return;
		String s;
		switch (գ)
		{ case 1:
			{ s=Ѳ.ձ();
				int state=s.indexOf(" ") + 1;
				int state2=s.indexOf(" ", state);
				String s1=s.substring(state, state2);
				String s2=s.substring(state2+1);
				state=Integer.parseInt(s1.trim());
				// For example, "X 407 Y" gives s1 "407" and goes on to the headers, "X 200 OK"
				// finishes, and "X 500 Err" closes and throws 118.
				if (state == 401 || state == 407 || s1.charAt(0) == '2')
				{ Ѳ.Ầ();
					if (s1.charAt(0) == '2')
					{ գ=6;
						ᆌ.setLineMode(ⴅ);
						ᆌ.setDelimiter(this.ٿ);
						ң();
					} else գ=2;
				} else
				{ ⴊ(false,false);
					ⴊ(118, s);
					throw new u2131(118, u2168.ᔻ(3113,84,34)+
						state+" "+s2);
				}
			} break;
			case 2:
			{ s= Ѳ.ձ();
				if (s.length() == 0)
				{ if (ᆭ)
					{ գ=7;
						break;
					}
					գ=3;	
					ᆌ.setLineMode(false);
					ᆌ.setDelimiter(u1f76.ᵹ);
				}
				String name=nts.u571.ዎ(s);
				String val=nts.u571.ᗫ(s);
				if (name.equalsIgnoreCase(u2168.ᔻ(3197,14,85)))
				{ གྷ=Integer.parseInt(val.trim());
					ቊ=0;
					ᆭ=false;
				} else
				{ if (name.equalsIgnoreCase(u2168.ᔻ(3211,18,22)))
					{ String lowercv=val.toLowerCase().trim();
						if (lowercv.startsWith(u2168.ᔻ(3229,6,102)))
							ᛪ.ⴊ(val);
					} else
					if (name.equalsIgnoreCase(u2168.ᔻ(3235,17,10)) && val.length() > 0)
						if (val.equalsIgnoreCase(u2168.ᔻ(3252,7,93)))
							ᆭ=true;
				}
			} break;
			case 3:
			{ ቊ+= data.length;
				// Without chunking, step 3 waits until གྷ bytes are counted. When chunked, it adds
				// 2 per piece while still below the chunk size, then returns to step 7 for the
				// next size.
				if (!ᆭ && ቊ < གྷ)
					break;
				if (ᆭ)
				{ if (ቊ < གྷ)
						ቊ+=2;
					else
						գ=7;
					break;
				}
				// Whole body received: control falls into step 4 to answer the challenge.
				գ=4;
			}
			// fall through
			case 4:
			{ ᛪ.ⴊ(ሒ.ᑠ, ሒ.ᬤ);
				ᛪ.ⴊ(u2168.ᔻ(3291,7,90), ሒ.ᶴ, u1f76.ᵹ);
				String auth= ᛪ.ⴊ();
				ᗫ((u2168.ᔻ(3298,8,91)+ Ὤ + ":" + ᅩ + " " + Ⱀ + "\r\n" +
					u2168.ᔻ(3306,17,33) + "\r\n" +
					u2168.ᔻ(3323,28,81) + "\r\n" +
					u2168.ᔻ(3351,16,12) + "\r\n" +
					u2168.ᔻ(3367,21,94) + auth + "\r\n" +
					ḙ() + "\r\n").getBytes());
				գ=5;
			} break;
			case 5:
			{ s=Ѳ.ձ();
				int state=s.indexOf(" ") + 1;
				int state2=s.indexOf(" ", state);
				String s1=s.substring(state, state2);
				String s2=s.substring(state2+1);
				if(s1.charAt(0) == '2')
				{ Ѳ.Ầ();
					գ=6;
					ᆌ.setLineMode(ⴅ);
					ᆌ.setDelimiter(this.ٿ);
					ң();
				} else
				{ ⴊ(false,false);
					ⴊ(118, ㄴ.ձ());
					throw new u2131(118, u2168.ᔻ(3388,93,76)+ s1 +" "+s2);
				}
			} break;
			case 7:
			{ try
				{ གྷ=Integer.parseInt(Ѳ.ձ().trim(), 16);
					ቊ= 0;
					if (གྷ == 0)
					{ ᆌ.setLineMode(false);
						ᆌ.setDelimiter(u1f76.ᵹ);
						գ=4;
						break;
					}
					գ=3;
				} catch (Exception ex)
				{ throw new u2131(118, u2168.ᔻ(3259,32,86) + u2131.ձ(ex));}
			} break;
		}
		// Every step that breaks out of the switch clears the line buffer.
		Ѳ.Ầ();
	}
	/**
	 * Reply parser for types 4 and 5. Step 1 reads the status: 2xx goes to 5, and 401 or 407 go to
	 * 2. Step 2 reads headers and stores the challenge text that follows the scheme name and a
	 * space in ㄴ. Step 3 counts body bytes, step 4 reads the status of the authenticated request,
	 * and step 5 skips lines until the blank one, then restores the caller's settings and calls
	 * ң(). Step 6 reads a hex chunk size.
	 */
	public final void ᦝ(byte[] data, boolean part)
	{ if (Ѳ.ձ == 0) Ѳ.ձ(data); else Ѳ.ⴊ(data);
		if (!part) if (ᆌ.lineMode) return;
		String s;
		switch (գ)
		{ case 1:
			{ s=Ѳ.ձ();
				int state=s.indexOf(" ") + 1;
				int state2=s.indexOf(" ", state);
				String s1=s.substring(state, state2);
				String s2=s.substring(state2+1);
				state=Integer.parseInt(s1.trim());
				if (state == 401 || state == 407 || s1.charAt(0) == '2')
				{ Ѳ.Ầ();
					գ= (s1.charAt(0) == '2')? 5: 2;
					return;
				} else
				{ ⴊ(false,false);
					ⴊ(118, s);
					throw new u2131(118, u2168.ᔻ(3481,82,93)+ state + " "+s2);
				}
			}
			case 2:
			{ s= Ѳ.ձ();
				String name=nts.u571.ዎ(s);
				String val=nts.u571.ᗫ(s);
				if (name.equalsIgnoreCase(u2168.ᔻ(3563,14,31)))
				{ གྷ=Integer.parseInt(val.trim());
					ቊ=0;
				} else
				{ if (name.equalsIgnoreCase(u2168.ᔻ(3577,18,121)))
					{ String flag=Ԧ();
						// For a scheme of length 9, the value "XXXXXXXXX abc" keeps "abc", which
						// is decoded by u1764.ⴊ with ㄴ.Ầ; values no longer than the scheme plus
						// one are ignored.
						if (val.length() > flag.length()+1)
						ㄴ.ձ(u1764.ⴊ(
							val.substring(flag.length()+1), ㄴ.Ầ));
					} else
					if (name.equalsIgnoreCase(u2168.ᔻ(3595,17,40)) && val.length() > 0)
						if (val.equalsIgnoreCase(u2168.ᔻ(3612,7,30)))
							ᆭ=true;
				}
				// A blank line ends the headers: chunked goes to step 6, otherwise raw body mode
				// at step 3; a zero body length goes straight to the completion code below.
				if (part && data.length == 0)
				{ գ=ᆭ? 6: 3;
					if (գ == 3)
					{ ᆌ.setDelimiter(u1f76.ᵹ);
						ᆌ.setLineMode(false);
					}
				}
				Ѳ.Ầ();
				if (գ == 3 && གྷ == 0) break;
				return;
			}
			case 3:
				break;
			case 4:
			{ s=Ѳ.ձ();
				String s2=s.substring(s.indexOf(" ") + 1, s.indexOf(" ", s.indexOf(" ") + 1)),
					s1=s.substring(s.indexOf(" ", s.indexOf(" ") + 1) + 1);
				if(s2.charAt(0) == '2')
				{ Ѳ.Ầ();
					գ=5;
					return;
				} else
				{ ⴊ(false,false);
					ⴊ(118, ㄴ.ձ());
					throw new u2131(118,u2168.ᔻ(3676,91,25)+ s2 +" "+s1);
				}
			}
			case 5:
			{ Ѳ.Ầ();
				if (part && data.length == 0)
				{ ᆌ.setLineMode(ⴅ);
					ᆌ.setDelimiter(this.ٿ);
					ң();
				}
				return;
			}
			case 6:
			{ if (Ѳ.ձ > 0)
				{ གྷ=Integer.parseInt(Ѳ.ձ().trim(), 16);
					ቊ=0;
					գ=3;
					ᆌ.setDelimiter(u1f76.ᵹ);
					ᆌ.setLineMode(false);
				}
				Ѳ.Ầ();
				return;
			}
			default:
				return;
		}
		// response body of the authentication challenge
		ቊ+= Ѳ.ձ;
		Ѳ.Ầ();
		// Once གྷ bytes are counted, line mode returns. A chunked body with a non-zero size goes
		// back to step 6; otherwise the authenticated request goes out with the challenge, and the
		// counters reset for step 4.
		if (ቊ >= གྷ)
		{ ᆌ.setDelimiter(u1f76.ⷘ);
			ᆌ.setLineMode(true);
			if (ᆭ && གྷ > 0)
				գ=6;
			else
			{ String authstr= ⴊ(Ԧ(), ሒ.ᑠ, ሒ.ᬤ, Ὤ, ㄴ.ձ());
				ᗫ((u2168.ᔻ(3619,8,106) + Ὤ + ":" + ᅩ + " " + Ⱀ + "\r\n" +
					u2168.ᔻ(3627,21,54) + Ԧ() + " " + authstr + "\r\n" +
					u2168.ᔻ(3648,28,57) + "\r\n" + ḙ() + "\r\n").getBytes());
				ᆭ=false;
				གྷ=0;
				ቊ=0;
				գ= 4;
			}
		}
	}

	/**
	 * SOCKS4 request. The target must be an IPv4 literal, so a name is resolved and Ὤ is replaced
	 * by the address (error 118 on failure). Layout: version 4, command, port high and low byte
	 * (8080 gives 0x1F, 0x90), four address bytes, the user id from ሒ.ᑠ, and a zero byte, 9 bytes
	 * plus the id.
	 */
	public final void ཡ()
	throws u2131
	{ byte[] ipbuf;
		if ((ipbuf=ἔ(Ὤ))[0] != 1)
		{ try 
			{ Ὤ= nts.u571.ⴊ(Ὤ, ᶑ()).getHostAddress();
				ipbuf=ἔ(Ὤ);
			} catch (Exception e) 
			{ throw new u2131(118, u2168.ᔻ(3767,56,17)); }
		}
		byte[] user=u1764.ᬤ(ሒ.ᑠ);
		byte[] msg=new byte[user.length+9];
		msg[0]=0x04; 
		msg[1]=0x01; //connect command
		msg[2]=(byte)(ᅩ>>8); //port
		msg[3]=(byte)(ᅩ & 0xFF);
		System.arraycopy(ipbuf, 1, msg, 4, 4); //ip
		System.arraycopy(user, 0, msg, 8, user.length); // user id
		msg[msg.length-1]=0x0; //null
		ᗫ(msg);
	}
	/**
	 * 0x5a in byte 1 means granted, and ң() continues; any other code throws 118 with text from ㇼ.
	 */
	public final void ᦝ(byte[] data)
	throws u2131
	{ if (data[1] == 0x5a) ң();
	  else
	  { String s;
		try { s= data[1] +(": " + ㇼ[(int)data[1]-0x5a]);}
		catch (ArrayIndexOutOfBoundsException ex) { s= data[1] + u2168.ᔻ(3823,13,75); }
		throw new u2131(118, u2168.ᔻ(3836,16,61)+s+".");  
	  }
	}
	public final void ع()
	throws u2131
	{ byte[] hostname=u1764.ᬤ(ሒ.ᑠ); 
		byte[] hostaddr=Ὤ.getBytes();
		byte[]outb=new byte[hostname.length+8+1+hostaddr.length+1];
		outb[0]=0x04; 
		outb[1]=0x01; //connect command
		outb[2]=(byte)(ᅩ>>8); //port
		outb[3]=(byte)(ᅩ & 0xFF);
		outb[6]=0x00; //ip 0.0.0.1: the host name follows
		outb[5]=0x00;
		outb[4]=0x00;
		outb[7]=0x01;
		System.arraycopy(hostname, 0, outb, 8, hostname.length); // user id
		outb[hostname.length+8]=0x0; //null
		System.arraycopy(hostaddr, 0, outb, hostname.length+9, hostaddr.length);
		outb[outb.length-1]=0x0; //null
		ᗫ(outb);
	}

	// SOCKS address: 1 followed by four IPv4 bytes, otherwise 3, length and the name
	public final byte[] ἔ(String host)
	{ StringTokenizer stok=new StringTokenizer(host, ".");
		byte[] addr=new byte[5];
		addr[0]=1;
		int i=1;
		while (stok.hasMoreTokens())
		{ if (i <= 4)
			{ try
				{ addr[i++]=(byte)Integer.parseInt(stok.nextToken().trim());
					continue;
				} catch (NumberFormatException e)
				{ i=6;
					continue;
				}
			}
			i=6;
			break;
		}
		if (i == 1 || i == 6)
		{ byte len=(byte)host.length();
			addr=new byte[len+2];
			addr[0]=3;
			addr[1]=len;
			System.arraycopy(u1764.ᬤ(host), 0, addr, 2, len);
		}
		return addr;
	}

	// SOCKS5 request: BIND when ᐦ is set, otherwise CONNECT
	public final void ᆞ()
	throws u2131
	{ 〲= null;
		ᆌ.setMaxReadSize(5);
		if (ᐦ)
		{ ⲡ= "";
			ஊ= 0;
			Ὤ= "";
			ᅩ= 0;
			byte[] addr=ἔ("");
			byte[] msg=new byte[addr.length+5];
			msg[0]=5;
			msg[1]=2;
			msg[2]=0;
			System.arraycopy(addr, 0, msg, 3, addr.length);
			msg[addr.length+3]=0;
			msg[addr.length+4]=0;
			ᗫ(msg);
		} else
		{ byte[] addr=ἔ(Ὤ);
			byte[] msg=new byte[addr.length+5];
			msg[0]=5;
			msg[1]=1;
			msg[2]=0;
			System.arraycopy(addr, 0, msg, 3, addr.length);
			msg[addr.length+3]=(byte)(ᅩ>>8);
			msg[addr.length+4]=(byte)(ᅩ & 0xFF);
			ᗫ(msg);
		}
	}

	/**
	 * SOCKS5 reply parser, stepped by գ: 1 method choice, 2 password result, 3 reply header, 4
	 * address and port remainder.
	 */
	public final void ዎ(byte[] data)
	throws u2131
	{ switch (գ)
	  { case 1:
		{ if (data[1] == 2)  //username and password
		  { գ=2;
			byte[] username;
			byte[] password;
			byte[] mesg=new byte[3+(username=u1764.ᬤ(ሒ.ᑠ)).length+(password=ሒ.ᬤ.getBytes()).length];
			mesg[0]=1; //subnegotiation version
			mesg[1]=(byte)username.length;
			System.arraycopy(username, 0, mesg, 2, username.length);
			mesg[username.length+2]=(byte)password.length;
			System.arraycopy(password, 0, mesg, 2+username.length+1, password.length);
			ᗫ(mesg);
		  }
		  else
		  if (data[1] == 0)
		  { գ=3;
			ᆞ();
		  } else
		  if (data[1] == (byte)0xFF)
		  { գ=0;
			throw new u2131(118, u2168.ᔻ(3884,61,125));
		  } else throw new u2131(118, u2168.ᔻ(3945,61,99));
		} break;
		case 2:
		{ if(data[1] != 0)
			throw new u2131(118, u2168.ᔻ(4006,21,64) + ሒ.ᑠ + u2168.ᔻ(4027,14,42));
		  else
		  { գ=3;
			ᆞ();
		  }
		} break;
		case 3:
		{ if (data[1] == 0)
		  { byte atype=data[3], myport0;
			String s;
			switch (atype)
			{ case 1: //ipv4
			  { s=(data[4] & 0xFF)+".";
				myport0=5; //port offset
			  } break;
			  case 3: //name
			  {
				s="";
				myport0=(byte)(data[4]+2);
			  } break;
			  case 4: //ipv6
			  {
				s=u1764.ձ(data[4])+":";
				myport0=17; //port offset
			  } break;
			  default: { throw new u2131(118, u2168.ᔻ(3852,16,68)+u1764.ᑠ(З)+".");}
			}
			if (ᐦ) 〲= s;
			գ=4;
			ᆌ.setMaxReadSize(myport0);
		  } else
		  {                                
			String s;
			try { s= data[1] +(": " + ㆡ[(int)data[1]]);}
			  catch (ArrayIndexOutOfBoundsException ex) { s= data[1] + u2168.ᔻ(4041,12,109); }
			throw new u2131(118, u2168.ᔻ(4053,15,22)+s+".");
		  }
		} break;
		// Without BIND, this read only completes the reply, and ң() continues. With BIND, the
		// address is rebuilt and the port is read from the two bytes after it, so 0x1F and 0x90
		// give 8080. The first reply fills ⲡ and ஊ and waits for a second reply, which fills Ὤ and
		// ᅩ and finishes.
		case 4:
		{ if (〲 == null)
		  { ң();
		  }
		  else
		  { int port;
			try 
			{ if (〲.endsWith("."))
			  { port= 3;
				〲= 〲 + (data[0] & 0xff) + "." + (data[1] & 0xff) + "." + (data[2] & 0xff);
			  }
			  else
			  if (〲.length() == 0)
			  { 〲= u1764.ձ(data, 0, port= data.length-2);
			  } else
			  { for (port=0; port < 15; port++) 
				{ 〲+=u1764.ձ(data[port]);
				  if (port < 14) 〲+=":";
				}
			  }
			  port=(data[port] & 0xff) << 8 | data[port+1] & 0xff;
			} catch (Exception ex2)
			{ throw new u2131(118, u2168.ᔻ(3868,16,18)+u1764.ᑠ(З)+".");}

			if (ⲡ.length() == 0)
			{ ⲡ=〲;
				ஊ=port;
				գ=3;
			} else
			{ Ὤ=〲;
				ᅩ=port;
				ң();
			}
			〲=null;
		  }
		} break;
	  }
	}
	/**
	 * Runs the negotiation under ᗫ. The u2d3a path builds a protocol from the settings and
	 * installs it on the transport. The u13bd path resets the helper if the client certificate
	 * changed, then starts the handshake on the current socket unless ⲙ.ⴊ already accepts it,
	 * offering the saved session when Ԥ is set. With a positive timeout in seconds, both paths
	 * wait until ᇑ is 3 or the state changes, and state 0 throws the handshake's error or 32000.
	 * The u13bd handshake branch returns whether the SSL socket is now the transport's socket.
	 */
	public final boolean ر(int timeout)
	throws u2131
	{ synchronized (ᗫ)
	{ if (ዎ())
		{ ⴊ(true, ᒲ);
			u2d3a ssh=new u2d3a(ሐ, 0);
			ssh.ѹ= ᖀ; ssh.ᦍ= ᡠ;
			ssh.خ= ῴ; ssh.ᤃ= ᨔ;
			ssh.ᨀ= ᤌ; ssh.ग़= ੜ;
			ssh.ᱚ= ވ; ssh.ᡒ= ⲅ;
			ssh.Ϧ= ຽ; ssh.〨= Ҍ; ssh.ᘽ= ᬯ;
			ssh.ぼ= this; if (this instanceof u501)
			ssh.ࡘ= (u501)this;
			ssh.Ԧ= ॷ; ssh.Ⅽ= ὃ; ssh.ज=જ;
			ssh.ᑠ= ዶ;
			ssh.ᵹ= false;
			if (ᜫ instanceof u18d3) ssh.ṯ= (u18d3)ᜫ;
			ssh.ᾁ= ᶵ;
			ssh.Ὢ = ሐ? (u1764.ᑠ(ⅷ)? Ὤ: ⅷ): ᮺ();
			ssh.ᶴ= Ԥ;
			ssh.ⷘ= ዎ() ? ቋ: થ;
			ssh.ر= (ᒲ == null || ᒲ.length() == 0? "*": ᒲ).toUpperCase();
			ssh.ࠋ= ᑶ;
			fireSSLStatus(u2168.ᔻ(4200,28,51));	
			if (u1f76.ر) fireSSLStatus(u2168.ᔻ(4228,43,101));
			ᆌ.setProtocol(ssh);
			if (timeout > 0)
			{ long tm=System.currentTimeMillis()+timeout*1000;
				int state=ᴟ;
				while(ᇑ != 3 && ᴟ == (state)) Ầ((int)(tm-System.currentTimeMillis()));
				if (ᴟ == 0)
				{ if (ssh.ᴟ != null) throw ssh.ᴟ;
					throw new u2131(32000, u2168.ᔻ(4271,48,36));
				}
			}
			ቅ= ssh.л;
			return true;
		} else
		{ if (ⲙ == null) ഉ(ᡌ);
			u13bd tcp= ⲙ;
			u48c oldCert= tcp.ፚ;
			tcp.ፚ= ዶ;
			// A certificate change, including to or from null, resets the helper so that the new
			// certificate is used.
			if (ዶ == null && oldCert != null || ዶ != null && ዶ != oldCert) { tcp.Ꮖ(); tcp.ᔻ(); tcp.ر(); }
			ⲙ.〲= ᢲ;
			ⲙ.ᴵ= ὃ;
			ⲙ.ㆯ= જ;
			Socket s=ᆌ.socket;
			if (!ⲙ.ⴊ(s))
			{ Object sessid=Ԥ ? ᎇ: null;
				ᆌ.configureSocket(s, true);
				ᆌ.refreshConnection(true);
				if (sessid != null) ⲙ.ձ(Ⴠ);
				u13bd ssh=ⲙ;
				ssh.Ḉ= s;
				ssh.ⴊ(s, Ὤ, ⳣ, sessid, ს);
				ssh.ዎ(ሐ);
				SSLSocket ssl;
				if (ssh.Ầ != null)
					ssl= ssh.ઉ;
				else
				{ if (!ሐ) ssh.ઉ.setNeedClientAuth(false);
					ssh.ᗫ(false);
					ssl= ssh.ઉ;
				}
				if (ⲙ.Ầ == null)
				{ fireSSLStatus(u2168.ᔻ(4124,28,43));
					if (timeout > 0)
					{ long tm=System.currentTimeMillis()+timeout*1000;
						int state=ᴟ;
						while(ᇑ != 3 && ᴟ == (state)) Ầ((int)(tm-System.currentTimeMillis()));
						if (ᴟ == 0)
						{ if (ⲙ.Ầ != null) throw ⲙ.Ầ;
							throw new u2131(32000, u2168.ᔻ(4152,48,9));
						}
					}
					return ssl == ᆌ.socket;
				}
				throw ⲙ.Ầ;
			}
			return true;
		}
	}
	}
	
	/**
	 * Runs after the proxy step, or at once when there is no proxy. Reading is paused, and the
	 * wait passed to ر() is ᦍ when ᱚ is non-zero, else 20, with a positive Ṕ taking precedence.
	 * Mode 1 negotiates now. Mode 2 only arms reading while ᇑ is 1 and negotiates on a later call
	 * at ᇑ 2; other modes skip negotiation. When ready, the stored delimiter, read size and line
	 * mode are applied, success is reported, reading follows ࡘ, and waiters on ᗫ wake. Any
	 * exception reports failure and closes.
	 */
	public final void ң()
	{ ṯ();
		if (ⲡ()) ⴊ(u2168.ᔻ(4357,29,106), null);
		ⴊ(u2168.ᔻ(4386,32,20), null);
		try
		{ ᆌ.setReadEnabled(false);
			boolean lck=true;
			int buff=ᱚ != 0? ᦍ: 20;
			if (ࠋ() > 0) buff=ࠋ();
			switch (Ϗ)
			{ case 1:
				{ lck=ر(buff);
				} break;
				case 2:
				{ if (ᇑ == 1)
					{ ᇑ= 2;
						ᆌ.setDelimiter(u1f76.ⷘ);
						ᆌ.setReadEnabled(true);
						return;
					}
					if (ᇑ == 2)
						lck=ر(buff);
				} break;
			}
			if (lck)
			{ ᆌ.setDelimiter(ع);
				ᆌ.setMaxReadSize(ཡ);
				ᆌ.setLineMode(ᆞ);
				ձ((u2131)null);
				ᆌ.setReadEnabled(ࡘ);
				ᗫ.notifyAll();
			}
		}
		catch (Exception ex)
		{ ⴊ(ex);
			ձ(Ầ);
			try {ᆌ.connect(false, false);}
			catch (u2131 u1) {}
		}
	}

	/**
	 * Tells the owner, when it is a u1117, through its no-argument ⴊ().
	 */
	public final void Ὰ()
	{ if (ඖ != null) ((u1117)ඖ).ⴊ(); }
}
