/*
 * Expands a secret and a seed into any number of bytes. Normally two keyed primitives are chained
 * and their outputs XORed; when u1f76.ر is set, an implementation loaded by reflection does the
 * work instead. transform picks the path, generate runs the chaining rounds for one primitive, and
 * invokeReflective builds the reflective chain of calls, reporting every failure as u1dbd.
 * defaultMode is shared mutable state that decides which reflective variant a given mode selects.
 */
package nts;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * Holds the mode that invokeReflective treats as its first variant; transform always passes this
 * value.
 */
public class u1dab {
     /**
      * transform passes this very field as mode, so its reflective call always takes the first
      * branch whatever the value. Only direct callers of invokeReflective are affected by changing
      * it.
      */
     public static int     defaultMode    = 0;
 
     /**
      * Expands a secret and a seed into the requested number of bytes. When u1f76.ر is set
      * the work is done reflectively; otherwise the secret is split into two halves, each half
      * is expanded with its own primitive and the two results are XORed.
      *
      * @param primaryInput   the secret to expand
      * @param aux             the seed mixed into every round
      * @param outputLength     the desired length of the produced byte array
      * @return transformed byte sequence
      * @throws u1dbd if the reflective path fails
      */
     public static byte[] transform(byte[] primaryInput, byte[] aux, int outputLength)
             throws u1dbd {
         if (u1f76.ر) {
             return invokeReflective(primaryInput, aux, outputLength, defaultMode);
         }
         // Splits the secret into two halves of ceil(n/2) bytes each. For an odd length the middle
         // byte goes into both halves: with 5 bytes, the halves are bytes 0..2 and 2..4.
         int length = primaryInput.length;
         int halfLen = (int) Math.ceil(length / 2.0);
         byte[] formerHalf = new byte[halfLen];
         byte[] latterHalf = new byte[halfLen];
         // With an even length the halves do not overlap: 4 bytes split into 0..1 and 2..3. With 0
         // bytes both halves are empty arrays.
         System.arraycopy(primaryInput, 0, formerHalf, 0, halfLen);
         System.arraycopy(primaryInput, length - halfLen, latterHalf, 0, halfLen);
         // Each half gets a different primitive, so the two streams differ even when the halves
         // are equal.
         u67b cipher1 = new u67b(formerHalf);
         u1896 cipher2 = new u1896(latterHalf);
         // generate reassigns only its own local seed variable, so the second call starts from the
         // same aux as the first.
         byte[] out1 = generate(cipher1, aux, outputLength);
         byte[] out2 = generate(cipher2, aux, outputLength);
         // Both streams have outputLength bytes, so XORing them index by index stays in bounds.
         byte[] result = new byte[out1.length];
         for (int i = 0; i < result.length; i++) {
             result[i] = (byte) (out1[i] ^ out2[i]);
         }
         return result;
     }
 
     /**
      * Produces the requested number of bytes by chaining the given primitive: each round
      * replaces the chained value A with f(A), starting from the seed, and appends
      * f(A || seed) to the output.
      *
      * @param engine         the primitive applied in every round
      * @param seed           the seed, also the initial chained value
      * @param length         the number of bytes to produce
      * @return the produced bytes
      * @throws u1dbd if the primitive fails
      */
     public static byte[] generate(u2dde engine, byte[] seed,
             int length) throws u1dbd {
         // With length 0 the loop never runs and an empty array is returned.
         byte[] hmac = new byte[length];
         // The scratch layout is [chained value of ⴊ/8 bytes | original seed]. This assumes ձ
         // returns exactly ⴊ/8 bytes.
         byte[] scratch = new byte[(engine.ⴊ / 8) + seed.length];
         // The seed tail is written once. Later rounds overwrite only the leading part, so every
         // round mixes in the original seed.
         System.arraycopy(seed, 0, scratch, (engine.ⴊ / 8), seed.length);
 
         int generated = 0, toGenerate = length;
 
         int posInHmac = 0;
         while (toGenerate > 0) {
             // The clone keeps later calls to ձ from changing a buffer the engine may reuse.
             byte[] chained = engine.ձ(seed).clone();
             // The chained value feeds the next round's first call. Round i therefore hashes
             // A(i-1), and only the first round hashes the seed itself.
             seed = chained;
             System.arraycopy(chained, 0, scratch, 0, chained.length);
 
             byte[] buff = engine.ձ(scratch).clone();
             // The last round may need only part of a block. For example, with 32-byte blocks and
             // length 70, rounds copy 32, 32, then 6 bytes.
             generated = Math.min(buff.length, toGenerate);
             System.arraycopy(buff, 0, hmac, posInHmac, generated);
 
             posInHmac += generated;
             toGenerate -= generated;
        }
        return hmac;
    }
    /**
     * Performs the expansion through classes loaded by name. The variant is chosen by
     * comparing {@code mode} with {@code defaultMode}, or otherwise by the values 1 and 2.
     *
     * @param secret   the secret passed to the loaded implementation
     * @param seed     the seed passed to the loaded implementation
     * @param length   the number of bytes to produce
     * @param mode     the variant selector
     * @return the produced bytes
     * @throws u1dbd on reflective call failure or other errors
     */
    public static byte[] invokeReflective(byte[] secret, byte[] seed, int length, int mode) throws u1dbd {
        byte[] output = new byte[length];
        try {
            // The engine class is loaded by name and created through its public no-argument
            // constructor. Any failure here or later ends in the catch below.
            Class<?> engineClass = Class.forName(u1473.ᦝ(64, 55, 45));
            Constructor<?> engineConstructor = engineClass.getConstructor();
            Object engine = engineConstructor.newInstance();

            Class<?> holderClass = Class.forName(u1473.ᦝ(119, 36, 9));
            Class<?> paramClass = Class.forName(u1473.ᦝ(155, 50, 86));
            // The engine method is searched among engineClass's declared methods only, with a
            // single parameter of paramClass.
            Method engineMethod = engineClass.getDeclaredMethod(u1473.ᦝ(205, 19, 22), new Class[] {paramClass});

            Method deriveMethod = null;
            // If mode matches no branch, target stays a plain Object. The invoke below then fails
            // and surfaces as a u1dbd.
            Object target = new Object();

            // This is checked first, so a defaultMode of 1 or 2 takes precedence over the numbered
            // variants.
            if (mode == defaultMode) {
                // In this branch the target is a static field read with get(null), and the derive
                // method comes from a separate class with the same three-parameter signature.
                target = holderClass.getDeclaredField(u1473.ᦝ(224, 6, 19)).get(null);
                Class<?> deriveClass = Class.forName(u1473.ᦝ(230, 57, 99));
                deriveMethod = deriveClass.getMethod(u1473.ᦝ(287, 5, 60), new Class[] {byte[].class, String.class, byte[][].class});
            } else {
                // The other branch starts from a different static field and selects a variant
                // through builderClass. The selected object becomes the target of the derive call.
                Object base = holderClass.getDeclaredField(u1473.ᦝ(292, 6, 108)).get(null);
                Class<?> enumClass = Class.forName(u1473.ᦝ(298, 43, 107));
                Object[] options = enumClass.getEnumConstants();
                Class<?> builderClass = Class.forName(u1473.ᦝ(341, 64, 39));
                Method selectMethod = builderClass.getMethod(u1473.ᦝ(405, 7, 71), new Class[] {enumClass});
                deriveMethod = builderClass.getMethod(u1473.ᦝ(412, 5, 29), new Class[] {byte[].class, String.class, byte[][].class});
                // The values 1 and 2 pick the first and second enum constants in declaration
                // order.
                if (mode == 1) {
                    target = selectMethod.invoke(base, new Object[] {options[0]});
                } else if (mode == 2) {
                    target = selectMethod.invoke(base, new Object[] {options[1]});
                }
            }

            // The secret, an empty string and a one-element array holding the seed are passed,
            // matching the signature looked up above.
            Object derived = deriveMethod.invoke(target, new Object[] {secret, "", new byte[][] {seed}});
            // The derived object is handed to the engine method, and its result is the object the
            // fill method is then called on.
            Object result = engineMethod.invoke(engine, new Object[] {derived});
            Method fillMethod = Class.forName(u1473.ᦝ(417, 37, 69)).getMethod(u1473.ᦝ(454, 13, 96), new Class[] {byte[].class});
            // The fill call writes the derived bytes into output, whose length fixes the result
            // size.
            fillMethod.invoke(result, new Object[] {output});

        } catch (Exception e) {
            // Only the message is kept; the original exception and its stack trace are dropped.
            throw new u1dbd(e.getMessage());
        }
        return output;
    }
    
}
