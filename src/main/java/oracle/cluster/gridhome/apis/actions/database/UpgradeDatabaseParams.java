package oracle.cluster.gridhome.apis.actions.database;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import oracle.cluster.impl.gridhome.apis.actions.AuthPluginParams;
import oracle.cluster.impl.gridhome.apis.actions.EvalParams;
import oracle.cluster.impl.gridhome.apis.actions.ScheduleParams;
import oracle.cluster.impl.gridhome.apis.actions.SourceHomeParams;
import oracle.cluster.impl.gridhome.apis.actions.TargetNodeParams;
import oracle.cluster.impl.gridhome.apis.actions.UserInfoParams;
import oracle.cluster.impl.gridhome.apis.actions.database.UpgradeDatabaseParamsImpl;
import oracle.cluster.impl.gridhome.apis.actions.image.ImageNameParams;

/**
 * Jackson deserializes this interface as UpgradeDatabaseParamsImpl, so a new property needs a
 * matching getter and setter there as well. Unlike UpgradeDatabaseZeroDowntimeParams, it also
 * takes UserInfoParams and ImageNameParams.
 */
@JsonDeserialize(as = UpgradeDatabaseParamsImpl.class)
public interface UpgradeDatabaseParams extends UserInfoParams, AuthPluginParams,EvalParams,ScheduleParams, TargetNodeParams, ImageNameParams, SourceHomeParams{
	
	/**
	 * @return client name
	 */
	public String getClient();
	
	/**
	 * @param client the client name
	 */
	public void setClient(String client);

	/**
	 * @return the path
	 */
	public String getPath();

	/**
	 * @param path the path to set
	 */
	public void setPath(String path);

	/**
	 * @return the ignoreprereq
	 */
	public boolean isIgnoreprereq();

	/**
	 * @param ignoreprereq the ignoreprereq to set
	 */
	public void setIgnoreprereq(boolean ignoreprereq);

	/**
	 * @param destwc the destination working copy
	 */
	public void setDestwc(String destwc);
	
	/**
	 * @return destwc
	 */
	public String getDestwc();

}
