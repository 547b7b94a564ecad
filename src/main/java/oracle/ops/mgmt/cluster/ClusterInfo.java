package oracle.ops.mgmt.cluster;

import oracle.ops.mgmt.command.CommandResult;

/**
 * The cluster's registry and voting disk locations, and the way every configuration question is
 * put to the cluster stack: a tool of the cluster home's bin folder, run by Cluster.runTool.
 * The tool clusterinfo answers "clusterinfo KEY [NODE]" with one line; the keys asked here are
 * registry and voting, each a comma-separated list of paths.
 */
public class ClusterInfo
{
    /** The tool that answers configuration questions. */
    private static final String CLUSTERINFO = "clusterinfo";

    public ClusterInfo(String crsHome, Version version)
    {
    }

    /**
     * Runs the tool of the cluster home's bin folder with the arguments given.
     *
     * @return the lines the tool printed
     * @throws ClusterInfoException when the tool could not run or ended with an error; its message
     *         is what the tool printed, or why it could not run
     */
    public static String[] getToolOutput(String tool, String... args) throws ClusterInfoException
    {
        CommandResult result = Cluster.runTool(tool, args);
        if (result.getStatus())
            return result.getOutput();
        throw new ClusterInfoException(result.getException() != null ? result.getException().getMessage()
                                       : tool + " exited with " + result.getOSErrCode() + ": "
                                         + String.join(" ", result.getOutput()));
    }

    /**
     * Returns what clusterinfo answers for the key (and the node, when one is given).
     */
    public static String getValue(String key, String... node) throws ClusterInfoException
    {
        String[] args = node.length == 0 ? new String[] {key} : new String[] {key, node[0]};
        return String.join(" ", getToolOutput(CLUSTERINFO, args)).trim();
    }

    public static OCRInfo getOCRLocations(Version version) throws ClusterInfoException
    {
        return new OCRInfo(getValue("registry").split(","));
    }

    public VoteDiskInfo[] getVoteDiskLocations(Version version) throws ClusterInfoException
    {
        String[] paths = getValue("voting").split(",");
        VoteDiskInfo[] disks = new VoteDiskInfo[paths.length];
        for (int i = 0; i < paths.length; i++)
            disks[i] = new VoteDiskInfo(paths[i]);
        return disks;
    }
}
