package oracle.cluster.cmdtools;

import java.util.LinkedHashMap;
import java.util.Map;
import oracle.cluster.database.OSDBAGroup;
import oracle.ops.mgmt.cluster.ClusterInfo;
import oracle.ops.mgmt.cluster.ClusterInfoException;
import oracle.ops.mgmt.cluster.Constants;
import oracle.ops.mgmt.cluster.Version;

/**
 * The operating system groups that hold the administrative privileges, as the tool osdbagrp of
 * the cluster home's bin folder prints them: one line GROUP=osgroup for each, GROUP being an
 * OSDBAGroup.
 */
public class OSDBAGRPUtil
{
    /**
     * @param binDir the bin folder of the cluster home of the setting crs.home, which holds the tool
     */
    public OSDBAGRPUtil(String binDir, Version version)
    {
    }

    /**
     * Returns the operating system group of each administrative privilege, keyed by the
     * OSDBAGroup's text, in the order printed.
     */
    public Map<String, String> getAdminGroups() throws CmdToolUtilException
    {
        String[] lines;
        try
        {
            lines = ClusterInfo.getToolOutput(Constants.UNIX_ORACLE_GROUP_BINARY);
        }
        catch (ClusterInfoException e)
        {
            throw new CmdToolUtilException(e.getMessage());
        }
        Map<String, String> groups = new LinkedHashMap<String, String>();
        for (String line : lines)
        {
            String[] pair = line.split("=", 2);
            try
            {
                groups.put(OSDBAGroup.valueOf(pair[0]).toString(), pair[1]);
            }
            catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e)
            {
                throw new CmdToolUtilException(Constants.UNIX_ORACLE_GROUP_BINARY
                                               + " printed a line naming no administrative group: " + line);
            }
        }
        return groups;
    }
}
