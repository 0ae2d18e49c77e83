/*
 * Subclass of u1f64 that adds no members and changes nothing.
 */
package nts;

public class u1e86 extends u1f64
{
}
