package nts;

/**
 * Callbacks through which certificate information is passed for checking.
 */
public interface SslAuthListener extends u14b5 {

  /**
   * Called when a server certificate needs to be checked.
   * 
   * @param accept
   *          result of the check, to be set by the callback.
   */
  void onServerAuthentication(java.lang.String issuer, java.lang.String subject,
      java.lang.String serialNumber, java.lang.String validFrom, java.lang.String validTo,
      java.lang.String version, java.lang.String fingerPrint, java.lang.String signatureAlgorithm,
      java.lang.String signatureValue, boolean[] accept);

  /**
   * Called when a certificate needs to be checked.
   * 
   * @param accept
   *          result of the check, to be set by the callback.
   */
  void onCertificateCheck(java.lang.String algorithm, java.lang.String params,
      java.lang.String publicKey, boolean encoded, boolean[] accept);

}
