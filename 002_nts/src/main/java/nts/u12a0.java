/*
 * Writes every child into one buffer tagged 49, then appends the encoded buffer to the target.
 * Each child must be a udae, otherwise error 222 is raised.
 */
package nts;

public class u12a0 extends u1fba
{
	
	public u12a0()
	{
		ⴊ = 49;
	}
	
	public void ⴊ(u1e54 to) throws u2131
	{
		u1e54 buffer = new u1e54();
		for (int i = 0; i < ᶴ.size(); i++)
			if (ᶴ.get(i) instanceof udae)
				((udae)(ᶴ.get(i))).ⴊ(buffer);
			else
				throw new u2131(222, uaa1.ഉ(692, 37, 69));
		
		buffer.ṯ = ⴊ;
		
		to.ⴊ(buffer.Ꮖ());
	}
	
	public u1852 ዎ()
	{
		return new udae();
	}

}
