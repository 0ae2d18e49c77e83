/*
 * Wraps a u1358 engine for the client side. It builds and configures the engine, keeps a session
 * id in shared preferences, and forwards engine events to a listener. The constructor creates the
 * engine, then compares the stored app version and device id with the current ones. A difference
 * creates a new random id and stores it with a fresh checksum; otherwise the stored checksum must
 * match, or every stored value is removed and an exception is thrown. Most getters call ձ() first,
 * which rebuilds the engine after ⴊ() dropped it, while the contact getters return "" when there
 * is no engine. ⴊ(u130d) also copies the listener's decision back into the event.
 */
package nts;

import android.content.Context;
import android.content.SharedPreferences;

import com.alrovan.ipworks3ds.sdk.ClientEventListener;
import com.alrovan.ipworks3ds.sdk.exception.InvalidInputException;
import com.alrovan.ipworks3ds.sdk.exception.SDKRuntimeException;

import java.util.List;
import java.util.TooManyListenersException;
import java.util.UUID;

public class u13c6 implements u12ac {

    public static final String SETTING_NAME = u571.ձ(0, 29, 126);
    public static final String PREFS_FILE = u571.ձ(29, 23, 81);
    public static final String KEY_ID = u571.ձ(52, 19, 61);
    public static final String KEY_DEVICE_ID = u571.ձ(71, 21, 109);
    public static final String KEY_APP_VERSION = u571.ձ(92, 21, 109);
    public static final String KEY_CHECKSUM = u571.ձ(113, 21, 80);

    public Context context;
    public final ClientEventListener listener;
    /**
     * Session id chosen or confirmed by the constructor.
     */
    public String ዎ;
    public List<u190e> ձ;

    public u1f81 helper;
    public u1358 engine;
    public u1b24 settings;
    /**
     * Stays 0 until initEngine reads a numeric value from the engine; ⴊ(int, String, String)
     * compares levels against it.
     */
    public int logLevel;

    public u13c6(Context context, ClientEventListener listener, u1b24 settings) {
        this.context = context;
        this.listener = listener;
        this.settings = settings;
        // Supplies the headers and the profile data that ձ(String) hands to the engine.
        this.helper = new u1f81(settings);
        // The engine is created before the version lookup because the device id and checksum both
        // come from it.
        initEngine(context, settings.ഉ);

        String version;
        try {
            version = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            // An unreadable version becomes empty, which still compares consistently with what was
            // stored.
            version = "";
        }
        ձ();
        // The current device id is read from the engine; it is compared with the stored one and is
        // part of the checksum input.
        String device = engine.Ầ();

        SharedPreferences prefs = this.context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        // Equivalent to getString with a null default, so a missing id is null.
        String session = readPref(prefs, KEY_ID);
        String prefVersion = prefs.getString(KEY_APP_VERSION, null);
        String prefDevice = prefs.getString(KEY_DEVICE_ID, null);
        String prefChecksum = prefs.getString(KEY_CHECKSUM, null);
        // A changed app version or device id, or a missing stored value, starts a new session;
        // otherwise the stored id must match its checksum.
        if (prefVersion == null || prefDevice == null || !version.equals(prefVersion) || !device.equals(prefDevice)) {
            // The checksum is computed over the new values before any of them are written.
            session = UUID.randomUUID().toString().toLowerCase();
            String checksum = computeChecksum(session, version, device);
            // Each key is written with its own synchronous commit, so an interrupted run can leave
            // a partial set that the checksum branch later rejects.
            prefs.edit().putString(KEY_ID, session).commit();
            prefs.edit().putString(KEY_APP_VERSION, version).commit();
            prefs.edit().putString(KEY_DEVICE_ID, device).commit();
            prefs.edit().putString(KEY_CHECKSUM, checksum).commit();
        } else if (session == null || prefChecksum == null || !computeChecksum(session, prefVersion, prefDevice).equals(prefChecksum)) {
            // stored values do not match their checksum
            prefs.edit().remove(KEY_ID).commit();
            prefs.edit().remove(KEY_APP_VERSION).commit();
            prefs.edit().remove(KEY_DEVICE_ID).commit();
            prefs.edit().remove(KEY_CHECKSUM).commit();
            // The keys are removed before the throw, so the next construction finds no stored
            // version and takes the new-session branch.
            throw new com.alrovan.ipworks3ds.sdk.exception.SDKRuntimeException(u571.ձ(339, 25, 7));
        }
        this.ዎ = session;
    }

    public static String readPref(SharedPreferences prefs, String key) {
        return prefs.getString(key, null);
    }

    public void ձ() {
        // The engine is created lazily, from the same settings and password as in the constructor.
        if (engine == null) {
            initEngine(context, settings.ഉ);
        }
    }

    public void ⴊ() {
        // After this, any getter that calls ձ() builds a new engine, with the custom settings
        // applied again.
        if (engine != null) {
            try {
                // Errors while shutting the engine down are ignored; the reference is dropped
                // regardless.
                engine.ձ(u571.ձ(134, 18, 111));
            } catch (u18d7 e) {
            }
            engine = null;
        }
    }

    public void ձ(String profileId) throws u18d7 {
        ձ();
        engine.ᦝ(profileId);
        // A null or empty profile only reaches the engine call above; headers and the rest are
        // left untouched.
        if (profileId != null && profileId.length() != 0) {
            try {
                // Headers are cleared first so headers from an earlier profile do not accumulate.
                engine.ձ().clear();
                // The headers come from helper for this profile and are added in the order it
                // returns them.
                for (u2c31 header : helper.ⴊ(profileId)) {
                    engine.ձ().add(header);
                }
            } catch (u18d7 e) {
                // A failure is rethrown as u631, with the profile id appended to the message.
                throw new u631(u571.ձ(218, 24, 35) + profileId, e);
            }

            try {
                engine.ⴊ(helper.ձ(profileId));
            } catch (u18d7 e) {
                throw new u631(u571.ձ(242, 33, 108) + profileId, e);
            }
        }
    }

    /**
     * Falls back through three fields and returns the first non-empty one, else the last value as
     * is.
     */
    public String getFirstName() {
        ձ();
        String firstname = engine.connection.ᓽ.ⴊ();
        if (firstname.length() > 0) {
            return firstname;
        }
        firstname = engine.connection.ᾂ.ⴊ();
        if (firstname.length() > 0) {
            return firstname;
        }
        return engine.connection.Ⅺ.ⴊ();
    }

    /**
     * Same fallback order as the first name, over the matching surname fields.
     */
    public String getSecondName() {
        ձ();
        String lastname = engine.connection.ڐ.ⴊ();
        if (lastname.length() > 0) {
            return lastname;
        }
        lastname = engine.connection.Ẇ.ⴊ();
        if (lastname.length() > 0) {
            return lastname;
        }
        return engine.connection.ḵ.ⴊ();
    }

    public int getTimeoutSeconds() {
        // Defaults to 300 seconds when the engine value is missing or not an integer; this method
        // does not create the engine.
        int seconds = 300;
        try {
            seconds = Integer.parseInt(engine.ձ(u571.ձ(196, 22, 119)));
        } catch (Exception e) {
        }
        return seconds;
    }

    /**
     * Contact getters return empty instead of creating the engine when it is absent.
     */
    public String getAddress() {
        if (engine == null) {
        	return "";
        }
        // Like the other contact getters, it reads one connection field through ⴊ().
        return engine.connection.ᄀ.ⴊ();
    }

    public String getCity() {
        if (engine == null) {
        	return "";
        }
        return engine.connection.ᡉ.ⴊ();
    }

    public String getCountry() {
        if (engine == null) {
        	return "";
        }
        return engine.connection.ᴸ.ⴊ();
    }

    public String getPhone() {
        if (engine == null) {
        	return "";
        }
        return engine.connection.ፙ.ⴊ();
    }

    public String getEmail() {
        if (engine == null) {
        	return "";
        }
        return engine.connection.ю();
    }

    public void setFlag(boolean flag) throws u18d7 {
        if (engine != null) {
            // Without an engine the flag is dropped, and nothing is stored to be applied later.
            engine.ⴊ(flag);
        }
    }

    public String ⴊ(String input) throws u18d7 {
        if (engine == null) {
        	return "";
        }
        // Passes the input to the engine's command call, and returns "" when there is no engine
        // instead of creating one.
        return engine.ձ(input);
    }

    /**
     * The device data that the engine holds for the transaction (the entries createTransaction
     * handed to it), written as the engine writes it before encrypting it for the directory
     * server; "" when it holds none.
     */
    public String ἔ() {
        ձ();
        u1f56 out = new u1f56();
        // The engine writes into the u1f56 buffer, whose text is then returned.
        engine.connection.ձ(out);
        return out.ⴊ();
    }

    public void ⴊ(int level, String event, String message) {
        // Only events at or below the configured log level are forwarded; listener failures are
        // swallowed.
        if (listener != null && logLevel >= level) {
            try {
                listener.fireLog(level, event, message);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void ⴊ(u16e9 args) {
        if (listener != null) {
            listener.fireDataPacketIn(args.ⴊ);
        }
    }

    @Override
    public void ⴊ(u30f0 args) {
        if (listener != null) {
            listener.fireDataPacketOut(args.ⴊ);
        }
    }

    @Override
    public void ⴊ(uda4 args) {
        if (listener != null) {
            // The event's two fields are joined into one message, which is logged at level 1 with
            // the tag TAG_C.
            String message = u571.ձ(423, 15, 8) + args.ⴊ + "] " + args.ձ;
            listener.fireLog(1, message, u3028.TAG_C);
        }
    }

    @Override
    public void ⴊ(u1d32 args) {
        if (listener != null) {
            listener.fireLog(args.ⴊ, args.ձ, args.Ầ);
        }
    }

    @Override
    public void ⴊ(u130d args) {
        if (listener != null) {
            // The listener reports its decision through a one-element array, which is copied back
            // into the event.
            boolean[] abort = new boolean[1];
            // The event's current value is copied in first, so the listener sees it and can change
            // it.
            abort[0] = args.ዎ;
            listener.fireSSLServerAuthentication(args.ⴊ, args.ձ, args.Ầ, args.ᦝ, abort);
            args.ዎ = abort[0];
        }
    }

    @Override
    public void ⴊ(u158f args) {
        if (listener != null) {
            listener.fireSSLStatus(args.ⴊ);
        }
    }

    // applies the custom settings whose prefix check equals the given flag
    public final void applySettings(boolean overrides) {
        // With no custom settings, both passes do nothing.
        List<String> customSettings = settings.ᗫ;

        if (customSettings == null) {
        	return;
        }

        for (String custom : customSettings) {
            // Each custom setting is applied in exactly one of the two passes, chosen by whether
            // it has the given prefix.
            if (overrides == custom.startsWith(u571.ձ(275, 4, 31))) {
                try {
                    engine.ձ(custom);
                } catch (u18d7 e) {
                    // A rejected setting is rethrown with the setting's text appended to the
                    // message.
                    throw new InvalidInputException(u571.ձ(279, 33, 27) + custom, e);
                }
            }
        }
    }

    public final void initEngine(Context context, String password) {
        // Any earlier engine is replaced without being shut down here.
        engine = new u1358(context, password);

        // Prefixed settings go in before the listener and base setting, the rest after, so they
        // can override those defaults.
        applySettings(true);

        try {
            // If the engine refuses another listener, the exception is ignored and events do not
            // reach this object.
            engine.ⴊ(this);
        } catch (TooManyListenersException e) {
        }

        try {
            // The base setting is applied between the two custom passes, so the unprefixed
            // settings can override it.
            engine.ձ(u571.ձ(312, 19, 25) + SETTING_NAME);
        } catch (u18d7 e) {
            throw new u631(e);
        }

        applySettings(false);

        try {
            // A non-numeric log level leaves the current level unchanged, which starts at zero.
            logLevel = Integer.parseInt(engine.ձ(u571.ձ(331, 8, 41)));
        } catch (u18d7 e) {
            throw new u631(e);
        } catch (NumberFormatException e) {
        }
    }

    public final String computeChecksum(String uuid, String version, String device) {
        // The stored checksum and the one checked in the constructor both come from this engine
        // call, so they match only when the same input is given.
        String input = u571.ձ(364, 20, 31) + uuid + version + device;
        String checksum;
        try {
            checksum = engine.ձ(input);
        } catch (u18d7 e) {
            // An engine failure becomes SDKRuntimeException; the constructor does not catch it.
            throw new com.alrovan.ipworks3ds.sdk.exception.SDKRuntimeException(u571.ձ(384, 39, 86));
        }
        return checksum;
    }

}
