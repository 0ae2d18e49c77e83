/*
 * Reads the config once, in the constructor. The two per-RID groups are copied into
 * case-insensitive maps, and the four name lists and two single values are taken as returned. The
 * booleans ⴊ, ձ and ᦝ are never assigned here and stay false, while ዎ stays true.
 */
package nts;

import com.alrovan.ipworks3ds.sdk.ConfigParameters;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The SDK's settings, read from the host's ConfigParameters: the directory servers' keys and CA
 * certificates per RID, the lists (device parameter blacklist, trusted app stores, malicious apps,
 * client config), the app signature and the runtime licence. The switches that ConfigParameters
 * has no entry for keep their defaults.
 */
public class u1b24 {
  /** The progress dialog can be cancelled with the back key. */
  public boolean ⴊ;
  /** The progress dialog is cancelled by a touch outside it. */
  public boolean ձ;
  /** The directory servers' keys, per RID (RIDs compare without case, as in ConfigParameters). */
  public Map<String, String> Ầ = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
  /** An uncaught exception is logged (and ends the app on the main thread). */
  public boolean ᦝ;
  /** The platform's own app store counts as a trusted installer. */
  public boolean ዎ = true;
  /** Client config entries, handed to the engine. */
  public List<String> ᗫ;
  /** Device parameters that must not be collected. */
  public List<String> ᬤ;
  /** The directory servers' CA certificates, per RID ("\n" between several). */
  public Map<String, String> ἔ = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
  /** Trusted app stores (installer package names). */
  public List<String> ᑠ;
  /** Apps whose presence marks the device as unsafe (package names). */
  public List<String> ṯ;
  /** The expected signing certificate digest of the app (hex, ':' allowed). */
  public String ᶴ;
  /** The runtime licence. */
  public String ഉ;

  /**
   * config must not be null, since this line dereferences it first. RIDs that differ only in case,
   * such as "ABC" and "abc", merge into one entry whose value is whichever one putAll writes last.
   */
  public u1b24(ConfigParameters config) {
    Ầ.putAll(config.getGroup(ConfigParameters.Builder.GROUP_DIRECTORY_SERVER_KEY));
    ἔ.putAll(config.getGroup(ConfigParameters.Builder.GROUP_DIRECTORY_SERVER_CA));
    // Only the parameter names of these groups are kept; their values are not read. Each list is
    // assigned as returned, and this constructor makes no copy.
    ᗫ = config.getParamNamesInGroup(ConfigParameters.Builder.GROUP_CLIENT_CONFIG);
    ᬤ = config.getParamNamesInGroup(ConfigParameters.Builder.GROUP_DEVICE_PARAMETER_BLACK_LIST);
    ᑠ = config.getParamNamesInGroup(ConfigParameters.Builder.GROUP_TRUSTED_APP_STORES);
    ṯ = config.getParamNamesInGroup(ConfigParameters.Builder.GROUP_MALICIOUS_APPS);
    // Both values are read with a null group, outside the named groups above.
    ᶴ = config.getParamValue(null, ConfigParameters.Builder.APP_SIGNATURE);
    ഉ = config.getParamValue(null, ConfigParameters.Builder.RUNTIME_LICENSE);
  }
}
