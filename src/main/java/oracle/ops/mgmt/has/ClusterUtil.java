package oracle.ops.mgmt.has;

public class ClusterUtil
{
    public boolean isNodeNum0Exists() throws ClusterUtilException
    {
        throw new UnsupportedOperationException();
    }
}
