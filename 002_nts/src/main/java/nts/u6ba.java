/*
 * Reads the version string from the SDK's generated build configuration.
 */
package nts;

import com.alrovan.ipworks3ds.sdk.BuildConfig;

/** The SDK's version. */
public final class u6ba {
  public static String ⴊ() {
    return BuildConfig.VERSION_NAME;
  }
}
