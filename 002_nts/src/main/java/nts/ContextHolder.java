package nts;

/**
   コンテキスト
 */
public class ContextHolder
{
	//パラメータ
	public u18b1 parameters;

	//ダイジェスト
	public u6c1 digest;

	//鍵生成器
	public u1bae random;

	//署名/検証器
	public u43a signer;
	
	//符号化/復号化
	public u1496 encoder;
	
	//出力バッファー
	public u3092 buffer;
	
	/**
	   コンストラクター
	 */
	public ContextHolder()
	{
		//パラメータ
		this.parameters = null;

		//ダイジェスト
		this.digest = null;

		//鍵生成器
		this.random = null;

		//署名/検証器
		this.signer = null;
		
		//符号化/復号化器
		this.encoder = null;
		
		//u1f76の静的フィールドを参照
		byte[] cfg = u1f76.ᵹ;

		//出力バッファー
		this.buffer = null;
	}
}
