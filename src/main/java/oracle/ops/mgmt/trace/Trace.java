package oracle.ops.mgmt.trace;

import java.util.IllegalFormatException;

/**
 * Writes trace lines to standard error when the system property srvm.trace is true; otherwise
 * writes nothing.
 */
public class Trace
{
    private static final boolean s_enabled = Boolean.getBoolean("srvm.trace");

    /**
     * Writes the text formatted as String.format does; a text that does not format with the
     * arguments given is written as it is.
     */
    public static void out(String format, Object... args)
    {
        if (!s_enabled)
            return;
        String line = format;
        try
        {
            line = String.format(format, args);
        }
        catch (IllegalFormatException e)
        {
            // written as it is
        }
        System.err.println(line);
    }

    public static void out(Throwable t)
    {
        if (s_enabled)
            t.printStackTrace();
    }
}
