/*
 * Sets the container tag to 48, the DER SEQUENCE tag, on construction.
 */
package nts;

/**
 * X.509 Extensions: SEQUENCE OF Extension, each element kept as read.
 */
public class u30bd extends u1fba {
	public u30bd() {
		ⴊ = 48;
	}
}
