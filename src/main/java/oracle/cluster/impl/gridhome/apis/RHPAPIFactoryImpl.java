/*
 * Hands out one shared factory that creates Transfer and ExecCommand objects bound to a cluster
 * name. It also offers processResult, which both of those call to turn a submitted action's result
 * into its output lines or an exception.
 */
package oracle.cluster.impl.gridhome.apis;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.cluster.common.InvalidArgsException;
import oracle.cluster.gridhome.apis.ExecCommand;
import oracle.cluster.gridhome.apis.RHPException;
import oracle.cluster.gridhome.apis.Transfer;
import oracle.cluster.gridhome.client.GridHomeActionException;
import oracle.cluster.gridhome.client.GridHomeActionResult;
import oracle.cluster.impl.util.Utils;
import oracle.cluster.resources.PrCgMsgID;
import oracle.ops.mgmt.trace.Trace;

public class RHPAPIFactoryImpl
{

    private static RHPAPIFactoryImpl s_instance = null;


    private RHPAPIFactoryImpl()
        throws RHPException
    {
        // prevent outside instantiation
    }


    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized RHPAPIFactoryImpl getInstance()
        throws RHPException
    {
        if (s_instance == null)
            s_instance = new RHPAPIFactoryImpl();

        return s_instance;
    }


    public Transfer createTransfer(String tgtCluster)
        throws    InvalidArgsException, RHPException
    {
        return new TransferImpl(tgtCluster);
    }


    public ExecCommand createExecCommand(String tgtCluster)
        throws    InvalidArgsException, RHPException
    {
        return new ExecCommandImpl(tgtCluster);
    }


    /**
     * A null result raises InvalidArgsException; a failed one raises GridHomeActionException
     * carrying the exception message when it is non-blank, otherwise the output lines.
     */
    public static List<String> processResult(GridHomeActionResult result)
        throws InvalidArgsException, GridHomeActionException
    {
        if (result == null)
        {
            throw new InvalidArgsException(PrCgMsgID.UNEXPECTED_INTERNAL_ERROR,
                            true,
                            "RHPAPI-result");
        }

        // Copied into an ArrayList so callers get a list they can modify or take sublists of, not
        // a view over the result's array.
        List<String> output = new ArrayList<String> (Arrays.asList(result.getOutput()));
        Trace.out("output of RHP op : %s", output.toString());

        if (result.isSuccess())
        {
            Trace.out("RHP op was a success");
            return output;
        }

        Trace.out("RHP op was not a success");
        String expMsg = result.getExceptionMessage();
        if (expMsg != null && !expMsg.trim().isEmpty())
        {
            Trace.out("RuntimeException message : %s", expMsg);
            throw new GridHomeActionException(expMsg);
        }

        // The separator literal is a backslash followed by the letter n, not a newline character.
        throw new GridHomeActionException(
                        Utils.strArrToString(output.toArray(new String[0]), "\\n"));
    }
}
