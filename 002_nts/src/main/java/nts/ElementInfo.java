/*
 * Holds the parts of an element name; every field starts as an empty string, not null.
 */
package nts;

public class ElementInfo
{
	public String name = "";
	public String prefix = "";
	public String uri = "";
	public String localName = "";
	public ElementInfo(){}
	/**
	 * With a single name, both the qualified and local name take that value, and the prefix and
	 * URI stay empty.
	 */
	public ElementInfo(String n)
	{
		name = n;
		localName = n;
	}
	/**
	 * The parameter order is prefix, localName, uri, name, which differs from the field order.
	 */
	public ElementInfo(String prefix, String localName, String uri, String name)
	{
		this.name = name;
		this.prefix = prefix;
		this.uri = uri;
		this.localName = localName;
	}
}
