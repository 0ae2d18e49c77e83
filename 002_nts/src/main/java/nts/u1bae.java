package nts;

/** The key generator of a ContextHolder. */
public class u1bae {
}
