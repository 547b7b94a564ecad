package oracle.cluster.impl.util;

import java.util.List;

import oracle.cluster.common.InvalidArgsException;

public class Utils
{
    public static String strArrToString(String[] strs, String separator)
    {
        return String.join(separator, strs);
    }

    /**
     * Joins the list with commas.
     */
    public static String strListToList(List<String> strs)
    {
        return String.join(",", strs);
    }

    public static String getRootUserName()
    {
        return "root";
    }

    public static String getKnownHostsPath()
    {
        throw new UnsupportedOperationException();
    }

    public static String getRSADSAPath()
    {
        throw new UnsupportedOperationException();
    }

    public static void assertInput(String value, String name) throws InvalidArgsException
    {
        throw new UnsupportedOperationException();
    }

    public static void assertInputNotNull(Object value, String name) throws InvalidArgsException
    {
        throw new UnsupportedOperationException();
    }
}
