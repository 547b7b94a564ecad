package oracle.ops.mgmt.has;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import oracle.ops.mgmt.cluster.Cluster;

public class Util
{
    /**
     * Whether the current user may administer the cluster stack: root, or the owner of the
     * cluster home.
     *
     * @throws UtilException if the owner of the cluster home cannot be read
     */
    public boolean hasHAPrivilege() throws UtilException
    {
        String user = System.getProperty("user.name");
        if (user.equals("root") || !Cluster.isCluster())
            return user.equals("root");
        try
        {
            return Files.getOwner(Paths.get(Cluster.getCRSHome())).getName().equals(user);
        }
        catch (IOException e)
        {
            throw new UtilException("Cannot read the owner of the cluster home " + Cluster.getCRSHome() + ": " + e);
        }
    }
}
