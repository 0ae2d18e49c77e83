/*
 * Client facade that owns one u172b connection and turns its u2131 errors into u18d7. The
 * constructor presets the connection's fields, and the setters forward values to it. The working
 * calls run initialize once, lazily, before they touch the connection. The connection's callbacks
 * become events for a single listener, and an exception thrown by that listener is reported both
 * as an error event and to the connection.
 */
package nts;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.Serializable;
import java.util.TooManyListenersException;

public class u1358 implements u13b1, Serializable {

  public u172b connection = null;
  /**
   * The field is transient, so a deserialized client has no listener and the fire methods then do
   * nothing.
   */
  public transient u12ac listener = null;
  public String id = null;
  public boolean initialized = false;
  public Context context;
  /**
   * Default log tag used by Log.e in initialize; an input with the matching prefix passed to
   * ձ(String) replaces it.
   */
  public String logTag = u571.ṯ(0,25, 65);
  public String contactInfo = u571.ṯ(25, 17, 2);

  public u1358() {
    this(null, null);
  }

  /**
   * SecureClientクラスコンストラクタ
   */
  public u1358(final Context context, String id) {
    this.id = id;
    this.context = context;
    // Setup exceptions are swallowed, so connection may be only partly configured; the flag set
    // before is cleared afterwards either way.
    try{
      connection = new u172b(this, this);
      connection.ⴊ = true;
      if (connection.quiet) {
        // setQuiet is called only when quiet is already set, passing true when the calling thread
        // has a looper.
        connection.setQuiet(Looper.myLooper() != null);
      }
      connection.প.ዎ("");
      connection.ὢ.ዎ("");
      connection.ү.ዎ("");
      connection.ᰔ = false;
      connection.і.ዎ("");
      connection.ⶺ.ዎ("");
      connection.ዎ(30);
      connection.ᙰ = false;
      connection.ᡉ.ዎ("");
    }catch(u2131 e){}
    connection.ⴊ = false;
  }

  //バージョン情報の取得
  public String Ầ() {
    return u6ba.ⴊ();
  }

  //新しいチャネルを作成
  public u1c05 ձ() {
    return new u1c05(connection.ጼ, false);
  }

  //サーバのホスト名(もしくはIPアドレス)の設定
  public void setHostName(String string) throws u18d7 {
    try {
      connection.ὢ.ዎ(string);
    } catch (u2131 e) {
      throw new u18d7(e);
    }
  }

  //新しいチャネルを作成(u1f39)
  public u1f39 createReader() {
    return new u1f39(connection.ⵜ, true);
  }

  public u1e6d createWriter() {
    return new u1e6d(connection.ٻ, false);
  }

  public void ⴊ(u2c31 p) throws u18d7 {
    try {
      // Passing null clears ᶲ instead of failing.
      connection.ᶲ = (p != null ? p.ⴊ : null);
    } catch (u2131 e) {
      throw new u18d7(e);
    }
  }

  public void ᦝ(String string) throws u18d7 {
    try {
      connection.ү.ዎ(string);
    } catch (u2131 e) {
      throw new u18d7(e);
    }
  }

  public void ⴊ(boolean strict) throws u18d7 {
    try {
      connection.ᰔ = strict;
    } catch (u2131 e) {
      throw new u18d7(e);
    }
  }

  public void setUserName(String string) throws u18d7 {
    try {
      connection.і.ዎ(string);
    } catch (u2131 e) {
      throw new u18d7(e);
    }
  }

  public void setDebug(boolean debug) throws u18d7 {
    try {
      connection.ᙰ = debug;
    } catch (u2131 e) {
      throw new u18d7(e);
    }
  }

  public void ⴊ(String command) throws u18d7 {
    try {
      // Every operation runs initialize once lazily before touching the connection.
      if (!initialized) {
        this.initialize();
        initialized = true;
      }
      connection.ゕ(command);
    } catch (u2131 e) {
      throw new u18d7(e);
    }
  }

  /**
   * Inputs with one of two special prefixes replace the log tag or the contact text;
   * anything else is passed on to the connection.
   */
  public String ձ(String input) throws u18d7 {
    try {
      // A prefixed input only updates local text and returns an empty string without reaching the
      // connection.
      if (input != null) {
        if(input.startsWith(u571.ṯ(283, 9, 76))){
          // replace removes every occurrence of the text given by u571.ṯ(292, 9, 90), not only a
          // leading one, and the rest becomes the new log tag.
          logTag = input.replace(u571.ṯ(292, 9, 90), "");
          return "";
        } else if(input.startsWith(u571.ṯ(301, 8, 101))){
          contactInfo = input.replace(u571.ṯ(309, 8, 90), "");
          return "";
        }
      }
      if (!initialized) {
        this.initialize();
        initialized = true;
      }
      // A null input is passed on to the connection as it is.
      return connection.ዎ(input);
    } catch (u2131 e) {
      throw new u18d7(e);
    }
  }

  /*
   * レスポンスを受信します
   */
  public String ᦝ() throws u18d7 {
    try {
      if (!initialized) {
        this.initialize();
        initialized = true;
      }
      return connection.ᄦ();
    } catch (u2131 e) {
      throw new u18d7(e);
    }
  }

  public void begin() throws u18d7 {
    try {
      if (!initialized) {
        this.initialize();
        initialized = true;
      }
      connection.ϑ();
    } catch (u2131 e) {
      throw new u18d7(e);
    }
  }

  public void end() throws u18d7 {
    try {
      if (!initialized) {
        this.initialize();
        initialized = true;
      }
      connection.ቅ();
    } catch (u2131 e) {
      throw new u18d7(e);
    }
  }

  @Override
  public void finalize() throws Throwable {
    // When the object is collected, the connection is released through Ầ(); super.finalize runs
    // even if that throws.
    try {
      if (connection != null) {
        connection.Ầ();
      }
    } catch (u2131 e) {
      throw new u18d7(e);
    } finally {
      super.finalize();
    }
  }

  @Override
  public void fireSSLServerAuthentication(final byte encoded[], final String issuer, final String expirationDate,
      final String serialNumber, final boolean accept[]) {
    if (listener != null) {
        // The issuer, expiration date and serial number go into ձ, Ầ and ᦝ in that order. accept
        // must have at least one element.
        final u130d event = new u130d(this);
        event.ⴊ = encoded;
        event.ձ = issuer;
        event.Ầ = expirationDate;
        event.ᦝ = serialNumber;
        // The callback's decision is passed in and out through accept[0].
        event.ዎ = accept[0];
        try {
          listener.ⴊ(event);
        } catch (Throwable th) {
          // A listener failure is wrapped with code -1; the error event carries that code and
          // message, and the same exception also goes to the connection.
          u2131 e = new u2131(th, -1, u571.ṯ(554, 74, 14)
              + th.getMessage());
          final uda4 er = new uda4(this);
          er.ⴊ = e.ⴊ;
          er.ձ = e.getMessage();

          listener.ⴊ(er);
          connection.ⴊ((Exception) e);
        }
        // The decision is copied back even when the listener threw, so accept then keeps whatever
        // ዎ held.
        accept[0] = event.ዎ;
    }
  }

  @Override
  public void fireSSLStatus(final String message) {
    if (listener != null) {
        final u158f event = new u158f(this);
        event.ⴊ = message;
        try {
          listener.ⴊ(event);
        } catch (Throwable th) {
          u2131 e = new u2131(th, -1, u571.ṯ(628, 60, 4)
              + th.getMessage());
          final uda4 er = new uda4(this);
          er.ⴊ = e.ⴊ;
          er.ձ = e.getMessage();

          listener.ⴊ(er);
          connection.ⴊ((Exception) e);
        }
    }
  }

  /**
   * setListener
   */
  synchronized public void ⴊ(final u12ac listener) throws TooManyListenersException {
    // Replaces any earlier listener; this method never throws TooManyListenersException.
    this.listener = listener;
  }

  /**
   * Any failure of the check is rethrown without a context or for the two matched messages;
   * otherwise a dialog is shown and the client is marked initialized anyway.
   */
  public final void initialize() {
    try {
      // The u1bcf check runs with 14, this class and id; a RuntimeException from it is handled
      // below.
      u1bcf.ⴊ(14, u1358.class, id);
    }catch(final RuntimeException re){
      Log.e(logTag, re.getMessage());
      // Without a context, no dialog is possible, so the failure always propagates to the caller.
      if(context == null) throw re;
      if(re.getMessage().contains(u571.ṯ(42, 6, 25) + 'N') || re.getMessage().contains(u571.ṯ(48, 6, 95) + 'O')) throw re;
      String logMessage = logTag + "\r\n";
      logMessage += u571.ṯ(54, 62, 91);
      logMessage += u571.ṯ(116, 70, 123);
      logMessage += u571.ṯ(186, 67, 125);
      logMessage = logMessage + u571.ṯ(253, 13, 119) + contactInfo + ".";
      this.showDialog(logMessage);
      // Once the dialog has closed, the method returns normally, and the caller goes on to the
      // connection call.
      initialized = true;
    } finally {
      // The context is dropped after the first attempt, so a later failure has no dialog and
      // rethrows.
      context = null;
    }
  }
  
  /**
   * Uses this.context, which initialize clears only after this method returns, so the builder
   * still receives it.
   */
  public final void showDialog(String msg){
	  // Off a looper thread a temporary looper is started so the dialog can be shown, and quit
	  // when OK is pressed.
	  boolean needsLooper = (Looper.myLooper() == null);
	  
	  if(needsLooper){
      Looper.prepare();
  }
	  
    AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
    // The Handler binds to the current thread's looper, the one just prepared when needsLooper is
    // true, so the posted runnables run inside Looper.loop below.
    final Handler handler = new Handler();
    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener(){
      @Override
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if(needsLooper) {
        	handler.post(new Runnable(){
        		@Override
        		public void run() {
        			// Quitting makes Looper.loop at the end of showDialog return, which ends the
        			// wait.
        			Looper.myLooper().quit();
        		}
            });
        }
      }
    };
    
    builder.setMessage(msg)
    .setCancelable(false)
    .setPositiveButton("OK", listener);
    if(needsLooper) {
    	// show is posted rather than called so that it runs once the loop starts on this thread.
    	handler.post(new Runnable(){
    		@Override
    		public void run() {
    			builder.show();
    		}
        });
    	// Blocks this thread until the OK handler quits the looper.
    	Looper.loop();
    	Log.d(u571.ṯ(266, 3, 88), u571.ṯ(269, 14, 46));
    }else{
    	// On a looper thread, show returns at once, so showDialog does not wait for OK.
    	builder.show();
    }
    
  }
}
