/*
 * Singleton entry point ᑠ: initialize() validates its arguments, builds the options and core, runs
 * the device security check, turns its warnings into security events and messages, and sets
 * initialized. Most public calls begin with ensureInitialized(). Every call that uses core.engine
 * first calls core.ձ(). cleanup() releases what the core holds and clears the flag, so
 * initialize() may run again.
 */
package nts;

import android.content.Context;
import android.os.Looper;

import com.alrovan.ipworks3ds.sdk.ClientEventListener;
import com.alrovan.ipworks3ds.sdk.ConfigParameters;
import com.alrovan.ipworks3ds.sdk.SecurityEventListener;
import com.alrovan.ipworks3ds.sdk.Transaction;
import com.alrovan.ipworks3ds.sdk.Warning;
import com.alrovan.ipworks3ds.sdk.customization.UiCustomization;
import com.alrovan.ipworks3ds.sdk.exception.InvalidInputException;
import com.alrovan.ipworks3ds.sdk.exception.SDKAlreadyInitializedException;
import com.alrovan.ipworks3ds.sdk.exception.SDKNotInitializedException;
import com.alrovan.ipworks3ds.sdk.exception.SDKRuntimeException;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class u3028 implements u62e {
  public static final Charset ṯ = StandardCharsets.UTF_8;
  
  /**
   * Log tags: TAG_A goes with the level-2 messages from ձ, while TAG_B and TAG_C go with the
   * level-1 messages from ⴊ and Ầ.
   */
  public static final String TAG_A = u571.ዎ(0, 7, 56);
  
  public static final String TAG_B = u571.ዎ(7, 10, 114);
  
  public static final String TAG_C = u571.ዎ(17, 8, 123);
  
  /**
   * Shared instance; initialize() sends its security events through it.
   */
  public static final u3028 ᑠ = new u3028();
  
  public u12ce runtime;
  
  public boolean initialized = false;
  
  public List<Warning> warnings;
  
  public Context context;
  
  public u1b24 options;
  
  public u13c6 core;
  
  public void initialize(Context context, ConfigParameters config, String hapiToken, UiCustomization uiCustomization, ClientEventListener eventListener, SecurityEventListener securityEventListener) throws InvalidInputException, SDKAlreadyInitializedException, SDKRuntimeException {
    // The checks run in the order already initialized, then config, then context, so the first
    // failing one decides the exception.
    if (!this.initialized) {
      if (config != null) {
        if (context != null) {
          // These fields are assigned before the check list is validated; if that later throws,
          // they stay set while initialized stays false, so initialize() may be retried.
          this.context = context;
          this.securityListener = securityEventListener;
          this.options = new u1b24(config);
          this.uiCustomization = uiCustomization;
          this.core = new u13c6(context, eventListener, this.options);
          this.warnings = SecurityChecker.create(context, this.options).warnings;
          if (this.warnings != null) {
            int count = this.warnings.size();
            for (int index = 0; index < count; index++) {
              String id = this.warnings.get(index).getID();
              if (SecurityChecker.ROOT_CODE.equals(id)) {
                // Events go through ᑠ, so they reach the listener set above only when this object
                // is ᑠ. Root maps to HIGH and ROOT, signature to HIGH and TAMPERED, emulator to
                // HIGH and EMULATOR, and debugger to MEDIUM and DEBUG_ENABLED; other IDs raise
                // nothing.
                ᑠ.raiseSecurityEvent(3, 1);
                continue;
              } 
              if (SecurityChecker.SIGNATURE_CODE.equals(id)) {
                ᑠ.raiseSecurityEvent(3, 2);
                continue;
              } 
              if (SecurityChecker.EMULATOR_CODE.equals(id)) {
                ᑠ.raiseSecurityEvent(3, 5);
                continue;
              } 
              if (SecurityChecker.DEBUGGER_CODE.equals(id))
                ᑠ.raiseSecurityEvent(2, 7); 
            } 
          } 
          u13c6 core = this.core;
          List<Warning> warnings = this.warnings;
          // Called before core.settings, core.ዎ and core.engine are read.
          core.ձ();
          ud09 checks = new ud09(context, core.settings, core.ዎ, core.engine.Ầ());
          ArrayList<u190e> messages = new ArrayList<>();
          if (checks.ⴊ != null) {
            // The lower-cased name list is built once, only when ձ exists and Ầ has not been set
            // yet.
            if (checks.Ầ == null && checks.ձ != null) {
              List<String> names = checks.ձ.ᬤ;
              checks.Ầ = new ArrayList<>();
              for (String name : names)
                checks.Ầ.add(name.toLowerCase()); 
            } 
            checks.ᦝ(messages);
            // Each security warning is appended after the check results, as a message with its ID
            // and the codes 2 and 3.
            if (warnings != null)
              for (Warning warning : warnings)
                messages.add(new u190e(warning.getID(), null, 2, 3));  
            // The core keeps this list, and createTransaction copies it into the engine's writer.
            core.ձ = messages;
            // With option ᦝ set, this handler replaces any default uncaught-exception handler for
            // the whole process.
            if (this.options.ᦝ)
              Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                    public void uncaughtException(Thread thread, Throwable throwable) {
                      // The report puts the message between two fixed strings, then adds one stack
                      // frame per line.
                      String report = u571.ዎ(97, 26, 16) + throwable.getLocalizedMessage() + u571.ዎ(123, 14, 121);
                      StackTraceElement[] stackTrace = throwable.getStackTrace();
                      for (int index = 0; index < stackTrace.length; index++)
                        report = u2d0a.ⴊ(report).append(stackTrace[index].toString()).append("\n").toString(); 
                      u3028.this.Ầ(report);
                      // Exits with status 2 only when the failing thread is the main thread; a
                      // crash on any other thread is logged and only that thread ends.
                      if (Looper.myLooper() == Looper.getMainLooper())
                        System.exit(2); 
                    }
                  }); 
            this.initialized = true;
            return;
          } 
          // Reached when checks.ⴊ is null.
          throw new InvalidInputException(u571.ഉ(0, 26, 111));
        } 
        throw new InvalidInputException(u571.ዎ(60, 37, 84));
      } 
      throw new InvalidInputException(u571.ዎ(25, 35, 9));
    } 
    throw new SDKAlreadyInitializedException();
  }
  
  public void cleanup(Context context) throws SDKNotInitializedException {
    // Throws when not initialized, so a second cleanup() in a row fails.
    ensureInitialized();
    u198d.ᬤ.clear();
    this.uiCustomization = null;
    this.warnings = null;
    u13c6 core = this.core;
    // Errors from this engine call are ignored so that the rest of the release still runs.
    if (core.engine != null)
      try {
        core.engine.ձ(u571.ձ(152, 19, 18));
      } catch (u18d7 ignored) {} 
    core.ⴊ();
    // Each stored message goes through u216e.ⴊ before the list is cleared and dropped.
    if (core.ձ != null) {
      int count = core.ձ.size();
      for (int index = 0; index < count; index++)
        u216e.ⴊ(core.ձ.get(index)); 
      core.ձ.clear();
      core.ձ = null;
    } 
    core.context = null;
    core.settings = null;
    core.ዎ = null;
    core.helper = null;
    // Cleared only after the core is released; initialize() may then run again.
    this.initialized = false;
    this.context = null;
  }
  
  public String getSDKVersion() throws SDKNotInitializedException, SDKRuntimeException {
    ensureInitialized();
    u13c6 core = this.core;
    core.ձ();
    return core.engine.Ầ();
  }
  
  public List<Warning> getWarnings() {
    ensureInitialized();
    // Returns a copy, or an empty list when there are no warnings, so changes by the caller never
    // reach the stored list.
    return (this.warnings == null) ? new ArrayList<>() : new ArrayList<>(this.warnings);
  }
  
  public u13c6 Ầ() {
    ensureInitialized();
    return this.core;
  }
  
  /**
   * Created on the first call, even before initialize(), and kept across cleanup().
   */
  public u12ce getRuntime() {
    if (this.runtime == null)
      this.runtime = new u12ce(null); 
    return this.runtime;
  }
  
  public void ⴊ(u18d7 exception) {
    // The exception's ⴊ field is turned into a string to serve as the error code.
    String code = u2d0a.ⴊ("").append(exception.ⴊ).toString();
    String message = exception.getMessage();
    getRuntime().runtimeError(new u80b(code, message));
  }
  
  public void ⴊ(String message) {
    // Does nothing until core exists; cleanup() leaves core set, so logging still reaches it after
    // cleanup.
    if (this.core != null)
      this.core.ⴊ(1, message, TAG_B); 
  }
  
  public void ձ(String message) {
    if (this.core != null)
      this.core.ⴊ(2, message, TAG_A); 
  }
  
  public void Ầ(String message) {
    if (this.core != null)
      this.core.ⴊ(1, message, TAG_C); 
  }
  
  public final void ensureInitialized() {
    if (this.initialized)
      return; 
    throw new SDKNotInitializedException(u571.ዎ(137, 31, 2));
  }
  
  public SecurityEventListener securityListener;
  
  public void raiseSecurityEvent(int severityLevel, int eventCode) {
    // Without a listener the event is dropped.
    if (this.securityListener != null) {
      SecurityEventListener.Severity severity;
      // Level 1 is LOW, 2 is MEDIUM, and any other value is HIGH.
      switch (severityLevel) {
        default:
          severity = SecurityEventListener.Severity.HIGH;
          break;
        case 1:
          severity = SecurityEventListener.Severity.LOW;
          break;
        case 2:
          severity = SecurityEventListener.Severity.MEDIUM;
          break;
      } 
      SecurityEventListener.SecurityEvent securityEvent;
      // Codes 1 to 7 each select an event; any unknown code falls back to DEBUG_ENABLED, the same
      // as 7.
      switch (eventCode) {
        default:
          securityEvent = SecurityEventListener.SecurityEvent.DEBUG_ENABLED;
          break;
        case 7:
          securityEvent = SecurityEventListener.SecurityEvent.DEBUG_ENABLED;
          break;
        case 6:
          securityEvent = SecurityEventListener.SecurityEvent.DEBUGGING;
          break;
        case 5:
          securityEvent = SecurityEventListener.SecurityEvent.EMULATOR;
          break;
        case 4:
          securityEvent = SecurityEventListener.SecurityEvent.HOOK;
          break;
        case 3:
          securityEvent = SecurityEventListener.SecurityEvent.INSTALLED_FROM_UNTRUSTED_STORE;
          break;
        case 2:
          securityEvent = SecurityEventListener.SecurityEvent.TAMPERED;
          break;
        case 1:
          securityEvent = SecurityEventListener.SecurityEvent.ROOT;
          break;
      } 
      this.securityListener.alarm(severity, securityEvent);
    } 
  }
  
  public UiCustomization uiCustomization;
  
  public Transaction createTransaction(String directoryServerID, String messageVersion) throws InvalidInputException, SDKNotInitializedException, SDKRuntimeException {
    ensureInitialized();
    u13c6 core = this.core;
    core.ձ();
    try {
      core.engine.begin();
      // The stored messages replace whatever the writer held; an empty or missing list leaves the
      // writer untouched.
      if (core.ձ != null && core.ձ.size() > 0) {
        u1e6d messages = core.engine.createWriter();
        messages.clear();
        messages.addAll(core.ձ);
      } 
      core.engine.setUserName(core.ዎ);
    } catch (u18d7 exception) {
      // Engine errors are rethrown wrapped in u631.
      throw new u631(exception);
    } 
    // The directory server ID and message version go to the transaction without being checked
    // here.
    return new ThreeDsTransaction(directoryServerID, messageVersion);
  }
}
