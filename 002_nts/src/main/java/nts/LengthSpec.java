package nts;

/**
 * Default is start 0 and length 1; format 1 gives length 3.
 */
public class LengthSpec {
	public int start = 0;
	public int length = 1;

	public LengthSpec(int format) {
		super();
		if (format == 1)
			this.length = 3;
	}
}
