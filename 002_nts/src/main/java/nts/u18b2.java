/*
 * Carries a payload in a u12f6 message of type 9, written and read through u1860; parsing also
 * turns it into the Vector ᬤ through u2ce1, passing owner along.
 */
package nts;

import java.util.Vector;

public class u18b2 extends u12f6
{
    public byte[] payload = null;
	public Vector ᬤ = new Vector();
    public u124b owner = null;

	public u18b2(u124b owner) 
    {
        this.owner = owner;
    }

	@Override
	public byte[] ⴊ()
	{
        u1860 writer = new u1860();
        writer.ձ(payload);
		ձ = 9;
		ዎ = writer.ձ();
		return super.ⴊ();
	}

	@Override
	public void ⴊ(byte[] bytes)
	{
		// The superclass parses first, since the payload is read from the body it fills in.
		super.ⴊ(bytes);
        payload = (new u1860(ዎ)).ᶴ();
        ᬤ = u2ce1.ⴊ(payload, 0, ⴊ, owner);
	}


}
