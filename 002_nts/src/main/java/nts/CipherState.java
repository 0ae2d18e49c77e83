/*
 * Groups three counters, each starting at zero, with three helper objects created new for every
 * instance.
 */
package nts;

public class CipherState
{
	public int state;
	public int position;
	public int count;
	public u1f56 header = new u1f56();
	public u14a6 block = new u14a6();
	public u1746 trailer = new u1746();

	public CipherState()
	{
		state = 0;
		position = 0;
		count = 0;
	}
}
