package oracle.ops.mgmt.cluster;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.ops.mgmt.command.CommandResult;

/**
 * The cluster stack this host belongs to, whose home is named by the system property crs.home
 * (unset: this host is not part of a cluster). Every question to the stack goes through runTool,
 * which runs a tool of the home's bin folder and gives back what it printed.
 */
public class Cluster
{
    public static boolean isCluster()
    {
        return getCRSHome() != null;
    }

    public static String getCRSHome()
    {
        return System.getProperty("crs.home");
    }

    /**
     * The name of this host's node, as the cluster stack's clusterinfo tool gives it.
     *
     * @throws ClusterException when the tool fails or prints nothing
     */
    public static String getLocalNode() throws ClusterException
    {
        CommandResult result = runTool("clusterinfo", "localnode");
        if (!result.getStatus() || result.getOutput().length == 0)
            throw new ClusterException("Failed to get the local node: " + (result.getException() != null
                ? result.getException().getMessage() : String.join(" ", result.getOutput())));
        return result.getOutput()[0].trim();
    }

    /**
     * Runs the tool of the cluster home's bin folder with the arguments given. The result's status
     * is true when the tool ended with 0; its OS error code is the tool's exit code, or -1 with the
     * exception set when the tool could not be run; its output is every line the tool printed,
     * standard error included.
     */
    public static CommandResult runTool(String tool, String... args)
    {
        List<String> cmd = new ArrayList<String>();
        cmd.add(getCRSHome() + "/bin/" + tool);
        cmd.addAll(Arrays.asList(args));
        CommandResult result = new CommandResult();
        result.setOSErrCode(-1);
        try
        {
            Process proc = new ProcessBuilder(cmd).redirectErrorStream(true).start();
            List<String> lines = new ArrayList<String>();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(proc.getInputStream())))
            {
                for (String line = in.readLine(); line != null; line = in.readLine())
                    lines.add(line);
            }
            int rc = proc.waitFor();
            result = new CommandResult(rc == 0, lines.toArray(new String[0]));
            result.setOSErrCode(rc);
        }
        catch (IOException | InterruptedException e)
        {
            result.setException(e);
        }
        return result;
    }
}
