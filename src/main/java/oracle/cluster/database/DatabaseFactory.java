/*
 * Interface for looking up databases by unique name; getInstance returns DatabaseFactoryImpl's
 * instance. A caller can first get getDatabaseVersion, then pass that version to getDatabase.
 */
package oracle.cluster.database;

import oracle.cluster.impl.database.DatabaseFactoryImpl;
import oracle.cluster.util.NotExistsException;
import oracle.ops.mgmt.cluster.Version;

public interface DatabaseFactory
{
    static DatabaseFactory getInstance()
    {
        return DatabaseFactoryImpl.getInstance();
    }

    Version getDatabaseVersion(String dbUniqueName) throws NotExistsException, DatabaseException;

    Database getDatabase(String dbUniqueName, Version version) throws NotExistsException, DatabaseException;
}
