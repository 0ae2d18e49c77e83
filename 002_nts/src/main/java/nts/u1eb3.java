/*
 * Subclass of u135a that adds no members and changes nothing.
 */
package nts;

public class u1eb3 extends u135a
{
}
