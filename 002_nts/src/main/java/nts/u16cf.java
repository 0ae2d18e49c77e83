package nts;

/**
 * Marks a protocol layer that runs between a transport and its owner; it adds no members.
 */
public interface u16cf
{
}
