package oracle.ops.mgmt.cluster;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import oracle.ops.mgmt.trace.Trace;

/**
 * File transfers to the nodes of the cluster. Every node named is taken to be the local node, this
 * host, so the transfers are copies on this host.
 */
public class ClusterCmd
{
    /**
     * Copies the tree of srcDir into each of dstDirs, creating what is missing and replacing files
     * of the same name.
     *
     * @param home not used
     * @param includeFile a file listing, one a line, the only top-level names of srcDir to copy;
     *        null to copy all
     * @param excludeFile a file listing, one a line, top-level names of srcDir not to copy; may be null
     * @param tmpDir not used
     * @throws RemoteFileOperationException when a list, srcDir or a file cannot be read or written
     */
    public void transferDirStructureToNodes(String home, String[] nodes, String srcDir, String includeFile,
        String excludeFile, String tmpDir, String[] dstDirs) throws RemoteFileOperationException, ClusterException
    {
        Path src = Paths.get(srcDir);
        try (Stream<Path> top = Files.list(src))
        {
            List<String> include = includeFile == null ? null : Files.readAllLines(Paths.get(includeFile));
            List<String> exclude = excludeFile == null ? List.of() : Files.readAllLines(Paths.get(excludeFile));
            List<Path> chosen = top.filter(p -> (include == null || include.contains(p.getFileName().toString()))
                && !exclude.contains(p.getFileName().toString())).collect(Collectors.toList());
            for (String dstDir : dstDirs)
            {
                Trace.out("copying %s from %s to %s", chosen, srcDir, dstDir);
                Files.createDirectories(Paths.get(dstDir));
                for (Path path : chosen)
                {
                    try (Stream<Path> tree = Files.walk(path))
                    {
                        for (Path from : (Iterable<Path>) tree::iterator)
                        {
                            Path to = Paths.get(dstDir, src.relativize(from).toString());
                            if (Files.isDirectory(from))
                                Files.createDirectories(to);
                            else
                                Files.copy(from, to, StandardCopyOption.REPLACE_EXISTING,
                                    StandardCopyOption.COPY_ATTRIBUTES);
                        }
                    }
                }
            }
        }
        catch (IOException e)
        {
            throw new RemoteFileOperationException("Failed to copy " + srcDir + ": " + e);
        }
    }

    /**
     * Copies srcFile to dstFile, replacing it.
     *
     * @throws ClusterException when the file cannot be copied
     */
    public void copyFileBetweenNodes(String srcNode, String srcFile, String dstNode, String dstFile)
        throws ClusterException
    {
        try
        {
            Files.copy(Paths.get(srcFile), Paths.get(dstFile), StandardCopyOption.REPLACE_EXISTING);
        }
        catch (IOException e)
        {
            throw new ClusterException("Failed to copy " + srcFile + " to " + dstFile + ": " + e);
        }
    }
}
