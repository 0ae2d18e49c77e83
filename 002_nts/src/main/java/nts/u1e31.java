package nts;

/**
 * INTEGER held as an int (versions and counts).
 */
public class u1e31 extends u1d91 {
}
