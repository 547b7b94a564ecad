/*
 * Copies a directory to a named cluster by submitting a transferDir action through the client
 * factory. Both public overloads lead to one private method. That method checks the component and
 * both paths, builds a string option map with the cluster as CLIENT, submits it, and lets
 * RHPAPIFactoryImpl.processResult throw on failure. The node-specific overload also requires a
 * node and converts CompositeOperationException into RHPException, while the other overload lets
 * it through. Instances are made by RHPAPIFactoryImpl and keep only the cluster name.
 */
package oracle.cluster.impl.gridhome.apis;

import java.util.HashMap;
import java.util.UUID;

import oracle.cluster.common.InvalidArgsException;
import oracle.cluster.gridhome.apis.RHPException;
import oracle.cluster.gridhome.apis.Transfer;
import oracle.cluster.gridhome.client.ClientFactory;
import oracle.cluster.gridhome.client.GridHomeActionException;
import oracle.cluster.gridhome.client.GridHomeActionResult;
import oracle.cluster.gridhome.client.GridHomeOption;
import oracle.cluster.gridhome.client.InvalidActionArgumentException;
import oracle.cluster.resources.PrCgMsgID;
import oracle.cluster.util.CompositeOperationException;
import oracle.ops.mgmt.trace.Trace;

public class TransferImpl implements Transfer
{
    /**
     * Serves both as the submitted action name and as the value of the ORACLEHOME option.
     */
    static final String TRANSFER_DIR_ACTION = "transferDir";

    private String m_tgtCluster = null;
     
    /**
     * Package-private and reached through RHPAPIFactoryImpl.createTransfer; a null or blank
     * cluster name fails here, so each request can carry it as CLIENT.
     */
    TransferImpl(String tgtCluster)
        throws    InvalidArgsException, RHPException
    {
        if (tgtCluster == null || tgtCluster.trim().isEmpty())
        {
            throw new InvalidArgsException(PrCgMsgID.UNEXPECTED_INTERNAL_ERROR,
                            true,
                            "RHPAPI-TransferConstr-cluster");
        }

        m_tgtCluster = tgtCluster;
    }

    
    @Override
    public void transferDir(boolean isHome, Transfer.Component parent, 
        String srcDir, String dstDir)
        throws InvalidArgsException, CompositeOperationException, RHPException
    {
        // Passes a null node, so the request carries no NODE option.
        internalTransferDir(isHome, parent, srcDir, dstDir, null);
    }
    

    @Override
    public void transferDir(boolean isHome, Transfer.Component parent, 
        String srcDir, String dstDir, String dstNode)
        throws InvalidArgsException, RHPException
    {
        // Checked before the shared checks, so a blank node is reported even when other arguments
        // are also invalid.
        if (dstNode == null || dstNode.trim().isEmpty())
        {
            throw new InvalidArgsException(PrCgMsgID.UNEXPECTED_INTERNAL_ERROR,
                            true,
                            "RHPAPI-transferDir-dstNode");
        }

        try
        {
            internalTransferDir(isHome, parent, srcDir, dstDir, dstNode);
        }
        catch (CompositeOperationException e)
        {
            // This overload's signature does not declare CompositeOperationException, so the
            // exception is wrapped instead of passed on.
            throw new RHPException(e);
        }
    }


    private void internalTransferDir(boolean isHome, Transfer.Component parent, 
        String srcDir, String dstDir, String dstNode)
        throws InvalidArgsException, CompositeOperationException, RHPException
    {

        // Checks run in the order component, source, destination, and the first failure is the one
        // reported.
        if (parent == null)
        {
            throw new InvalidArgsException(PrCgMsgID.UNEXPECTED_INTERNAL_ERROR,
                            true,
                            "RHPAPI-transferDir-parent");
        }

        if (srcDir == null || srcDir.trim().isEmpty())
        {
            throw new InvalidArgsException(PrCgMsgID.UNEXPECTED_INTERNAL_ERROR,
                            true,
                            "RHPAPI-transferDir-srcDir");
        }

        if (dstDir == null || dstDir.trim().isEmpty())
        {
            throw new InvalidArgsException(PrCgMsgID.UNEXPECTED_INTERNAL_ERROR,
                            true,
                            "RHPAPI-transferDir-dstDir");
        }

        Trace.out("transferring directory %s to %s on cluster %s ...", 
                        srcDir, dstDir, m_tgtCluster);

        try
        {
            ClientFactory clientFact = ClientFactory.getInstance();
            HashMap<String, String> options = new HashMap<String, String> ();
            // A new random int derived from a UUID for each request; it may be negative.
            options.put(GridHomeOption.GHUID.toString(), 
                            String.valueOf(UUID.randomUUID().hashCode()));
            options.put(GridHomeOption.SOURCE_DIR.toString(), 
                            srcDir);
            options.put(GridHomeOption.DEST_DIR.toString(), 
                            dstDir);
            // The component is sent in its toString form.
            options.put(GridHomeOption.PARENT_DIR.toString(), 
                            parent.toString());
            if (dstNode != null)
                options.put(GridHomeOption.NODE.toString(), dstNode);
            options.put(GridHomeOption.CLIENT.toString(), 
                            m_tgtCluster);

            // the ORACLEHOME option marks a home path transfer
            if (isHome)
                options.put(GridHomeOption.ORACLEHOME.toString(), TRANSFER_DIR_ACTION);

            String action = TRANSFER_DIR_ACTION;
            Trace.out("submitting action %s with options %s ...", action, options.toString());
            GridHomeActionResult result =
                clientFact.submitAction(action, options);
            // The returned lines are ignored; only the exception on failure matters here.
            RHPAPIFactoryImpl.processResult(result);
        }
        catch (InvalidActionArgumentException | GridHomeActionException e)
        {
            Trace.out("transferDir action failed due to %s : %s", 
                            e.getClass().getName(), e.getMessage());
            // Both client exceptions become an RHPException naming the source, destination and
            // cluster; an InvalidArgsException for a null result passes through unchanged.
            throw new RHPException(
                            PrCgMsgID.TRANSFER_DIR_API_FAILED, 
                            e, srcDir, dstDir, m_tgtCluster);
        }
    }
}
