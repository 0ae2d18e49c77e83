/*
 * Sets ⴊ to 224, and on each reset loads eight fixed words into ዎ after the inherited reset; clone
 * builds a new instance and passes it to ⴊ(copy).
 */
package nts;

public class Digest224 
extends u2c6e

{
	
	public Digest224()
	{
		super();
		
		ⴊ = 224;
		ᦝ();
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		Digest224 copy = new Digest224();
		ⴊ(copy);
			return copy;
	}

	@Override
	public void ᦝ()
	{
		super.ᦝ();

		ዎ[0] = 0xC1059ED8;
		ዎ[1] = 0x367CD507;
		ዎ[2] = 0x3070DD17;
		ዎ[3] = 0xF70E5939;
		ዎ[4] = 0xFFC00B31;
		ዎ[5] = 0x68581511;
		ዎ[6] = 0x64F98FA7;
		ዎ[7] = 0xBEFA4FA4;
	}

}
