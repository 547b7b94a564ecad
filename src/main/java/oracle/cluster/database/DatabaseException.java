/*
 * SoftwareModuleException for database errors; StopOptions.getEnumMember throws it for unknown
 * options.
 */
package oracle.cluster.database;

import oracle.cluster.common.SoftwareModuleException;

public class DatabaseException extends SoftwareModuleException
{
    public DatabaseException(String message)
    {
        super(message);
    }
}
