package oracle.cluster.gridhome.apis.actions.database;

/**
 * The parameters of adding a database to a server pool: those of adding it to nodes.
 */
public interface AddDatabasePoolParams extends AddDatabaseParams
{
}
