package nts;

/**
 * OBJECT IDENTIFIER.
 */
public class u1167 extends u2d84 {
}
