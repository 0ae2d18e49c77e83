package nts;

public class AlgorithmHolderA extends u1a48 {
	 public AlgorithmHolderA() throws u1dbd {
	  super(u571.ⴊ("e\u007fu\u0006\n\u0007", 0, 6, 48), null);
	 }
}
