/*
 * Plain value holder whose length is fixed only by the constructor; both fields stay public and
 * writable afterwards.
 */
package nts;

/**
 * Default is start 0 and length 1; format 1 gives length 3.
 */
public class u3185 {
	public int ⴊ = 0;
	public int ձ = 1;

	public u3185(int format) {
		super();
		if (format == 1)
			this.ձ = 3;
	}
}
