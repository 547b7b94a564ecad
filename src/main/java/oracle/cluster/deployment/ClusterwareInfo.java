package oracle.cluster.deployment;

import java.util.List;
import oracle.cluster.common.ClusterClassification;
import oracle.cluster.common.ClusterType;
import oracle.cluster.install.InstallException;
import oracle.ops.mgmt.cluster.Version;

public class ClusterwareInfo
{
    public String getCRSHome(Version version) throws InstallException
    {
        throw new UnsupportedOperationException();
    }

    public String getCRSHome(String node, Version version) throws InstallException
    {
        throw new UnsupportedOperationException();
    }

    public List<String> getActiveClusterNodes(String crsHome) throws InstallException
    {
        throw new UnsupportedOperationException();
    }

    public String getCRSActiveVersionString(String crsHome) throws InstallException
    {
        throw new UnsupportedOperationException();
    }

    public String getClusterName(String crsHome, Version version) throws InstallException
    {
        throw new UnsupportedOperationException();
    }

    public ClusterType getClusterTypeEnum() throws InstallException
    {
        throw new UnsupportedOperationException();
    }

    public ClusterClassification getClusterClassification() throws InstallException
    {
        throw new UnsupportedOperationException();
    }
}
