package oracle.cluster.gridhome.apis.actions.database;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import oracle.cluster.common.InvalidArgsException;
import oracle.cluster.database.DatabaseType;
import oracle.cluster.impl.gridhome.apis.actions.AuthPluginParams;
import oracle.cluster.impl.gridhome.apis.actions.EvalParams;
import oracle.cluster.impl.gridhome.apis.actions.NodePoolParams;
import oracle.cluster.impl.gridhome.apis.actions.ScheduleParams;
import oracle.cluster.impl.gridhome.apis.actions.TargetNodeParams;
import oracle.cluster.impl.gridhome.apis.actions.UserActionDataParams;
import oracle.cluster.impl.gridhome.apis.actions.UserInfoParams;
import oracle.cluster.impl.gridhome.apis.actions.database.AddDatabaseParamsImpl;

/**
 * The interface for AddDatabase params
 * 
 */
@JsonDeserialize(as = AddDatabaseParamsImpl.class)
public interface AddDatabaseParams extends UserInfoParams, AuthPluginParams, EvalParams, ScheduleParams, TargetNodeParams, UserActionDataParams, NodePoolParams {

	/**
	 * set the name of the destination db template
	 * 
	 * @param dbtemplate the name of the destination db template
	 */
	public void setDbtemplate(String dbtemplate);

	/**
	 * set the number of PDBs to be created in the container database
	 * @param numberOfPDBs the number of PDBs
	 */
	public void setNumberOfPDBs(int numberOfPDBs);

	/**
	 * set the name of the PDB
	 * 
	 * @param pdbName the name of the pluggable database
	 */
	public void setPdbName(String pdbName);

	/**
	 * @param isCDB whether the database is a container database
	 */
	public void setCdb(boolean isCDB);

	/**
	 * @param dbType
	 *            the database type to set
	 * 
	 * 
	 */
	public void setDbtype(DatabaseType dbType) throws InvalidArgsException;

	/**
	 * @return the name of the database template
	 */
	public String getDbtemplate();

	/**
	 * the number of PDBs
	 * 
	 * @return
	 */
	public int getNumberOfPDBs();

	/**
	 * @return the pluggable database name
	 */
	public String getPdbName();

	/**
	 * @return whether the database is a container database
	 */
	public boolean isCdb() ;

	/**
	 * @return the dbtype
	 */
	public DatabaseType getDbtype() throws InvalidArgsException;
	
	/**
	 * get the destination of datafiles
	 * @return the dest where the datafiles will be placed
	 */
	public String getDatafileDestination();

	/**
	 * set the destination of datafiles
	 * @param dest the place where the datafiles will be placed
	 */
	public void setDatafileDestination(String dest);

	/**
	 * Return the name of the database
	 * @return name of database
	 */
	public String getDbname();
	
	/**
	 * Set the name of the database
	 */
	public void setDbname(String dbname);
	
}
