/*
 * Declares no members; all of its behaviour comes from u31af.
 */
package nts;

public class u30f2 extends u31af {

}
