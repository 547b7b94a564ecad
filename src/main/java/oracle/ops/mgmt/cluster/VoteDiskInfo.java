package oracle.ops.mgmt.cluster;

public class VoteDiskInfo
{
    public String getPath()
    {
        throw new UnsupportedOperationException();
    }
}
