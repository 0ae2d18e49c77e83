/*
 * Plain mutable node; the constructor sets weight and symbol and leaves both children null.
 */
package nts;

/**
 * Node of a Huffman tree being built: its weight, its symbol (-1 inside the tree) and children.
 */
public class u1be0 {
  public int ⴊ;
  public int ձ;
  public u1be0 Ầ;
  public u1be0 ᦝ;

  public u1be0(int weight, int symbol) {
    ⴊ = weight;
    ձ = symbol;
  }
}
