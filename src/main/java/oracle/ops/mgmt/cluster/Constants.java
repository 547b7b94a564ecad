/*
 * Holds shared constants for cluster management code: native library names, Windows service names
 * and registry keys, default counts and limits, Net descriptor keywords, per-platform tool paths
 * and mount options, and an enum of CFS operation kinds. As interface fields they are all
 * implicitly public, static and final, and the interface declares no methods. Most are
 * compile-time literals, but SRVM_LIBS_SUFFIX comes from a new Version object and FILE_SEPARATOR,
 * LINE_SEPARATOR and NEWLINE come from system properties, each read once when the interface is
 * initialized. Fields built from those values, such as the library names and OCR_CDATA_PATH,
 * therefore depend on the running JVM and are not inlined by the compiler into classes that use
 * them.
 */
package oracle.ops.mgmt.cluster;

public interface Constants {
  public static final String ALL = "all";
  /**
   * The percent signs at both ends are part of the value, so the whole string including them must
   * be matched.
   */
  public static final String CRS_HUB_SIZE = "%CRS_HUB_SIZE%";
  public static final String LOCALNODE = "localnode";
  public static final String FIRST = "first";
  public static final String LAST = "last";
  public static final String WINDOWS_SERVICE_NAME = "OracleGSDService";
  public static final String WINDOWS_CLUSTER_VOLUME_SERVICE_NAME =
          "OracleClusterVolumeService";
  /**
   * Unlike the other service names here, this value contains spaces.
   */
  public static final String WINDOWS_OBJECT_SERVICE_NAME = 
          "Oracle Object Service";
  
  public static final String WINDOWS_OH_SERVICE_NAME = "OracleOHService";
  public static final String INSTALLER_NOT_BOOTSTRAP =
          "oracle.installer.not_bootstrap";
  public static final String INSTALLER_LIB_PROPERTY  =
          "oracle.installer.library_loc";
  /*
   * Framework package related constants.
   */
  public final static String WINDOWS_LIB_PREFIX  = "ora";
  public static final String WINDOWS_ORACLE_GROUP_NAME = "ORA_DBA";
  public static final String UNIX_ORACLE_GROUP_BINARY  = "osdbagrp";
  public static final String DAEMON_EXECTUBALE_NAME = "gsd";
  /**
   * Computed by constructing a Version when the interface is first initialized, so reading any
   * library name below runs that constructor; Java forbids forward references in field
   * initializers, so this field must stay above every name that appends it.
   */
  public static final String SRVM_LIBS_SUFFIX       =
          new Version().getMajorVersion();

  // the shared library name for the JNI library
  public static final String FRAMEWORK_LIBRARY_NAME          =
          "srvm" + SRVM_LIBS_SUFFIX;

  public static final String FRAMEWORK_OCR_LIBRARY_NAME      =
          "srvmocr" + SRVM_LIBS_SUFFIX;

  public static final String FRAMEWORK_OPSM_HA_LIBRARY_NAME  =
          "srvmhas" + SRVM_LIBS_SUFFIX;

  public static final String FRAMEWORK_CRED_LIBRARY_NAME  =
          "srvmcred" + SRVM_LIBS_SUFFIX;

  public static final String FRAMEWORK_CLUSTER_JNI_CLSD_LIB_NAME =
          "clsd" + SRVM_LIBS_SUFFIX;

  public static final String FRAMEWORK_RD_JNI_LIBRARY_NAME =
          "rdjni" + SRVM_LIBS_SUFFIX;
  
  // GNS JNI libraries
  public static final String FRAMEWORK_GNS_JNI_LIBRARY_NAME =
          "gnsjni" + SRVM_LIBS_SUFFIX;

  public static final String FRAMEWORK_CLSCE_JNI_LIBRARY_NAME =
          "clsce" + SRVM_LIBS_SUFFIX;

  public static final String FRAMEWORK_CLSCRED_JNI_LIBRARY_NAME =
          "clscred" + SRVM_LIBS_SUFFIX;

  /**
   * Unlike the neighbouring library names, this one gets no SRVM_LIBS_SUFFIX, so it does not
   * change with the major version.
   */
  public static final String ORAUTS_LIBRARY_NAME  = "uts";
  public static final String ORAWSEC_LIBRARY_NAME = "wsec" + SRVM_LIBS_SUFFIX;

  public static final String FRAMEWORK_CLSNS_JNI_LIBRARY_NAME =
          "clsnsjni" + SRVM_LIBS_SUFFIX;

  public static final String MSVCR_LIBRARY_BASE_NAME  = "MSVCR120";
  /**
   * Written as a literal rather than built from MSVCR_LIBRARY_BASE_NAME, so changing the base name
   * does not change this file name; the two must be edited together.
   */
  public static final String MSVCR_LIBRARY_NAME       = "MSVCR120.DLL";
  public static final String MSVCP_LIBRARY_NAME       = "MSVCP120.DLL";
  /* REMOTE EXEC */
  public static final String WINDOWS_REMOTEEXEC_SERVICE_NAME =
          "OracleRemExecServiceV2";
  public static final String WINDOWS_REMOTEEXEC_SERVICE_LEGACY_NAME =
          "OracleRemExecService";
  public static final String WINDOWS_REMOTEEXEC_SERVICE_FILE_NAME =
          "RemoteExecService.exe";
  /**
   * Shares its value with FRAMEWORK_LIBRARY_NAME, so it is "srvm" plus the major version string
   * and follows any change to that field.
   */
  public static final String WINDOWS_REMOTEEXEC_LIBRARY_NAME  =
          FRAMEWORK_LIBRARY_NAME;

  /**
   * Java escapes each backslash, so the runtime string holds single backslashes between hive, keys
   * and service name; the same holds for WINDOW_NT_VERSION_KEY and CSS_SERVICE_KEY.
   */
  public static final String WINDOWS_REMEXEC_SERVICE_KEY =
          "HKEY_LOCAL_MACHINE\\System\\CurrentControlSet\\Services\\OracleRemExecServicev2";

  public static final int REM_CLI_SERVER_VERSION_MISMATCH_CODE = 128;

  // constants for CFS file write test
  public static final String CFSFILENAME = "CFSFileName";
  public static final String CFSFILECONTENT =
          "This is CFS test file content";
  public static final String     HA_ACTIONSCRIPT_NAME =
          "racgwrap.sh";// Action script wrapper name

  public static final int RESTYPE_DATABASE = 100;
  public static final int RESTYPE_INSTANCE = 101;
  public static final int RESTYPE_SERVICE = 102;
  public static final int RESTYPE_NODEAPPS = 103;

  /**
   * Read from the JVM at initialization, so it is "/" on Unix-like systems and "\" on Windows,
   * while FORWARD_SLASH stays "/" everywhere.
   */
  public static final String FILE_SEPARATOR = System.getProperty(
          "file.separator");
  public static final String FORWARD_SLASH = "/";
  /**
   * The path-type codes run from 0 to 4 without gaps, one distinct value per kind.
   */
  public static final int PTYPE_PATH    = 0;
  public static final int PTYPE_DIR     = 1;
  public static final int PTYPE_FILE    = 2;
  public static final int PTYPE_SLINK   = 3;
  public static final int PTYPE_DIR_WR  = 4;

  public static final int DEFAULT_NETWORK_NUMBER = 1;
  public static final int DEFAULT_ASM_COUNT = 3;
  public static final int DEFAULT_EXT_ASM_COUNT = 2;
  public static final int DEFAULT_LISTENER_COUNT = 3;

  public static final String CMD_SEP =" ";

  public static final int   MAX_VOTEDISKS                   = 31;
  /**
   * 1023 is the top of the well-known port range 0 to 1023, and 65535 is the largest value a
   * 16-bit TCP or UDP port can take.
   */
  public static final int   MAX_WELL_KNOWN_PORT             = 1023;
  public static final int   MAX_PORT                        = 65535;
  public static final int   MAX_RETENTION_TIME              = 2592000;
  public static final int   MAX_REPLAY_INIT_TIME            = 86400;
// NET related

  public static final String DESCRIPTION = "DESCRIPTION";
  public static final String ADDRESS_LIST = "ADDRESS_LIST";
  public static final String ADDRESS = "ADDRESS";
  public static final String PROTOCOL = "PROTOCOL";
  public static final String TCP = "TCP";
  public static final String HOST = "HOST";
  public static final String PORT = "PORT";
  public static final String CONNECT_DATA = "CONNECT_DATA";
  public static final String SERVICE_NAME = "SERVICE_NAME";
  public static final String SECURITY = "SECURITY";
  public static final String ENCRYPTION_CLIENT = "ENCRYPTION_CLIENT";
  public static final String CRYPTO_CHECKSUM_CLIENT = "CRYPTO_CHECKSUM_CLIENT";
  /**
   * Each keyword value above is the upper-case spelling of its field name; VALUE_REQUIRED is the
   * only lower-case value in this group.
   */
  public static final String VALUE_REQUIRED = "required";

  public static final String MGMTDB_UNIQUE_NAME = "_mgmtdb";
  /**
   * Differs from MGMTDB_UNIQUE_NAME in its leading character, a hyphen instead of an underscore,
   * and in being upper-case.
   */
  public static final String MGMTDB_INST_NAME   = "-MGMTDB";
  public static final int MGMT_DB_SIZE          = 1000;
  
  public static final String WINDOW_NT_VERSION_KEY =
            "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Windows NT\\CurrentVersion";
  public static final String SYSTEM_PRODUCT_NAME_VALUE = "ProductName";
  public static final String SYSTEM_ROOT_VALUE         = "SystemRoot";
  public static final String IMAGE_PATH_VALUE          = "ImagePath";

// The version number of remote exec
  public static final int    WINDOWS_REMOTEEXEC_VERSION   =
          7; // DONOT CHANGE THIS VALUE
  public static final String WINDOWS_REMOTEEXEC_DIR       = "oraremservicev2";
  public static final String CSS_SERVICE_KEY              =
          "HKEY_LOCAL_MACHINE\\System\\CurrentControlSet\\Services\\OracleCSService";

  /**
   * Joins its parts with the platform separator, giving "/cdata/localhost/local.ocr" on Unix-like
   * systems and "\cdata\localhost\local.ocr" on Windows, always with a leading separator.
   */
  public static final String      OCR_CDATA_PATH       =
          FILE_SEPARATOR + "cdata" + FILE_SEPARATOR + "localhost"
          + FILE_SEPARATOR + "local.ocr";
  /**
   * Reads the same system property as NEWLINE, so both hold the same string, "\n" on Unix-like
   * systems and "\r\n" on Windows.
   */
  public static final String   LINE_SEPARATOR          =
                System.getProperty("line.separator");
  public static final String   UNIX_NATIVE_LIB_EXT      = ".so";
  public static final String   AIX_NATIVE_LIB_EXT       = ".a";
  public static final String   ZIP_EXT                  = ".zip";
  /**
   * Fourteen suffixes, each starting with a dot, including compound forms such as ".tar.gz" and
   * the upper-case forms ".tar.Z" and ".tZ"; the zip suffix is kept apart in ZIP_EXT.
   */
  public static final String[] TAR_EXT_ARR              = {
    ".tar.gz", ".tgz", ".tar.bz2", ".tb2",
    ".tbz", ".tbz2", ".tar", ".tar.lz",
    ".tar.lzma", ".tlz", ".tar.xz", ".txz",
    ".tar.Z", ".tZ"
  };
  /**
   * Unlike ZIP_EXT, this value has no leading dot.
   */
  public static final String ZIP = "zip";
  public static final String   OCR_PRIMARY             = "OCR_PRIMARY";
  public static final String   OCR_MIRROR              = "OCR_MIRROR";
  public static final String   OCR_SECONDARY           = "OCR_SECONDARY";
  public static final String OLR_CRS_HOME_PROPERTY = "crs_home";
  
  public static final String     IPV4_IPV6_DELIMITER = " ";
  
  public static final String     EXCLUDE_LIST_FILE       =
          "/rdbms/install/install.excl";
  
  public static final int                       JSCH_CONNECT_TIMEOUT               =
          1000;
  
  /** Grid Group Constants **/
    public static final String     WIN_ORA_INSTALL_GROUP    = "ORA_INSTALL";
    public static final String     WIN_GRID_LSNR_GROUP      = "ORA_GRID_LISTENERS";
    
  /**
   * The trailing colon belongs to the value.
   */
  public static final String         REBOOT_REQD_CODE = "CLSRSC-400:";
  
  public static final int SLEEP_TIME = 1000;
  public static final int CHECK_INDEX = 1;
  public static final String TNS_ADMIN = "TNS_ADMIN";
  
  /**
   * Starts and ends with the separator, giving "/network/admin/" on Unix-like systems, so a file
   * name can follow it directly.
   */
  public static final String LSNR_ORA_PATH = 
          FILE_SEPARATOR + "network" + FILE_SEPARATOR + "admin" + FILE_SEPARATOR;
  /**
   * The angle brackets and the space are part of the value.
   */
  public static final String CRS_HOME="<CRS home>";
  
    public static final String CHA_ACTION_TYPE   = "ACTION_TYPE";
    public static final String CHA_TARGET_TYPE   = "TARGET_TYPE";
    public static final String CHA_TARGET_NAME   = "TARGET_NAME";
    public static final String CHA_MODEL_NAME    = "MODEL_NAME";
    public static final String CHA_ACTION_TARGET = "action_target";
    public static final String CHA_START_TARGET  = "start_target";
    public static final String CHA_STOP_TARGET   = "stop_target";
    public static final String CHA_STATUS_TARGET = "status_target";
    public static final String CHA_TARGET_HOST   = "host";
    public static final String CHA_TARGET_DATABASE = "database";
    public static final String        CHA_TARGET_INSTANCE = "instance";
    /**
     * Holds the same string as ALL, "all", but as a separate constant.
     */
    public static final String        CHA_TARGET_ALL = "all";
    public static final String        CHA_TARGET_CLUSTER = "cluster";
    /**
     * The model and key separators are different characters, ":" and "#".
     */
    public static final String CHA_MSG_MODEL_SEPARATOR = ":";
    public static final String CHA_MSG_KEY_SEPARATOR = "#";

    public static final String ACTION_AGENT_MSG = "AGENT_MSG";
    public static final String ACTION_AGENT_ERROR = "AGENT_ERROR";
    public static final String ACTION_AGENT_COMPLETE = "AGENT_COMPLETE";

    public static final String OSDBA = "OSDBA";
    public static final String OSOPER = "OSOPER";

  /**
   * Same value as LINE_SEPARATOR, read from the same property.
   */
  public static final String       NEWLINE = System.getProperty("line.separator");
 
  /**
   * A relative path built with the platform separator, "perl/bin/perl" on Unix-like systems;
   * unlike the absolute tool paths below it has no leading separator.
   */
  public static final String PERL = "perl" + FILE_SEPARATOR
          + "bin" + FILE_SEPARATOR + "perl";
  public static final String GREP_LINUX = "/bin/grep";
  public static final String RECURSE_OPTION_CHOWN = "-R";
  
  public static final String MOUNT_PATH_LINUX = "/bin/mount";
  public static final String UNMOUNT_PATH_LINUX = "/bin/umount";
  public static final String LSOF_PATH_LINUX = "/usr/sbin/lsof";
  public static final String KILL_PATH_LINUX = "/bin/kill";
  public static final String UNZIP_LINUX = "/usr/bin/unzip";
  /**
   * The read-only and read-write Linux strings differ only in their first option, ro or rw; both
   * include tcp, which the Solaris and AIX strings leave out.
   */
  public static final String MOUNT_OPT_RO_LINUX
          = "-o ro,hard,nointr,rsize=32768,wsize=32768,timeo=600,"
          + "tcp,actimeo=0";
  public static final String MOUNT_OPT_RW_LINUX = 
          "-o rw,hard,nointr,rsize=32768,wsize=32768,timeo=600,tcp,"
          + "actimeo=0";
  public static final String ORAINST_LOC = "/etc/oraInst.loc";
  
  public static final String MOUNT_PATH_SOLARIS = "/usr/sbin/mount";
  public static final String UNMOUNT_PATH_SOLARIS = "/usr/sbin/umount";
  public static final String LSOF_PATH_SOLARIS = "/usr/local/bin/lsof";
  public static final String UNZIP_SOLARIS = "/bin/unzip";
  public static final String MOUNT_OPT_RO_SOLARIS
          = "-o ro,hard,nointr,rsize=32768,wsize=32768,timeo=600,"
          + "actimeo=0";

  public static final String MOUNT_OPT_RW_SOLARIS = "-o rw,hard,nointr,rsize="
                                         + "32768,wsize=32768,timeo=600,actimeo=0";
  public static final String ORAINST_LOC_SOLARIS = "/var/opt/oracle/oraInst.loc";
  
  
  public static final String MOUNT_PATH_AIX = "/usr/sbin/mount";
  public static final String UNMOUNT_PATH_AIX = "/usr/sbin/umount";
  public static final String LSOF_PATH_AIX = "/usr/bin/lsof";
  public static final String KILL_PATH_AIX = "/usr/bin/kill";
  public static final String UNZIP_AIX = "/usr/local/bin/unzip";
  /**
   * The AIX strings use actimeo=1 where the Linux and Solaris strings use actimeo=0.
   */
  public static final String MOUNT_OPT_RO_AIX
          = "-o ro,hard,nointr,rsize=32768,wsize=32768,timeo=600,"
          + "actimeo=1";
  public static final String MOUNT_OPT_RW_AIX = "-o rw,hard,nointr,rsize="
          + "32768,wsize=32768,timeo=600,actimeo=1";
  
  // OLR config parameters pertaining to GIMR
  public static final String               GIMR_DOMAIN   = "GIMR/SELF";
  /**
   * GIMR_DOMAIN begins with this section name followed by "/SELF", but it is written as a literal,
   * so renaming this value does not change it.
   */
  public static final String GIMR_SECTION = "GIMR";
  public static final String                 ASM_SECTION   = "ASM_attributes";
  public static final int ERROR_SIGNAL_SUBTRACT_VAL = 128;
  public static final int SEG_FAULT_ERROR_SIGNAL = 11;
  public static final int STATUS_ACCESS_VIOLATION = -1073741819;
  public static final String REGISTER = "REGISTER";
  public static final String UNREGISTER = "UNREGISTER";
  public static final String STOP = "STOP";
  public static final String UNAME = "/bin/uname";
  public static final String YODA_IN_BMC_STRING = "ODA_IAAS";
  public static final String YODA_IN_BMC_STRING2 = "LITE_IAAS";
  public static final int POSTPATCH_TIMEOUT_LOOPCOUNT = 14400;
  public static final String         RHP_DIR        = "RHP_DIR";

  /**
   * Three operations, each with a plain and a _LOCAL variant, listed in pairs.
   */
  public static enum CFS_OP_TYPE {

    FILE_WRITE,     FILE_WRITE_LOCAL,
    FILE_LIST,      FILE_LIST_LOCAL,
    FILE_DEL,       FILE_DEL_LOCAL
  }
}
