package nts;

/** One of the four parts of a u1f13. */
public class u149d {
}
