package nts;

public class StateHolder implements Cloneable 
{
	public u1220 state = null;
	
	public StateHolder()
	{
		state = new u1220();
	}
	
	public StateHolder(u1220 state)
	{
		this.state = state;
	}
	
	public Object clone() throws CloneNotSupportedException {
		StateHolder copy = new StateHolder((u1220)this.state.clone());
		return copy;
	}
}
