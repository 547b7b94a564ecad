/*
 * Each accessor reads or writes one entry in the inherited store, and the class holds no fields.
 * Besides the database name and destination working copy, it carries the GGSRCWC and GGDSTWC
 * working copies, three clone settings (CLONEDATADG, CLONEREDODG, CLONERECODG) and an RMAN
 * location, all as strings.
 */
package oracle.cluster.impl.gridhome.apis.actions.database;

import oracle.cluster.gridhome.apis.actions.database.UpgradeDatabaseZeroDowntimeParams;
import oracle.cluster.gridhome.client.GridHomeOption;
import oracle.cluster.impl.gridhome.apis.actions.RHPActionParams;

/**
 * Parameters for a zero-downtime database upgrade, kept in the inherited store under GridHomeOption
 * keys.
 */
public class UpgradeDatabaseZeroDowntimeParamsImpl extends RHPActionParams implements UpgradeDatabaseZeroDowntimeParams {

	public String getDbname() {
		return getParameter(GridHomeOption.DBNAME);
	}

	public void setDbname(String dbname) {
		setParameter(GridHomeOption.DBNAME, dbname);
	}

	/**
	 * Shares the DESTWORKINGCOPY key with the ordinary upgrade parameters, so the destination is
	 * read the same way in both.
	 */
	@Override
	public String getDestwc() {
		return getParameter(GridHomeOption.DESTWORKINGCOPY);
	}

	@Override
	public void setDestwc(String destwc) {
		setParameter(GridHomeOption.DESTWORKINGCOPY, destwc);

	}
	
	@Override
	public String getGgSrcWc() {
		return getParameter(GridHomeOption.GGSRCWC);
	}

	@Override
	public void setGgSrcWc(String ggSrcWc) {
		setParameter(GridHomeOption.GGSRCWC, ggSrcWc);

	}

	@Override
	public String getGgDstWc() {
		return getParameter(GridHomeOption.GGDSTWC);
	}

	@Override
	public void setGgDstWc(String ggDstWc) {
		setParameter(GridHomeOption.GGDSTWC, ggDstWc);

	}

	/**
	 * The three clone values are separate string entries; nothing here requires them to be set
	 * together or checks their format.
	 */
	@Override
	public String getCloneDataDg() {
		return getParameter(GridHomeOption.CLONEDATADG);
	}

	@Override
	public void setCloneDataDg(String cloneDataDg) {
		setParameter(GridHomeOption.CLONEDATADG, cloneDataDg);

	}

	@Override
	public String getCloneRedoDg() {
		return getParameter(GridHomeOption.CLONEREDODG);
	}

	@Override
	public void setCloneRedoDg(String cloneRedoDg) {
		setParameter(GridHomeOption.CLONEREDODG, cloneRedoDg);

	}

	@Override
	public String getCloneRecoDg() {
		return getParameter(GridHomeOption.CLONERECODG);
	}

	@Override
	public void setCloneRecoDg(String cloneRecoDg) {
		setParameter(GridHomeOption.CLONERECODG, cloneRecoDg);
	}

	/**
	 * Stored as given under RMANLOCATION, with no check on the location done here.
	 */
	@Override
	public String getRmanLocation() {
		return getParameter(GridHomeOption.RMANLOCATION);
	}

	@Override
	public void setRmanLocation(String rmanLocation) {
		setParameter(GridHomeOption.RMANLOCATION, rmanLocation);
	}

}
