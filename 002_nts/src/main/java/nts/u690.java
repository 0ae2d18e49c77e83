/*
 * Plain pair used as an entry of the header compression tables.
 */
package nts;

/**
 * A header field: name and value.
 */
public class u690
{
	public String ⴊ;
	public String ձ;

	public u690(String name, String value)
	{ ⴊ= name;
		ձ= value;
	}
}
