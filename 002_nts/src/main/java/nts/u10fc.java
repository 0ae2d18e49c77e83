package nts;

/**
 * OBJECT IDENTIFIER.
 */
public class u10fc extends u2d84 {
}
