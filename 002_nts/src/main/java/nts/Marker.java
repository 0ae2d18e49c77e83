/*
 * An empty class with only a no-argument constructor and no state.
 */
package nts;

public class Marker {

    public Marker(){

    }
}
