package oracle.cluster.cmdtools;

import oracle.ops.mgmt.cluster.ClusterInfo;
import oracle.ops.mgmt.cluster.ClusterInfoException;

/**
 * The ORACLE_BASE of the cluster's nodes, as the cluster stack's clusterinfo tool answers it
 * (key base).
 */
public class ORABASEUtil
{
    public ORABASEUtil(String crsHome)
    {
    }

    /**
     * Returns the ORACLE_BASE of this host.
     */
    public String getORABASE_LOC() throws CmdToolUtilException
    {
        return getValue();
    }

    public String getORABASE_LOC(String node) throws CmdToolUtilException
    {
        return getValue(node);
    }

    private static String getValue(String... node) throws CmdToolUtilException
    {
        try
        {
            return ClusterInfo.getValue("base", node);
        }
        catch (ClusterInfoException e)
        {
            throw new CmdToolUtilException(e.getMessage());
        }
    }
}
