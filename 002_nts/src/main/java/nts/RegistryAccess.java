/*
 * Reads string values from the Windows registry by calling non-public methods of the Preferences
 * root class through reflection, and falls back to running an external command and parsing its
 * text output. The static block looks up the int-handle method set first; if any lookup throws, it
 * looks up the long-handle set instead. readValue picks a root from the root-key code, opens the
 * key, queries the value and closes the handle. When the query gives null, readValueExternally is
 * used. StreamGobbler drains the child's output on its own thread while the caller waits.
 */
package nts;

import java.io.StringWriter;
import java.util.prefs.Preferences;

// Utility class for accessing Windows registry
public class RegistryAccess
{
    /**
     * userClass is the runtime class of the user root, and methods looked up on it are invoked on
     * either root.
     */
    static public Preferences userRoot     = Preferences.userRoot();
    static public Preferences systemRoot   = Preferences.systemRoot();
    
    static public Class<? extends Preferences> userClass = userRoot.getClass();
    
    /**
     * Each operation has an int-handle and a long-handle variant. Only open, query and close are
     * called in this class.
     */
    static public java.lang.reflect.Method openKey = null;
    static public java.lang.reflect.Method openKeyLong = null;
    static public java.lang.reflect.Method closeKey = null;
    static public java.lang.reflect.Method closeKeyLong = null;
    static public java.lang.reflect.Method queryValue = null;
    static public java.lang.reflect.Method queryValueLong = null;
    static public java.lang.reflect.Method enumKey = null;
    static public java.lang.reflect.Method enumKeyLong = null;
    static public java.lang.reflect.Method deleteKey = null;
    static public java.lang.reflect.Method deleteKeyLong = null;
    static public java.lang.reflect.Method enumValue = null;
    static public java.lang.reflect.Method enumValueLong = null;
    static public java.lang.reflect.Method createKey = null;
    static public java.lang.reflect.Method createKeyLong = null;
    static public java.lang.reflect.Method writeValue = null;
    static public java.lang.reflect.Method writeValueLong = null;
    static public java.lang.reflect.Method deleteValue = null;
    static public java.lang.reflect.Method deleteValueLong = null;
    static public java.lang.reflect.Method openKeyEx = null;
    static public java.lang.reflect.Method openKeyExLong = null;
    
    /**
     * True only when all long-handle lookups succeeded; false both when the int-handle set
     * resolved and when neither set did.
     */
    static public boolean available = false;
    
    static {
        // A missing int-handle method throws NoSuchMethodException and moves on to the long-handle
        // set; lookups done before the failure keep their values.
        try {
            openKey = userClass.getDeclaredMethod(uec4.Ὢ(0,17,109), new Class[] { int.class, byte[].class, int.class } );
            if (openKey != null) openKey.setAccessible(true);
            closeKey = userClass.getDeclaredMethod(uec4.Ὢ(17,18,48), new Class[] { int.class } );
            if (closeKey != null) closeKey.setAccessible(true);
            queryValue = userClass.getDeclaredMethod(uec4.Ὢ(35,22,21), new Class[] { int.class, byte[].class } );
            if (queryValue != null) queryValue.setAccessible(true);
            enumKey = userClass.getDeclaredMethod(uec4.Ὢ(57,19,91), new Class[] { int.class, int.class, int.class } );
            if (enumKey != null) enumKey.setAccessible(true);
            deleteKey = userClass.getDeclaredMethod(uec4.Ὢ(76,23,68), new Class[] { int.class } );
            if (deleteKey != null) deleteKey.setAccessible(true);
            enumValue = userClass.getDeclaredMethod(uec4.Ὢ(99,19,95), new Class[] { int.class, int.class, int.class } );
            if (enumValue != null) enumValue.setAccessible(true);
            createKey = userClass.getDeclaredMethod(uec4.Ὢ(118,21,83), new Class[] { int.class, byte[].class } );
            if (createKey != null) createKey.setAccessible(true);
            writeValue = userClass.getDeclaredMethod(uec4.Ὢ(139,20,109), new Class[] { int.class, byte[].class, byte[].class } );
            if (writeValue != null) writeValue.setAccessible(true);
            deleteValue = userClass.getDeclaredMethod(uec4.Ὢ(159,21,39), new Class[] { int.class, byte[].class } );
            if (deleteValue != null) deleteValue.setAccessible(true);
            openKeyEx = userClass.getDeclaredMethod(uec4.Ὢ(180,19,52), new Class[] { int.class, byte[].class } );
            if (openKeyEx != null) openKeyEx.setAccessible(true);            
        }
        catch (Exception ignore) {
            try {                
                openKeyLong = userClass.getDeclaredMethod(uec4.Ὢ(199,17,40), new Class[] { long.class, byte[].class, int.class } );
                if (openKeyLong != null) openKeyLong.setAccessible(true);
                closeKeyLong = userClass.getDeclaredMethod(uec4.Ὢ(216,18,119), new Class[] { long.class } );
                if (closeKeyLong != null) closeKeyLong.setAccessible(true);
                queryValueLong = userClass.getDeclaredMethod(uec4.Ὢ(234,22,33), new Class[] { long.class, byte[].class } );
                if (queryValueLong != null) queryValueLong.setAccessible(true);
                enumKeyLong = userClass.getDeclaredMethod(uec4.Ὢ(256,19,12), new Class[] { long.class, int.class, int.class } );
                if (enumKeyLong != null) enumKeyLong.setAccessible(true);
                deleteKeyLong = userClass.getDeclaredMethod(uec4.Ὢ(275,23,108), new Class[] { long.class } );
                if (deleteKeyLong != null) deleteKeyLong.setAccessible(true);
                enumValueLong = userClass.getDeclaredMethod(uec4.Ὢ(298,19,90), new Class[] { long.class, int.class, int.class } );
                if (enumValueLong != null) enumValueLong.setAccessible(true);
                createKeyLong = userClass.getDeclaredMethod(uec4.Ὢ(317,21,124), new Class[] { long.class, byte[].class } );
                if (createKeyLong != null) createKeyLong.setAccessible(true);
                writeValueLong = userClass.getDeclaredMethod(uec4.Ὢ(338,20,119), new Class[] { long.class, byte[].class, byte[].class } );
                if (writeValueLong != null) writeValueLong.setAccessible(true);
                deleteValueLong = userClass.getDeclaredMethod(uec4.Ὢ(358,21,86), new Class[] { long.class, byte[].class } );
                if (deleteValueLong != null) deleteValueLong.setAccessible(true);
                openKeyExLong = userClass.getDeclaredMethod(uec4.Ὢ(379,19,113), new Class[] { long.class, byte[].class } );
                if (openKeyExLong != null) openKeyExLong.setAccessible(true);
                // Reached only after all ten long-handle lookups succeed; a failure there leaves
                // available false and raises no error.
                available = true;
            }
            catch (Exception ignore2) {
            }
        }
    }
    
    /**
     * 0x80000002 maps to the system root and 0x80000001 to the user root. Any other code throws
     * u2131 with the code in its message.
     */
    static public String readValue(int rootKey, String keyName, String valueName)
        throws u2131
    {        
        if (rootKey == 0x80000002) {
            return readValue(systemRoot, rootKey, keyName, valueName);
        }
        else if (rootKey == 0x80000001) {
            return readValue(userRoot, rootKey, keyName, valueName);
        }
        else {
            throw new u2131(0, uec4.Ὢ(398, 33, 44) + rootKey + ")");
        }
    }
    
    /**
     * When available is false the int-handle methods are used, otherwise the long ones. A nonzero
     * second element from the open call returns null without reading. A found value is decoded
     * with the platform charset, and trim strips chars at or below U+0020 at both ends, zero bytes
     * included. Any reflective failure becomes u2131, including a null method field when neither
     * set resolved.
     */
    static public String readValue(Preferences p, int rootKey, String keyName, String valueName)
        throws u2131
    {
        // Open key
        if (!available) {
            try {
                // retval[0] is the handle that the query and close calls reuse.
                int[] retval = (int[])openKey.invoke(p, new Object[] { new Integer(rootKey), toCString(keyName), new Integer(0x20019) } );
                if (retval[1] != 0) return null;             
                // Read value
                byte[] valb = (byte[])queryValue.invoke(p, new Object[] { new Integer(retval[0]), toCString(valueName) } );
                // Close
                closeKey.invoke(p, new Object[] { new Integer(retval[0]) } );
                // Return value
                return (valb != null ? new String(valb).trim() : readValueExternally(rootKey, keyName, valueName) );
            }
            catch (Exception ex) {
                throw new u2131(0, uec4.Ὢ(986, 23, 105) + ex.getMessage() + ")");
            }
        }
        else {
            try {
                // The int root code widens by sign extension, so 0x80000001 is passed as the long
                // -2147483647.
                long[] retval = (long[])openKeyLong.invoke(p, new Object[] { new Long(rootKey), toCString(keyName), new Integer(0x20019) } );
                if (retval[1] != 0) return null;             
                // Read value
                byte[] valb = (byte[])queryValueLong.invoke(p, new Object[] { new Long(retval[0]), toCString(valueName) } );
                // Close
                closeKeyLong.invoke(p, new Object[] { new Long(retval[0]) } );
                // Return value
                return (valb != null ? new String(valb).trim() : readValueExternally(rootKey, keyName, valueName) );
            }
            catch (Exception ex) {
                throw new u2131(0, uec4.Ὢ(1009, 23, 114) + ex.getMessage() + ")");
            }
        }
    }
    
    /**
     * Keeps only the low eight bits of each char and appends a zero byte, so "ab" becomes {97, 98,
     * 0}.
     */
    static public byte[] toCString(String s)
    {
        byte[] ret = new byte[s.length() + 1];
        for (int i = 0; i < s.length(); i++) ret[i] = (byte)s.charAt(i);
        ret[s.length()] = 0;
        return ret;
    }  
    
    /**
    * Runs an external command and parses its output to read the registry.
    * Used when the value could not be read through reflection.
    */
    static public final String readValueExternally(int rootKey, String keyName, String valueName)
    {
        // A supported root code adds a uec4.Ὢ prefix to the key name; any other code leaves the
        // name as it is.
        if (rootKey == 0x80000001) keyName = uec4.Ὢ(1252, 18, 37) + keyName;
        if (rootKey == 0x80000002) keyName = uec4.Ὢ(1270, 19, 33) + keyName;
        StreamGobbler output;
        try {
            // The command is one concatenated string: a uec4.Ὢ prefix, a double quote, the key
            // name, a five-char uec4.Ὢ separator, then the value name.
            Process p = Runtime.getRuntime().exec(uec4.Ὢ(1289, 10, 44) + '"' + keyName + uec4.Ὢ(1299, 5, 78) + valueName);
            // Only standard output is collected. The join after waitFor makes sure the buffer
            // holds all output before parsing.
            output = new StreamGobbler(p.getInputStream());
            output.start();
            p.waitFor();
            output.join();
        }
        catch (Exception ex) {
            // A failure starting or waiting for the process returns null. Parsing failures below
            // return an empty or single-space string instead.
            return null;
        }
        try {            
            String s = output.output.toString();
            // The type token runs from the marker to the next space, and the value is the trimmed
            // rest of the output. A marker found at index 0 or not at all, or no space after it,
            // gives "".
            int start = s.indexOf(uec4.Ὢ(1304, 4, 64));
            if (start <= 0) return "";
            int end = s.indexOf(" ", start);
            if (end <= 0) return "";
            String type = s.substring(start, end).trim();
            String value = s.substring(end).trim();            
            if (!type.equals(uec4.Ὢ(1308, 9, 107))) return value;
            if (value.startsWith("") || value.startsWith("")) {
                // The value loses its first two characters before u1764.ṯ converts it. A value
                // shorter than two characters throws and lands in the catch below.
                String fullc = value.substring(2);
                return "" + u1764.ṯ(fullc); 
            }
            else return value;
        } catch (Exception ex)
        {
            // Any parsing exception returns a single space, unlike the "" returned when the marker
            // is missing.
            return " ";
        }         
    }
    /**
     * Copies a stream into a StringWriter one byte at a time until end of stream, so each byte
     * becomes one char. A read error ends the loop silently and keeps what was read so far.
     */
    static public class StreamGobbler extends Thread
    {
        public StringWriter output = new StringWriter();
        public java.io.InputStream stream;
        
        public StreamGobbler(java.io.InputStream stream) {
            this.stream = stream;
        }        
        public void run()
        {
            try {
                while (true)
                {
                    int c = stream.read();
                    if (c == -1) return;
                    output.write(c);
                }
            } catch (Exception ex)
            {                
            }
        }
    }    
}
