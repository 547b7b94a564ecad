/*
 * Constants naming the PrCd messages, numbered from PRCD-1000 upward. MessageBundle.format finds
 * the family from the third and fourth characters of an id: PRCD-1004 gives C and d, so its text
 * comes from the PrCd bundle.
 */
package oracle.cluster.resources;

/**
 * Message ids of the PrCd family; the texts are in PrCd.properties.
 */
public interface PrCdMsgID
{
    String CLUSTER_BASIC_INFO_HEADER = "PRCD-1000";
    String REPORT_TXT_OS = "PRCD-1001";
    String REPORT_TXT_NAME = "PRCD-1002";
    String REPORT_TXT_CLASS = "PRCD-1003";
    String CLUSTER_NODES = "PRCD-1004";
    String REPORT_TXT_VERSION = "PRCD-1005";
    String REPORT_TXT_GROUPS = "PRCD-1006";
    String CLUSTER_HOME = "PRCD-1007";
    String ORACLE_BASE = "PRCD-1008";
    String OCR_LOCATIONS = "PRCD-1009";
    String VOTING_DISK_LOCATIONS = "PRCD-1010";
    String INVALID_DBTYPE = "PRCD-1011";
}
