package nts;

/**
 * Marks the decoding input streams.
 */
public interface u112f {
}
