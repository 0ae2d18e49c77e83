package nts;

/**
 * This is a marker interface with no members.
 */
public interface Listener
{
}
