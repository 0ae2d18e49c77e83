/*
 * Interns ranges of a StringBuilder so that equal text returns the same String instance. The
 * instances live in a chained hash table keyed by a seeded hash of the characters. A miss copies
 * the range, links the copy at the head of its bucket, and doubles the table when the count
 * reaches the mask.
 */
package nts;

/**
 * 字符串读取
 * String interning
 */
public class TextSlicer {
  public Entry[] table;
  /**
   * The table size is always mask+1, a power of two, so hash & mask is a valid index.
   */
  public int mask = 31;
  public int count;
  public int seed;

  public TextSlicer() {
    table = new Entry[mask + 1];
    // A time-based seed changes bucket placement from run to run.
    seed = (int)System.currentTimeMillis();
  }

  /**
   * 存放和获取
   *
   * @param cb 缓存
   * @param start 字符串开始位置
   * @param end 字符串结束位置
   * @return 如果已经存有同名的保存内容则返回保存内容否则缓存该内容并返回
   */
  public String slice(StringBuilder cb, int start, int end) {
    int len = end - start;
    if (len <= 0) {
      // An empty or reversed range returns the empty string and is never stored.
      return "";
    }

    // The sum may overflow and go negative; hash & mask still gives an index from 0 to mask.
    int hash = seed + len;
    hash += hash << 7 ^ cb.charAt(start);
    for (int i = start + 1; i < end; i++) {
      hash += hash << 7 ^ cb.charAt(i);
    }
    // These shifts spread high bits downward so the low bits used as the index vary more.
    hash -= hash >> 17;
    hash -= hash >> 11;
    hash -= hash >> 5;

    // Conflict
    Entry entry = table[hash & mask];
    while (entry != null) {
      String candidate;
      // The stored hash is checked first, so characters are compared only on a hash match.
      if (entry.hash == hash) {
        candidate = entry.value;
        if (len == candidate.length()) {
          int j = 0;
          while (true) {
            // All len characters matched, so the stored instance is returned and nothing is added.
            if (j >= len) {
              return entry.value;
            }
            if (candidate.charAt(j) != cb.charAt(start + j)) {
              break;
            }
            j++;
          }
        }
      }
      entry = entry.next;
    }

    // Not found
    String item = cb.substring(start, end);
    Entry[] oldTable = table;
    int k = hash & mask;
    Entry newEntry = new Entry(item, hash, table[k]);
    oldTable[k] = newEntry;
    // Grows once the entry count reaches the old mask, e.g. the 32nd insert into 32 slots doubles
    // the table to 64.
    if (count++ == mask) {
      int newMask = (mask << 1) + 1;
      Entry[] newTable = new Entry[newMask + 1];
      for (int i = 0; i < oldTable.length; i++) {
        for (entry = oldTable[i]; entry != null; ) {
          // Each entry keeps its full hash, so rehashing reads no characters; when mask 31 becomes
          // 63, an entry in slot 5 moves to slot 5 or slot 37 depending on bit 5 of its hash.
          int newIndex = entry.hash & newMask;
          Entry next = entry;
          entry = entry.next;
          // Entries are relinked rather than copied, which reverses their order within each
          // bucket.
          next.next = newTable[newIndex];
          newTable[newIndex] = next;
        }
      }
      table = newTable;
      mask = newMask;
    }

    return item;
  }

  public class Entry {
    public Entry next;
    public String value;
    public int hash;

    public Entry(String value, int hash, Entry next) {
      super();
      this.value = value;
      this.hash = hash;
      this.next = next;
    }
  }
}
