package nts;

/**
 * INTEGER kept as bytes (the DSA private value).
 */
public class u563 extends u3042 {
}
