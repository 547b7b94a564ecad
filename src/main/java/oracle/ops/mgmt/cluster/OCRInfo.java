package oracle.ops.mgmt.cluster;

/**
 * The paths of the cluster's registry.
 */
public class OCRInfo
{
    private final String[] m_paths;

    OCRInfo(String[] paths)
    {
        m_paths = paths;
    }

    public String[] getPaths()
    {
        return m_paths;
    }
}
