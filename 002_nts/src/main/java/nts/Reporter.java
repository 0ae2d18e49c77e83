package nts;

/**
	 通知用のインタフェース
*/
public interface Reporter
{
	/**
		通知
		@param code コード
		@param text テキスト
	*/
	public void report(int code, String text);

	/**
		通知
		@param progress 値
		@param status 状態
	*/
	public void report(long progress, int status);
}
