package nts;

/**
 * Only a message is carried, with no cause.
 */
public class CryptoException extends Exception {
     public CryptoException(String msg) {
         super(msg);
     }
}
