package oracle.cluster.discover;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Helpers for discovering configuration data and laying it out as report text.
 */
public class DiscoveryUtil
{
    /** The text of one indent level. */
    private static final String INDENT = "  ";

    /**
     * Tells whether the text holds something other than blanks.
     */
    public static boolean isStringGood(String s)
    {
        return s != null && !s.trim().isEmpty();
    }

    /**
     * Returns the storage location a registry or voting file lives in: the disk group of a path
     * such as +DATA/cluster/file (here +DATA), the path itself otherwise.
     */
    public static String filterStorageLocationFromPath(String path)
    {
        int slash = path.indexOf('/');
        return path.startsWith("+") && slash > 0 ? path.substring(0, slash) : path;
    }

    /**
     * Lays the map out as a two-column table, one row a key in its order, each key padded to the
     * longest so that the values line up.
     *
     * @param indent true to put the rows one indent level in
     */
    public static List<String> mapToTextTable(HashMap<String, String> map, boolean indent)
    {
        int width = 0;
        for (String key : map.keySet())
            width = Math.max(width, key.length());
        List<String> lines = new ArrayList<String>();
        for (Map.Entry<String, String> row : map.entrySet())
            lines.add((indent ? INDENT : "") + row.getKey() + " ".repeat(width - row.getKey().length() + 2)
                      + row.getValue());
        return lines;
    }

    /**
     * Returns the text as one line, indent levels in.
     */
    public static List<String> formatTextLine(String text, int indent)
    {
        List<String> lines = new ArrayList<String>();
        lines.add(INDENT.repeat(indent) + text);
        return lines;
    }
}
