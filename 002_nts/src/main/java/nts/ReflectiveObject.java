/*
 * Wraps an instance of a class loaded by name and calls its methods reflectively. The static
 * invoke looks up a public method whose parameter types equal the runtime classes of the
 * arguments, and turns any failure into u1dbd. The single-string overload adds a caller-supplied
 * label, the argument and the cause to the message. Each instance method passes its string to a
 * method named by a uead.ᾁ string and casts the result. ᗫ falls back to ձ when its own call fails.
 */
package nts;

import java.lang.reflect.Method;

// ReflectiveObject calls methods dynamically
public class ReflectiveObject extends u1179
{
    public String className = "";
    public Object target = null;

    public static Object invoke(Object target, String methodname, Object[] args)
        throws u1dbd
    {
        try {
            // With null args the lookup uses no parameter types, so only a no-argument method
            // matches.
            Class[] argTypes = new Class[0];
            if (args != null) {
                argTypes = new Class[args.length];
                // Types come from getClass on each argument, so a null element throws. A method
                // with primitive parameters is not found, because an Integer argument does not
                // match an int parameter.
                for (int i = 0; i < args.length; i++)
                    argTypes[i] = args[i].getClass();
            }
            Method method = target.getClass().getMethod(methodname, argTypes);
            return method.invoke(target, args);
        } catch (Exception ex) {
            throw new u1dbd(u2d0a.ⴊ(3188, 25, 117, u2d0a.ⴊ(3165, 23, 56, new StringBuilder(), methodname)));
        }
    }
    public static Object invoke(Object target, String methodname, String arg, String error)
        throws u1dbd
    {
        try {
             return invoke(target, methodname, new Object[] { arg } );
        } catch (Exception ex)
        {
            throw new u1dbd(uead.ᾁ(3213, 29, 101) + error + " \""
                                  + arg + uead.ᾁ(3242, 3, 24) + u2131.ձ(ex) );
        }
    }
    public ReflectiveObject(String className) throws Exception
    {
        // Needs a public no-argument constructor; any failure to load or create the class reaches
        // the caller.
        Class newClass = Class.forName(className);
        target = newClass.newInstance();
        this.className = className;
    }
    public String ⴊ()
    {
        return className;
    }
    public u1e08 ⴊ(String zone)
        throws u1dbd
    {
        return (u1e08)invoke(target, uead.ᾁ(3374, 22, 53), zone, uead.ᾁ(3396, 19, 32));
    }
    public u1791 ձ(String domain)
        throws u1dbd
    {
        return (u1791)invoke(target, uead.ᾁ(3415, 16, 107), domain, uead.ᾁ(3431, 14, 27));
    }
    public u1791 ᗫ(String domain)
        throws u1dbd
    {
        try {
            return (u1791)invoke(target, uead.ᾁ(3445, 16, 96), domain, uead.ᾁ(3461, 18, 28));
        } catch (u1dbd ex)
        {
            return ձ(domain);
        }
    }
    public u2dde Ầ(String domain)
        throws u1dbd
    {
        return (u2dde)invoke(target, uead.ᾁ(3479, 21, 104), domain, uead.ᾁ(3500, 20, 17));
    }
    public u1c13 ᦝ(String domain)
        throws u1dbd
    {
        return (u1c13)invoke(target, uead.ᾁ(3520, 24, 121), domain, uead.ᾁ(3544, 23, 34));
    }
    public u53d ዎ(String server)
        throws u1dbd
    {
        return (u53d)invoke(target, uead.ᾁ(3567, 21, 29), server, uead.ᾁ(3588, 19, 78));
    }
}
