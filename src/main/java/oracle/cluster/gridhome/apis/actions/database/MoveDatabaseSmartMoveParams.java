package oracle.cluster.gridhome.apis.actions.database;

/**
 * The parameters of moving databases with smart move: those common to every move.
 */
public interface MoveDatabaseSmartMoveParams extends MoveDatabaseCommonParams
{
}
