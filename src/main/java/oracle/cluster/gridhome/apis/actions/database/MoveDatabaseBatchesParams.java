package oracle.cluster.gridhome.apis.actions.database;

public interface MoveDatabaseBatchesParams
{
}
