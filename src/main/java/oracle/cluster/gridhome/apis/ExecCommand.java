/*
 * Interface running executeMgmtca with arguments, optionally adding an environment map and then a
 * node. Each overload returns a CommandResult and may throw InvalidArgsException or RHPException.
 */
package oracle.cluster.gridhome.apis;

import java.util.List;
import java.util.Map;
import oracle.cluster.common.InvalidArgsException;
import oracle.ops.mgmt.command.CommandResult;

public interface ExecCommand
{
    CommandResult executeMgmtca(List<String> args) throws InvalidArgsException, RHPException;

    CommandResult executeMgmtca(List<String> args, Map<String, String> envs)
        throws InvalidArgsException, RHPException;

    CommandResult executeMgmtca(List<String> args, Map<String, String> envs, String node)
        throws InvalidArgsException, RHPException;
}
