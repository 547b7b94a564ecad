package oracle.cluster.gridhome.apis.actions.database;

/**
 * The parameters of moving databases in batches: those common to every move.
 */
public interface MoveDatabaseBatchesParams extends MoveDatabaseCommonParams
{
}
