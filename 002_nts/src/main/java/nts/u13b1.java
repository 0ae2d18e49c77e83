/*
 * Marker interface extending u14b5; it declares no members of its own.
 */
package nts;

public interface u13b1 extends u14b5
{
}
