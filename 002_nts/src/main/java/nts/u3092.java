package nts;

/** The output buffer of a ContextHolder. */
public class u3092 {
}
