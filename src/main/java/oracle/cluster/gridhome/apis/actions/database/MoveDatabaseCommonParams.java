/*
 * Declares the shared settings for moving a database: its name, patch and notification flags, and
 * three string settings (cc, agpath, aupath), on top of the inherited user, auth, schedule, eval,
 * image-name and action-data parameters.
 */
package oracle.cluster.gridhome.apis.actions.database;

import oracle.cluster.impl.gridhome.apis.actions.AuthPluginParams;
import oracle.cluster.impl.gridhome.apis.actions.EvalParams;
import oracle.cluster.impl.gridhome.apis.actions.ScheduleParams;
import oracle.cluster.impl.gridhome.apis.actions.UserActionDataParams;
import oracle.cluster.impl.gridhome.apis.actions.UserInfoParams;
import oracle.cluster.impl.gridhome.apis.actions.image.ImageNameParams;

public interface MoveDatabaseCommonParams extends UserInfoParams, AuthPluginParams, ScheduleParams, EvalParams, ImageNameParams, UserActionDataParams {
	public String getDbname();

	public void setDbname(String dbname);
	
	public boolean isIgnorewcpatches() ;

	public void setIgnorewcpatches(boolean ignorewcpatches);

	public String getCc();

	public void setCc(String cc);

	public String getAgpath();

	public void setAgpath(String agpath);

	public String getAupath();

	public void setAupath(String aupath);
	
	public boolean isNotify() ;
	public void setNotify(boolean notify);
	
	public void setNoDataPatch(boolean noDataPatch);

	/**
	 * Unlike isNotify and isIgnorewcpatches, this boolean getter uses get rather than is, so
	 * callers must use this exact name.
	 */
	public boolean getNoDataPatch();
}
