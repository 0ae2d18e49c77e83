package nts;

import java.util.regex.Matcher;

public class RegexCursor
{
    public Matcher matcher = null;
    public int position = 0;
    public boolean hasMatch = false;

    public RegexCursor(String params, Matcher matcher)
    {
        this.matcher = matcher;
        if(this.matcher != null)
            this.matcher.reset();
        position = 0;
        hasMatch = advance();
    }

    public boolean advance() 
    {
        boolean hasMatch = false;
        if( matcher != null )
        {
            if ((hasMatch = matcher.find()) == true)
            {
                matcher.start();
                position = matcher.end();
            }
        }
        return hasMatch;
    }
    
    public String group( int group )
    {
        return matcher.group(group);
    }
}
