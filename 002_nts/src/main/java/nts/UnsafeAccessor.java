/*
 * Overrides both ⴊ overloads of u1c17, passing every argument unchanged to u1764.ձ or u1764.ᬤ and
 * returning its result.
 */
package nts;

public class UnsafeAccessor extends u1c17
{
    @Override
    public void ⴊ(long v, byte[] array, int index, int bytes) 
    {
        u1764.ձ(v, array, index, bytes);
    }
    
    @Override
    public long ⴊ(byte[] array, int index, int bytes) 
    {
        return u1764.ᬤ(array, index, bytes);
    }
}
