package oracle.cluster.impl.database;

import java.util.ArrayList;
import java.util.List;
import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.crs.CRSException;
import oracle.cluster.database.Database;
import oracle.cluster.database.DatabaseException;
import oracle.cluster.database.DatabaseFactory;
import oracle.cluster.database.DatabaseInstance;
import oracle.cluster.impl.crs.CRSFactoryImpl;
import oracle.cluster.impl.crs.ResourceAttribute;
import oracle.cluster.impl.crs.ResourceType;
import oracle.cluster.server.Node;
import oracle.cluster.util.NotExistsException;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.database.ConfigurationException;

public class DatabaseFactoryImpl implements DatabaseFactory
{
    private static final DatabaseFactoryImpl s_instance = new DatabaseFactoryImpl();

    public static DatabaseFactoryImpl getInstance()
    {
        return s_instance;
    }

    /** Attribute of a database resource holding the database's version. */
    private static final String VERSION_ATTR = ResourceType.Database.VERSION.name();

    /** Attribute of a database resource naming its instances, NODE:INSTANCE entries joined by commas. */
    private static final String INSTANCES_ATTR = ResourceType.Database.INSTANCE_NAMES.name();

    /**
     * The version of the database, from its resource in the cluster registry.
     *
     * @throws NotExistsException when the registry has no such database
     */
    @Override
    public Version getDatabaseVersion(String dbUniqueName) throws NotExistsException, DatabaseException
    {
        for (ResourceAttribute attr : resourceAttributes(dbUniqueName))
        {
            if (attr.getName().equals(VERSION_ATTR))
            {
                try
                {
                    return Version.getVersion(attr.getValue());
                }
                catch (ConfigurationException e)
                {
                    throw new DatabaseException(e.getMessage());
                }
            }
        }
        throw new DatabaseException("The database " + dbUniqueName + " has no " + VERSION_ATTR);
    }

    /**
     * The database with its instances, one for each node its resource names an instance for.
     *
     * @throws NotExistsException when the registry has no such database
     */
    @Override
    public Database getDatabase(String dbUniqueName, Version version) throws NotExistsException, DatabaseException
    {
        List<DatabaseInstance> instances = new ArrayList<DatabaseInstance>();
        for (ResourceAttribute attr : resourceAttributes(dbUniqueName))
        {
            if (!attr.getName().equals(INSTANCES_ATTR))
                continue;
            for (String entry : attr.getValue().split(","))
            {
                int sep = entry.indexOf(':');
                if (sep < 0)
                    continue;
                Node node = new Node(entry.substring(0, sep));
                String name = entry.substring(sep + 1);
                instances.add(new DatabaseInstance()
                {
                    @Override
                    public String getUserAssignedName()
                    {
                        return name;
                    }

                    @Override
                    public Node node()
                    {
                        return node;
                    }
                });
            }
        }
        return () -> instances;
    }

    /**
     * The attributes of the database's resource ora.NAME.db (NAME in lower case) in the registry.
     */
    private static List<ResourceAttribute> resourceAttributes(String dbUniqueName)
        throws NotExistsException, DatabaseException
    {
        try
        {
            CRSFactoryImpl cf = CRSFactoryImpl.getInstance();
            return cf.get(cf.create("NAME", "ora." + dbUniqueName.toLowerCase() + ".db")).getAttributes();
        }
        catch (CRSException e)
        {
            throw new DatabaseException(e.getMessage());
        }
    }

    /**
     * Sets the dependencies of the resource that resAttr names from the templates in attrs, as
     * CRSFactoryImpl.setDependenciesFromTemplates does.
     */
    public void upgradeMgmtDBDepAttrs(ResourceAttribute resAttr, List<ResourceAttribute> attrs, boolean startDep, boolean stopDep)
        throws SoftwareModuleException
    {
        CRSFactoryImpl.getInstance().setDependenciesFromTemplates(resAttr, attrs, startDep, stopDep);
    }
}
