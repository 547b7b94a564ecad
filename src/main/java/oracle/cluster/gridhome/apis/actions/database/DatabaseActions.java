/*
 * Interface of provisioning actions on databases: adding one to nodes or a server pool, moving
 * databases onto a patched working copy from a source home or working copy, and upgrading one.
 * Each action takes a parameter object built by the matching create method, so a caller creates
 * the params, fills them, then passes them in. Many move overloads differ only in the parameter
 * type, and that type selects the variant.
 */
package oracle.cluster.gridhome.apis.actions.database;

import oracle.cluster.common.InvalidArgsException;
import oracle.cluster.gridhome.apis.actions.RHPActionException;

public interface DatabaseActions
{
    /**
     * Takes a cardinality and a new pool name, while the four-argument addDatabasePool takes a
     * serverpool name instead.
     */
    void addDatabasePool(String cardinality, String dbname, String newpool, String workingcopy, AddDatabasePoolParams params)
        throws InvalidArgsException, RHPActionException;

    void addDatabase(String dbname, String workingcopy, String nodes, AddDatabaseParams params)
        throws InvalidArgsException, RHPActionException;

    void addDatabasePool(String dbname, String serverpool, String workingcopy, AddDatabasePoolParams params)
        throws InvalidArgsException, RHPActionException;

    /**
     * Among the three-argument moveDatabaseFromSrchome overloads, the static type of params
     * chooses the method. A bare null is ambiguous, because the SIDB and Srchome params both
     * extend the common type and neither extends the other.
     */
    void moveDatabaseFromSrchome(String patchedwc, String sourcehome, MoveDatabaseCommonParams params)
        throws InvalidArgsException, RHPActionException;

    void moveDatabaseFromSrchome(String patchedwc, String sourcehome, MoveDatabaseSIDBParams params)
        throws InvalidArgsException, RHPActionException;

    void moveDatabaseFromSrchome(String patchedwc, String sourcehome, MoveDatabaseSrchomeParams params)
        throws InvalidArgsException, RHPActionException;

    /**
     * Only the common and SIDB overloads take three arguments here; SIDB params is the more
     * specific type, so a bare null params resolves to that overload.
     */
    void moveDatabaseFromSrcwc(String patchedwc, String sourcewc, MoveDatabaseCommonParams params)
        throws InvalidArgsException, RHPActionException;

    void moveDatabaseFromSrcwc(String patchedwc, String sourcewc, MoveDatabaseSIDBParams params)
        throws InvalidArgsException, RHPActionException;

    /**
     * Both this and the image overload take four strings, so only the params type tells them
     * apart.
     */
    void moveDatabaseFromSrchome(String batches, String patchedwc, String sourcehome, MoveDatabaseBatchesParams params)
        throws InvalidArgsException, RHPActionException;

    void moveDatabaseFromSrchomeNonRolling(String patchedwc, String sourcehome, MoveDatabaseCommonParams params)
        throws InvalidArgsException, RHPActionException;

    void moveDatabaseFromSrchome(String image, String patchedwc, String sourcehome, MoveDatabaseNewWcParams params)
        throws InvalidArgsException, RHPActionException;

    void moveDatabaseFromSrchomeSmartmove(String patchedwc, String sourcehome, MoveDatabaseSmartMoveParams params)
        throws InvalidArgsException, RHPActionException;

    void moveDatabaseFromSrcwc(String batches, String patchedwc, String sourcewc, MoveDatabaseBatchesParams params)
        throws InvalidArgsException, RHPActionException;

    void moveDatabaseFromSrcwcNonrolling(String patchedwc, String sourcewc, MoveDatabaseCommonParams params)
        throws InvalidArgsException, RHPActionException;

    void moveDatabaseFromSrcwc(String image, String patchedwc, String sourcewc, MoveDatabaseNewWcParams params)
        throws InvalidArgsException, RHPActionException;

    void moveDatabaseFromSrcwcSmartmove(String patchedwc, String sourcewc, MoveDatabaseSmartMoveParams params)
        throws InvalidArgsException, RHPActionException;

    void upgradeDatabase(String dbname, String destwc, UpgradeDatabaseParams params)
        throws InvalidArgsException, RHPActionException;

    AddDatabasePoolParams createAddDatabasePoolParams();

    AddDatabaseParams createAddDatabaseParams();

    MoveDatabaseCommonParams createMoveDatabaseCommonParams();

    MoveDatabaseSIDBParams createMoveDatabaseSIDBParams();

    MoveDatabaseSrchomeParams createMoveDatabaseSrchomeParams();

    MoveDatabaseBatchesParams createMoveDatabaseBatchesParams();

    MoveDatabaseNewWcParams createMoveDatabaseNewWcParams();

    MoveDatabaseSmartMoveParams createMoveDatabaseSmartMoveParams();

    UpgradeDatabaseParams createUpgradeDatabaseParams();
}
