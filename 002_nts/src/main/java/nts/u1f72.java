package nts;

/**
 * Owner handed to the content structures when they are made; they do not use it.
 */
public class u1f72 {
}
