package oracle.ops.mgmt.command.file;

import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import oracle.cluster.helper.HelperException;
import oracle.ops.mgmt.trace.Trace;

/**
 * Copies the plain files of one directory whose names match a pattern into another directory on
 * this host.
 */
public class CopyCommand
{
    private final String m_srcDir;
    private final String m_dstDir;
    private final String m_filePattern;

    /**
     * @param filePattern names to copy, '*' standing for any text, e.g. "*orcl*"
     * @param flag not used: sub-directories are never copied
     */
    public CopyCommand(String srcDir, String dstDir, String filePattern, boolean flag)
    {
        m_srcDir = srcDir;
        m_dstDir = dstDir;
        m_filePattern = filePattern;
    }

    /**
     * Copies the matching files, replacing files of the same name in the destination and keeping
     * their permissions.
     *
     * @return true
     * @throws HelperException when a directory cannot be read or a file cannot be copied
     */
    public boolean execute() throws HelperException
    {
        try (DirectoryStream<Path> files = Files.newDirectoryStream(Paths.get(m_srcDir), m_filePattern))
        {
            for (Path file : files)
            {
                if (Files.isRegularFile(file))
                {
                    Trace.out("copying %s to %s", file, m_dstDir);
                    Files.copy(file, Paths.get(m_dstDir, file.getFileName().toString()),
                        StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
                }
            }
        }
        catch (IOException e)
        {
            throw new HelperException(e);
        }
        return true;
    }
}
