package nts;

public class AlgorithmHolderB extends u1a48 {
	 public AlgorithmHolderB() throws u1dbd {
	  super(u571.ⴊ("a{q\u0003\u0004\u0003", 0, 6, 52), null);
	 }
}
