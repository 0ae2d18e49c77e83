/*
 * Subclass of u1d91 that adds no members and inherits everything unchanged.
 */
package nts;

public class PlainNode extends u1d91 {
}
