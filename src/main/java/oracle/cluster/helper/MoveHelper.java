package oracle.cluster.helper;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.database.Database;
import oracle.cluster.database.DatabaseException;
import oracle.cluster.database.DatabaseFactory;
import oracle.cluster.database.DatabaseInstance;
import oracle.cluster.database.InstanceException;
import oracle.cluster.nodeapps.InvalidFileException;
import oracle.cluster.nodeapps.ListenerException;
import oracle.cluster.nodeapps.NodeAppsFactory;
import oracle.cluster.resources.PrCfMsgID;
import oracle.cluster.resources.PrCgMsgID;
import oracle.cluster.util.NotExistsException;
import oracle.ops.mgmt.cluster.Cluster;
import oracle.ops.mgmt.cluster.ClusterCmd;
import oracle.ops.mgmt.cluster.ClusterException;
import oracle.ops.mgmt.cluster.RemoteFileOperationException;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.command.file.CopyCommand;
import oracle.ops.mgmt.nodeapps.NodeException;
import oracle.ops.mgmt.trace.Trace;

public class MoveHelper
{
  private String m_srcHome = null;
  private String m_dstHome = null;

  /** </br><b>public static final String TNSNAMES_FILE_PREFIX = "tnsnames" </b></br>
   * prefix for tnsnames file
   */
  public static final String TNSNAMES_FILE_PREFIX = "tnsnames";
  
  /** </br><b>public static final String TNSNAMES_FILE_SUFFIX = ".ora" </b></br>
   * suffix for tnsnames file
   */
  public static final String TNSNAMES_FILE_SUFFIX = ".ora";
  
  /** </br><b>public static final String TNSNAMES_FILE_REGEX = TNSNAMES_FILE_PREFIX + ".*ora"</b></br>
   * regular expression for tnsnames file name
   */
  public static final String TNSNAMES_FILE_REGEX = TNSNAMES_FILE_PREFIX + ".*ora";
  
  /** </br><b> public static final String TNSNAMES_FILE ="tnsnames.ora" </b></br>
   * tnsnames filename
   */
  public static final String TNSNAMES_FILE = TNSNAMES_FILE_PREFIX + TNSNAMES_FILE_SUFFIX;
  
  /** </br><b> public static final String TNSNAMES_FILE_DIR = File.separator + "network" + File.separator + "admin" </b></br>
   * relative directory path for the network/admin directory
   */
  public static final String TNSNAMES_FILE_DIR = File.separator + "network" + File.separator + "admin";
  
  /** </br><b> public static final String TNSNAMES_FILE_PATH = TNSNAMES_FILE_DIR + File.separator + TNSNAMES_FILE; </b></br>
   * relative path to the tnsnames file
   */
  public static final String TNSNAMES_FILE_PATH = TNSNAMES_FILE_DIR + File.separator + TNSNAMES_FILE;

  /** </br><b> public static final String LISTENER_FILE = "listener.ora" </b></br>
   * listener filename
   */
  public static final String LISTENER_FILE = "listener.ora";
  
  /** </br><b> public static final String LISTENER_FILE_PATH = TNSNAMES_FILE_DIR + File.separator + LISTENER_FILE; </b></br>
   * relative path for the listener file
   */
  public static final String LISTENER_FILE_PATH = TNSNAMES_FILE_DIR + File.separator + LISTENER_FILE;
  
  /** </br><b> public static final String SQLNET_FILE = "sqlnet.ora" </b></br>
   * sqlnet filename
   */
  public static final String SQLNET_FILE = "sqlnet.ora";
  
  /** </br><b> public static final String SQLNET_FILE_PATH = TNSNAMES_FILE_DIR + File.separator + SQLNET_FILE; </b></br>
   * relative path for sqlnet file
   */
  public static final String SQLNET_FILE_PATH = TNSNAMES_FILE_DIR + File.separator + SQLNET_FILE;
  
  /** </br><b> public static final String ORATAB_FILE = "/etc/oratab" </b></br>
   * path of the oratab file
   */
  public static final String ORATAB_FILE = "/etc/oratab";
  
  /**
   * Neither home is checked. A null home turns into the text "null" in every derived path.
   */
  public MoveHelper( String srcHome, String dstHome )
  {
    this.m_srcHome = srcHome;
    this.m_dstHome = dstHome;
    Trace.out( "copying files from source home %s to dest home %s", m_srcHome, m_dstHome );
  }
  
  /** </br><b> copyDBS( String hostAndPort, String dbName ) </b></br>
   * copies files from the dbs directory in the src home to the dest home, then the sqlpatch
   * and network/admin files
   * @param hostAndPort : not used
   * @param dbName : name of the database whose files are copied; if null, all files in dbs are copied
   * @throws HelperException : in case of any errors encountered while copying files
   */
  public void copyDBS( String hostAndPort, String dbName ) throws HelperException
  {
    String srcPath = m_srcHome + File.separator + "dbs";
    String dstPath = m_dstHome + File.separator + "dbs";
    
    Trace.out( "copying dbs files from %s to %s", srcPath, dstPath );
    
    // copy all files in the dbs path
    String dbfiles = "*";

    // if dbName is specified then change pattern of files to be copied
    if( dbName != null )
    {
        // The pattern matches any name containing dbName. For "orcl" it matches "initorcl.ora" and
        // also "initorcl2.ora".
        dbfiles = "*" + dbName + "*" ;
    }
    
    
    Trace.out( "copying files whose names match %s ...", dbfiles );
    CopyCommand cpCmd = new CopyCommand( srcPath, dstPath, dbfiles, false );
    cpCmd.execute();
    Trace.out( "done copying files whose names match %s", dbfiles );
    
    // we need to get the instance name of the local node of the database
    if( dbName != null )
    {
      String dbUniqueName = dbName;
      
      try
      {        
        String localhost = null;
        // On a cluster the local node name comes from Cluster. Otherwise the first label of the
        // host name is used, e.g. "node1.dom" gives "node1".
        if ( Cluster.isCluster() )
        {
          localhost = Cluster.getLocalNode();
        }
        else
        {
          localhost = InetAddress.getLocalHost().getHostName().split( "\\." )[0];
        }
        
        String localInstName = null;
        // On a stand-alone host this list stays empty, so no local instance is found and only the
        // dbName pattern is copied.
        List<DatabaseInstance> instances = new ArrayList<DatabaseInstance>();
        
        if( Cluster.isCluster() )
        {
          Trace.out( "identifying instance of DB %s on local host %s ...", dbUniqueName, localhost );
          DatabaseFactory dbFact = DatabaseFactory.getInstance();
          Version dbVersion = dbFact.getDatabaseVersion( dbUniqueName );
          Database dbObj = dbFact.getDatabase( dbUniqueName, dbVersion );
          Trace.out( "retrieved all instances of DB %s", dbUniqueName );
          
          instances = dbObj.instances(); 
        }
        
        for( DatabaseInstance inst : instances )
        {
          Trace.out( "checking instance %s ...", inst.getUserAssignedName() );
          // Node names are compared exactly with the local name, and the first matching instance
          // wins.
          if( inst.node().getName().equals( localhost ) )
          {
            localInstName = inst.getUserAssignedName();
            Trace.out( "local instance name is %s", localInstName );
            break;
          }
        } 
        
        // This second pass copies files named after the local instance, e.g. "*orcl1*" for
        // instance "orcl1". It is skipped when no instance or only a blank name was found.
        if ( localInstName != null && !localInstName.trim().isEmpty() )
        {
          // copy files for local instance too
          dbfiles = "*" + localInstName + "*" ;
          Trace.out( "copying files whose names match %s ...", dbfiles );
          cpCmd = new CopyCommand( srcPath, dstPath, dbfiles, false );
          cpCmd.execute();
          Trace.out( "done copying files whose names match %s", dbfiles );
        }
      }
      catch( ClusterException | UnknownHostException e )
      {
        Trace.out( "failed to determine local host's name : %s : %s", e.getClass().getName(), e.getMessage() );
        throw new HelperException( e );
      }
      catch ( DatabaseException | NodeException | NotExistsException | InstanceException e )
      {
        Trace.out( "failed to retrieve local instance of DB due to %s : %s", e.getClass().getName(), e.getMessage() );
        throw new HelperException( e );
      }
      catch ( SoftwareModuleException e )
      {
        Trace.out( "failed to retrieve local instance of DB due to SoftwareModuleException : %s", e.getMessage() );
        throw new HelperException( e );
      }
    }


    // copy sqlpatch files between the src and dest homes
    try
    {
      // Steps run in the order dbs, sqlpatch, network/admin. A failure in one throws, and the
      // later steps do not run.
      Trace.out( "copying sql scripts from %s to %s ...", m_srcHome, m_dstHome );
      copySqlpatchFiles();
    }
    catch ( RemoteFileOperationException e )
    {
      Trace.out( "Failed to copy sql scripts : " + e.getMessage() );
      throw new HelperException( e );
    }

    // copy files from network/admin to network admin on local node
    try
    {
      Trace.out( "copying network/admin files from %s to %s ...", m_srcHome, m_dstHome );
      copyNWConfig();
    }
    catch( RemoteFileOperationException e )
    {
      Trace.out( "Failed to copy network/admin files : " + e.getMessage() );
      throw new HelperException( e );
    }
  }

  /**
   * Two-way sync of numbered patch directories under sqlpatch. Patches present only in the source
   * home go to the destination, and patches present only in the destination go back to the source.
   * Patches in both homes are not copied. A missing or unreadable sqlpatch directory counts as
   * empty, so every patch on the other side is copied.
   */
  public void copySqlpatchFiles() throws RemoteFileOperationException, HelperException
  {
    String srcSqlDir = m_srcHome + File.separator + "sqlpatch";

    String dstSqlDir = m_dstHome + File.separator + "sqlpatch";

    File includeFile = null;
    try
    {
      String localhost = null;
      if ( Cluster.isCluster() )
      {
        localhost = Cluster.getLocalNode();
      }
      else
      {
        localhost = InetAddress.getLocalHost().getHostName().split( "\\." )[0];
      }

      List<String> srcPatches = new ArrayList<String>();
      List<String> dstPatches = new ArrayList<String>();

      Trace.out( "retrieving sub-directories in src home %s", srcSqlDir );
      // getSubDirectories returns an empty list for a missing or unreadable directory.
      List<File> srcSqlSubDirs = getSubDirectories( srcSqlDir );
      for( File srcSqlSubDir : srcSqlSubDirs )
      {
        String subDirName = srcSqlSubDir.getName();
        Trace.out( "src home's sqlpatch dir contains dir %s", subDirName );
        try
        {
          // only numeric sub-directories are patches
          Integer.valueOf( subDirName );
          // Integer.valueOf also accepts a leading sign or zeros, so "-12" and "007" count as
          // patches. A name above 2147483647, such as "99999999999", throws and is ignored.
          Trace.out( "src home contains patch %s", subDirName );
          srcPatches.add( subDirName );
        }
        catch ( NumberFormatException intErr )
        {
          Trace.out( "ignoring sub-dir %s", subDirName );
        }
      }

      Trace.out( "retrieving sub-directories in dest home %s", dstSqlDir );
      List<File> dstSqlSubDirs = getSubDirectories( dstSqlDir );
      for( File dstSqlSubDir : dstSqlSubDirs )
      {
        String subDirName = dstSqlSubDir.getName();
        Trace.out( "dst home's sqlpatch dir contains dir %s", subDirName );
        try
        {
          Integer.valueOf( subDirName );
          Trace.out( "dst home contains patch %s", subDirName );
          dstPatches.add( subDirName );
        }
        catch ( NumberFormatException intErr )
        {
          Trace.out( "ignoring sub-dir %s", subDirName );
        }
      }

      Trace.out( "src home patches : %s", srcPatches );
      Trace.out( "dest home patches : %s", dstPatches );

      // compare the two sets
      List<String> srcPatches2 = new ArrayList<String>( srcPatches );
      // Copies are taken before removeAll, which changes srcPatches in place. The reverse
      // difference below needs the full source list. Example: src {101, 102} and dst {102, 103}
      // leave srcPatches {101} and dstPatches2 {103}.
      List<String> dstPatches2 = new ArrayList<String>( dstPatches );

      srcPatches.removeAll( dstPatches );
      if ( !( srcPatches.isEmpty() ) )
      {
        Trace.out( "sql scripts for patches %s will be copied to dst home", srcPatches );

        DateFormat sdf = new SimpleDateFormat( "yyyyMMddHHmmss" );
        // The name has one-second resolution. If both directions run within the same second they
        // share this path; PrintWriter truncates it, and the first transfer has already returned
        // by then.
        includeFile = new File( "/tmp/include" + sdf.format( new Date() ) );

        // write to include file
        PrintWriter writer = new PrintWriter( includeFile );
        for( String srcPatch : srcPatches )
        {
          Trace.out( "including %s", srcPatch );
          writer.println( srcPatch );
        }

        writer.close();
        // mark includeFile for delete on executing exit
        
        includeFile.deleteOnExit();

        // copy
        Trace.out( "Copying sqlpatch files ..." );
        // The include file lists the patch directory names to transfer, one per line. It is
        // deleted only when the JVM exits.
        new ClusterCmd().transferDirStructureToNodes( m_srcHome, new String[] { localhost }, srcSqlDir, includeFile.getPath(), null, "/tmp", new String[] { dstSqlDir } );

      }

      dstPatches2.removeAll( srcPatches2 );
      if ( !( dstPatches2.isEmpty() ) )
      {
        Trace.out( "sql scripts for patches %s will be copied to source home", dstPatches2 );

        DateFormat sdf = new SimpleDateFormat( "yyyyMMddHHmmss" );
        includeFile = new File( "/tmp/include" + sdf.format( new Date() ) );

        // write to include file
        PrintWriter writer = new PrintWriter( includeFile );
        for( String dstPatch : dstPatches2 )
        {
          Trace.out( "including %s", dstPatch );
          writer.println( dstPatch );
        }

        writer.close();
        // mark includeFile for delete on executing exit
        includeFile.deleteOnExit();

        // copy
        Trace.out( "Copying sqlpatch files ..." );
        // Mirror of the transfer above, with the destination home on the source side.
        new ClusterCmd().transferDirStructureToNodes( m_dstHome, new String[] { localhost }, dstSqlDir, includeFile.getPath(), null, "/tmp", new String[] { srcSqlDir } );

      }

    }
    catch ( ClusterException | FileNotFoundException | UnknownHostException e )
    {
      Trace.out( "failed to copy sql files due to %s: %s", e.getClass().getName(), e.getMessage() );
      throw new HelperException( e );
    }

  }

  /** </br><b> public void copyNWConfig() throws RemoteFileOperationException, HelperException </b></br>
   * copies all files, except tnsnames* listener.ora and sqlnet.ora, from the NW admin directory from the src to the dest home
   * @throws RemoteFileOperationException : in case of any error while copying files
   * @throws HelperException : in case of any error while determining the local node, creating the exclude list or copying files
   */
  public void copyNWConfig() throws RemoteFileOperationException, HelperException
  {
    // copy all files from src network/admin to dest network/admin except sqlnet.ora, listener.ora and tnsnames files
    Trace.out( "copying network/admin files from home %s to home %s ...", m_srcHome, m_dstHome );
    
    // TNSNAMES_FILE_DIR starts with a separator, so "/u01/db" gives "/u01/db/network/admin".
    String srcPath = m_srcHome + TNSNAMES_FILE_DIR;
    String destPath = m_dstHome + TNSNAMES_FILE_DIR;
    
    Trace.out( "copying files from %s to %s ...", srcPath, destPath );
    
    // local host of current node
    String localhost = null;
    
    // determine local host
    try
    {
      Trace.out( "retrieving local nodes ..." );
      if (Cluster.isCluster() )
      {
        localhost = Cluster.getLocalNode();
      }
      else
      {
        localhost = InetAddress.getLocalHost().getHostName().split( "\\." )[0];
      }
      
      Trace.out( "copy is being performed on node %s", localhost );
    }
    catch ( ClusterException | UnknownHostException ue )
    {
        Trace.out( "Failed to determine local node name : %s", ue.getMessage() );
        throw new HelperException( ue );
    }
    
    // define the exclude-list file
    DateFormat sdf = new SimpleDateFormat( "yyyyMMddHHmmss" );
    // Uses the same second-resolution naming as the include files in copySqlpatchFiles, and is
    // deleted only when the JVM exits.
    File excludeFile = new File( "/tmp/exclude" + sdf.format( new Date() ) );
    Trace.out( "Creating exclude-list file %s ...", excludeFile.toString() );
    
    try
    {
      Trace.out( "Files to exclude: %s, %s, %s", LISTENER_FILE, TNSNAMES_FILE_REGEX, SQLNET_FILE );
      PrintWriter writer = new PrintWriter( excludeFile );
      // The exclude list holds one file name per line. listener.ora, sqlnet.ora and the source's
      // tnsnames files are kept out of the copy, so the destination's own copies of them are not
      // overwritten.
      writer.println( LISTENER_FILE );
      writer.println( SQLNET_FILE );
      
      // exclude all files starting with the tnsnames prefix
      Trace.out( "retrieving tnsnames files in source network/admin dir %s ... ", srcPath );
      List<File> srcTNSFiles = getFiles( srcPath );
      Trace.out( "retrieved tnsnames files in source network/admin dir %s", srcPath );
      
      for( File srcFile : srcTNSFiles )
      {
        // Matching is by prefix alone, so "tnsnames.ora.bak" is excluded too. mergeTnsnamesDirs,
        // by contrast, only takes names that also end in ".ora".
        if( srcFile.getName().startsWith( TNSNAMES_FILE_PREFIX ) )
        {
          Trace.out( "excluding file : %s", srcFile.getName() );
          writer.println( srcFile.getName() );
        }
      }
      writer.close();
      
      // mark exclude file for delete on executing exit
      excludeFile.deleteOnExit();
    }
    catch( FileNotFoundException e )
    {
      Trace.out( "Failed to create the exclude-list file due to : %s", e.getMessage() );
      throw new HelperException( e );
    }
    
    // the copy is always performed from the src node to the local node. 
    // we don't use include lists here.
    Trace.out( "Copying network/admin files from %s to %s on local host '%s'...", srcPath, destPath, localhost );
    try
    {
      // Here the include list is null and the exclude list is given, the reverse of the transfers
      // in copySqlpatchFiles.
      new ClusterCmd().transferDirStructureToNodes( m_srcHome, new String[] { localhost }, srcPath, null, excludeFile.getPath(), "/tmp", new String[] { destPath } );
    }
    catch (RemoteFileOperationException e)
    {
      Trace.out( "Failed to copy files from %s to %s on local node %s due to: %s", srcPath, destPath, localhost, e.getMessage() );
      // A RemoteFileOperationException reaches the caller unwrapped; other cluster failures become
      // HelperException.
      throw e;
    }
    catch (ClusterException e)
    {
      Trace.out( "Failed to copy files from %s to %s on local node %s due to: %s", srcPath, destPath, localhost, e.getMessage() );
      throw new HelperException( e ); 
    }

  }
  
  /** </br><b> public void mergeNetCfgFiles( boolean isTnsNames ) throws HelperException </b></br>
   * merges the listener.ora or the tnsnames.ora file of the src home into the dest home
   * @param isTnsNames : flag to tell which file to merge
   * @throws HelperException : in case of any errors
   */
  public void mergeNetCfgFiles( boolean isTnsNames ) throws HelperException
  {
    try
    {
      NodeAppsFactory naf = NodeAppsFactory.getInstance();

      // Only the single tnsnames.ora is merged here; other tnsnames files are merged by
      // mergeTnsnamesDirs.
      if( isTnsNames )
      {
        // tnsnames file merge
        String srcPath = m_srcHome + TNSNAMES_FILE_PATH;
        String tgtPath = m_dstHome + TNSNAMES_FILE_PATH;
        
        Trace.out( "merging tnsnames files %s and %s", srcPath, tgtPath );
        
        naf.mergeTnsNames( srcPath, tgtPath );
      }
      else
      {
        // listener.ora file merge
        String srcPath = m_srcHome + LISTENER_FILE_PATH;
        String tgtPath = m_dstHome + LISTENER_FILE_PATH;
        
        Trace.out( "merging listener files %s and %s", srcPath, tgtPath );
        
        naf.mergeListenerOra( srcPath, tgtPath );
      }
    }
    catch ( InvalidFileException | ListenerException e )
    {
      // Names the file being merged so the log shows which one failed.
      String fileStr = (isTnsNames) ? TNSNAMES_FILE : LISTENER_FILE;
      Trace.out( "Error while merging %s due to %s : %s", fileStr, e.getClass().getName(), e.getMessage() );
      throw new HelperException( e );
    }
    catch ( SoftwareModuleException sme )
    {
      Trace.out( "failed to get NodeAppsFactory instance: %s", sme.getMessage() );
      throw new HelperException( sme );
    }
  }
  
  /** </br><b> public void mergeTnsnamesDirs() throws HelperException </b></br>
   * merges tnsnames files in the src and target home network/admin directories
   * @throws HelperException : in case of a missing directory or of errors encountered while merging files
   */
  public void mergeTnsnamesDirs() throws HelperException
  {
    String srcPath = m_srcHome + TNSNAMES_FILE_DIR;
    String tgtPath = m_dstHome + TNSNAMES_FILE_DIR;
    
    try
    {
      // verify source and target dirs
      File srcTNSDirObj = new File( srcPath );
      File tgtTNSDirObj = new File( tgtPath );

      // if a dir does not exist or is a file, throw an exception
      if ( !srcTNSDirObj.exists() )
        throw new HelperException( PrCfMsgID.DIR_NOT_EXISTS, srcPath );

      if ( srcTNSDirObj.isFile() )
        throw new HelperException( PrCfMsgID.NOT_A_DIR, srcPath );

      if ( !tgtTNSDirObj.exists() )
        throw new HelperException( PrCfMsgID.DIR_NOT_EXISTS, tgtPath );

      if ( tgtTNSDirObj.isFile() )
        throw new HelperException( PrCfMsgID.NOT_A_DIR, tgtPath );

      NodeAppsFactory naf = NodeAppsFactory.getInstance();
      Trace.out( "merging tnsnames files" );
     
      // retrieve source tnsnames files
      Trace.out( "retrieving files in source network/admin dir %s ... ", srcPath );
      List<File> srcTNSFiles = getFiles( srcPath );
      Trace.out( "retrieved files in source network/admin dir %s", srcPath );
      
      // for each tnsnames file in src merge it into the pairing file in the tgt dir
      for( File srcFile : srcTNSFiles )
      {
        String srcFilePath = srcFile.getPath();
        Trace.out( "processing file : %s", srcFilePath );
        
        // Both prefix and suffix must match, so "tnsnames.ora" is merged and "tnsnames.ora.bak" is
        // not. Each file is merged into the file of the same name in the target directory.
        if( srcFile.getName().startsWith( TNSNAMES_FILE_PREFIX ) && srcFile.getName().endsWith( TNSNAMES_FILE_SUFFIX ))
        {
          Trace.out( "source tnsnames file : %s", srcFilePath );
          
          // the target file to be merged
          File tgtFile = new File( tgtPath, srcFile.getName() );
          String tgtFilePath = tgtFile.getPath();
          Trace.out( "destination tnsnames file : %s", tgtFilePath );
          
          naf.mergeTnsNames( srcFilePath, tgtFilePath );
        }
      }
      
    }
    catch( InvalidFileException | ListenerException e )
    {
      Trace.out( "Error while merging tns files due to %s : %s", e.getClass().getName(), e.getMessage() );
      throw new HelperException( e );
    }
    catch( SoftwareModuleException sme )
    {
      Trace.out( "failed to get NodeAppsFactory instance: %s", sme.getMessage() );
      throw new HelperException( sme );
    }
  }

  /** </br><b> mergeSqlnetFiles() throws HelperException </b></br>
   * merges the sqlnet.ora file of the src home into the dest home
   * @throws HelperException : in case of error in opening either the src or destination sqlnet.ora file
   */
  public void mergeSqlnetFiles() throws HelperException
  {
    try
    {
        String srcPath = m_srcHome + SQLNET_FILE_PATH;
        String tgtPath = m_dstHome + SQLNET_FILE_PATH;
        
        Trace.out( "merging sqlnet files %s and %s", srcPath, tgtPath );
        
        NodeAppsFactory naf = NodeAppsFactory.getInstance();
        naf.mergeSqlNet( srcPath, tgtPath, m_srcHome, m_dstHome );
    }
    catch ( InvalidFileException | ListenerException e )
    {
      Trace.out( "Error while merging sqlnet files due to %s : %s", e.getClass().getName(), e.getMessage() );
      throw new HelperException( e );
    }
    catch ( SoftwareModuleException sme )
    {
      Trace.out( "failed to get NodeAppsFactory instance: %s", sme.getMessage() );
      throw new HelperException( sme );
    }
  }
  
  List<File> getSubDirectories( String path )
  {
    List<File> files = new ArrayList<File>();
    Trace.out( "verifying if directory %s is readable", path );
    
    File directory = new File( path );
    // Readability is checked on the directory and on each child. Unreadable sub-directories are
    // left out without a trace message.
    if ( directory.canRead() && directory.isDirectory())
    {
      Trace.out( "retrieving files in directory " + path );
      // get just readable sub-directories, not files
      File[] fList = directory.listFiles();
      for ( File file : fList )
      {      
        if ( file.canRead() && file.isDirectory() )
        {
          files.add( file );
        }
      }
    }
    
    return files;
  }
  
  /**
   * Lists only regular files directly in path, with no recursion and no name filter.
   */
  List<File> getFiles( String path )
  {
    List<File> files = new ArrayList<File>();
    Trace.out( "retrieving files in directory %s ...", path );
    
    File directory = new File( path );
    // get just files, not directories; a missing or unreadable directory has none
    File[] fList = directory.listFiles();
    for ( File file : fList == null ? new File[0] : fList )
    {      
      if ( file.isFile() ) {
        files.add(file);
      }
    }
    
    return files;
  }
  

  public void updateOratab( String sid ) throws HelperException
  {
      // Only stand-alone hosts are handled here. On a cluster the call fails with an
      // internal-error message tagged "MoveHelper-updateOratab-1".
      if( Cluster.isCluster() )
      {
          throw new HelperException( PrCgMsgID.UNEXPECTED_INTERNAL_ERROR, "MoveHelper-updateOratab-1" );
      }

      // 1) copy existing oratab file to a backup location under $home/srvm/admin
      // 2) point the entries of the sid to the new home
      // 3) write the new contents to the oratab file
      String home = m_dstHome;

      // remove the slash if home ends with trailing slashes
      while ( home.endsWith( File.separator ) )
      {
          // One separator is stripped per pass, so "/u01/db//" becomes "/u01/db". The trimmed home
          // is what goes into oratab and into the backup path.
          home = home.substring( 0, home.length() - 1 );
      }
      
      Trace.out( "updating %s for sid %s to use new home %s ...", ORATAB_FILE, sid, home );
      
      // read contents of oratab
      List<String> lines = new ArrayList<String>();
      BufferedReader bufferedReader = null;
      
      try
      {
          Trace.out( "reading oratab file ..." );

          FileReader fileReader = new FileReader( ORATAB_FILE );
          bufferedReader = new BufferedReader( fileReader );
          
          String line = null;
          while ( ( line = bufferedReader.readLine() ) != null )
          {
              lines.add( line );
          }       
          
          Trace.out( "contents of oratab file : %s", lines.toString() );
          
          // An empty oratab is left as it is: no backup is made and nothing is written.
          if( lines.isEmpty() )
          {
              Trace.out( "nothing to modify" );
              return;
          }
      }
      catch( FileNotFoundException e )
      {
          Trace.out( "failed to find oratab file : %s", e.getMessage() );
          throw new HelperException( e );
      }
      catch( IOException e )
      {
          Trace.out( "failed to read oratab file : %s", e.getMessage() );
          throw new HelperException( e );
      }
      finally
      {
          if(bufferedReader != null)
          {
              try
              {
                  bufferedReader.close();
              }
              catch(IOException ioe)
              {
                  Trace.out( "failed to close BufferedReader for oratab : %s", ioe.getMessage() );
                  throw new HelperException( ioe );
              }
              
          }
      }
      
      List<String> newContents = new ArrayList<String>();
      
      // backup oratab
      try
      {
          // Only the first label of the host name is kept, e.g. "node1.dom" gives "node1".
          String localHost = InetAddress.getLocalHost().getHostName().split( "\\." )[0];
          DateFormat sdf = new SimpleDateFormat( "yyyyMMddHHmmss" );
          // The host name is followed directly by the 14-digit yyyyMMddHHmmss stamp, with no
          // separator between them.
          String backupFile = home + "/srvm/admin/oratab.bak." + localHost + sdf.format( new Date() );
          Trace.out( "Copying oratab to %s", backupFile );
          // The backup is made before any line is changed and before the file is rewritten, so a
          // failed backup leaves oratab untouched.
          new ClusterCmd().copyFileBetweenNodes( "localnode", ORATAB_FILE, "localnode", backupFile );
          Trace.out( "Copied oratab to %s", backupFile );
          lines.add( 0, "#Backup file is  " + backupFile + " line added by RHP");
          
          for( String line : lines )
          {
              // The trailing colon keeps a sid from matching another sid it is a prefix of: "orcl"
              // matches "orcl:..." but not "orcl2:...".
              if( line.startsWith( sid + ":" ) )
              {
                  // Only the home field is replaced, because the line is rebuilt from fields 0 and
                  // 2. For example, "orcl:/u01/old:N" becomes "orcl:/u01/new:N".
                  Trace.out( "changing line : " + line );
                  
                  // figure out the parts of the oratab line
                  String[] vals = line.split( ":" );

                  // change only the home to the specified home
                  line = vals[0] + ":" + home + ( vals.length > 2 ? ":" + vals[2] : "" );
              }
              
              newContents.add( line );
          }
      } 
      catch( ClusterException | UnknownHostException e )
      {
          Trace.out( "failed to backup oratab file due to %s: %s", e.getClass().getName(), e.getMessage() );
          throw new HelperException( e );
      }
      
      // write new contents to oratab file
      Trace.out( "contents of oratab will be changed to : %s", newContents.toString() );
      
      BufferedWriter bufferedWriter = null;
      try
      {
          Trace.out( "writing to /etc/oratab file ..." );
          
          // Opening with append false truncates oratab at once. From here on, the backup copy is
          // the only version of the old contents.
          FileWriter fileWriter = new FileWriter( ORATAB_FILE, false );
          bufferedWriter = new BufferedWriter( fileWriter );
          for ( String line : newContents )
          {
              bufferedWriter.write( line );
              bufferedWriter.newLine();
          }
          
          Trace.out( "completed writing to /etc/oratab file" );
      }
      catch( IOException e )
      {
          Trace.out( "failed to write to /etc/oratab file : %s", e.getMessage() );
          throw new HelperException( e );
      }
      finally
      {
          if( bufferedWriter != null)
          {
              try
              {
                  bufferedWriter.close();
              }
              catch(IOException ioe)
              {
                  Trace.out( "failed to close BufferedWriter for /etc/oratab : %s", ioe.getMessage() );
                  throw new HelperException( ioe );
              }
          }
      }
  }
  
}
