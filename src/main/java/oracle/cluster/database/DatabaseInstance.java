/*
 * Interface for one database instance, giving its user-assigned name and its node.
 */
package oracle.cluster.database;

import oracle.cluster.server.Node;
import oracle.ops.mgmt.nodeapps.NodeException;

public interface DatabaseInstance
{
    String getUserAssignedName() throws InstanceException;

    Node node() throws NodeException;
}
