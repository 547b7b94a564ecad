/*
 * SoftwareModuleException that NetConfigFile.merge throws when the target cannot be read or
 * written.
 */
package oracle.cluster.nodeapps;

import oracle.cluster.common.SoftwareModuleException;

public class ListenerException extends SoftwareModuleException
{
    public ListenerException(String message)
    {
        super(message);
    }
}
