package oracle.ops.mgmt.has;

import oracle.ops.mgmt.cluster.Cluster;
import oracle.ops.mgmt.command.CommandResult;

public class ClusterUtil
{
    /**
     * Whether the cluster stack numbers one of its nodes 0: clusterinfo answers "nodes" with the
     * nodes, joined by commas, and "nodenumber NODE" with the number of each.
     *
     * @throws ClusterUtilException if the stack does not tell
     */
    public boolean isNodeNum0Exists() throws ClusterUtilException
    {
        for (String node : clusterinfo("nodes").split(","))
        {
            if (clusterinfo("nodenumber", node.trim()).equals("0"))
                return true;
        }
        return false;
    }

    private static String clusterinfo(String... args) throws ClusterUtilException
    {
        CommandResult result = Cluster.runTool("clusterinfo", args);
        if (!result.getStatus())
        {
            throw new ClusterUtilException("The cluster stack does not tell " + String.join(" ", args) + ": "
                + (result.getException() != null ? result.getException() : String.join(" ", result.getOutput())));
        }
        return String.join(" ", result.getOutput()).trim();
    }
}
