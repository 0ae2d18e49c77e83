/*
 * Holds ten u1f56 attribute slots and a count. The constructor clears every slot through reset
 * before zeroing count. isEmpty and copyTo test eight of the slots with ᗫ() > 0 and never read
 * extra or tail. copyTo writes the slots that pass into the matching fields of a u1301, then hands
 * that object to u2091.ⴊ even when nothing was copied.
 */
package nts;

public class AttributeSet extends u1e64 {

	public u1f56 kind = new u1f56();
	public u1f56 rank = new u1f56();
	public u1f56 mark = new u1f56();
	public u1f56 level = new u1f56();
	public u1f56 weight = new u1f56();
	public u1f56 scale = new u1f56();
	public u1f56 offset = new u1f56();
	public u1f56 span = new u1f56();
	public u1f56 extra = new u1f56();
	public u1f56 tail = new u1f56();
	public int count = 0;
	
	
	public AttributeSet(){
		this.reset();
		this.count = 0;
	}
	
	
	/**
	 * Copies the attributes that hold a value into dest, then passes dest to u2091.
	 */
	public void copyTo(u1301 dest) {
		if (this.kind.ᗫ() > 0)
			dest.ⴊ = this.kind.ձ();
		if (this.rank.ᗫ() > 0)
			dest.ձ = this.rank.ձ();
		if (this.span.ᗫ() > 0)
			dest.ἔ = this.span.ձ();
		if (this.mark.ᗫ() > 0)
			dest.Ầ = this.mark.ձ();
		if (this.level.ᗫ() > 0)
			dest.ᦝ = this.level.ձ();
		if (this.weight.ᗫ() > 0)
			dest.ዎ = this.weight.ձ();
		if (this.scale.ᗫ() > 0)
			dest.ᗫ = this.scale.ձ();
		if (this.offset.ᗫ() > 0)
			dest.ᬤ = this.offset.ձ();
		u2091.ⴊ(dest);
	}

	/**
	 * Calls ᬤ() on all ten slots, including extra and tail.
	 */
	public void reset(){
		this.kind.ᬤ();		
		this.rank.ᬤ();				
		this.mark.ᬤ();
		this.level.ᬤ();	
		this.weight.ᬤ();
		this.scale.ᬤ();	
		this.offset.ᬤ();
		this.span.ᬤ();
		this.extra.ᬤ();
		this.tail.ᬤ();
	}
	
	/**
	 * Returns true only when none of the eight slots that copyTo reads has ᗫ() above zero, so a
	 * set with only extra or tail filled still counts as empty.
	 */
	public boolean isEmpty(){
		if (this.rank.ᗫ() > 0) return false;
		if (this.kind.ᗫ() > 0) return false;
		if (this.mark.ᗫ() > 0) return false;
		if (this.level.ᗫ() > 0) return false;
		if (this.weight.ᗫ() > 0) return false;
		if (this.scale.ᗫ() > 0) return false;
		if (this.offset.ᗫ() > 0) return false;
		if (this.span.ᗫ() > 0) return false;
		return true;
	}

	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
