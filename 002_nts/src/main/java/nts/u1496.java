package nts;

/** The encoder and decoder of a ContextHolder. */
public class u1496 {
}
