/*
 * Walks the matches of a Matcher: construction resets it, looks for the first match and records in
 * Ầ whether there was one; each ⴊ() then finds the next match and stores its end in ձ.
 */
package nts;

import java.util.regex.Matcher;

public class u4ad
{
    public Matcher ⴊ = null;
    public int ձ = 0;
    public boolean Ầ = false;

    public u4ad(String params, Matcher matcher)
    {
        this.ⴊ = matcher;
        if(this.ⴊ != null)
            this.ⴊ.reset();
        ձ = 0;
        Ầ = ⴊ();
    }

    public boolean ⴊ() 
    {
        boolean hasMatch = false;
        if( ⴊ != null )
        {
            if ((hasMatch = ⴊ.find()) == true)
            {
                ⴊ.start();
                ձ = ⴊ.end();
            }
        }
        return hasMatch;
    }
    
    public String ⴊ( int group )
    {
        return ⴊ.group(group);
    }
}
