package nts;

/**
  Set of encoded entries
  */
public class EntryListSequence extends u1fba {

  /**
    Create an empty set
    */
  public EntryListSequence() {
    ⴊ = 49;
  }

  /**
    Write entries to a buffer
    */
  public void ⴊ(u1e54 buffer) throws u2131 {
    u1e54 content = new u1e54();
    for (int i = 0; i < ᶴ.size(); i++) {
      if (!(ᶴ.get(i) instanceof u1852)) {
          throw new u2131(
            222, uaa1.ഉ(551, 61, 72)
          );
      }

      ((uc1c)ᶴ.get(i)).ⴊ(content);
    }

    content.ṯ = ⴊ;

    buffer.ⴊ(content.Ꮖ());
  }

  /**
    Create a new entry
    */
  public u1852 ዎ() {
    return new uc1c();
  }
}
