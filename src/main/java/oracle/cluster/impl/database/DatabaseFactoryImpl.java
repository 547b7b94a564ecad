package oracle.cluster.impl.database;

import java.util.List;
import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.database.Database;
import oracle.cluster.database.DatabaseException;
import oracle.cluster.database.DatabaseFactory;
import oracle.cluster.impl.crs.ResourceAttribute;
import oracle.cluster.util.NotExistsException;
import oracle.ops.mgmt.cluster.Version;

public class DatabaseFactoryImpl implements DatabaseFactory
{
    private static final DatabaseFactoryImpl s_instance = new DatabaseFactoryImpl();

    public static DatabaseFactoryImpl getInstance()
    {
        return s_instance;
    }

    @Override
    public Version getDatabaseVersion(String dbUniqueName) throws NotExistsException, DatabaseException
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public Database getDatabase(String dbUniqueName, Version version) throws DatabaseException
    {
        throw new UnsupportedOperationException();
    }

    public void upgradeMgmtDBDepAttrs(ResourceAttribute template, List<ResourceAttribute> attrs, boolean startDep, boolean stopDep)
        throws SoftwareModuleException
    {
        throw new UnsupportedOperationException();
    }
}
