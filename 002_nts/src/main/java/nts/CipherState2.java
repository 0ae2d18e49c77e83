/*
 * Each instance starts with its own new u56f and a zeroed array.
 */
package nts;

/** 
  Holds a state object and sixteen words
  */
public class CipherState2 {
  public u56f state = new u56f();
  public int[] words = new int[16];
}
