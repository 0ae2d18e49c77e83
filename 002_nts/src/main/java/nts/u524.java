/*
 * Writes the int ᗫ into the inherited ዎ through u1860, with ձ set to 3, before encoding, and reads
 * it back after decoding.
 */
package nts;

public class u524 extends u12f6
{
	public int ᗫ = 0;

	@Override
	public byte[] ⴊ()
	{
		u1860 prefix = new u1860();
		prefix.ᶴ(ᗫ);

		ձ = 3;
		ዎ = prefix.ձ();

		return super.ⴊ();
	}

	@Override
	public void ⴊ(byte[] rec)
	{
		super.ⴊ(rec);

		u1860 prefix = new u1860(ዎ);
		ᗫ = prefix.ἔ();
	}
}
