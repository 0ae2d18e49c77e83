/*
 * Abstract subclass of u1e08 that declares no members of its own.
 */
package nts;

public abstract class u2c90 extends u1e08
{
}
