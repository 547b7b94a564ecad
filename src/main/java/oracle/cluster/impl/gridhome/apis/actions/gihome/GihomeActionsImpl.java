/*
 * Runs move and upgrade actions on a grid home by filling a caller's params object and passing it
 * to the inherited move or upgrade operation. The caller first gets params from
 * createMoveGihomeParams or createUpgradeGihomeParams, sets any optional values, then calls one of
 * the four action methods. Each action method checks its string arguments and the params, then
 * writes into the params the destination working copy, the source (a home or a working copy) and,
 * for upgrades, the target node. It then runs the action. A failed check throws
 * InvalidArgsException tagged with a string naming the method and the kind of source.
 */
package oracle.cluster.impl.gridhome.apis.actions.gihome;

import oracle.cluster.common.InvalidArgsException;
import oracle.cluster.gridhome.apis.actions.RHPActionException;
import oracle.cluster.gridhome.apis.actions.gihome.GihomeActions;
import oracle.cluster.gridhome.apis.actions.gihome.MoveGihomeParams;
import oracle.cluster.gridhome.apis.actions.gihome.UpgradeGihomeParams;
import oracle.cluster.impl.gridhome.apis.actions.RHPActionParams;
import oracle.cluster.impl.gridhome.apis.actions.RHPActions;
import oracle.cluster.resources.PrCgMsgID;

/**
 * This class provides access to the ACTIONs that are performed via RHP on a Grid_Home, such as MOVE and UPGRADE.
 */
public class GihomeActionsImpl extends RHPActions implements GihomeActions { 
	
	/**
	 * An InvalidArgsException from init is printed and swallowed, so this constructor returns an
	 * object even when initialisation failed; the user constructor below lets that exception reach
	 * the caller instead.
	 */
	public GihomeActionsImpl() throws RHPActionException {
        try {
            init("gihome");
        }   catch (InvalidArgsException ex) {
                ex.printStackTrace();
        }
    }
	
    public GihomeActionsImpl(String user) throws InvalidArgsException {
        super();
        init(user, "gihome");
    }
    
	@Override
	public void moveFromSrchome(String destwc, String sourcehome, MoveGihomeParams gridActionParams)
			throws InvalidArgsException, RHPActionException {
		
		// The casts require params that are both RHPActionParams and MoveGihomeParamsImpl, as
		// createMoveGihomeParams returns; any other implementation leads to a ClassCastException.
		if (isValidString(destwc)
				&& isValidString(sourcehome)
				&& isValidParams((RHPActionParams) gridActionParams)) {
			MoveGihomeParamsImpl moveGihomeParamsImpl = (MoveGihomeParamsImpl)gridActionParams;
			// These setters change the caller's params object, so a reused object keeps values
			// from earlier calls that this call does not overwrite, such as a source home set
			// before a later move by working copy.
			moveGihomeParamsImpl.setDestwc(destwc);
			moveGihomeParamsImpl.setSourceHome(sourcehome);
			move((RHPActionParams) gridActionParams);
		} else {
			throw new InvalidArgsException(PrCgMsgID.UNEXPECTED_INTERNAL_ERROR, Boolean.TRUE, "GAAPI-moveGihome-srchome-args");
		}
	}

	@Override
	public void moveFromSrcwc(String destwc, String sourcewc, MoveGihomeParams gridActionParams)
			throws InvalidArgsException, RHPActionException {

			if (isValidString(destwc)
					&& isValidString(sourcewc)
					&& isValidParams((RHPActionParams) gridActionParams)) {
				MoveGihomeParamsImpl moveGihomeParamsImpl = (MoveGihomeParamsImpl)gridActionParams;
				moveGihomeParamsImpl.setDestwc(destwc);
		 		moveGihomeParamsImpl.setSourcewc(sourcewc);
				move((RHPActionParams) gridActionParams);
			} else {
				throw new InvalidArgsException(PrCgMsgID.UNEXPECTED_INTERNAL_ERROR, Boolean.TRUE, "GAAPI-moveGihome-srcWc-args");
			}		
	}

	@Override
	public void upgradeOnSrchome(String destwc, String sourcehome, String targetNode, 
			UpgradeGihomeParams gridActionParams) throws InvalidArgsException, RHPActionException {
		
		// The target node is checked alongside the other strings, and the cast requires params
		// from createUpgradeGihomeParams.
		if (isValidString(destwc)
				&& isValidString(sourcehome)
				&& isValidString(targetNode)
				&& isValidParams((RHPActionParams) gridActionParams)) {
			UpgradeGihomeParamsImpl upgradeGihomeParamsImpl = (UpgradeGihomeParamsImpl)gridActionParams;
			upgradeGihomeParamsImpl.setDestwc(destwc);
			upgradeGihomeParamsImpl.setSourceHome(sourcehome);
			upgradeGihomeParamsImpl.setTargetNode(targetNode);
			upgrade((RHPActionParams) gridActionParams);
		} else {
			throw new InvalidArgsException(PrCgMsgID.UNEXPECTED_INTERNAL_ERROR, Boolean.TRUE, "GAAPI-upgradeGihome-srcHome-args");
		}
	}

	@Override
	public void upgradeOnSrcwc(String destwc, String sourcewc, String targetNode, 
			UpgradeGihomeParams gridActionParams) throws InvalidArgsException, RHPActionException {
		
		// Works the same as upgradeOnSrchome, except that the source is written as a working copy
		// and the failure tag names srcWc.
		if (isValidString(destwc)
				&& isValidString(sourcewc)
				&& isValidString(targetNode)
				&& isValidParams((RHPActionParams) gridActionParams)) {
			UpgradeGihomeParamsImpl upgradeGihomeParamsImpl = (UpgradeGihomeParamsImpl)gridActionParams;
			upgradeGihomeParamsImpl.setDestwc(destwc);
			upgradeGihomeParamsImpl.setSourcewc(sourcewc);
			upgradeGihomeParamsImpl.setTargetNode(targetNode);
			upgrade((RHPActionParams) gridActionParams);
		} else {
			throw new InvalidArgsException(PrCgMsgID.UNEXPECTED_INTERNAL_ERROR, Boolean.TRUE, "GAAPI-upgradeGihome-srcWc-args");
		}
	}

	@Override
	public MoveGihomeParams createMoveGihomeParams() {
		return new MoveGihomeParamsImpl();	
	}

	@Override
	public UpgradeGihomeParams createUpgradeGihomeParams() {
		return new UpgradeGihomeParamsImpl();
	}

}
