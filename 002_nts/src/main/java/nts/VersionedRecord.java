package nts;

public class VersionedRecord extends u12f6
{
	public int version = 0;

	@Override
	public byte[] ⴊ()
	{
		u1860 prefix = new u1860();
		prefix.ᶴ(version);

		ձ = 3;
		ዎ = prefix.ձ();

		return super.ⴊ();
	}

	@Override
	public void ⴊ(byte[] rec)
	{
		super.ⴊ(rec);

		u1860 prefix = new u1860(ዎ);
		version = prefix.ἔ();
	}
}
