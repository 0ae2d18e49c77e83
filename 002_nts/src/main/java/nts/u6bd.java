/*
 * Sets the element tag to 49, the DER SET tag, which matches a SET OF.
 */
package nts;

/**
 * SignedData digestAlgorithms: SET OF AlgorithmIdentifier, kept as read.
 */
public class u6bd extends u1852 {
	public u6bd() {
		ⴊ = 49;
	}
}
