/*
 * Checked exception built from a message string alone, passed to Exception.
 */
package nts;

/**
 * Only a message is carried, with no cause.
 */
public class u1dbd extends Exception {
     public u1dbd(String msg) {
         super(msg);
     }
}
