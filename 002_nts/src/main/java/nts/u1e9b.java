/*
 * Big-endian int packing helpers, plus a TEA block cipher that encrypts the first 8 bytes of an
 * array in place. The key bytes are turned into four ints with ⴊ(byte[], int[]). Then ⴊ(byte[],
 * int[], int) reads the two halves with readInt, runs the rounds and stores them back with
 * writeInt.
 */
package nts;

/**
 This class has static methods to read and write int's from byte arrays, to extract
 keys from bytes and to perform the TEA encryption of one 8-byte block.
 */
public class u1e9b extends u101d {
    /**
     Reads 4 bytes from specified byte array at specified offset in Big Endian order and converts into an int
     @param   array       byte array containing bytes to be converted
     @param   offset      offset at which bytes start in array
     @return              4 bytes from the array converted into an int
     */
    public static int readInt(byte[] array, int offset) {
        // Each byte is masked after shifting because Java bytes are signed; bytes 12 34 56 78 give
        // 0x12345678, and without the masks a byte 0xFF would set the higher bits too.
        return (array[offset] << 24 & 0xff000000) | (array[offset+1] << 16 & 0x00ff0000) | (array[offset+2] << 8 & 0x0000ff00) | (array[offset+3] & 0xff);
    }
    /**
     Takes an int and writes into a byte array at the specified offset, in Big Endian order
     @param   i        int to be stored in byte array
     @param   array    array in which int should be stored
     @param   offset   offset where bytes should start in array
     */
    public static void writeInt(int i, byte[] array, int offset) {
        array[offset] = (byte)(i >>> 24);
        array[offset+1] = (byte)(i >>> 16);
        array[offset+2] = (byte)(i >>> 8);
        array[offset+3] = (byte)(i);
    }
    /**
     This method converts a 16-byte key (in a byte array) into 4 integer values. The keys
     will be generated starting from the beginning of the array.
     @param   key   Byte Array containing at least the 16 bytes required from which keys
               will be taken.
     @param   k     Int array of length 4 in which generated keys will be stored.
     */
    public static void ⴊ(byte[] key, int[] k) {
        // Key bytes 0-3 become k[0], bytes 4-7 become k[1], and so on, so key needs 16 bytes and k
        // needs four slots.
        for(int i=0;i < 4;i++)
            k[i] = readInt(key, i*4);
    }
    /**
     This method encrypts the first 8 bytes of a byte array using an array of 4 integers
     as the key (integers array must be length 4 or exceptions will be generated).
     This method will perform the encryption "in-place", no result will be returned but
     the original plain-text array will be modified with cipher-bytes.
     @param   data array whose first 8 bytes are encrypted.
     @param   key  4 integer keys
     @param   n   number of rounds to go through.
     */
    public static void ⴊ(byte[] data, int[] key, int n){
           int y, z, sum;
           int delta = 0x9e3779b9; /* a key schedule constant */
           int a, b, c, d, i;

           sum=0;
           y = readInt(data,0);
           z = readInt(data,4);
           a = key[0]; b = key[1]; c = key[2]; d = key[3];
           // sum grows by delta each round and wraps around in int arithmetic; with n of 0 the
           // block is written back unchanged.
           for (i = 0; i < n; i++) {   /*basic cycle start*/
               sum += delta;
               // Since + binds tighter than ^, this is ((z << 4) + a) ^ (z + sum) ^ ((z >>> 5) +
               // b); the unsigned shift keeps sign bits out.
               y += ( z << 4 ) + a ^ z + sum ^ ( z >>> 5 ) + b;
               z += ( y << 4 ) + c ^ y + sum ^ ( y >>> 5 ) + d;   /* end cycle */
           }

           writeInt(y, data, 0);
           writeInt(z, data, 4);
       }
}
