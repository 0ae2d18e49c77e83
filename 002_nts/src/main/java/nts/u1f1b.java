package nts;

/**
	 通知用のインタフェース
*/
public interface u1f1b
{
	/**
		通知
		@param code コード
		@param text テキスト
	*/
	public void ⴊ(int code, String text);

	/**
		通知
		@param progress 値
		@param status 状態
	*/
	public void ⴊ(long progress, int status);
}
