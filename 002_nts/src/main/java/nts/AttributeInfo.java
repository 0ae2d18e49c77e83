/*
 * One attribute of a parsed element: its local name, namespace URI, prefix and value, all starting
 * as empty strings rather than null. equals compares it either with a name string or with another
 * attribute, and toString renders it the way it appears in a tag.
 */
package nts;

public class AttributeInfo extends u1e64
{

	public String name = "";
	public String uri = "";
	public String prefix = "";
	public String value = "";

	/**
	 *
	 * @param n String
	 * @param u String
	 * @param pfx String
	 * @param vl String
	 */
	public AttributeInfo(String n, String u, String pfx, String vl)
	{
		// No null checks are made: a null prefix, value, name or uri can make toString or equals
		// throw NullPointerException where they call a method on that field.
		this.name = n;
		this.uri = u;
		this.prefix = pfx;
		this.value = vl;
	}

	public AttributeInfo()
	{
	}

	public boolean equals(Object obj)
	{
		if (obj instanceof String)
		{
			String nm = (String) obj;

			boolean b;

			// A colon after the first character means a qualified name matched as prefix:name;
			// otherwise only the local name is compared.
			if (nm.indexOf(":") > 0)
			{
				// For example, with prefix xs and name type, both "xs:type" and "type" match, but
				// "xsi:type" does not.
				b = nm.equals(prefix + ":" + name);
			} else
			{
				b = nm.equals(name);
			}
			return b;
		} else if (obj instanceof AttributeInfo)
		{
			AttributeInfo attr = (AttributeInfo) obj;

			// Two attributes are equal on URI and local name, with prefix and value ignored.
			return (uri.equals(attr.uri) && name.equals(attr.name));
		}
		return super.equals(obj);
	}

	public int hashCode()
	{
		// Hash stays the inherited one even though equals is overridden.
		return super.hashCode();
	}

	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		if (prefix.length() > 0)
		{
			sb.append(prefix + ":");
		}

		// Double quote by default; a single quote is used when the value contains a double quote.
		char flg = 34;
		if (value.indexOf("\"") >= 0)
		{
			flg = 39;
		}

		// For example, prefix xml, name lang and value en give xml:lang="en".
		sb.append(name + "=" + flg + value + flg);

		return sb.toString();
	}

	public Object clone() throws CloneNotSupportedException
	{
		return super.clone();
	}
}
