/*
 * Acts as a JSON reader and writer over u30d6. Loading takes text from գ, a file path or a stream
 * and feeds it to the core in chunks of up to 131072 chars, with a leading BOM removed. Writing
 * goes token by token through ձ(String,int). That method checks each token against the u1347 state
 * (0 initial, 1 name wanted, 2 value wanted, 3 array, 4 done), adds commas and optional
 * indentation, and sends the text to the listener and then to the stream or the in-memory buffer.
 * The expected order is reset, then load or write tokens, then finish. Named properties are read
 * and written in ⴊ(u129f).
 */
package nts;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

/**
 * JsonWriter（JSONライタ）
 */
public class u162b extends u1387 implements u1100
{
	public u30d6 core;

	/**
	 * コンストラクタ
	 * @param listener リスナー
	 * @param func 呼び出し元関数
	 */
	public u162b(Object listener , Object func)
	{
		super(func);
		
		// Any other listener object is dropped, so notifications and raw-text callbacks are
		// skipped.
		if(listener instanceof u121d)
		{
			this.listener = (u121d)listener;
		}
		
		// The core has to exist before the reset below, because reset calls core.Ὢ().
		core = new u30d6(this , ᗫ);
		ձ.setCharsets(uec4.ⴊ(0,5,72));
		try {
			// Puts the fields, the core and the writer state into their starting values. A u2131
			// thrown by it is ignored.
			ᔻ();
		} catch (u2131 e) {
			// 処理なし
		}
	}
	
	//------------------------
	// 属性
	//------------------------
	public u121d listener;
	/**
	 * The JSON text that load reads when neither input nor inputPath is set.
	 */
	public String գ = "";
	public StringBuilder buffer = new StringBuilder();
	public String inputPath = "";
	public String outputPath = "";
	/**
	 * Worked out again for each load and each document: set when this object opened the stream
	 * itself, otherwise copied from the matching default.
	 */
	public boolean closeInput = false;
	public boolean closeOutput = false;
	public InputStream input = null;
	public OutputStream output = null;
	public boolean closeInputDefault = true;
	public boolean closeOutputDefault = true;
	public boolean indent = false;
	public String validatePath = "";
	public boolean escapeNames = true;
	public boolean escapeValues = true;
	/**
	 * The writer's state. Reset clears its stack ⴊ, its frame ձ and its counter Ầ, and finish
	 * treats exactly that cleared form as an untouched writer.
	 */
	public u1347 state = new u1347();

	/**
	 * フラグ設定
	 * @param v 値
	 */
	public void ዎ(boolean v)
	{
		core.ᴵ = v;
	}
	
	//------------------------
	// 公開機能
	//------------------------
	/**
	 * バッファ取得
	 * @return テキストを返す
	 */
	public String ᱚ()
	{
		return buffer.toString();
	}
	
	/**
	 * エラーメッセージ
	 * @return テキストを返す
	 */
	public String л()
	{
		// When core.Ѳ is set, the message comes from core.ㄴ. Otherwise it comes from the current
		// item, and is empty if there is none.
		if(core.Ѳ)
		{
			return core.ㄴ;
		}
		u189b current = core.ࡘ;
		if(current == null)
		{
			return "";
		}
		return current.ᾁ;
	}
	
	/**
	 * 要素数
	 * @return 値を返す
	 */
	public int Ϧ()
	{
		return core.ᔻ();
	}
	
	/**
	 * カレント
	 * @return テキストを返す
	 */
	public String 〨()
	{
		return core.ᅩ;
	}
	
	/**
	 * 文字列設定
	 * @param text テキスト
	 * @throws u2131 例外
	 */
	public void ᑠ(String text) throws u2131
	{
		core.ഉ(text);
	}
	
	/**
	 * 結果
	 * @return テキストを返す
	 */
	public String خ()
	{
		return core.ᢜ();
	}
	
	/**
	 * モード
	 * @param mode モード
	 */
	public void ἔ(int mode)
	{
		core.ᑠ(mode);
	}
	
	/**
	 * キー並び替え
	 * @param v キー並び替え有効
	 */
	public void ᗫ(boolean v)
	{
		core.を = v;
	}
	
	/**
	 * リセット
	 * @throws u2131 例外
	 */
	public void ᔻ() throws u2131
	{
		validatePath = "";
		գ = "";
		buffer = new StringBuilder();
		inputPath = "";
		outputPath = "";
		closeInput = false;
		// Must run before closeOutput is cleared, because the close depends on that flag.
		// Reversing the two lines would leave an owned stream open.
		closeOpenedOutput();
		closeOutput = false;
		core.Ὢ();
		
		u1347 st = state;
		st.ⴊ.clear();
		st.ձ = null;
		st.Ầ = 0;
	}
	
	/**
	 * JSONをロード
	 * @throws u2131 例外
	 */
	public void Ꮖ() throws u2131
	{
		// Load is refused with code 202 while core.ᐦ is nonzero and core.ᴵ is set.
		if(core.ᐦ != 0 && core.ᴵ)
		{
			throw new u2131(202 , uec4.ⴊ(45,67,23));
		}
		
		// Text mode is used only when neither a stream nor a path is given, so an input stream set
		// by the caller takes precedence over the text field.
		if(input == null && inputPath.length() <= 0)
		{
			core.ἔ(գ);
		}
		else
		{
			int readBytes = 0;
			InputStreamReader reader = null;
			BufferedReader inputReader = null;
			char[] readData = null;
			try
			{
				//----------------------
				// 初期化
				//----------------------
				core.Ὢ();
				
				//----------------------
				// 読込み
				//----------------------
				if(inputPath.length() > 0)
				{
					// A stream opened here from a path is always closed in the finally block; a
					// caller-supplied stream is closed only when closeInputDefault is true.
					input = new FileInputStream(inputPath);
					closeInput = true;
				}
				else
				{
					closeInput = closeInputDefault;
				}
				
				
				try
				{
					// ձ.Ầ() supplies the charset name used to decode the input bytes.
					reader = new InputStreamReader(input , ձ.Ầ());
				} catch (UnsupportedEncodingException e1) {
					// If the configured encoding name is unsupported, this falls back to the
					// platform default charset instead of failing.
					reader = new InputStreamReader(input);
				}
				inputReader = new BufferedReader(reader);
				// Each read goes straight to the core, so the text reaches it in pieces of up to
				// 131072 chars, split wherever a read happens to stop.
				readData = new char[131072];
				do
				{
					readBytes = inputReader.read(readData , 0 , readData.length);
					if(readBytes > 0)
					{
						//-----------------------
						// BOM除去
						//-----------------------
						if(readData[0] == '\ufeff')
						{
							// Removes a BOM at the start of a chunk by shifting the offset. For
							// example, 10 chars read with a BOM at index 0 pass 9 chars starting
							// at index 1.
							core.ⴊ(readData , 1 , readBytes - 1);
						}
						else
						{
							core.ⴊ(readData , 0 , readBytes);
						}
					}
				}
				while(readBytes > 0);
			}
			catch(IOException e)
			{
				// Read and open failures are rethrown as code 305, with the input path and the
				// cause in the message.
				throw new u2131(305 , uec4.ⴊ(112,17,36) + inputPath + uec4.ⴊ(129,3,48) + u2131.ձ(e));
			}
			finally
			{
				if(closeInput && input != null)
				{
					try {
						input.close();
					} catch (IOException e) {
						// 処理なし
					}
					// The field is cleared after closing so a later load with no path falls into
					// text mode instead of reading a closed stream.
					input = null;
				}
			}
		}
		
		// A non-empty validatePath makes load fail after a successful parse when the check returns
		// true; the message comes from getResult.
		if(validatePath.length() > 0 && core.ᑠ(validatePath))
		{
			core.ഉ(validatePath);
			throw new u2131(0 , core.ᢜ());
		}
	}

	/**
	 * 終了処理
	 * @throws u2131
	 */
	public void ң() throws u2131
	{
		// Input is completed before the writer state is checked.
		core.ᾁ();
		
		// Finish passes on an untouched state (no frame, empty stack, zero counter) or on one that
		// reached state 4; a document left open raises 10232.
		if(!(state.ձ == null && state.ⴊ.size() == 0 && state.Ầ == 0) && state.ձ() != 4)
		{
			throw new u2131(10232, uec4.ⴊ(132,70,79));
		}
		
		// Finish only flushes. Closing happens when a document completes, or in reset and dispose.
		if(output != null)
		{
			try {
				output.flush();
			} catch (IOException e) {
				throw new u2131(304 , u2131.ձ(e));
			}
		}
	}
	
	/**
	 * 入力完了
	 * @throws u2131
	 */
	public void ᦍ() throws u2131
	{
		core.ᾁ();
	}
	
	//------------------------
	// ストリームモード
	//------------------------
	/**
	 * オブジェクト開始
	 * @throws u2131 例外
	 */
	public void ࠋ() throws u2131
	{
		// Object and array brackets are emitted with types 0 to 3 directly and bypass the mapping
		// in ⴊ(String,int).
		ձ("{", 0);
	}
	
	/**
	 * オブジェクト終了
	 * @throws u2131 例外
	 */
	public void Ὢ() throws u2131
	{
		ձ("}", 1);
	}
	
	/**
	 * 配列開始
	 * @throws u2131 例外
	 */
	public void ᢜ() throws u2131
	{
		ձ("[", 2);
	}
	
	/**
	 * 配列終了
	 * @throws u2131 例外
	 */
	public void ᾁ() throws u2131
	{
		ձ("]", 3);
	}
	
	/**
	 * 識別子
	 * @param name 識別子
	 * @throws u2131
	 */
	public void ἔ(String name) throws u2131
	{
		// Unlike ⴊ(name, 4), this writes the text as a quoted name of type 4, not lowercased and
		// not checked as a literal.
		ձ(name, 4);
	}
	
	/**
	 * トークン書込
	 * @param name 文字列
	 * @param type 種別
	 * @throws u2131
	 */
	public void ⴊ(String name , int type) throws u2131
	{
		// Maps the public token kinds onto emit types: 2 to 5, 3 to 6, 4 to 7 (lowercased and
		// trimmed), 5 to 8, and anything else to 9.
		int _type = 9;
		switch (type)
		{
			case 0:
			case 1:
			case 6:
				_type = 9;
				break;
			case 2:
				_type = 5;
				break;
			case 3:
				_type = 6;
				break;
			case 4:
				_type = 7;
				// Lowercasing and trimming happen before the type-7 check, so the case and any
				// surrounding spaces of the literal do not matter.
				name = name.toLowerCase().trim();
				break;
			case 5:
				_type = 8;
				break;
			default:
				break;
		}
		ձ(name , _type);
	}
	
	/**
	 * 識別子と値を書込
	 * @param name 識別子
	 * @param value 値
	 * @param type 種別
	 * @throws u2131
	 */
	public void ⴊ(String name , String value , int type) throws u2131
	{
		// The name is emitted as type 4, which moves the state to value-wanted, so the value that
		// follows is accepted without a comma.
		ձ(name , 4);
		ⴊ(value , type);
	}
	
	/**
	 * 識別子があるか?
	 * @param name 識別子
	 */
	public boolean ᵹ(String name)
	{
		return core.ᾁ(name);
	}
	
	/**
	 * 識別子を取得
	 * @param i 位置
	 * @return テキスト
	 */
	public String ᬤ(int i)
	{
		// No bounds check; i must lie below getNameCount.
		return core.գ.ⴊ[i];
	}
	
	/**
	 * 識別子の数を取得
	 * @return 値を返す
	 */
	public int ر()
	{
		return core.գ.ዎ;
	}
	
	//------------------------
	// プロパティ
	//------------------------
	@Override
	public String ⴊ(u129f p) throws u2131
	{
		// p.Ầ selects get or set. A get returns the value as a string, a set returns an empty
		// string, and names not matched here go to the superclass.
		String result = "";
		boolean isget = p.Ầ;
		if(p.ⴊ(uec4.ⴊ(222,12,54)))
		{
			if(isget)
			{
				result = core.ⴅ+"";
			}
			else
			{
				core.ⴅ = p.ᦝ();
			}
		}
		else if(p.ⴊ(uec4.ⴊ(234,15,66)))
		{
			if(isget)
			{
				result = (core.ⲡ != 3)+"";
			}
			else
			{
				// A true value sets mode 0 and a false value sets mode 3, matching the getter,
				// which reports true for any mode other than 3.
				core.ᑠ(p.ᦝ() ? 0 : 3);
			}
		}
		else if(p.ⴊ(uec4.ⴊ(249,16,90)))
		{
			if(isget)
			{
				result = core.ᒯ+"";
			}
			else
			{
				core.ᒯ = p.ᦝ();
			}
		}
		else if(p.ⴊ(uec4.ⴊ(265,20,106)))
		{
			if(isget)
			{
				result = core.ሒ+"";
			}
			else
			{
				core.ሒ = p.ᦝ();
			}
		}
		else if(p.ⴊ(uec4.ⴊ(285,14,22)))
		{
			if(isget)
			{
				result = core.ᑸ+"";
			}
			else
			{
				core.ᑸ = p.ᦝ();
			}
		}
		else if(p.ⴊ(uec4.ⴊ(299,21,37)))
		{
			if(isget)
			{
				result = core.ٿ+"";
			}
			else
			{
				core.ٿ = p.ᦝ();
			}
		}
		else if(p.ⴊ(uec4.ⴊ(320,31,27)))
		{
			if(isget)
			{
				result = core.ᛪ+"";
			}
			else
			{
				core.ᛪ = p.ᦝ();
			}
		}
		else if(p.ⴊ(uec4.ⴊ(351,23,81)))
		{
			if(isget)
			{
				result = core.ⲡ+"";
			}
			else
			{
				// A set goes through ἔ(int) and so through core.ᑠ, while a get reads core.ⲡ
				// directly.
				ἔ(p.ዎ());
			}
		}
		else if(p.ⴊ(uec4.ⴊ(374,13,17)))
		{
			if(isget)
			{
				result = core.ㆯ+"";
			}
			else
			{
				core.ㆯ = p.ዎ();
			}
		}
		else if(p.ⴊ(uec4.ⴊ(387,28,21)))
		{
			if(isget)
			{
				result = closeInputDefault+"";
			}
			else
			{
				closeInputDefault = p.ᦝ();
			}
		}
		else if(p.ⴊ(uec4.ⴊ(415,29,51)))
		{
			if(isget)
			{
				result = closeOutputDefault+"";
			}
			else
			{
				closeOutputDefault = p.ᦝ();
			}
		}
		else if(p.ⴊ(uec4.ⴊ(444,15,118)))
		{
			if(isget)
			{
				result = escapeNames+"";
			}
			else
			{
				escapeNames = p.ᦝ();
			}
		}
		else if(p.ⴊ(uec4.ⴊ(459,26,8)))
		{
			if(isget)
			{
				result = core.を+"";
			}
			else
			{
				core.を = p.ᦝ();
			}
		}
		else if(p.ⴊ(uec4.ⴊ(485,20,16)))
		{
			if(isget)
			{
				result = core.ቊ;
			}
			else
			{
				core.ቊ = p.ձ;
			}
		}
		else if(p.ⴊ(uec4.ⴊ(505,18,19)))
		{
			if(isget)
			{
				result = core.ᆭ;
			}
			else
			{
				core.ᆭ = p.ձ;
			}
		}
		else if(p.ⴊ(uec4.ⴊ(523,11,33)))
		{
			if(isget)
			{
				result = core.ᐦ+"";
			}
			else
			{
				core.ᵹ(p.ዎ());
			}
		}
		else if(p.ⴊ(uec4.ⴊ(534,11,60)))
		{
			if(isget)
			{
				result = indent+"";
			}
			else
			{
				indent = p.ᦝ();
			}
		}
		else if(p.ⴊ(uec4.ⴊ(545,20,9)))
		{
			if(isget)
			{
				result = escapeValues+"";
			}
			else
			{
				escapeValues = p.ᦝ();
			}
		}
		else if(p.ⴊ(uec4.ⴊ(565,12,0)) && isget)
		{
			result = "";
			// The path is built only while core.ᴵ is false; entries with an empty name are written
			// by index as "/[n]".
			if(!core.ᴵ)
			{
				ua26 h = core.գ;
				for(int n = 0 ; n < h.ዎ ; n++)
				{
					if(h.ⴊ[n].length() > 0)
					{
						result += "/" + h.ⴊ[n];
					}
					else
					{
						// For example, names "a" and "" with index 2 in the second entry produce
						// "/a/[2]".
						result += "/[" + h.Ầ[n] + "]";
					}
				}
			}
		}
		else if(p.ⴊ(uec4.ⴊ(577,16,62)))
		{
			if(isget)
			{
				result = core.Ѳ+"";
			}
			else
			{
				boolean v = p.ᦝ();
				// Both core flags are set to the same value together.
				core.ሒ = v;
				core.Ѳ =  v;
			}
		}
		else
		{
			return super.ⴊ(p);
		}
		return result;
	}

	/**
	 * 後始末
	 * @param force 強制にする?
	 */
	@Override
	public void ⴊ(boolean force)
	{
		if(core != null)
		{
			// Releases the core first, then closes the output only if this object owns it, then
			// lets the superclass finish.
			core.Ầ();
		}
		closeOpenedOutput();
		super.ⴊ(force);
	}

	/**
	 * 出力ストリームを閉じる
	 */
	private void closeOpenedOutput()
	{
		// Only streams marked closeOutput are closed: those opened from outputPath, or caller
		// streams when closeOutputDefault was true at the first token.
		if(closeOutput && output != null)
		{
			try {
				output.close();
			} catch (IOException e) {}
			output = null;
		}
	}

	/**
	 * 更新
	 * @param id 識別子
	 * @param type 種別
	 */
	@Override
	public void ⴊ(int id, String type)
	{
		if(listener != null)
		{
			listener.ⴊ(id, type);
		}
	}
	
	//----------------------------------
	// 内部機能
	//----------------------------------
	/**
	 * 出力
	 * @param part 出力テキスト
	 * @param type 種別
	 * @throws u2131
	 */
	public final void ձ(String part , int type)
	{
		// Order of steps: validate the transition, open the output on the first token, write a
		// separator comma, convert the token, update the nesting, indent, write, then advance the
		// state. Changing this order would misplace commas or indentation.
		int state, next_state;
		
		//---------------------
		// 状態遷移チェック
		//---------------------
		boolean is_value = (type >= 5 && type <= 9);
		// Token types: 0 '{', 1 '}', 2 '[', 3 ']', 4 name, 5 to 9 values. The transition rules
		// test only types 0 to 4, so values are accepted in every state except 1 and 4.
		next_state = type;
		
		state = this.state.ձ();
		switch (state)
		{
		// In the initial state, a closing bracket or a name is rejected; only a value or an
		// opening bracket can start a document.
		case 0: // 初期状態
			if(next_state == 1 || next_state == 3 || next_state == 4)
			{
				throw new u2131(10232, uec4.ⴊ(651,99,64) );
			}
			break;
		// While a name is expected, only a name or a closing brace is allowed.
		case 1: // 識別子待ち
			if(next_state != 4 && next_state != 1)
			{
				throw new u2131(10232, uec4.ⴊ(750,68,62) );
			}
			break;
		// A value position accepts values and opening brackets, but not closers or a name.
		case 2: // 値待ち
			if(next_state == 1 || next_state == 3 || next_state == 4)
			{
				throw new u2131(10232, uec4.ⴊ(818,97,44) );
			}
			break;
		// Inside an array, anything except '}' or a name is allowed, including ']' right after
		// '['.
		case 3: // 配列
			if(next_state == 1 || next_state == 4)
			{
				throw new u2131(10232, uec4.ⴊ(915,87,20) );
			}
			break;
		// Once the top-level value is complete, every further token is rejected until reset.
		case 4: // 出力完了済み
			throw new u2131(10232, uec4.ⴊ(1002,60,6) );
		}
		
		//----------------------
		// 出力先の準備
		//----------------------
		if(state == 0)
		{
			// With no stream and no path, output goes to the buffer, which is cleared only here,
			// at the start of each document.
			if(output == null && outputPath.length() <= 0)
			{
				buffer.setLength(0);
			}
			else
			{
				try
				{
					if(outputPath.length() > 0)
					{
						// A path always opens a new file stream that this writer closes itself. A
						// caller stream is closed only when closeOutputDefault is true.
						output = new FileOutputStream(outputPath);
						closeOutput = true;
					}
					else
					{
						closeOutput = closeOutputDefault;
					}
				}
				catch(IOException e)
				{
					throw new u2131(305 , uec4.ⴊ(1062,19,55) + outputPath + uec4.ⴊ(1081,3,49) + u2131.ձ(e));
				}
			}
		}
		
		//-----------------------
		// カンマ
		//-----------------------
		if(state == 1 && next_state == 4 && this.state.ձ.ⴊ > 0)
		{ // 識別子が2回目以降
			writeRaw(",");
		}
		else if(state == 3 && (is_value || next_state == 0 || next_state == 2) && this.state.ձ.ⴊ > 0)
		{ // 配列の要素が2回目以降
			writeRaw(",");
		}
		
		//----------------------
		// 変換
		//----------------------
		switch (type)
		{
		case 4: // 識別子
			// Names and string values both pass through the same escaper with both flags.
			part = "\"" + u30d6.ⴊ(part,escapeNames,escapeValues) + "\":";
			break;
		case 5: // 文字列リテラル
			part = "\"" + u30d6.ⴊ(part,escapeNames,escapeValues) + "\"";
			break;
		case 6:
			part = u30d6.Ὢ(part);
			break;
		case 7:
			// Type 7 accepts only the two fixed literal spellings; anything else raises 10232.
			if(!part.equals(uec4.ⴊ(593,4,83)) && !part.equals(uec4.ⴊ(597,5,29)))
			{
				throw new u2131(10232, uec4.ⴊ(602,45,6));
			}
			break;
		case 8:
			// Type 8 ignores the text passed in and always writes the same fixed literal.
			part = uec4.ⴊ(647,4,85);
			break;
		}
		
		//----------------------------------
		// 状態遷移(出力は無関係)
		//----------------------------------
		switch (type)
		{
		case 0: //オブジェクト開始
			if(this.state.Ầ())
			{
				this.state.ⴊ(); // 状態が変わる
			}
			// Opening a container pushes a new level: ⴊ(0) for an object, which then expects a
			// name, and ⴊ(1) for an array.
			this.state.ⴊ(0);
			this.state.ձ(1);
			break;
		case 2: //配列開始
			if(this.state.Ầ())
			{
				this.state.ⴊ(); // 状態が変わる
			}
			this.state.ⴊ(1);
			break;
		case 1:
			// Either closing bracket pops one level. The state check above has already made sure
			// the bracket fits the position.
			this.state.ᦝ();
			break;
		case 3:
			this.state.ᦝ();
			break;
		}
		
		//-----------------------------
		// 文字列作成
		//-----------------------------
		if(indent)
		{
			if(state != 2)
			{
				String s = "";
				int count = this.state.ⴊ.size();
				// Opening a container has already pushed a new level, so the brace is indented one
				// level less than the depth. For example, at depth 2 after the push, it gets one
				// two-space indent.
				if(type == 0 || type == 2)
				{ // 今回のstartでlevelが変更
					count--;
				}
				for(int i = 0 ; i < count; i++)
				{
					s += "  ";
				}
				part = s + part;
			}
			else
			{
				// After a name, the value is placed on the same line following a single space
				// rather than being indented.
				part = " " + part;
			}
			
			// With indent, every token starts on a new line except the first one and a value right
			// after a name. For example, a name at depth 1 is written as a line break, two spaces
			// and then the quoted name.
			if(state != 0 && state != 2)
			{
				part = "\r\n" + part;
			}
		}
		
		//----------------------
		// 出力
		//----------------------
		writeRaw(part);
		
		//----------------------------------
		// 状態遷移
		//----------------------------------
		if(is_value || type == 1 || type == 3)
		{
			// When a value or a closing bracket leaves no open frame, the document is complete
			// (state 4). Inside an object, the state goes back to name-wanted.
			if(!this.state.Ầ())
			{
				this.state.ձ(4);
			}
			else if(this.state.ձ() == 2)
			{
				this.state.ձ(1);
			}
		}
		if(type == 4)
		{
			// After a name, the state moves to value-wanted, so the next value needs no comma and
			// cannot be another name.
			this.state.ձ(2);
		}
		
		if(this.state.Ầ() && is_value)
		{
			this.state.ⴊ();
		}

		//-----------------------
		// 完了
		//-----------------------
		if(this.state.ձ() == 4)
		{
			// 一応flush
			if(output != null)
			{
				try {output.flush();} catch (IOException e) {}
			}
			
			// 閉じる
			if(closeOutput && output != null)
			{
				try {
					output.close();
				} catch (IOException e) {}
				output = null;
			}
		}
	}

	/**
	 * rawモード表記
	 * @param value テキスト
	 * @throws u2131
	 */
	public final void writeRaw(String value)
	{
		// The listener is cast to u1f2e, so a listener that does not implement it throws
		// ClassCastException here.
		if(listener != null)
		{
			((u1f2e)listener).₢(value);
		}
		
		// Every piece always goes to the listener, then to either the stream or the buffer, never
		// to both.
		if(output != null)
		{
			try {
				String encoding = ձ.encodeCharset;
				if(encoding == null) { encoding = ""; }
				// A null encoding is passed as an empty string.
				output.write(u1764.ⴊ(value , encoding));
			}
			catch(IOException e)
			{
				// Write failures are rethrown as code 305, with the output path and the cause.
				throw new u2131(305 , uec4.ⴊ(1084,19,12) + outputPath + uec4.ⴊ(1103,3,71) + u2131.ձ(e));
			}
		}
		else
		{
			buffer.append(value);
		}
	}
}
