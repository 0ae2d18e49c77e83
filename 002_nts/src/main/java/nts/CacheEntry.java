/*
 * Holds one cached key and value with the time of creation and an optional tag, and matches an
 * entry by tag or by byte-for-byte key equality.
 */
package nts;

public class CacheEntry
{
	public byte[] key;
	public byte[] value;
	public long created;
	public String tag;

	public CacheEntry(byte[] key, byte[] value)
	{
		this.key = key;
		this.value = value;

		created = System.currentTimeMillis();
	}
    
    public boolean hasTag(String tag)
    {
        // A null argument never matches, even when this entry's tag is also null.
        return tag != null ? tag.equals(this.tag) : false;
    }

    public boolean hasKey(byte[] key)
    {
        if (key.length != this.key.length)
            return false;
        for (int i=0; i<key.length; i++)
        {
            if (key[i] != this.key[i])
                return false;
        }

        return true;
    }
}
