package oracle.cluster.impl.database;

import java.util.ArrayList;
import java.util.List;
import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.database.Database;
import oracle.cluster.database.DatabaseException;
import oracle.cluster.database.DatabaseFactory;
import oracle.cluster.database.DatabaseInstance;
import oracle.cluster.impl.crs.CRSFactoryImpl;
import oracle.cluster.impl.crs.ResourceAttribute;
import oracle.cluster.server.Node;
import oracle.cluster.util.NotExistsException;
import oracle.ops.mgmt.cluster.Cluster;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.command.CommandResult;
import oracle.ops.mgmt.database.ConfigurationException;

public class DatabaseFactoryImpl implements DatabaseFactory
{
    private static final DatabaseFactoryImpl s_instance = new DatabaseFactoryImpl();

    public static DatabaseFactoryImpl getInstance()
    {
        return s_instance;
    }

    /** Attribute of a database resource holding the database's version. */
    private static final String VERSION_ATTR = "VERSION";

    /** Prefix of a database resource's attributes INSTANCE_NAME@NODE naming its instance on NODE. */
    private static final String INSTANCE_ATTR = "INSTANCE_NAME@";

    /**
     * The version of the database, from its resource in the cluster registry.
     *
     * @throws NotExistsException when the registry has no such database
     */
    @Override
    public Version getDatabaseVersion(String dbUniqueName) throws NotExistsException, DatabaseException
    {
        for (String line : resourceAttributes(dbUniqueName))
        {
            if (line.startsWith(VERSION_ATTR + "="))
            {
                try
                {
                    return Version.getVersion(line.substring(VERSION_ATTR.length() + 1));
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
        for (String line : resourceAttributes(dbUniqueName))
        {
            if (line.startsWith(INSTANCE_ATTR) && line.contains("="))
            {
                Node node = new Node(line.substring(INSTANCE_ATTR.length(), line.indexOf('=')));
                String name = line.substring(line.indexOf('=') + 1);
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
     * The ATTR=VALUE lines of the database's resource ora.NAME.db (NAME in lower case).
     */
    private static String[] resourceAttributes(String dbUniqueName) throws NotExistsException, DatabaseException
    {
        String resource = "ora." + dbUniqueName.toLowerCase() + ".db";
        CommandResult result = Cluster.runTool("crsctl", "show", "resource", resource);
        if (result.getOSErrCode() == 4)
            throw new NotExistsException("The resource " + resource + " does not exist");
        if (!result.getStatus())
            throw new DatabaseException("Failed to read the resource " + resource + ": "
                + String.join(" ", result.getOutput()));
        return result.getOutput();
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
