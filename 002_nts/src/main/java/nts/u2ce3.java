/*
 * Value holder whose three public fields are set once by the constructor and stay open to callers.
 */
package nts;

/**
 * A certificate extension: its OID, its value and whether it is critical.
 */
public class u2ce3 {
	public String ⴊ;
	public byte[] ձ;
	public boolean Ầ;

	public u2ce3(String oid, byte[] value, boolean critical) {
		ⴊ = oid;
		ձ = value;
		Ầ = critical;
	}
}
