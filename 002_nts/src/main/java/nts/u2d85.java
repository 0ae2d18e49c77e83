package nts;

/**
 * Marks the transport a protocol layer writes to; it adds no members.
 */
public interface u2d85
{
}
