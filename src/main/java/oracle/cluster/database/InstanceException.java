/*
 * SoftwareModuleException for errors about a single database instance.
 */
package oracle.cluster.database;

import oracle.cluster.common.SoftwareModuleException;

public class InstanceException extends SoftwareModuleException
{
    public InstanceException(String message)
    {
        super(message);
    }
}
