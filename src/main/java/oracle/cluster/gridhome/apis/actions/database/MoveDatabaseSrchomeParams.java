package oracle.cluster.gridhome.apis.actions.database;

/**
 * The parameters of moving databases from a source home: those common to every move.
 */
public interface MoveDatabaseSrchomeParams extends MoveDatabaseCommonParams
{
}
