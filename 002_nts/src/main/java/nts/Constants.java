/*
 * Holds three string constants, each computed once at class initialization from calls to u571.ᾁ
 * with three integer arguments.
 */
package nts;

public final class Constants {
    public static final String FIRST_VALUE = u571.ᾁ(19399, 10, 42);

    /**
     * Joins 29 call results in the listed order; each call's first argument equals the previous
     * call's first plus second, as 19409 + 28 = 19437, and the chain continues into THIRD_VALUE at
     * 21166.
     */
    public static final String SECOND_VALUE = u571.ᾁ(19409, 28, 88) + u571.ᾁ(19437, 65, 39) + u571.ᾁ(19502, 65, 93)
            + u571.ᾁ(19567, 65, 91) + u571.ᾁ(19632, 65, 37) + u571.ᾁ(19697, 65, 119) + u571.ᾁ(19762, 65, 121)
            + u571.ᾁ(19827, 65, 71) + u571.ᾁ(19892, 65, 111) + u571.ᾁ(19957, 65, 88) + u571.ᾁ(20022, 65, 81)
            + u571.ᾁ(20087, 65, 120) + u571.ᾁ(20152, 65, 81) + u571.ᾁ(20217, 65, 101) + u571.ᾁ(20282, 65, 32)
            + u571.ᾁ(20347, 65, 126) + u571.ᾁ(20412, 65, 104) + u571.ᾁ(20477, 65, 48) + u571.ᾁ(20542, 65, 107)
            + u571.ᾁ(20607, 65, 83) + u571.ᾁ(20672, 65, 41) + u571.ᾁ(20737, 65, 35) + u571.ᾁ(20802, 65, 1)
            + u571.ᾁ(20867, 65, 39) + u571.ᾁ(20932, 65, 39) + u571.ᾁ(20997, 65, 107) + u571.ᾁ(21062, 65, 84)
            + u571.ᾁ(21127, 13, 50) + u571.ᾁ(21140, 26, 31);

    public static final String THIRD_VALUE = u571.ᾁ(21166, 1970, 70);
}
