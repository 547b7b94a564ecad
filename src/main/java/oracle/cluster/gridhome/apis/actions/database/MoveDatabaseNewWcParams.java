package oracle.cluster.gridhome.apis.actions.database;

/**
 * The parameters of moving databases to a working copy made from an image: those common to every move.
 */
public interface MoveDatabaseNewWcParams extends MoveDatabaseCommonParams
{
}
