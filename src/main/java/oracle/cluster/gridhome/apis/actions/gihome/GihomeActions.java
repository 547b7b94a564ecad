/*
 * Interface of grid home actions: moving to a destination working copy from a source home or
 * working copy, or upgrading on a target node. Parameter objects come from the two create methods
 * and are filled in before the call.
 */
package oracle.cluster.gridhome.apis.actions.gihome;

import oracle.cluster.common.InvalidArgsException;
import oracle.cluster.gridhome.apis.actions.RHPActionException;

public interface GihomeActions
{
    void moveFromSrchome(String destwc, String sourcehome, MoveGihomeParams params)
        throws InvalidArgsException, RHPActionException;

    void moveFromSrcwc(String destwc, String sourcewc, MoveGihomeParams params)
        throws InvalidArgsException, RHPActionException;

    void upgradeOnSrchome(String destwc, String sourcehome, String targetNode, UpgradeGihomeParams params)
        throws InvalidArgsException, RHPActionException;

    void upgradeOnSrcwc(String destwc, String sourcewc, String targetNode, UpgradeGihomeParams params)
        throws InvalidArgsException, RHPActionException;

    MoveGihomeParams createMoveGihomeParams();

    UpgradeGihomeParams createUpgradeGihomeParams();
}
