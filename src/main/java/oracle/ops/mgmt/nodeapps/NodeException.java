/*
 * A node failure, a kind of SoftwareModuleException that carries only a message.
 */
package oracle.ops.mgmt.nodeapps;

import oracle.cluster.common.SoftwareModuleException;

public class NodeException extends SoftwareModuleException
{
    public NodeException(String message)
    {
        super(message);
    }
}
