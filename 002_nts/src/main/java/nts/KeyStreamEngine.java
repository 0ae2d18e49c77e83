/*
 * Builds a u13cd subclass with fixed sizes of 64 and sets up its uca1 engine from the header,
 * thread data, slot and hash numbers. The override hands an inherited field to that engine.
 */
package nts;

public class KeyStreamEngine extends u13cd
{
	public uca1 engine = new uca1();

	public KeyStreamEngine(byte[] header,
	                       byte[] pThreadData, 
	                       int localKey, 
	                       int threadId, long slotNo, 
	                       int hashNum1, int hashNum2) 
	               throws u1dbd
	{
		super(pThreadData, 64, 64, localKey, threadId, 64);

		engine.ⴊ(header, pThreadData, slotNo, hashNum1, hashNum2);
		
		ἔ = true;
		ⴊ = true;
	}

	@Override
	public void Ầ() throws Exception
	{
		engine.ⴊ(ᦝ);
	}
}
