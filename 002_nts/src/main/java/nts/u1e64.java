package nts;

/**
 * Common base of the small value beans; their clone() methods rely on it being Cloneable.
 */
public class u1e64 implements Cloneable {
}
