package oracle.cluster.deployment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import oracle.cluster.common.ClusterClassification;
import oracle.cluster.common.ClusterType;
import oracle.cluster.install.InstallException;
import oracle.ops.mgmt.cluster.Cluster;
import oracle.ops.mgmt.cluster.ClusterInfo;
import oracle.ops.mgmt.cluster.ClusterInfoException;
import oracle.ops.mgmt.cluster.Version;

/**
 * What the cluster stack tells of its software: homes, nodes, version, name, type and class.
 * Each answer comes from the stack's clusterinfo tool (keys nodes, home, version, name, type,
 * class); a question it cannot answer raises an InstallException with its message.
 */
public class ClusterwareInfo
{
    /**
     * Returns the cluster home of this host: the setting crs.home.
     */
    public String getCRSHome(Version version) throws InstallException
    {
        if (!Cluster.isCluster())
            throw new InstallException("This host is not part of a cluster: the setting crs.home is not set");
        return Cluster.getCRSHome();
    }

    public String getCRSHome(String node, Version version) throws InstallException
    {
        return getValue("home", node);
    }

    /**
     * Returns the active nodes of the cluster, in a list that may be changed.
     */
    public List<String> getActiveClusterNodes(String crsHome) throws InstallException
    {
        return new ArrayList<String>(Arrays.asList(getValue("nodes").split(",")));
    }

    public String getCRSActiveVersionString(String crsHome) throws InstallException
    {
        return getValue("version");
    }

    public String getClusterName(String crsHome, Version version) throws InstallException
    {
        return getValue("name");
    }

    public ClusterType getClusterTypeEnum() throws InstallException
    {
        return toEnum(ClusterType.class, getValue("type"));
    }

    public ClusterClassification getClusterClassification() throws InstallException
    {
        return toEnum(ClusterClassification.class, getValue("class"));
    }

    private static String getValue(String key, String... node) throws InstallException
    {
        try
        {
            return ClusterInfo.getValue(key, node);
        }
        catch (ClusterInfoException e)
        {
            throw new InstallException(e.getMessage());
        }
    }

    private static <E extends Enum<E>> E toEnum(Class<E> type, String value) throws InstallException
    {
        try
        {
            return Enum.valueOf(type, value);
        }
        catch (IllegalArgumentException e)
        {
            throw new InstallException("The cluster stack answered " + value + ", which is no " + type.getSimpleName());
        }
    }
}
