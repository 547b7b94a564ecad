package oracle.cluster.scan;

import oracle.cluster.common.SoftwareModule;
import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.crs.CRSResource;
import oracle.cluster.crs.Relocatable;
import oracle.cluster.nodeapps.Endpoints;
import oracle.cluster.nodeapps.Network;
import oracle.cluster.server.Node;
import oracle.cluster.util.AlreadyRunningException;
import oracle.cluster.util.NotExistsException;

/**
 * Interface for a Scan Listener, this interface has the definition of all
 * scan listener operations.
 */
public interface ScanListener extends SoftwareModule, Relocatable {
  /**
   * Returns the network for this scan listener, on which it is started.
   *
   * @return network on which this scan listener is started
   * @throws ScanListenerException
   */
  public Network network() throws ScanListenerException;

  /**
   * Returns the listener name for this ScanListener.
   *
   * @return listener name
   * @throws NotExistsException
   * @throws ScanListenerException
   */
  public String getListenerName() throws NotExistsException, ScanListenerException;

  /**
   * Returns the defined end points for this scan listener.
   *
   * @return endpoints for this scan listener
   * @throws ScanListenerException
   */
  public Endpoints getEndpoints() throws ScanListenerException;

  /**
   * Returns the port for this scan listener.
   *
   * @return port
   * @deprecated use getEndpoints() and get the port number
   * @throws ScanListenerException
   */
  @Deprecated
  public int getPort() throws ScanListenerException;

  /**
   * Returns the scan for this scan listener.
   *
   * @return scan for this scan listener
   * @throws ScanException
   */
  public Scan scan() throws ScanException;

  /**
   * Returns the scan vip for this scan listener.
   *
   * @return scan vip for this scan listener
   * @throws ScanListenerException
   */
  public ScanVIP vip() throws ScanListenerException;

  /**
   * Returns the corresponding {@link CRSResource} for this listener
   *
   * @return
   * @throws NotExistsException
   * @throws ScanListenerException
   */
  public CRSResource crsResource() throws NotExistsException, ScanListenerException;

  /**
   * Start the listener on the given node.
   *
   * @param n the node on which to start this listener
   * @throws AlreadyRunningException if the listener is already running.
   * @throws SoftwareModuleException
   */
  public void start(Node n) throws AlreadyRunningException, SoftwareModuleException;

  /**
   * Remove the listener.
   *
   * @param ignoreStatus whether the listener status is to be ignored
   * @throws AlreadyRunningException if listener is running when this method is called.
   * @throws ScanListenerException
   */
  public void remove(boolean ignoreStatus) throws AlreadyRunningException, ScanListenerException;

  /**
   * Returns the names of the nodes invited to the listener endpoint.
   *
   * @return node names; comma delimited
   * @throws ScanListenerException
   */
  public String getInvitedNodes() throws ScanListenerException;

  /**
   * Specifies the names of the nodes to which client-access is allowed.
   *
   * @param nodeNames node-names; comma-delimited.
   * @throws ScanListenerException
   */
  public void setInvitedNodes(String nodeNames) throws ScanListenerException;

  /**
   * Returns the subnet invitees to listener's endpoint.
   * @return subnet; comma-delimited
   * @throws ScanListenerException
   */
  public String getInvitedSubnets() throws ScanListenerException;

  /**
   * Specifies subnet address(es) for which client access is allowed.
   *
   * @param subnetList subnet address(es); comma-delimited
   * @throws ScanListenerException
   */
  public void setInvitedSubnets(String subnetList) throws ScanListenerException;

  /**
   * For granting ACLs to the configured user on windows for transparent HA failover
   * @throws ScanListenerException
   */
  public void ntGrantAclsForTransparentHA() throws ScanListenerException;
  
  /**
   * Returns configured client for scan listener
   * @return
   * @throws ScanListenerException 
   */
  public String getConfiguredClient() throws ScanListenerException;
  
  /**
   * Exports wallet for client access
   * @param walletPath
   * @param SSLServerCertDN
   * @throws ScanListenerException
   */
  public void exportWrap4Client(String walletPath, String SSLServerCertDN) throws ScanListenerException;
  
  /**
   * Checks if current listener is specifically configured as client scan listener
   * @return
   * @throws ScanListenerException 
   */
  public boolean isClientScanLsnr() throws ScanListenerException;
}
