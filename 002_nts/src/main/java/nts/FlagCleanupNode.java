package nts;

public class FlagCleanupNode extends u1852 {
    /**
     * Instantiates a new node with the Ầ flag cleared.
     * @see u1852
     */
    public FlagCleanupNode() {
        // The flag is cleared at construction, before any use.
        Ầ = false;
    }
    @Override
    public void ձ() {
        ⴊ();
    }

}
