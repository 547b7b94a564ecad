/*
 * Runs the mgmtca command on a named cluster by submitting an executeCommand action through the
 * client factory. Each public overload checks its own extra inputs and then calls one private
 * method. That method checks args, packs everything into a string option map with the cluster as
 * CLIENT, submits it, and turns the returned lines into a CommandResult. Instances are made by
 * RHPAPIFactoryImpl and keep only the cluster name, which is fixed at construction.
 */
package oracle.cluster.impl.gridhome.apis;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import oracle.cluster.common.InvalidArgsException;
import oracle.cluster.gridhome.apis.ExecCommand;
import oracle.cluster.gridhome.apis.RHPException;
import oracle.cluster.gridhome.client.ClientFactory;
import oracle.cluster.gridhome.client.GridHomeActionException;
import oracle.cluster.gridhome.client.GridHomeActionResult;
import oracle.cluster.gridhome.client.GridHomeOption;
import oracle.cluster.gridhome.client.InvalidActionArgumentException;
import oracle.cluster.impl.util.Utils;
import oracle.cluster.resources.PrCgMsgID;
import oracle.ops.mgmt.command.CommandResult;
import oracle.ops.mgmt.trace.Trace;

public class ExecCommandImpl implements ExecCommand
{
    /**
     * Action name given to submitAction on every call.
     */
    static final String EXEC_CMD_ACTION = "executeCommand";

    private String m_tgtCluster = null;
     
    /**
     * Package-private, so callers go through RHPAPIFactoryImpl.createExecCommand; a null or blank
     * cluster name is rejected here, so later calls can send it as the CLIENT option without
     * checking it again.
     */
    ExecCommandImpl(String tgtCluster)
        throws    InvalidArgsException, RHPException
    {
        if (tgtCluster == null || tgtCluster.trim().isEmpty())
        {
            throw new InvalidArgsException(PrCgMsgID.UNEXPECTED_INTERNAL_ERROR,
                            true,
                            "RHPAPI-ExecMgmtcaConstr-cluster");
        }

        m_tgtCluster = tgtCluster;
    }

    
    @Override
    public CommandResult executeMgmtca(List<String> args)
        throws InvalidArgsException, RHPException
    {
        return internalExecuteMgmtca(args, null, null);
    }
    

    @Override
    public CommandResult executeMgmtca(List<String> args, Map<String, String> envs)
        throws InvalidArgsException, RHPException
    {
        // This overload rejects an empty map, while the node overload accepts one; null keys or
        // values are refused because each entry becomes a NAME=VALUE string.
        if (envs == null || envs.isEmpty() || envs.containsKey(null) || 
            envs.containsValue(null))
        {
            throw new InvalidArgsException(PrCgMsgID.UNEXPECTED_INTERNAL_ERROR,
                true,
                        "RHPAPI-execmgmtca-envs");
        }
        
        return internalExecuteMgmtca(args, envs, null);
    }


    @Override
    public CommandResult executeMgmtca(List<String> args, Map<String, String> envs, 
                    String node)
        throws InvalidArgsException, RHPException
    {
        // The node must be non-blank here; only the two shorter overloads pass a null node, which
        // leaves NODE out of the request.
        if (node == null || node.trim().isEmpty())
        {
            throw new InvalidArgsException(PrCgMsgID.UNEXPECTED_INTERNAL_ERROR,
                true,
                        "RHPAPI-execmgmtca-node");
        }

        if (envs == null || envs.containsKey(null) || envs.containsValue(null))
        {
            throw new InvalidArgsException(PrCgMsgID.UNEXPECTED_INTERNAL_ERROR,
                true,
                        "RHPAPI-execmgmtca-envs");
        }

        return internalExecuteMgmtca(args, envs, node);
    }


    /**
     * Shared path for all three overloads. A null node means no NODE option is sent; envs, when
     * not null or empty, go as one ENV option of NAME=VALUE entries joined by ';'.
     */
    private CommandResult internalExecuteMgmtca(List<String> args, Map<String, String> envs, 
                    String node)
        throws InvalidArgsException, RHPException
    {

        if (args == null || args.isEmpty())
        {
            throw new InvalidArgsException(PrCgMsgID.UNEXPECTED_INTERNAL_ERROR,
                            true,
                            "RHPAPI-execmgmtca-args");
        }


        Trace.out("executing mgmtca with args %s on cluster %s ...", args.toString(), m_tgtCluster);
         
        try
        {
            ClientFactory clientFact = ClientFactory.getInstance();
            HashMap<String, String> options = new HashMap<String, String> ();
            // GHUID is the hash code of a fresh random UUID, so each call sends a new int, which
            // may be negative.
            options.put(GridHomeOption.GHUID.toString(), 
                            String.valueOf(UUID.randomUUID().hashCode()));
            options.put(GridHomeOption.COMMAND.toString(), "mgmtca");
            if (!args.isEmpty())
                options.put(GridHomeOption.COMMAND_ARGS.toString(), 
                                Utils.strArrToString(args.toArray(new String[0]), ";"));
            // Entries are written in the map's own iteration order, so a HashMap gives no fixed
            // order.
            if (envs != null && !envs.isEmpty())
                options.put(GridHomeOption.ENV.toString(), Utils.strArrToString(envs.entrySet().stream()
                                .map(e -> e.getKey() + "=" + e.getValue()).toArray(String[]::new), ";"));
            if (node != null)
                options.put(GridHomeOption.NODE.toString(), node);
            options.put(GridHomeOption.CLIENT.toString(), 
                            m_tgtCluster);

            String action = EXEC_CMD_ACTION;
            Trace.out("submitting action %s with options %s ...", action, options.toString());
            GridHomeActionResult result = clientFact.submitAction(action, options);
            // processResult throws on a failed action, so only successful replies reach here; the
            // list is read as a success flag, then an OS error code, then output lines.
            List<String> retval = RHPAPIFactoryImpl.processResult(result);

            // There are atleast two output values
            CommandResult resultObj = new CommandResult(Boolean.parseBoolean(retval.get(0)), 
                            retval.size() > 2 ? 
                            retval.subList(2, retval.size()).toArray(new String[0]) : new String[0]);
            // For a reply of ["true", "0", "ok"] the result is success with output ["ok"] and
            // error code 0; a reply of exactly two entries gives empty output, and a non-numeric
            // second entry throws NumberFormatException.
            resultObj.setOSErrCode(Integer.parseInt(retval.get(1)));
            return resultObj;
        } 
        catch (InvalidActionArgumentException | GridHomeActionException e)
        {
            Trace.out("mgmtca execution failed due to %s : %s", 
                            e.getClass().getName(), e.getMessage());
            // Both client exceptions are wrapped with the command name and cluster as message
            // arguments; an InvalidArgsException from processResult for a null result is not
            // caught and reaches the caller as is.
            throw new RHPException(
                            PrCgMsgID.EXEC_CMD_FAILED, 
                            e, "mgmtca", m_tgtCluster);
        }
    }

}
