package nts;

/**
 * Owner type of a connection component; it adds no members.
 */
public interface u1c16
{
}
