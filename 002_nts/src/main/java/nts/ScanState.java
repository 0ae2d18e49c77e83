/*
 * Wraps a u1c65 state and two u1f56 buffers, exposing the state's ᬤ field as a level and deriving
 * idle and open checks from its ᬤ() and ᗫ() results.
 */
package nts;

/**
 * 本クラスは、スキャン状態を処理するクラス。<br>
 */
public class ScanState extends u1e64
{
    public u1c65 state = new u1c65();
    public u1f56 front = new u1f56();
    public u1f56 back = new u1f56();

    public ScanState()
    {
    }

    public int getLevel()
    {
        return state.ᬤ;
    }

    public void setLevel(int v)
    {
        state.ᬤ = v;
    }

    public void set(u1c65 state_, boolean copyBuffer)
    {
        this.state.ⴊ(state_, copyBuffer);
    }

    public void reset()
    {
        state.Ὢ();
        front.ᬤ();
        back.ᬤ();
        // The level is cleared after the state's own reset.
        setLevel(0);
    }

    /**
     * Idle needs both ᬤ() and ᗫ() false, while open needs only ᗫ() false, so every idle state is
     * also open.
     */
    public boolean isIdle()
    {
        return state.ᬤ() == false && state.ᗫ()
               == false;
    }

    public boolean isOpen()
    {
        return state.ᗫ() == false;
    }

    public void copyFrom(ScanState src)
    {
        // Copies only the state, with false passed as the copyBuffer argument, and leaves front
        // and back untouched.
        this.state.ⴊ(src.state, false);
    }

    public void clearBuffers()
    {
        front.ዎ();
        back.ዎ();
    }

    public Object clone() throws CloneNotSupportedException
    {
        ScanState obj = (ScanState) super.clone();

        return obj;
    }
}
