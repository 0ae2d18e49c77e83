/*
 * Builds the device-data list for an authentication request from platform values (build, locale,
 * time zone, screen, device name, network address, location, package) plus the SDK id and version
 * given to the constructor. The public ᦝ(list) walks parameters C001 to C015 in a fixed order, and
 * each value passes through ⴊ or ձ. Those two check the blacklist (ᬤ) first, so a blacklisted
 * parameter only ever gets the RE01 reason, whatever its value. Location is read only after ᦝ()
 * finds a location permission, and the device's IP address comes from ձ(). Ầ is null until someone
 * outside this class assigns it, and while it is null nothing counts as blacklisted.
 */
package nts;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Collects the device data of the authentication request (the common parameters of the EMV 3-D
 * Secure device information): each value as a DD entry, and each parameter that has no value as a
 * DPNA entry with its reason code. A parameter on the host's blacklist (Ầ, lower case) is not
 * read at all.
 */
public class ud09 {
  /**
   * Application context, used for resources, settings, permissions, system services and the
   * package name.
   */
  public Context ⴊ;
  public u1b24 ձ;
  /**
   * Blacklist of parameter ids; ᬤ matches against the lower-cased id, so "C001" is found only as
   * "c001".
   */
  public List<String> Ầ;
  /**
   * SDK app id, reported as C014.
   */
  public String ᦝ;
  /**
   * SDK version, reported as C015.
   */
  public String ዎ;

  /** RE01: the parameter may not be collected here (the host's blacklist). */
  public static final String ᗫ = "RE01";
  /** RE02: the platform does not offer the parameter. */
  public static final String ᬤ = "RE02";
  /** RE03: the parameter needs a permission the app does not hold. */
  public static final String ἔ = "RE03";
  /** RE04: the value is empty. */
  public static final String ᵹ = "RE04";

  public ud09(Context context, u1b24 settings, String sdkAppId, String sdkVersion) {
    // Keeps the application context, not the given one, so that an Activity passed in is not held
    // for the life of this object.
    this.ⴊ = context.getApplicationContext();
    this.ձ = settings;
    this.ᦝ = sdkAppId;
    this.ዎ = sdkVersion;
  }

  /** Adds the device data entries to list. */
  public void ᦝ(ArrayList<u190e> list) {
    ⴊ(list, "C001", "Android");
    ⴊ(list, "C002", Build.MODEL);
    ⴊ(list, "C003", "Android");
    ⴊ(list, "C004", Build.VERSION.RELEASE);
    Locale locale = Locale.getDefault();
    // Language and country joined by a hyphen, e.g. "en" and "US" give "en-US"; with an empty
    // country only the language is sent, e.g. "en".
    ⴊ(list, "C005", locale.getCountry().length() == 0 ? locale.getLanguage() : locale.getLanguage() + "-" + locale.getCountry());
    ⴊ(list, "C006", TimeZone.getDefault().getID());
    // C007 is never read: it is always a DPNA entry with RE02, or RE01 if blacklisted.
    ձ(list, "C007", ᬤ);
    DisplayMetrics metrics = ⴊ.getResources().getDisplayMetrics();
    ⴊ(list, "C008", metrics.widthPixels + "x" + metrics.heightPixels);
    // Settings.Global.DEVICE_NAME exists only from API 25; below that the null value turns into a
    // DPNA entry with RE04.
    ⴊ(list, "C009", Build.VERSION.SDK_INT >= 25 ? Settings.Global.getString(ⴊ.getContentResolver(), Settings.Global.DEVICE_NAME) : null);
    ⴊ(list, "C010", ձ());
    // Without either location permission both coordinates get RE03 and the location service is
    // never asked.
    if (!ᦝ()) {
      ձ(list, "C011", ἔ);
      ձ(list, "C012", ἔ);
    } else {
      Location location = Ầ();
      // A null location, from no provider or a SecurityException, turns into RE04 entries through
      // ⴊ.
      ⴊ(list, "C011", location == null ? null : String.valueOf(location.getLatitude()));
      ⴊ(list, "C012", location == null ? null : String.valueOf(location.getLongitude()));
    }
    ⴊ(list, "C013", ⴊ.getPackageName());
    ⴊ(list, "C014", ᦝ);
    ⴊ(list, "C015", ዎ);
  }

  /** A DD entry, or a DPNA entry when the parameter is blacklisted or its value is empty. */
  public void ⴊ(List<u190e> list, String id, String value) {
    // The blacklist is checked before the value, so a blacklisted parameter with a value still
    // gets only RE01. DPNA entries pass 2 as the last constructor argument and DD entries pass 1.
    if (ᬤ(id)) {
      list.add(new u190e(id, ᗫ, 2, 2));
    } else if (value == null || value.length() == 0) {
      list.add(new u190e(id, ᵹ, 2, 2));
    } else {
      list.add(new u190e(id, value, 2, 1));
    }
  }

  /** A DPNA entry with the given reason, unless the blacklist gives the reason. */
  public void ձ(List<u190e> list, String id, String reason) {
    list.add(new u190e(id, ᬤ(id) ? ᗫ : reason, 2, 2));
  }

  public boolean ᬤ(String id) {
    // A null blacklist means nothing is blacklisted; the id is lower-cased before the lookup.
    return Ầ != null && Ầ.contains(id.toLowerCase());
  }

  /** The app may read the location. */
  public boolean ᦝ() {
    // Either permission is enough, coarse or fine.
    return ⴊ.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        || ⴊ.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
  }

  /** The last known location of any provider. */
  public Location Ầ() {
    LocationManager manager = (LocationManager) ⴊ.getSystemService(Context.LOCATION_SERVICE);
    if (manager == null) {
      return null;
    }
    // getProviders(true) lists only enabled providers, and the first provider with a cached fix
    // wins, so the result may be coarse even when a fine fix exists elsewhere.
    for (String provider : manager.getProviders(true)) {
      try {
        Location location = manager.getLastKnownLocation(provider);
        if (location != null) {
          return location;
        }
      } catch (SecurityException e) {
        return null;
      }
    }
    return null;
  }

  /** The first IP address of the device that is not a loopback address, or null. */
  public String ձ() {
    try {
      for (NetworkInterface network : Collections.list(NetworkInterface.getNetworkInterfaces())) {
        for (InetAddress address : Collections.list(network.getInetAddresses())) {
          // Both loopback and link-local addresses are skipped. Whichever address comes first in
          // enumeration order is returned, so it may be IPv4 or IPv6.
          if (!address.isLoopbackAddress() && !address.isLinkLocalAddress()) {
            return address.getHostAddress();
          }
        }
      }
    } catch (Exception e) {
      // Any failure while enumerating interfaces yields null, which the caller reports as RE04.
      return null;
    }
    return null;
  }
}
