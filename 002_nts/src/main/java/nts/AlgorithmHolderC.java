/*
 * Passes the string decoded by u571.ⴊ, plus null, to the u1a48 constructor.
 */
package nts;

public class AlgorithmHolderC extends u1a48 {
	 public AlgorithmHolderC() throws u1dbd {
	  super(u571.ⴊ(" : 4;3ECJ", 0, 9, 123), null);
	 }
}
