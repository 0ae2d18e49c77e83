/*
 * Immutable implementation of AuthenticationRequestParameters: the constructor stores its seven
 * arguments in public final fields, and each getter returns the field set from the parameter of
 * the same name.
 */
package nts;

import com.alrovan.ipworks3ds.sdk.AuthenticationRequestParameters;

/** The authentication request parameters of a transaction, as ThreeDsTransaction builds them. */
public class AuthRequestParams implements AuthenticationRequestParameters {
  public final String ⴊ;
  public final String ձ;
  public final String Ầ;
  public final String ᦝ;
  public final String ዎ;
  public final String ᗫ;
  public final String ᬤ;

  /**
   * Takes seven String parameters in a fixed order, none of them checked; swapping two still
   * compiles and makes their getters return each other's values, and a null is returned as null.
   */
  public AuthRequestParams(String deviceInformation, String encDeviceInfo, String sdkTransId, String sdkEphemPubKey, String sdkAppId, String sdkReference, String signature) {
    this.ⴊ = deviceInformation;
    this.ձ = encDeviceInfo;
    this.Ầ = sdkTransId;
    this.ᦝ = sdkEphemPubKey;
    this.ዎ = sdkAppId;
    this.ᗫ = sdkReference;
    this.ᬤ = signature;
  }

  @Override
  public String getDeviceInformation() {
    return ⴊ;
  }

  @Override
  public String getEncDeviceInfo() {
    return ձ;
  }

  @Override
  public String getSdkTransId() {
    return Ầ;
  }

  @Override
  public String getSdkEphemPubKey() {
    return ᦝ;
  }

  @Override
  public String getSdkAppId() {
    return ዎ;
  }

  @Override
  public String getSdkReference() {
    return ᗫ;
  }

  @Override
  public String getSignature() {
    return ᬤ;
  }
}
