package nts;

/**
 * Marker type; it adds no members to u14b5.
 */
public interface Listener extends u14b5
{
}
