package oracle.cluster.gridhome.apis.actions.database;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import oracle.cluster.impl.gridhome.apis.actions.AuthPluginParams;
import oracle.cluster.impl.gridhome.apis.actions.CredParams;
import oracle.cluster.impl.gridhome.apis.actions.EvalParams;
import oracle.cluster.impl.gridhome.apis.actions.ScheduleParams;
import oracle.cluster.impl.gridhome.apis.actions.SourceHomeParams;
import oracle.cluster.impl.gridhome.apis.actions.TargetNodeParams;
import oracle.cluster.impl.gridhome.apis.actions.UserActionDataParams;
import oracle.cluster.impl.gridhome.apis.actions.database.UpgradeDatabaseZeroDowntimeParamsImpl;

/**
 * The interface for UpgradeDatabaseZeroDowntime params
 */
@JsonDeserialize(as = UpgradeDatabaseZeroDowntimeParamsImpl.class)
public interface UpgradeDatabaseZeroDowntimeParams extends AuthPluginParams, EvalParams, ScheduleParams, TargetNodeParams,
        CredParams, UserActionDataParams, SourceHomeParams{

	/**
	 * @param destwc the destination working copy
	 */
	public void setDestwc(String destwc);
	
	/**
	 * @return destwc
	 */
	public String getDestwc();
	
	/**
	 * @return GoldenGate Source home path
	 */
	public String getGgSrcWc();
	
	/**
	 * @param path GoldenGate Source home
	 */
	public void setGgSrcWc(String path);

	/**
	 * @return GoldenGate Destination home path
	 */
	public String getGgDstWc();
	
	/**
	 * @param path GoldenGate Destination home
	 */
	public void setGgDstWc(String path);
	
	/**
	 * @return Clone Data disk group path
	 */
	public String getCloneDataDg();
	
	/**
	 * @param path Clone Data disk group path.
	 */
	public void setCloneDataDg(String path);

	/**
	 * @return Clone Redo disk group path
	 */
	public String getCloneRedoDg();
	
	/**
	 * @param path Clone Redo disk group path.
	 */
	public void setCloneRedoDg(String path);
	
	/**
	 * @return Clone Reco disk group path
	 */
	public String getCloneRecoDg();
	
	/**
	 * @param path Clone Reco disk group path.
	 */
	public void setCloneRecoDg(String path);
	
	/**
	 * @return rman location
	 */
	public String getRmanLocation();
	
	/**
	 * @param path rman loc
	 */
	public void setRmanLocation(String path);
}
