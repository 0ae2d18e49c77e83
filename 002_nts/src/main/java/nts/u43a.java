package nts;

/** The signer and verifier of a ContextHolder. */
public class u43a {
}
