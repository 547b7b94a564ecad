package oracle.cluster.cmdtools;

import java.util.Map;
import oracle.ops.mgmt.cluster.Version;

public class OSDBAGRPUtil
{
    public OSDBAGRPUtil(String binDir, Version version) throws CmdToolUtilException
    {
        throw new UnsupportedOperationException();
    }

    public Map<String, String> getAdminGroups() throws CmdToolUtilException
    {
        throw new UnsupportedOperationException();
    }
}
