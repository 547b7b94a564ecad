package oracle.cluster.gridhome.apis.actions.image;

/** Describe the query image parameters */
public interface QueryImageParams {

        /**
	 * @return the image 'filtered' by 'type'
	 */
	public  String getImageType();

	/**
	 * @return the image 'filtered' by 'version'
	 */
	public  String getImageVersion();

	/**
	 * Return the 'platform-name' filter
	 * @return platform name, null if not available
	 */
	public  String getPlatformName();
	
	/**
	 * Return the 'server' filter
	 * @return String server, null if not available
	 */
	public  String getServer();
	
	/**
	 * Return the 'client' filter
	 * @return String client, null if not available
	 */
	public  String getClient();
	
	/**
	 * Return the 'dbtemplate' filter
	 * @return Boolean dbtemplate, null if not available
	 */
	public  Boolean getDbtemplate();
	
	/**
	 * Return the 'local' filter
	 * @return Boolean local, null if not available
	 */
	public  Boolean getLocal();
	
	/**
	 * Return the 'drift' filter
	 * @return Boolean drift, null if not available
	 */
	public  Boolean getDrift();
	
	/**
	 * Set the 'type' filter
	 * @param imageType
	 */
	public  void setImageType(String imageType);

	/**
	 * Set the 'version' filter
	 * @param version
	 */
	public  void setImageVersion(String version);
	
	/**
	 * Set the 'platform name' filter
	 * @param platformName
	 */
	public  void setPlatformName(String platformName);

	/**
	 * Set the 'dbtemplate' filter
	 * @param dbtemplate
	 */
	public  void setDbtemplate(Boolean dbtemplate);
	
	/**
	 * Set the 'client' filter
	 * @param client
	 */
	public  void setClient(String client);
	
	/**
	 * Set the 'server' filter
	 * @param server
	 */
	public  void setServer(String server);
	
	/**
	 * Set the 'local' filter
	 * @param local
	 */
	public  void setLocal(Boolean local);
	
	/**
	 * Set the 'drift' filter
	 * @param drift
	 */
	public  void setDrift(Boolean drift);
}
