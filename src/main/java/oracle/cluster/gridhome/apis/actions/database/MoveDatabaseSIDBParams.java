package oracle.cluster.gridhome.apis.actions.database;

/**
 * The parameters of moving a single-instance database: those common to every move.
 */
public interface MoveDatabaseSIDBParams extends MoveDatabaseCommonParams
{
}
