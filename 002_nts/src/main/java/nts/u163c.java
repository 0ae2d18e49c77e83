package nts;

/**
 * Owner type of the datagram component; it adds no members.
 */
public interface u163c
{
}
