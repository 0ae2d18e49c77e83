/*
 * Abstract holder with a public ub61 array and an int size.
 */
package nts;

public abstract class AbstractItemSet {
    public ub61[] items;
    public int size;
}
