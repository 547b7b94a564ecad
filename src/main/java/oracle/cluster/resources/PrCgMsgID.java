package oracle.cluster.resources;

/**
 * Message ids of the PrCg family; the texts are in PrCg.properties.
 */
public interface PrCgMsgID
{
    String UNEXPECTED_INTERNAL_ERROR = "PRCG-1000";
    String EXEC_CMD_FAILED = "PRCG-1001";
    String TRANSFER_DIR_API_FAILED = "PRCG-1002";
}
