/*
 * Declares a subclass of u3042 that adds no fields or behavior.
 */
package nts;

public class PlaceholderEngine extends u3042 {

    public PlaceholderEngine() {
    }
}
