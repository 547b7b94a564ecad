package oracle.ops.mgmt.cluster;

public class ClusterCmd
{
    public void transferDirStructureToNodes(String home, String[] nodes, String srcDir, String includeFile,
        String excludeFile, String tmpDir, String[] dstDirs) throws RemoteFileOperationException, ClusterException
    {
        throw new UnsupportedOperationException();
    }

    public void copyFileBetweenNodes(String srcNode, String srcFile, String dstNode, String dstFile)
        throws ClusterException
    {
        throw new UnsupportedOperationException();
    }
}
