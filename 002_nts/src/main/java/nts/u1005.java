/*
 * A new instance starts with ⴊ set to the shared u1f76.ᵹ and ձ at 0.
 */
package nts;

/**
 * Result of u1e54.Ꮖ(): the encoded bytes and, when the encoding ends with an indefinite-length
 * closer still to be matched, the position of that closer in the bytes.
 */
public class u1005 {
	public byte[] ⴊ = u1f76.ᵹ;
	public int ձ = 0;
}
