package oracle.cluster.resources;

/**
 * Message ids of the PrCr family; the texts are in PrCr.properties.
 */
public interface PrCrMsgID
{
    String INVALID_PARAM_VALUE = "PRCR-1000";
    String CRS_RTYPE_NAME_UPDATE_FAIL = "PRCR-1001";
    String NODE_NUM0_CHECK_FAILED = "PRCR-1002";
    String FAILED_UPGRADE_TYPE = "PRCR-1003";
    String FAILED_UPGRADE_DEPENDENCIES = "PRCR-1004";
    String FAILED_GET_TYPE_NAME = "PRCR-1005";
    String CRS_RTYPE_NOT_FOUND = "PRCR-1006";
}
