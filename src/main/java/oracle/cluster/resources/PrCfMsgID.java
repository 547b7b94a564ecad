package oracle.cluster.resources;

/**
 * Message ids of the PrCf family; the texts are in PrCf.properties.
 */
public interface PrCfMsgID
{
    String DIR_NOT_EXISTS = "PRCF-1000";
    String NOT_A_DIR = "PRCF-1001";
}
