package oracle.cluster.impl.crs;

import oracle.ops.mgmt.cluster.ClusterException;
import oracle.ops.mgmt.nodeapps.NodeException;

public class ResourcePermissionsImpl
{
    public ResourcePermissionsImpl(ResourceType.ACL_CREATOR creator, boolean flag)
        throws ClusterException, NodeException
    {
        throw new UnsupportedOperationException();
    }

    public String getAclString()
    {
        throw new UnsupportedOperationException();
    }
}
