/*
 * Wraps a u1220 state; clone builds a new wrapper around the state's own clone.
 */
package nts;

public class u1c1a implements Cloneable 
{
	public u1220 ⴊ = null;
	
	public u1c1a()
	{
		ⴊ = new u1220();
	}
	
	public u1c1a(u1220 state)
	{
		this.ⴊ = state;
	}
	
	public Object clone() throws CloneNotSupportedException {
		u1c1a copy = new u1c1a((u1220)this.ⴊ.clone());
		return copy;
	}
}
