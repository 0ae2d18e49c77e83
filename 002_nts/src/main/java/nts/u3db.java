package nts;

/**
 * Marks a connection component; it adds no members.
 */
public interface u3db
{
}
