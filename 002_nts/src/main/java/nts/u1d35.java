/*
 * Illegal-argument exception whose message puts the parameter name between two fixed pieces of
 * text.
 */
package nts;

/**
	 パラメーター例外クラス
*/
public class u1d35 extends IllegalArgumentException
{
	/**
		 コンストラクター
		 @param name 異常値パラメーターの名前
	*/
	public u1d35(String name)
	{
		super(u571.ⴊ("", 0, 10, 29) + name
			+ u571.ⴊ("", 10, 16, 46));
	}
}
