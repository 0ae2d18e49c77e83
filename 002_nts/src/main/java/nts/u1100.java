package nts;

/**
 * The component a parser u30d6 belongs to (u162b).
 */
public interface u1100 {
}
