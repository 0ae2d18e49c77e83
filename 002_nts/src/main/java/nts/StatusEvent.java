/*
 * Carries a numeric code, a text and a detail string with the event source; all start empty.
 */
package nts;

import java.util.EventObject;

/**
   通知イベントクラス
 */
public class StatusEvent extends EventObject
{
	public int code;
	public String text;
	public String detail;
	
	/**
	   コンストラクター
	   @param source イベント対象オブジェクト
	 */
	public StatusEvent(Object source)
	{
		super(source);

		code = 0;
		text = null;
		detail = null;
	}
}
