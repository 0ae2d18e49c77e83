/*
 * Declares an abstract subclass of u1e08 that adds no fields or methods.
 */
package nts;

public abstract class u2cb7 extends u1e08 {}
