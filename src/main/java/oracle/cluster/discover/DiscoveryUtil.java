package oracle.cluster.discover;

import java.util.HashMap;
import java.util.List;

public class DiscoveryUtil
{
    public static boolean isStringGood(String s)
    {
        throw new UnsupportedOperationException();
    }

    public static String filterStorageLocationFromPath(String path)
    {
        throw new UnsupportedOperationException();
    }

    public static List<String> mapToTextTable(HashMap<String, String> map, boolean flag)
    {
        throw new UnsupportedOperationException();
    }

    public static List<String> formatTextLine(String text, int indent)
    {
        throw new UnsupportedOperationException();
    }
}
