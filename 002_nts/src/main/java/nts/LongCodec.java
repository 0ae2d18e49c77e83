package nts;

public abstract class LongCodec 
{	 
	public abstract void writeLong(long value, byte[] pData, int offset, int length);

	public abstract long readLong(byte[] pData, int offset, int length);
}
