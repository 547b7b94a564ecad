package oracle.cluster.discover.data.cluster;

import java.util.List;
import java.util.Map;
import oracle.cluster.common.ClusterClassification;
import oracle.cluster.common.ClusterType;
import oracle.ops.mgmt.cluster.Version;

/**
 * The configuration of the cluster this host belongs to, as discovered from its cluster stack.
 * Each getter returns what discovery found, or the initial value when discovery did not reach it.
 */
public interface ClusterwareConfigurationData
{
    /** @return the cluster's type */
    ClusterType getClusterType();

    /** @return the cluster's classification */
    ClusterClassification getClusterClass();

    /** @return the cluster's name */
    String getClusterName();

    /** @return the active version of the cluster software, as the stack gives it */
    String getClusterwareVersionString();

    /** @return the active version of the cluster software */
    Version getClusterwareVersion();

    /** @return the cluster home of this host */
    String getLocalNodeCRSHome();

    /** @return the ORACLE_BASE of this host */
    String getLocalNodeOracleBase();

    /** @return the ORACLE_BASE of each node, keyed by node name */
    Map<String, String> getOracleBase();

    /** @return the storage location of each registry file */
    List<String> getOCRLocations();

    /** @return the storage location of each voting disk */
    List<String> getVotingDiskLocations();

    /** @return the name of the operating system */
    String getOsPlatform();

    /** @return the cluster's nodes, in name order, joined with commas */
    String getnodeListStr();

    /** @return the cluster's nodes, in name order */
    String[] getClusterNodes();

    /** @return the operating system group of each administrative privilege, keyed by its name */
    Map<String, String> getAdminGroups();
}
