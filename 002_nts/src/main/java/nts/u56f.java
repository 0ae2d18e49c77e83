package nts;

/** The state object that CipherState2 holds; nothing reads a member of it. */
public class u56f {
}
