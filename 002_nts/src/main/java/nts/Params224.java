/*
 * Sets up the 224-bit parameter set, and clones it by building a fresh instance and copying this
 * one's state into it.
 */
package nts;

/**
 * 224ビットのパラメータ仕様
 */
public class Params224 extends uf45
{
	/*------------------------------------
	 * コンストラクタ
	 */
	public Params224()
	{
		super();
		ⴊ = 224;
		rateBytes = 144;
		ᦝ();
	}
	
	/*------------------------------------
	 * クローン
	 */
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		Params224 result = new Params224();
		copyTo(result);
		return result;
	}
}
