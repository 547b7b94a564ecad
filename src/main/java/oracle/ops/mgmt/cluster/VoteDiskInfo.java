package oracle.ops.mgmt.cluster;

/**
 * One voting disk of the cluster.
 */
public class VoteDiskInfo
{
    private final String m_path;

    VoteDiskInfo(String path)
    {
        m_path = path;
    }

    public String getPath()
    {
        return m_path;
    }
}
