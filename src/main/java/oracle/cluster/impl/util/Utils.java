package oracle.cluster.impl.util;

import java.io.File;
import java.nio.file.Paths;
import java.util.List;

import oracle.cluster.common.InvalidArgsException;
import oracle.cluster.resources.PrCgMsgID;

public class Utils
{
    public static String strArrToString(String[] strs, String separator)
    {
        return String.join(separator, strs);
    }

    /**
     * Joins the list with commas.
     */
    public static String strListToString(List<String> strs)
    {
        return String.join(",", strs);
    }

    public static String getRootUserName()
    {
        return "root";
    }

    /**
     * Returns the current user's known_hosts file.
     */
    public static String getKnownHostsPath()
    {
        return sshPath("known_hosts");
    }

    /**
     * Returns the current user's RSA private key, else the DSA one, or null when there is neither.
     */
    public static String getRSADSAPath()
    {
        for (String key : new String[] { "id_rsa", "id_dsa" })
        {
            if (new File(sshPath(key)).isFile())
                return sshPath(key);
        }
        return null;
    }

    /**
     * Throws InvalidArgsException naming the input when its value is null or blank.
     */
    public static void assertInput(String value, String name) throws InvalidArgsException
    {
        if (value == null || value.trim().isEmpty())
            throw new InvalidArgsException(PrCgMsgID.UNEXPECTED_INTERNAL_ERROR, name);
    }

    /**
     * Throws InvalidArgsException naming the input when its value is null.
     */
    public static void assertInputNotNull(Object value, String name) throws InvalidArgsException
    {
        if (value == null)
            throw new InvalidArgsException(PrCgMsgID.UNEXPECTED_INTERNAL_ERROR, name);
    }

    private static String sshPath(String file)
    {
        return Paths.get(System.getProperty("user.home"), ".ssh", file).toString();
    }
}
