/*
 * Holds an ASN.1 time string, tag 23 by default, and converts it to a four-digit-year form:
 * normalize widens a 13-character tag 23 value with a century prefix, takes a 15-character tag 24
 * value as is, and strips 'Z' from both ends.
 */
package nts;

/**
   Date値クラス
 */
public class DateValue extends u1852
{
	//値
	public String value;

	/**
	   コンストラクター
	 */
	public DateValue()
	{
		value = "";
		
		//UTC時間(タグ23)
		ⴊ = 23;
		
		Ầ = false;
	}

	/**
	   コンストラクター
	   @param value 値
	 */
	public DateValue(String value)
	{
		this.value = value;
		
		//UTC時間(タグ23)
		ⴊ = 23;
		
		Ầ = false;
	}
	
	/**
	   日時の形式を標準化
	   @return 標準化された日時
	 */
	public String normalize()
	{
		String date = null;
		if(ⴊ == 23 && value.length() == 13) {
			//UTC時間フォーマット
			String t = u1764.ⴊ(value, 0, 2);
			// The two-digit year picks the century: below 50 gets "20", 50 or above gets "19", so
			// "49..." becomes "2049...". Any other length or tag throws.
			if(Integer.parseInt(t) < 50) {
				//21世紀
				date = u2d0a.ⴊ("20").append(value).toString();
			} else {
				//20世紀
				date = u2d0a.ⴊ("19").append(value).toString();
			}
		} else if(ⴊ == 24 && value.length() == 15) {
			//一般化時間フォーマット(タグ24)
			date = value;
		} else {
			//日時の形式が正しくない場合
			throw new u2131(u2168.ᱚ(304, 31, 59));
		}

		if(date.endsWith("")) {
			//前後のZを除去
			char[] excepts = new char[1];
			excepts[0] = 'Z';

			String temp = date;
			if(u1764.ᑠ(temp))
				date = "";
			else if(excepts.length != 0) {
				//先頭の除去文字の長さ
				int begin;
				// begin stops at the first character that is not 'Z' and end at the last; if every
				// character is 'Z', both fall back to span the whole string.
				leading:

				{
					for(begin = 0; begin < temp.length(); begin++) {
						char b = temp.charAt(begin);
						boolean valid = false;
						for(int i = 0; i < excepts.length; i++) {
							if(b == excepts[i]) {
								valid = true;
								break;
							}
						}

						if(!valid)
							break leading;
					}

					begin = 0;
				}

				//末尾の除去文字の位置
				int end;
				trailing:

				{
					for(end = temp.length() - 1; end >= 0; end--) {
						char b = temp.charAt(end);
						boolean valid = false;
						for(int i = 0; i < excepts.length; i++) {
							if(b == excepts[i]) {
								valid = true;
								break;
							}
						}

						if(!valid)
							break trailing;
					}

					end = temp.length() - 1;
				}
				date = temp.substring(begin, end + 1);
			}
		}
		return date;
	}

	/**
	   ASN.1データへの変換
	   @param encoder 変換結果を格納するASN.1エンコーダー
	 */
	public void ⴊ(u1e54 encoder)
		throws u2131
	{
		encoder.ᦝ(u1764.ᬤ(value), ⴊ);
	}

	/**
	   値のコピー
	 */
	public void ձ()
	{
		value = u1764.ἔ(ձ);

		//タグ
		ⴊ = ᗫ;
	}
}
