package oracle.cluster.gridhome.apis.actions.workingcopy;

import oracle.cluster.common.InvalidArgsException;
import oracle.cluster.database.DatabaseType;

/**
 * Adds database settings to AddWorkingCopyParams: template, name, PDBs, type and storage. Here
 * getDbtype declares no exception, unlike AddDatabaseParams.getDbtype, but setDbtype may still
 * throw InvalidArgsException for a rejected type.
 */
public interface AddWorkingCopyStandaloneParams extends AddWorkingCopyParams{
	/**
	 * get the name of the destination db template
	 * 
	 * @return the name of the destination db template
	 */
	public String getDbtemplate();
	
	/**
	 * Set the name of the destination db template
	 * @param dbtemplate
	 */
	public void setDbtemplate(String dbtemplate);
	
	/**
	 * Get the destination where the datafiles will be placed
	 * @return the place where the datafiles will be placed
	 */
	public String getDatafileDestination();
	
	/**
	 * Set the destination of datafiles
	 * @param datafileDest the place where the datafiles will be placed
	 */
	public void setDatafileDestination(String datafileDest);
	
	/**
	 * Same name and signature as AddDatabaseParams.getDbname, so both parameter sets expose the
	 * database name the same way.
	 */
	public String getDbname();
	
	public void setDbname(String dbname);
	
	/**
	 * get the number of PDBs to be created in the container database
	 * @return
	 */
	public int getNumberOfPDBs();
	
	/**
	 * set the number of PDBs to be created in the container database
	 * @param numberOfPDBs
	 */
	public void setNumberOfPDBs(int numberOfPDBs);

	/**
	 * This path is separate from getDatafileDestination.
	 */
	public String getPath();

	public void setPath(String path);

	/**
	 * get the name of the PDB
	 * 
	 * @return the name of the pluggable database
	 */
	public String getPdbName();

	/**
	 * Set the name of the PDB
	 */
	public void setPdbName(String pdbName);

	/**
	 * @return whether the database is a container database
	 */
	public boolean isCdb();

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
	 * @return the dbtype
	 */
	public DatabaseType getDbtype();

	/**
	 * 
	 * @return storage type
	 */
	public String getStoragetype();
	
	/**
	 * 
	 * @param storageType the storage type to set
	 */
	public void setStoragetype(String storageType);
}
