package nts;

/**
 * OCTET STRING holding the DER of a certificate (the value of a certificate bag).
 */
public class u3032 extends u2d56 {
}
