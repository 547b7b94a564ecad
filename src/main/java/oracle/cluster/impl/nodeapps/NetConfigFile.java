package oracle.cluster.impl.nodeapps;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.cluster.nodeapps.InvalidFileException;
import oracle.cluster.nodeapps.ListenerException;
import oracle.ops.mgmt.trace.Trace;

/**
 * A network configuration file (tnsnames.ora, listener.ora, sqlnet.ora): entries "NAME = value",
 * where a value goes on over the next lines while its parentheses stay open (or while nothing has
 * followed the '=' yet), and '#' starts a comment. Names are compared without regard to case.
 */
class NetConfigFile
{
    /**
     * Adds to the file tgtPath the entries of the file srcPath that it lacks, written as in the
     * source; its own entries stay as they are. A missing target is created. With a srcHome, the
     * paths under srcHome in the added entries are turned into the same paths under dstHome.
     *
     * @throws InvalidFileException when the source cannot be read
     * @throws ListenerException when the target cannot be read or written
     */
    static void merge(String srcPath, String tgtPath, String srcHome, String dstHome)
        throws InvalidFileException, ListenerException
    {
        Map<String, StringBuilder> srcEntries;
        try
        {
            srcEntries = entries(Files.readString(Paths.get(srcPath)));
        }
        catch (IOException e)
        {
            throw new InvalidFileException("Cannot read " + srcPath + ": " + e);
        }
        Path tgt = Paths.get(tgtPath);
        try
        {
            String own = Files.exists(tgt) ? Files.readString(tgt) : "";
            Map<String, StringBuilder> ownEntries = entries(own);
            StringBuilder added = new StringBuilder();
            for (Map.Entry<String, StringBuilder> entry : srcEntries.entrySet())
            {
                if (ownEntries.containsKey(entry.getKey()))
                    continue;
                Trace.out("adding entry %s of %s to %s", entry.getKey(), srcPath, tgtPath);
                String text = entry.getValue().toString();
                if (srcHome != null)
                    text = text.replaceAll(Pattern.quote(srcHome) + "(?![\\w.-])", Matcher.quoteReplacement(dstHome));
                added.append(text);
            }
            if (added.length() > 0)
                Files.writeString(tgt, own + (own.isEmpty() || own.endsWith("\n") ? "" : "\n") + added);
        }
        catch (IOException e)
        {
            throw new ListenerException("Cannot merge into " + tgtPath + ": " + e);
        }
    }

    /**
     * The entries of a file's text: upper-case name to the entry's lines as written.
     */
    private static Map<String, StringBuilder> entries(String content)
    {
        Map<String, StringBuilder> entries = new LinkedHashMap<String, StringBuilder>();
        StringBuilder text = null;
        int open = 0;
        boolean valueDue = false;
        for (String line : content.split("\n"))
        {
            String body = line.replaceFirst("#.*", "");
            if (text == null || (open <= 0 && !valueDue))
            {
                if (!body.contains("="))
                    continue;
                text = new StringBuilder();
                entries.put(body.substring(0, body.indexOf('=')).trim().toUpperCase(), text);
                body = body.substring(body.indexOf('=') + 1);
                valueDue = true;
                open = 0;
            }
            valueDue = valueDue && body.isBlank();
            open += body.chars().map(c -> c == '(' ? 1 : c == ')' ? -1 : 0).sum();
            text.append(line).append('\n');
        }
        return entries;
    }
}
