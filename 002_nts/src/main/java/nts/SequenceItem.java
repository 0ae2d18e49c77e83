package nts;

/**
   シーケンス型
 */
public class SequenceItem extends u1852
{
	//1番目の要素
	public u3042 first;

	//2番目の要素
	public u3042 second;

	//3番目の要素
	public u3042 third;
	
	/**
	   コンストラクター
	 */
	public SequenceItem()
	{
		first = new u3042();
		second = new u3042();
		third = new u3042();

		//SEQUENCE(タグ48)
		ⴊ = 48;
	}

	/**
	   ASN.1データへの変換
	   @param buffer 格納先ASN.1バッファー
	 */
	public void ⴊ(u1e54 buffer)
		throws u2131
	{
		u1e54 sequence = new u1e54();
		first.ⴊ(sequence);
		second.ⴊ(sequence);
		third.ⴊ(sequence);
		sequence.ṯ = ⴊ;
		buffer.ⴊ(sequence.Ꮖ());
	}
	
	/**
	   ASN.1バッファーから型情報を読み出します。
	   @param buffer ASN.1バッファー
	   @param pt バッファー内の変換先の読み出し位置
	   @return 変換バッファー内の読み込みの次の読み出し位置
	 */
	public int ᦝ(byte[] buffer, int pt)
	{
		//1番目のオブジェクトの変換
		pt = first.Ầ(buffer, pt);
		if(!first.ᑠ)
			return pt;
		
		//2番目のオブジェクトの変換
		pt = second.Ầ(buffer, pt);
		if(!second.ᑠ)
			return pt;
		
		//3番目のオブジェクトの変換
		pt = third.Ầ(buffer, pt);
		if(!third.ᑠ)
			return pt;
		
		//次の位置の取得
		return ⴊ(buffer, pt);
	}
}
