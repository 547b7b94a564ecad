/*
 * Entry points for the database add, move and upgrade actions. Each action checks its string
 * arguments with isValidString and the params object with isValidParams. If any check fails, it
 * throws InvalidArgsException with UNEXPECTED_INTERNAL_ERROR and a tag naming the variant, before
 * any setter runs. Otherwise it copies the arguments into the params object and passes that object
 * to the inherited add, move or upgrade. Each action casts its params to a concrete class, so
 * callers must build params with this class's create factories.
 */
package oracle.cluster.impl.gridhome.apis.actions.database;

import oracle.cluster.common.InvalidArgsException;
import oracle.cluster.gridhome.apis.actions.RHPActionException;
import oracle.cluster.gridhome.apis.actions.database.AddDatabaseParams;
import oracle.cluster.gridhome.apis.actions.database.AddDatabasePoolParams;
import oracle.cluster.gridhome.apis.actions.database.DatabaseActions;
import oracle.cluster.gridhome.apis.actions.database.MoveDatabaseBatchesParams;
import oracle.cluster.gridhome.apis.actions.database.MoveDatabaseCommonParams;
import oracle.cluster.gridhome.apis.actions.database.MoveDatabaseNewWcParams;
import oracle.cluster.gridhome.apis.actions.database.MoveDatabaseSIDBParams;
import oracle.cluster.gridhome.apis.actions.database.MoveDatabaseSmartMoveParams;
import oracle.cluster.gridhome.apis.actions.database.MoveDatabaseSrchomeParams;
import oracle.cluster.gridhome.apis.actions.database.UpgradeDatabaseParams;
import oracle.cluster.impl.gridhome.apis.actions.RHPActionParams;
import oracle.cluster.impl.gridhome.apis.actions.RHPActions;
import oracle.cluster.resources.PrCgMsgID;

public class DatabaseActionsImpl extends RHPActions implements DatabaseActions {
	/**
	 * Calls init with the action kind "database". An InvalidArgsException from init is printed to
	 * standard error and not rethrown, so the object is built anyway.
	 */
	public DatabaseActionsImpl() throws RHPActionException {
		try {
			init("database");
		} catch (InvalidArgsException invalidArgsException) {
			invalidArgsException.printStackTrace();
		} 
	}
	
	/**
	 * Passes the user to init along with "database". Unlike the no-argument constructor, an
	 * InvalidArgsException from init reaches the caller.
	 */
	public DatabaseActionsImpl(String user) throws InvalidArgsException {
		init(user, "database");
	}

	/**
	 * Adds a database by creating a new server pool. The four strings and the params object must
	 * all pass their checks before the pool settings are written.
	 */
	@Override
	public void addDatabasePool(String cardinality, String dbname, String newpool, String workingcopy,
			AddDatabasePoolParams gridActionParams) throws InvalidArgsException, RHPActionException {
		if (!isValidString(workingcopy) || !isValidString(cardinality) || !isValidString(dbname) || !isValidString(newpool) ||
		    !isValidParams((RHPActionParams)gridActionParams))
			throw new InvalidArgsException(PrCgMsgID.UNEXPECTED_INTERNAL_ERROR, true, 
		            "GAAPI-addDatabase-newPool-args"); 
		// The cast throws ClassCastException for any AddDatabasePoolParams that is not an
		// AddDatabaseParamsImpl, such as one from another implementation.
		AddDatabaseParamsImpl params = (AddDatabaseParamsImpl)gridActionParams;
		params.setCardinality(cardinality);
		params.setDbname(dbname);
		params.setNewpool(newpool);
		params.setWorkingcopy(workingcopy);
		// add receives the same object the caller passed in, now also holding cardinality, dbname,
		// newpool and workingcopy.
		add((RHPActionParams)gridActionParams);
	}

	/**
	 * Adds a database on a list of nodes. It follows the same check-then-fill steps, but takes a
	 * nodes string instead of pool settings and uses its own error tag.
	 */
	@Override
	public void addDatabase(String dbname, String workingcopy, String nodes, AddDatabaseParams gridActionParams)
			throws InvalidArgsException, RHPActionException {
		if (!isValidString(dbname) || !isValidString(workingcopy) || !isValidString(nodes) ||
			   !isValidParams((RHPActionParams)gridActionParams))
			throw new InvalidArgsException(PrCgMsgID.UNEXPECTED_INTERNAL_ERROR, true, 
			            "GAAPI-addDatabase-nodeList-args"); 
		AddDatabaseParamsImpl params = (AddDatabaseParamsImpl)gridActionParams;
		params.setDbname(dbname);
		params.setNodes(nodes);
		params.setWorkingcopy(workingcopy);
		add((RHPActionParams)gridActionParams);
	}

	/**
	 * Adds a database into an existing server pool. It differs from the four-string overload only
	 * by taking serverpool instead of cardinality and newpool, and by its error tag.
	 */
	@Override
	public void addDatabasePool(String dbname, String serverpool, String workingcopy,
			AddDatabasePoolParams gridActionParams)
			throws InvalidArgsException, RHPActionException {
		if (!isValidString(dbname) || !isValidString(serverpool) || !isValidString(workingcopy) ||
			   !isValidParams((RHPActionParams)gridActionParams))
			throw new InvalidArgsException(PrCgMsgID.UNEXPECTED_INTERNAL_ERROR, true, 
			            "GAAPI-addDatabase-existPool-args"); 
		AddDatabaseParamsImpl params = (AddDatabaseParamsImpl)gridActionParams;
		params.setDbname(dbname);
		params.setServerpool(serverpool);
		params.setWorkingcopy(workingcopy);
		add((RHPActionParams)gridActionParams);
	}

	/**
	 * The overloads taking MoveDatabaseCommonParams, MoveDatabaseSIDBParams or
	 * MoveDatabaseSrchomeParams run identical steps and differ only in their error tag. Java
	 * chooses among them by the static type of the params argument.
	 */
	@Override
	public void moveDatabaseFromSrchome(String patchedwc, String sourcehome,
			MoveDatabaseCommonParams gridActionParams) throws InvalidArgsException, RHPActionException {
		if (!isValidString(patchedwc) || !isValidString(sourcehome) ||
			  !isValidParams((RHPActionParams)gridActionParams))
			throw new InvalidArgsException(PrCgMsgID.UNEXPECTED_INTERNAL_ERROR, true, 
			          "GAAPI-moveDatabase-srchome-default-args"); 
		// Every move factory below returns a MoveDatabaseParamsImpl, so params from any of them
		// passes this cast.
		MoveDatabaseParamsImpl params = (MoveDatabaseParamsImpl)gridActionParams;
		params.setPatchedwc(patchedwc);
		params.setSourceHome(sourcehome);
		move((RHPActionParams)gridActionParams);
	}

	/**
	 * SIDB variant; only the error tag differs from the common-params overload.
	 */
	@Override
	public void moveDatabaseFromSrchome(String patchedwc, String sourcehome,
			MoveDatabaseSIDBParams gridActionParams) throws InvalidArgsException, RHPActionException {
		if (!isValidString(patchedwc) || !isValidString(sourcehome) ||
			!isValidParams((RHPActionParams)gridActionParams))
			throw new InvalidArgsException(PrCgMsgID.UNEXPECTED_INTERNAL_ERROR, true, 
			          "GAAPI-moveDatabase-srchome-sidb-args"); 
		MoveDatabaseParamsImpl params = (MoveDatabaseParamsImpl)gridActionParams;
		params.setPatchedwc(patchedwc);
		params.setSourceHome(sourcehome);
		move((RHPActionParams)gridActionParams);
	}

	/**
	 * Srchome-params variant; only the error tag differs from the common-params overload.
	 */
	@Override
	public void moveDatabaseFromSrchome(String patchedwc, String sourcehome,
			MoveDatabaseSrchomeParams gridActionParams) throws InvalidArgsException, RHPActionException {
		if (!isValidString(patchedwc) || !isValidString(sourcehome) ||
			!isValidParams((RHPActionParams)gridActionParams))
			throw new InvalidArgsException(PrCgMsgID.UNEXPECTED_INTERNAL_ERROR, true, 
					"GAAPI-moveDatabase-srchome-args"); 
		MoveDatabaseParamsImpl params = (MoveDatabaseParamsImpl)gridActionParams;
		params.setPatchedwc(patchedwc);
		params.setSourceHome(sourcehome);
		move((RHPActionParams)gridActionParams);
	}

	/**
	 * Moves from a source working copy instead of a source home: sourcewc is written in place of
	 * sourcehome, and the rest matches the home variant.
	 */
	@Override
	public void moveDatabaseFromSrcwc(String patchedwc, String sourcewc,
			MoveDatabaseCommonParams gridActionParams) throws InvalidArgsException, RHPActionException {
		if (!isValidString(patchedwc) || !isValidString(sourcewc) ||
			  !isValidParams((RHPActionParams)gridActionParams))
			throw new InvalidArgsException(PrCgMsgID.UNEXPECTED_INTERNAL_ERROR, true, 
			          "GAAPI-moveDatabase-srcwc-default-args"); 
		MoveDatabaseParamsImpl params = (MoveDatabaseParamsImpl)gridActionParams;
		params.setPatchedwc(patchedwc);
		params.setSourcewc(sourcewc);
		move((RHPActionParams)gridActionParams);
	}

	/**
	 * SIDB variant with a source working copy; only the error tag differs from the common-params
	 * overload above.
	 */
	@Override
	public void moveDatabaseFromSrcwc(String patchedwc, String sourcewc,
			MoveDatabaseSIDBParams gridActionParams) throws InvalidArgsException, RHPActionException {
		if (!isValidString(patchedwc) || !isValidString(sourcewc) ||
			  !isValidParams((RHPActionParams)gridActionParams))
			throw new InvalidArgsException(PrCgMsgID.UNEXPECTED_INTERNAL_ERROR, true, 
			          "GAAPI-moveDatabase-srcwc-sidb-args"); 
		MoveDatabaseParamsImpl params = (MoveDatabaseParamsImpl)gridActionParams;
		params.setPatchedwc(patchedwc);
		params.setSourcewc(sourcewc);
		move((RHPActionParams)gridActionParams);
	}

	/**
	 * Batch variant. batches must also pass isValidString, and it is stored together with the
	 * patched and source homes before move is called.
	 */
	@Override
	public void moveDatabaseFromSrchome(String batches, String patchedwc, String sourcehome, 
			MoveDatabaseBatchesParams gridActionParams)
			throws InvalidArgsException, RHPActionException {
		if (!isValidString(batches) || !isValidString(patchedwc) || !isValidString(sourcehome) ||
			 !isValidParams((RHPActionParams)gridActionParams))
			throw new InvalidArgsException(PrCgMsgID.UNEXPECTED_INTERNAL_ERROR, true, 
			             "GAAPI-moveDatabase-srchome-batches-args"); 
		MoveDatabaseParamsImpl params = (MoveDatabaseParamsImpl)gridActionParams;
		params.setBatches(batches);
		params.setPatchedwc(patchedwc);
		params.setSourceHome(sourcehome);
		move((RHPActionParams)gridActionParams);
	}

	/**
	 * Non-rolling variant. It takes the same MoveDatabaseCommonParams type as the default overload
	 * but has its own method name, and it sets the nonrolling flag to true before move reads the
	 * params.
	 */
	@Override
	public void moveDatabaseFromSrchomeNonRolling(String patchedwc, String sourcehome,
			MoveDatabaseCommonParams gridActionParams) throws InvalidArgsException, RHPActionException {
		if (!isValidString(patchedwc) || !isValidString(sourcehome) ||
			!isValidParams((RHPActionParams)gridActionParams))
			throw new InvalidArgsException(PrCgMsgID.UNEXPECTED_INTERNAL_ERROR, true, 
							"GAAPI-moveDatabase-srchome-nonRolling-args"); 
		MoveDatabaseParamsImpl params = (MoveDatabaseParamsImpl)gridActionParams;
		params.setNonrolling(true);
		params.setPatchedwc(patchedwc);
		params.setSourceHome(sourcehome);
		move((RHPActionParams)gridActionParams);
	}
	
	/**
	 * New-working-copy variant. The image argument is checked as well and stored through
	 * setImageName alongside the patched and source homes.
	 */
	@Override
	public void moveDatabaseFromSrchome(String image, String patchedwc, String sourcehome, 
			MoveDatabaseNewWcParams gridActionParams) throws InvalidArgsException, RHPActionException {
		if (!isValidString(image) || !isValidString(patchedwc) || !isValidString(sourcehome) ||
			 !isValidParams((RHPActionParams)gridActionParams))
			throw new InvalidArgsException(PrCgMsgID.UNEXPECTED_INTERNAL_ERROR, true, 
		               "GAAPI-moveDatabase-srcHome-newWc-args"); 
		MoveDatabaseParamsImpl params = (MoveDatabaseParamsImpl)gridActionParams;
		params.setImageName(image);
		params.setPatchedwc(patchedwc);
		params.setSourceHome(sourcehome);
		move((RHPActionParams)gridActionParams);
	}
	
	/**
	 * Smart-move variant. It sets the smartmove flag to true before the two homes, and move
	 * receives all three.
	 */
	@Override
	public void moveDatabaseFromSrchomeSmartmove(String patchedwc, String sourcehome, 
			MoveDatabaseSmartMoveParams gridActionParams) throws InvalidArgsException, RHPActionException {
		if (!isValidString(patchedwc) || !isValidString(sourcehome) ||
			 !isValidParams((RHPActionParams)gridActionParams))
			throw new InvalidArgsException(PrCgMsgID.UNEXPECTED_INTERNAL_ERROR, true, 
               "GAAPI-moveDatabase-srcHome-smart-args"); 
		MoveDatabaseParamsImpl params = (MoveDatabaseParamsImpl)gridActionParams;
		params.setSmartmove(true);
		params.setPatchedwc(patchedwc);
		params.setSourceHome(sourcehome);
		move((RHPActionParams)gridActionParams);
	}
	
	/**
	 * Batch variant with a source working copy: batches, patchedwc and sourcewc must each pass
	 * isValidString.
	 */
	@Override
	public void moveDatabaseFromSrcwc(String batches, String patchedwc, String sourcewc, 
			MoveDatabaseBatchesParams gridActionParams)
			throws InvalidArgsException, RHPActionException {
		if (!isValidString(batches) || !isValidString(patchedwc) || !isValidString(sourcewc) ||
			 !isValidParams((RHPActionParams)gridActionParams))
			throw new InvalidArgsException(PrCgMsgID.UNEXPECTED_INTERNAL_ERROR, true, 
			             "GAAPI-moveDatabase-srcWc-batches-args"); 
		MoveDatabaseParamsImpl params = (MoveDatabaseParamsImpl)gridActionParams;
		params.setBatches(batches);
		params.setPatchedwc(patchedwc);
		params.setSourcewc(sourcewc);
		move((RHPActionParams)gridActionParams);
	}
	
	/**
	 * Non-rolling variant with a source working copy. The nonrolling flag is forced to true
	 * whatever the caller set on the params before.
	 */
	@Override
	public void moveDatabaseFromSrcwcNonrolling(String patchedwc, String sourcewc,
			MoveDatabaseCommonParams gridActionParams) throws InvalidArgsException, RHPActionException {
		if (!isValidString(patchedwc) || !isValidString(sourcewc) ||
			!isValidParams((RHPActionParams)gridActionParams))
			throw new InvalidArgsException(PrCgMsgID.UNEXPECTED_INTERNAL_ERROR, true, 
							"GAAPI-moveDatabase-srcWc-nonRolling-args"); 
		MoveDatabaseParamsImpl params = (MoveDatabaseParamsImpl)gridActionParams;
		params.setNonrolling(true);
		params.setPatchedwc(patchedwc);
		params.setSourcewc(sourcewc);
		move((RHPActionParams)gridActionParams);
	}
	
	/**
	 * New-working-copy variant with a source working copy. The image, patchedwc and sourcewc
	 * arguments all go onto the params before move.
	 */
	@Override
	public void moveDatabaseFromSrcwc(String image, String patchedwc, String sourcewc, 
		          MoveDatabaseNewWcParams gridActionParams) throws InvalidArgsException, RHPActionException {
		if (!isValidString(image) || !isValidString(patchedwc) || !isValidString(sourcewc) ||
			  !isValidParams((RHPActionParams)gridActionParams))
			throw new InvalidArgsException(PrCgMsgID.UNEXPECTED_INTERNAL_ERROR, true, 
		          "GAAPI-moveDatabase-srcWc-newWc-args"); 
		MoveDatabaseParamsImpl params = (MoveDatabaseParamsImpl)gridActionParams;
		params.setImageName(image);
		params.setPatchedwc(patchedwc);
		params.setSourcewc(sourcewc);
		move((RHPActionParams)gridActionParams);
	}
	
	/**
	 * Smart-move variant with a source working copy. The smartmove flag is forced to true before
	 * the call.
	 */
	@Override
	public void moveDatabaseFromSrcwcSmartmove(String patchedwc, String sourcewc, 
			MoveDatabaseSmartMoveParams gridActionParams) throws InvalidArgsException, RHPActionException {
		if (!isValidString(patchedwc) || !isValidString(sourcewc) ||
			 !isValidParams((RHPActionParams)gridActionParams))
			throw new InvalidArgsException(PrCgMsgID.UNEXPECTED_INTERNAL_ERROR, true, 
               "GAAPI-moveDatabase-srcWc-smart-args"); 
		MoveDatabaseParamsImpl params = (MoveDatabaseParamsImpl)gridActionParams;
		params.setSmartmove(true);
		params.setPatchedwc(patchedwc);
		params.setSourcewc(sourcewc);
		move((RHPActionParams)gridActionParams);
	}
	
	/**
	 * Upgrades the named database into destwc. The params must be an UpgradeDatabaseParamsImpl,
	 * and dbname and destwc are written onto it before upgrade.
	 */
	@Override
	public void upgradeDatabase(String dbname, String destwc, UpgradeDatabaseParams gridActionParams) throws InvalidArgsException, RHPActionException {
		if (!isValidString(dbname) || !isValidString(destwc) ||
			!isValidParams((RHPActionParams)gridActionParams))
			throw new InvalidArgsException(PrCgMsgID.UNEXPECTED_INTERNAL_ERROR, true, 
			            "GAAPI-upgradeDatabase-args"); 
		UpgradeDatabaseParamsImpl params = (UpgradeDatabaseParamsImpl)gridActionParams;
		params.setDbname(dbname);
		params.setDestwc(destwc);
		upgrade((RHPActionParams)gridActionParams);
	}
	
	/**
	 * Both add factories return a new AddDatabaseParamsImpl, which implements AddDatabaseParams
	 * and AddDatabasePoolParams. The interface returned only limits which setters the caller sees.
	 */
	@Override
	public AddDatabasePoolParams createAddDatabasePoolParams() {
		return new AddDatabaseParamsImpl();
	}
	
	@Override
	public AddDatabaseParams createAddDatabaseParams() {
		return new AddDatabaseParamsImpl();
	}
	
	/**
	 * Each move factory returns a fresh MoveDatabaseParamsImpl. The interface type returned
	 * decides which move overload a call with that object resolves to.
	 */
	@Override
	public MoveDatabaseCommonParams createMoveDatabaseCommonParams() {
		return new MoveDatabaseParamsImpl();
	}
	
	@Override
	public MoveDatabaseSIDBParams createMoveDatabaseSIDBParams() {
		return new MoveDatabaseParamsImpl();
	}
	
	@Override
	public MoveDatabaseSrchomeParams createMoveDatabaseSrchomeParams() {
		return new MoveDatabaseParamsImpl();
	}
	
	@Override
	public MoveDatabaseBatchesParams createMoveDatabaseBatchesParams() {
		return new MoveDatabaseParamsImpl();
	}
	
	@Override
	public MoveDatabaseNewWcParams createMoveDatabaseNewWcParams() {
		return new MoveDatabaseParamsImpl();
	}
	
	@Override
	public MoveDatabaseSmartMoveParams createMoveDatabaseSmartMoveParams() {
		return new MoveDatabaseParamsImpl();
	}
	
	/**
	 * Returns the only params class upgradeDatabase accepts after its cast.
	 */
	@Override
	public UpgradeDatabaseParams createUpgradeDatabaseParams() {
		return new UpgradeDatabaseParamsImpl();
	}
}
