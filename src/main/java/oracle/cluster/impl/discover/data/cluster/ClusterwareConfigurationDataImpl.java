/*
 * Takes a snapshot of the running clusterware's configuration and renders it as report text.
 * discover() does its work only while the inherited discovery result is UNKNOWN. It first resolves
 * the local clusterware home, then uses that home to find the active nodes and to query each
 * node's clusterware home and Oracle base, grouping node names under each absolute path. After
 * that it reads the version, name, OCR and voting disk locations, type, classification and admin
 * groups. The getters return these stored fields, so before discover() succeeds they give nulls or
 * the field defaults; toWellFormattedText() calls discover() itself before building its table.
 */
package oracle.cluster.impl.discover.data.cluster;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import oracle.cluster.cmdtools.CmdToolUtilException;
import oracle.cluster.cmdtools.ORABASEUtil;
import oracle.cluster.cmdtools.OSDBAGRPUtil;
import oracle.cluster.common.ClusterClassification;
import oracle.cluster.common.ClusterType;
import oracle.cluster.database.OSDBAGroup;
import oracle.cluster.deployment.ClusterwareInfo;
import oracle.cluster.discover.DiscoveryStatus;
import oracle.cluster.discover.DiscoveryUtil;
import oracle.cluster.discover.data.cluster.ClusterwareConfigurationData;
import oracle.cluster.impl.discover.ConfigurationDataImpl;
import oracle.cluster.impl.util.Utils;
import oracle.cluster.install.InstallException;
import oracle.cluster.resources.PrCdMsgID;
import oracle.ops.mgmt.cluster.ClusterInfo;
import oracle.ops.mgmt.cluster.ClusterInfoException;
import oracle.ops.mgmt.cluster.OCRInfo;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.cluster.VoteDiskInfo;
import oracle.ops.mgmt.database.ConfigurationException;
import oracle.ops.mgmt.nativesystem.DeterminePlatform;
import oracle.ops.mgmt.trace.Trace;

/**
 * The Class ClusterwareConfigurationDataImpl provides access to methods that discovers
 * information about Clusterware Configuration. This information can be viewed in a
 * report.
 * 
 */
public class ClusterwareConfigurationDataImpl extends ConfigurationDataImpl
implements ClusterwareConfigurationData {

  /*
   * Clusterware configuration parameters
   */
  // cluster name
  private String m_clusterName = null;
  // cluster type
  private ClusterType m_clusterType = ClusterType.FLEX;
  // cluster classification 
  private ClusterClassification m_clusterClass = ClusterClassification.STANDALONE_CLUSTER;
  // ocr locations
  private OCRInfo m_ocrLocations = null;
  // voting disk locations
  private VoteDiskInfo[] m_votingDiskLocations = null;
  // clusterware home, discover all connected nodes
  private HashMap <String, List<String>> m_crsHomeNodeListMap = null;
  // Oracle Base Location, discover for all Nodes
  private HashMap <String, List<String>> m_oracleBaseNodeListMap = null;
  // clusterware home
  private String m_localNodeCRSHome = null;
  // os platform
  private String m_osPlatform = null;
  // clusterware version
  private Version m_clusterwareVersionObj = null;
  // clusterware version
  private String m_clusterwareVersion = null;
  // string of cluster nodes list
  private String m_nodeListStr = null;
  // cluster nodes list
  private String [] m_nodeList = null;
  
  /**
   * Oracle base found from the local clusterware home without naming a node; the report shows it
   * only when at most one distinct base was found across nodes.
   */
  private String m_localNodeoracleBase = null;
  
  // cluster admin groups
  private Map<String, String> m_adminGroups;
  
  /**
   * Constructor for ClusterwareConfigurationDataImpl initializes Map structures
   */
  public ClusterwareConfigurationDataImpl() {
    // The report header text comes from the message bundle and is handed to the superclass.
    super (m_msgBndl_PrCd.getMessage (PrCdMsgID.CLUSTER_BASIC_INFO_HEADER, false));
    // The maps are created here so that getCRSHome, getOracleBase and the report can call isEmpty
    // and size without null checks, even if discover() fails.
    m_crsHomeNodeListMap = new HashMap<String, List<String>> ();
    m_oracleBaseNodeListMap = new HashMap<String, List<String>> (); 
    m_adminGroups = new HashMap<String, String>();
  }


  /**
   * discover the information.
   *
   * this method will get the cluster configuration from current active cluster
   */
  public void discover () {
    // Every caught failure sets FAILED and success sets SUCCESSFUL, so later calls, such as the
    // one from toWellFormattedText, return at once and keep the earlier values instead of
    // retrying.
    if (m_discoveryResult.getStatus () == DiscoveryStatus.UNKNOWN) {
      // set os platform  
      m_osPlatform = DeterminePlatform.getOSName();
      try {

        // set Cluster Home from current active
        ClusterwareInfo clusterWareInfo = new ClusterwareInfo ();
        // The local home must be resolved first, because the Oracle base utility, the node lookup,
        // the version, ClusterInfo and the admin group lookup all depend on it.
        m_localNodeCRSHome = clusterWareInfo.getCRSHome (new Version ());
        ORABASEUtil obaseUtl = new ORABASEUtil (m_localNodeCRSHome);
        m_localNodeoracleBase = obaseUtl.getORABASE_LOC ();
        List<String> nodeList = clusterWareInfo.getActiveClusterNodes(m_localNodeCRSHome);

        // A null or empty node list skips the per-node loop, so both home and base maps stay
        // empty.
        if (nodeList != null && !nodeList.isEmpty ()) {
          // Sorting in place orders the names before they are added, so each per-home node list
          // and m_nodeListStr come out sorted, for example n2,n1 becomes n1,n2.
          Collections.sort (nodeList);
          for (String node: nodeList) {
            // get crshome from each node
            String crsHome = clusterWareInfo.getCRSHome (node, new Version ());
            if (crsHome != null) {
              // Converting to the absolute form means nodes reporting the same home share one key;
              // for example two nodes with /u01/grid give {/u01/grid: [n1, n2]}.
              crsHome = new File (crsHome).getAbsolutePath ();
              // update <crshome, nodelist> map
              if (!m_crsHomeNodeListMap.containsKey (crsHome)) {
                List<String> nodes = new ArrayList<String> (); 
                m_crsHomeNodeListMap.put (crsHome,  nodes); 
              }
              // A node whose home lookup returns null is left out of the map entirely.
              m_crsHomeNodeListMap.get (crsHome).add (node);
            }

            // get oracle base from each node
            String obase = obaseUtl.getORABASE_LOC (node);
            if (obase != null) {
              obase = new File (obase).getAbsolutePath ();
              if (!m_oracleBaseNodeListMap.containsKey (obase)) {
                List<String> nodes = new ArrayList<String> (); 
                m_oracleBaseNodeListMap.put (obase,  nodes); 
              }
              m_oracleBaseNodeListMap.get (obase).add (node);
            }
          } // for nodelist iterator
        } // if nodeList !nullOrEmpty

    
        // An empty list still yields an empty array, while a null list leaves both the array and
        // the string null.
        if (nodeList != null) {
          m_nodeList = nodeList.toArray (new String[0]);
          m_nodeListStr = Utils.strListToString (nodeList);
        }
        
        m_clusterwareVersion = clusterWareInfo.getCRSActiveVersionString (m_localNodeCRSHome);
        // The parsed Version object, not the string, is what the later ClusterInfo, name, OCR,
        // voting disk and group lookups take.
        m_clusterwareVersionObj = Version.getVersion (m_clusterwareVersion);

        ClusterInfo clusterInfo = new ClusterInfo (m_localNodeCRSHome, m_clusterwareVersionObj);
        // discover cluster name
        m_clusterName = clusterWareInfo.getClusterName (m_localNodeCRSHome, m_clusterwareVersionObj);
        // set ocr locations
        m_ocrLocations = ClusterInfo.getOCRLocations (m_clusterwareVersionObj);
        // set voting disks
        m_votingDiskLocations = clusterInfo.getVoteDiskLocations (m_clusterwareVersionObj);
        
        // set cluster type
        m_clusterType = clusterWareInfo.getClusterTypeEnum ();
        // set cluster classification
        m_clusterClass = clusterWareInfo.getClusterClassification ();
        // Admin groups are read through the home's bin directory; if the local home is not usable,
        // m_adminGroups keeps its initial empty map.
        if(DiscoveryUtil.isStringGood (m_localNodeCRSHome)) {
          String crsHomeBinLoc = m_localNodeCRSHome + FILE_SEPARATOR + "bin";
          OSDBAGRPUtil grpUtil = new OSDBAGRPUtil (crsHomeBinLoc, m_clusterwareVersionObj);
          m_adminGroups = grpUtil.getAdminGroups(); 
        }
        // Reached only after every step has completed; a failure partway leaves the fields set so
        // far populated while the status becomes FAILED.
        m_discoveryResult.setStatus (DiscoveryStatus.SUCCESSFUL);
       
      } catch (ClusterInfoException cie) {
        // All four checked exception types are handled the same way: trace the message, mark the
        // result FAILED and record the message as an error. Any other exception propagates and
        // leaves the status UNKNOWN.
        Trace.out ("Caught ClusterInfoException " + cie.getMessage ());
        m_discoveryResult.setStatus (DiscoveryStatus.FAILED);
        m_discoveryResult.addError (cie.getMessage ());
      } catch (InstallException ie) {
        Trace.out ("Caught InstallException " + ie.getMessage ());
        m_discoveryResult.setStatus (DiscoveryStatus.FAILED);
        m_discoveryResult.addError (ie.getMessage ());
      } catch (CmdToolUtilException ctue) {
        Trace.out ("Caught CmdToolUtilException " + ctue.getMessage ());
        m_discoveryResult.setStatus (DiscoveryStatus.FAILED);
        m_discoveryResult.addError (ctue.getMessage ());
      } catch (ConfigurationException ce) {
        Trace.out ("Caught ConfigurationException " + ce.getMessage ());
        m_discoveryResult.setStatus (DiscoveryStatus.FAILED);
        m_discoveryResult.addError (ce.getMessage ());
      }
    }
  }
 

  /**
   * {@inheritDoc}
   */
  public ClusterType getClusterType () {
    return m_clusterType;
  }

  /**
   * {@inheritDoc}
   */
  public ClusterClassification getClusterClass() {
    return m_clusterClass;
  }

  /**
   * {@inheritDoc}
   */
  public String getClusterName () {
    return m_clusterName;
  }

 /**
  * {@inheritDoc}
  */
 public String getClusterwareVersionString () {
   return m_clusterwareVersion;
 }

 /**
  * {@inheritDoc}
  */
 public Version getClusterwareVersion () {
   return m_clusterwareVersionObj;
 }


 /**
  * {@inheritDoc}
  */
  public String getLocalNodeCRSHome() {
    return m_localNodeCRSHome;
  }


  /**
   * {@inheritDoc}
   */
  public String getLocalNodeOracleBase() {
    return m_localNodeoracleBase;
  }

  /**
   * Gets the clusterware home of each discovered node.
   *
   * @return map of node name to clusterware home
   */
  public Map<String, String> getCRSHome () {
    // Inverts the home-to-nodes map into node-to-home, for example {/u01/grid: [n1, n2]} becomes
    // {n1: /u01/grid, n2: /u01/grid}. Since discover() adds each node at most once, each node maps
    // to one home, and nodes with no home are absent.
    Map<String, String> nodeCrsHomeMap = new HashMap<String, String> ();
    // CRS Home
    if (!m_crsHomeNodeListMap.isEmpty ()) {
      for (String crsHome: m_crsHomeNodeListMap.keySet ()) {
        for (String node: m_crsHomeNodeListMap.get (crsHome)) {
          nodeCrsHomeMap.put (node, crsHome);
        }
      }
    }
    return nodeCrsHomeMap;
  }


  /**
   * {@inheritDoc}
   */
  public Map<String, String> getOracleBase()  {
    // Same inversion as getCRSHome, applied to the Oracle base map; the result is empty when no
    // base was discovered.
    Map<String, String> nodeOracleBaseMap = new HashMap<String, String> ();
    // ORACLE_BASE
    if (!m_oracleBaseNodeListMap.isEmpty ()) {
      for (String oBase: m_oracleBaseNodeListMap.keySet ()) {
        for (String node: m_oracleBaseNodeListMap.get (oBase)) {
          nodeOracleBaseMap.put (node, oBase);
        }
      }
    }
    return nodeOracleBaseMap;
  }

  /**
   * {@inheritDoc}
   */
  public List<String> getOCRLocations () { 
    List<String> ocrLocList = new ArrayList<String>();
    if (m_ocrLocations != null) {
      for (String loc: m_ocrLocations.getPaths()) {
        // Each OCR path is passed through the storage-location filter before it is returned; with
        // no OCR info the list is empty rather than null.
        ocrLocList.add(DiscoveryUtil.filterStorageLocationFromPath(loc));
      }
    }
    return ocrLocList;
  }

  /**
   * {@inheritDoc}
   */
  public List<String> getVotingDiskLocations() {
    List<String> vdiskLocList = new ArrayList<String>();
    if (m_votingDiskLocations != null) {
      for (VoteDiskInfo loc: m_votingDiskLocations) {
        // Same filtering as for OCR, applied to each voting disk's path.
        vdiskLocList.add(DiscoveryUtil.filterStorageLocationFromPath(loc.getPath()));
      }
    }
    return vdiskLocList;
  }



  /**
   * {@inheritDoc}
   */
  public String getOsPlatform () {
    return m_osPlatform;
  }

  /**
   * {@inheritDoc}
   */
  public String getnodeListStr () {
    return m_nodeListStr;
  }

  /**
   * {@inheritDoc}
   */
  public String [] getClusterNodes () {
    return m_nodeList;
  }
  
  /**
   * {@inheritDoc}
   */
  public Map<String, String> getAdminGroups() {
    return m_adminGroups;
  }
  
  /**
   * Gets the appropriate display text for this type of data
   * 
   * @return text.
   */
  protected List<String> toWellFormattedText() {
    // Running discover() here lets the report work without an earlier call; once the status has
    // left UNKNOWN this does nothing.
    discover();
    List<String> textLines = new LinkedList<String>();
    // A LinkedHashMap keeps insertion order, so rows print as OS, name, class, nodes, version,
    // groups, home, base, OCR and then voting disks.
    HashMap<String, String> keyValue = new LinkedHashMap<String, String>();
    
    if(DiscoveryUtil.isStringGood(m_osPlatform)) {
      keyValue.put(m_msgBndl_PrCd.getMessage (PrCdMsgID.REPORT_TXT_OS, false), m_osPlatform);
    }
    
    // name
    if (DiscoveryUtil.isStringGood (m_clusterName)) {
      keyValue.put (m_msgBndl_PrCd.getMessage (PrCdMsgID.REPORT_TXT_NAME, false), m_clusterName);
    }
    
    // class
    if (m_clusterClass != null) {
      keyValue.put (m_msgBndl_PrCd.getMessage (PrCdMsgID.REPORT_TXT_CLASS, false),
                            m_clusterClass.toString ());
    }

    // Cluster Nodes
    if (DiscoveryUtil.isStringGood (m_nodeListStr)) {
      keyValue.put (m_msgBndl_PrCd.getMessage (PrCdMsgID.CLUSTER_NODES, false),
          m_nodeListStr);
    }
       
    // version
    if (DiscoveryUtil.isStringGood (m_clusterwareVersion)) {
      keyValue.put (m_msgBndl_PrCd.getMessage (PrCdMsgID.REPORT_TXT_VERSION, false),
                            m_clusterwareVersion);
    }
    
     // Builds one space-separated group:value string that skips SYSKM, SYSDG and SYSBACKUP. For
     // example {A: x, SYSKM: y, B: z} gives "A:x B:z", in HashMap iteration order. If every key is
     // skipped, UNKNOWN is shown.
     if (m_adminGroups != null  && !m_adminGroups.isEmpty ()) {
      String groupVal = null;
      for (String g : m_adminGroups.keySet ()) {
        if(!g.equals (OSDBAGroup.SYSKM.toString ()) &&
           !g.equals (OSDBAGroup.SYSDG.toString ()) &&
           !g.equals (OSDBAGroup.SYSBACKUP.toString ())) {
          if (groupVal == null) {
            groupVal = g + ":" + m_adminGroups.get (g); 
          } else {
            groupVal = groupVal +  " " + g + ":" + m_adminGroups.get (g);
          }
        }
      }
      keyValue.put (m_msgBndl_PrCd.getMessage (PrCdMsgID.REPORT_TXT_GROUPS, false),
          groupVal != null ? groupVal : UNKNOWN);
    }
    
    // CRS Home
    if (DiscoveryUtil.isStringGood (m_localNodeCRSHome) &&
        (m_crsHomeNodeListMap.isEmpty () || (m_crsHomeNodeListMap.size () == 1))) {
        // A single home row appears only when the local home is usable and zero or one distinct
        // home was found; with several homes they are listed after the main table instead.
        keyValue.put (m_msgBndl_PrCd.getMessage (PrCdMsgID.CLUSTER_HOME, false), m_localNodeCRSHome);
    } 

    // Oracle Base
    if (DiscoveryUtil.isStringGood (m_localNodeoracleBase) && m_oracleBaseNodeListMap.size () <= 1) {
      // Same rule as for the home: the local base is shown only when zero or one distinct base was
      // found across nodes.
      keyValue.put (m_msgBndl_PrCd.getMessage (PrCdMsgID.ORACLE_BASE, false), m_localNodeoracleBase);
    } 
       
    // OCR locations
    List<String> ocrLocs = getOCRLocations ();
    if (!ocrLocs.isEmpty ()) {
      keyValue.put (m_msgBndl_PrCd.getMessage (PrCdMsgID.OCR_LOCATIONS, false), Utils.strListToString (ocrLocs));
    }

    // Voting disk locations
    List<String> vdLocs = getVotingDiskLocations ();
    if (!vdLocs.isEmpty ()) {
      keyValue.put (m_msgBndl_PrCd.getMessage (PrCdMsgID.VOTING_DISK_LOCATIONS, false), Utils.strListToString (vdLocs));
    }

    // format data into text lines
    textLines.addAll (DiscoveryUtil.mapToTextTable (keyValue, true));

    // multiple clusterware homes discovered
    if (!m_crsHomeNodeListMap.isEmpty () && m_crsHomeNodeListMap.size () > 1) {
      // When nodes disagree on the home, a heading line is followed by a second table mapping each
      // home to its node list string. The HashMap means row order is not fixed.
      textLines.addAll (DiscoveryUtil.formatTextLine (m_msgBndl_PrCd.getMessage (PrCdMsgID.CLUSTER_HOME, false), 1));
      HashMap<String, String> crsHomeNLMap = new HashMap<String, String> (); 
      for (String loc: m_crsHomeNodeListMap.keySet ()) {
        crsHomeNLMap.put (loc, Utils.strListToString (m_crsHomeNodeListMap.get (loc)));
      }
      textLines.addAll (DiscoveryUtil.mapToTextTable (crsHomeNLMap, true));
    }

    // multiple oracle bases discovered
    if (!m_oracleBaseNodeListMap.isEmpty () && m_oracleBaseNodeListMap.size () > 1) {
      // Same layout for differing Oracle bases, each base mapped to the nodes that reported it.
      textLines.addAll (DiscoveryUtil.formatTextLine (m_msgBndl_PrCd.getMessage (PrCdMsgID.ORACLE_BASE, false), 1));
      HashMap<String, String> oBaseNLMap = new HashMap<String, String> (); 
      for (String loc: m_oracleBaseNodeListMap.keySet ()) {
        oBaseNLMap.put (loc, Utils.strListToString (m_oracleBaseNodeListMap.get (loc)));
      }
      textLines.addAll (DiscoveryUtil.mapToTextTable (oBaseNLMap, true));
    }

    // The main table lines always come first, followed by any per-home and per-base sections.
    return textLines;
  }

}
