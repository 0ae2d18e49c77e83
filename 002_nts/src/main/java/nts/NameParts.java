package nts;

public class NameParts
{
	public String name = "";
	public String prefix = "";
	public String uri = "";
	public String localName = "";
	public NameParts(){}
	/**
	 * With a single name, both the qualified and local name take that value, and the prefix and
	 * URI stay empty.
	 */
	public NameParts(String n)
	{
		name = n;
		localName = n;
	}
	public NameParts(String prefix, String name, String uri, String localName)
	{
		this.name = name;
		this.prefix = prefix;
		this.uri = uri;
		this.localName = localName;
	}
}
