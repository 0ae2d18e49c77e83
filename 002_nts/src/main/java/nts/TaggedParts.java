/*
 * Reads and writes an ASN.1 structure of four context-tagged parts, [0] to [3]. Parsing hands each
 * present tag's content to its part object; encoding rebuilds each part under its tag and wraps
 * them all under tag 0x30.
 */
package nts;

/**
 * TaggedParts
 * ASN.1のタグ付きパート
 */
public class TaggedParts extends u1852
{
	/*------------------------------------
	 * コンストラクタ
	 */
	public TaggedParts()
	{
		// パートの準備
		tag0Part = new ud35();
		// Presets part [0] to the u1b17.ᴟ marker, which the encoder treats as unset, so [0] is
		// left out unless parsing fills it.
		tag0Part.ṯ.ṯ = u1b17.ᴟ;
		tag0Part.ᶴ.ᦝ = false;
		
		tag1Part = new ua98();

		tag2Part = new u1d91();
		tag2Part.ṯ = 0x14;
		tag3Part = new u1d91();
		tag3Part.ṯ = 0x01;
		ⴊ = 0x30;
	}

	/*------------------------------------
	 * 属性
	 */
	public ud35 tag0Part;
	public ua98 tag1Part;
	public u1d91 tag2Part;
	public u1d91 tag3Part;
	
	/*------------------------------------
	 * バイナリから解析
	 */
	@Override
	public int ᦝ(byte[] value, int offset)
	{
		// Tags are matched only in ascending order, and an absent one leaves the offset unchanged.
		// The returned offset points just past the last tag consumed.
		if((value[offset] & 0xff) == 0xa0)
		{
			u1852 parsed = new u1852();
			parsed.ⴊ = 0xa0;
			int nextOffset = parsed.Ầ(value , offset);
			tag0Part.ⴊ(parsed.ձ);
			offset = nextOffset;
		}

		if(ձ(value , offset) == 0xa1)
		{
			u1852 parsed = new u1852();
			parsed.ⴊ = 0xa1;
			int nextOffset = parsed.Ầ(value , offset);
			tag1Part.ⴊ(parsed.ձ);
			offset = nextOffset;
		}

		if(ձ(value , offset) == 0xa2)
		{
			u1852 parsed = new u1852();
			parsed.ⴊ = 0xa2;
			int nextOffset = parsed.Ầ(value , offset);
			tag2Part.ⴊ(parsed.ձ);
			offset = nextOffset;
		}
		
		if(ձ(value , offset) == 0xa3)
		{
			u1852 parsed = new u1852();
			parsed.ⴊ = 0xa3;
			int nextOffset = parsed.Ầ(value , offset);
			tag3Part.ⴊ(parsed.ձ);
			offset = nextOffset;
		}
		
		ᑠ = true;
		
		return offset;
	}

	/*------------------------------------
	 * バイナリ化
	 */
	@Override
	public void ⴊ(u1e54 result) throws u2131
	{
		u1e54 buf = new u1e54();
		u1e54 tmp;
		
		// [0]
		if(tag0Part != null && !tag0Part.ṯ.ṯ.equals(u1b17.ᴟ))
		{
			tmp = new u1e54();
			tag0Part.ⴊ(tmp);
			tmp.ṯ = 0xa0;
			buf.ⴊ(tmp.Ꮖ());
		}
		
		// [1]
		if(tag1Part != null && tag1Part.ഉ != null && !tag1Part.ഉ.ṯ.ṯ.equals(u1b17.ᴟ))
		{
			tmp = new u1e54();
			tag1Part.ⴊ(tmp);
			tmp.ṯ = 0xa1;
			buf.ⴊ(tmp.Ꮖ());
		}

		// [2]
		tmp = new u1e54();
		// Unlike [0] and [1], parts [2] and [3] are always written, carrying their constructor
		// presets when never parsed.
		tmp.ⴊ(tag2Part.ṯ , tag2Part.ⴊ);
		tmp.ṯ = 0xa2;
		buf.ⴊ(tmp.Ꮖ());

		// [3]
		tmp = new u1e54();
		tmp.ⴊ(tag3Part.ṯ , tag3Part.ⴊ);
		tmp.ṯ = 0xa3;
		buf.ⴊ(tmp.Ꮖ());
		
		buf.ṯ = ⴊ; // 0x30
		result.ⴊ(buf.Ꮖ());
	}
}
