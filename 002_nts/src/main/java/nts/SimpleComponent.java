/*
 * Declares a concrete subclass of u2d84 that adds no members.
 */
package nts;

public class SimpleComponent extends u2d84 {}
