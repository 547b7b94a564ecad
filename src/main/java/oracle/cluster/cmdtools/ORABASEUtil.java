package oracle.cluster.cmdtools;

public class ORABASEUtil
{
    public ORABASEUtil(String crsHome) throws CmdToolUtilException
    {
        throw new UnsupportedOperationException();
    }

    public String getORABASE_LOC() throws CmdToolUtilException
    {
        throw new UnsupportedOperationException();
    }

    public String getORABASE_LOC(String node) throws CmdToolUtilException
    {
        throw new UnsupportedOperationException();
    }
}
