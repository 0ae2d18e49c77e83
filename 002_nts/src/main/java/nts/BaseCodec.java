package nts;

/**
 * Abstract base class with no members of its own; it only extends u1e08.
 */
public abstract class BaseCodec extends u1e08 {}
