package nts;

/**
 * OBJECT IDENTIFIER.
 */
public class u14af extends u2d84 {
}
