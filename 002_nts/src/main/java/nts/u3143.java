/*
 * Adds nothing to u31af; it is an empty subclass.
 */
package nts;

public class u3143 extends u31af {

}
