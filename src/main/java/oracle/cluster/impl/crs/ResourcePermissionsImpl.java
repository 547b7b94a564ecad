package oracle.cluster.impl.crs;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.attribute.PosixFileAttributes;

import oracle.ops.mgmt.cluster.Cluster;
import oracle.ops.mgmt.cluster.ClusterException;
import oracle.ops.mgmt.nodeapps.NodeException;

/**
 * The permissions of a resource or type: its owner, its group (the group of the cluster home,
 * whose members administer the stack) and others.
 */
public class ResourcePermissionsImpl
{
    private final String m_owner;
    private final String m_group;
    private final boolean m_groupWrite;

    /**
     * @param creator ROOT makes root the owner, CRS_USER the owner of the cluster home
     * @param groupWrite whether the group may also change it, not only read it and run its actions
     * @throws ClusterException if this host is not part of a cluster
     * @throws NodeException if the cluster home cannot be read on this node
     */
    public ResourcePermissionsImpl(ResourceType.ACL_CREATOR creator, boolean groupWrite)
        throws ClusterException, NodeException
    {
        if (!Cluster.isCluster())
            throw new ClusterException("This host is not part of a cluster: the setting crs.home is not set");
        try
        {
            PosixFileAttributes home = Files.readAttributes(Paths.get(Cluster.getCRSHome()), PosixFileAttributes.class);
            m_owner = creator == ResourceType.ACL_CREATOR.ROOT ? "root" : home.owner().getName();
            m_group = home.group().getName();
        }
        catch (IOException | UnsupportedOperationException e)
        {
            throw new NodeException("Cannot read the owner of the cluster home " + Cluster.getCRSHome() + ": " + e);
        }
        m_groupWrite = groupWrite;
    }

    /** The ACL text, e.g. owner:root:rwx,pgrp:dba:r-x,other::r-- */
    public String getAclString()
    {
        return "owner:" + m_owner + ":rwx,pgrp:" + m_group + (m_groupWrite ? ":rwx" : ":r-x") + ",other::r--";
    }
}
