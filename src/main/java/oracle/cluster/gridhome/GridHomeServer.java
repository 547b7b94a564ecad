/*
 * Declares the operations a relocatable software-module server exposes, grouped as plain settings
 * (ports, storage path, mail, encryption, TLS and HTTPS flags), attached disk groups, its CRS
 * resource, and lifecycle calls that act on a given Node. Every method declares
 * GridHomeServerException, so any call, even a simple getter, can fail and callers must handle it.
 * State conflicts such as starting a running server or enabling an enabled one come back as their
 * own checked exceptions rather than return values.
 */
package oracle.cluster.gridhome;

import java.util.List;

import oracle.cluster.asm.DiskGroup;
import oracle.cluster.common.ProgressListener;
import oracle.cluster.common.SoftwareModule;
import oracle.cluster.crs.CRSResource;
import oracle.cluster.crs.Relocatable;
import oracle.cluster.server.Node;
import oracle.cluster.util.AlreadyDisabledException;
import oracle.cluster.util.AlreadyEnabledException;
import oracle.cluster.util.AlreadyRunningException;
import oracle.cluster.util.CryptoAlg;
import oracle.cluster.util.NotExistsException;

public interface GridHomeServer extends Relocatable, SoftwareModule

{
	/**
	 * Interface fields are implicitly public static final, so callers and implementers read this
	 * label without an instance.
	 */
	public static final String ENCRYPT_KEY_DOMAIN = "ENCRYPT_KEY";

	public String port() throws GridHomeServerException;
	
	/**
	 * Unlike diskGroups(), this single-group accessor can also throw NotExistsException, so
	 * callers must handle the case where no group is attached.
	 */
	public DiskGroup diskGroup() throws NotExistsException, GridHomeServerException;
	
	public void setPort(String port) throws GridHomeServerException;
	
	/**
	 * The one-argument setPort leaves the persist choice to the implementation, while this
	 * overload lets the caller pick it.
	 */
	public void setPort(String port, boolean persist) throws GridHomeServerException;
	
	/**
	 * The port comes back as an int here while setCopyListenerPort and port() use String, so a
	 * value set as text is read back as a number.
	 */
	public int getCopyListenerPort() throws GridHomeServerException;
	
	public void setCopyListenerPort(String port) throws GridHomeServerException;
	
    public String getStoragePath() throws GridHomeServerException;
	
	public void setStoragePath(String path) throws GridHomeServerException;
	
	public String getSWCopyMethod() throws GridHomeServerException;
	
	public void setGNSDependencies(boolean addOrRemove) throws GridHomeServerException;
	
	public boolean isClientExists() throws GridHomeServerException;
	
	public void setClientExists(boolean clientExists) throws GridHomeServerException;

	/**
	 * Returns nothing, so any failed check surfaces only as a thrown GridHomeServerException.
	 */
	public void checkSetTransferPortRange() throws GridHomeServerException;
	
	public void setTransferPortRange(String portRange) throws GridHomeServerException;
	
	public String getTransferPortRange() throws GridHomeServerException;

	public boolean imageExists() throws GridHomeServerException;
	
	public void setImageExists(boolean exists) throws GridHomeServerException;
	
	public String getDatabaseName() throws GridHomeServerException; 
	
	public String getDatabaseSchema() throws GridHomeServerException; 

	/**
	 * Adding or removing a group changes what diskGroups() reports afterwards.
	 */
	public void addDiskGroup(DiskGroup diskGroup) throws GridHomeServerException;

	public void removeDiskGroup(DiskGroup diskGroup) throws GridHomeServerException;

	public List<DiskGroup> diskGroups() throws GridHomeServerException;

	/**
	 * Like diskGroup(), this throws NotExistsException when there is no resource to return.
	 */
	public CRSResource crsResource() throws NotExistsException, GridHomeServerException;

	/**
	 * AlreadyRunningException lets callers tell an already started server apart from a real start
	 * failure.
	 */
	public void start(Node server) throws AlreadyRunningException, GridHomeServerException;

	public void remove(boolean force) throws AlreadyRunningException,
			GridHomeServerException;

	/**
	 * Throws AlreadyRunningException like both remove overloads, so callers handle a running
	 * server the same way whichever form they call.
	 */
	public void removeResOnly() throws AlreadyRunningException, GridHomeServerException;

	/**
	 * Same as remove(boolean), but takes a ProgressListener that receives progress reports during
	 * removal.
	 */
	public void remove(boolean force,
			ProgressListener listener) throws AlreadyRunningException,
			GridHomeServerException;

	/**
	 * enable and disable each raise their own "already" exception, so repeating a call on the same
	 * Node fails rather than silently succeeding.
	 */
	public void enable(Node server) throws AlreadyEnabledException,
			GridHomeServerException;

	public void disable(Node server) throws AlreadyDisabledException,
			GridHomeServerException;

	public String getCkptBase() throws GridHomeServerException;
	
	public String getOsConfigBase() throws GridHomeServerException;
	
	public CryptoAlg getCryptoAlg() throws GridHomeServerException;

	public void setEmailAddress(String emailAddress) throws GridHomeServerException;
	
	public String getEmailAddress() throws GridHomeServerException;

	public void setMailServerAddress(String emailAddress) throws GridHomeServerException;
	
	public String getMailServerAddress() throws GridHomeServerException;

	public void setMailServerPort(String port) throws GridHomeServerException;
	
	public String getMailServerPort() throws GridHomeServerException;
	
	public String getEncryptKey() throws GridHomeServerException;

	public boolean isGIPatchinProgress() throws GridHomeServerException;
	
	public void setGIPatchinProgress(boolean inProgress) throws GridHomeServerException;
	
	public boolean isTLSEnabled() throws GridHomeServerException;

	public void setSecure(boolean value) throws GridHomeServerException;

        public boolean isHttpsEnabled() throws GridHomeServerException;

        public void setHttpSecure(boolean value) throws GridHomeServerException;

	public void setUsersSubscribed(boolean flag) throws GridHomeServerException;

	public boolean getUsersSubscribed() throws GridHomeServerException;
	
	public String getScheduledJobsResultsBase() throws GridHomeServerException;

	public boolean isStaggerSupported() throws GridHomeServerException;

        public void setStaggerSupported(boolean staggerSupported) throws GridHomeServerException;
	
	public boolean isLocalRHPS() throws GridHomeServerException;

	public String getConnDesc() throws GridHomeServerException;


}
