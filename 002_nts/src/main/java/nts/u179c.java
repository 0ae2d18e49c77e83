package nts;

/**
 * Element of any type; it keeps the tag it read.
 */
public class u179c extends FlagCleanupNode {
}
