package oracle.ops.mgmt.cluster;

public class ClusterInfo
{
    public ClusterInfo(String crsHome, Version version) throws ClusterInfoException
    {
        throw new UnsupportedOperationException();
    }

    public static OCRInfo getOCRLocations(Version version) throws ClusterInfoException
    {
        throw new UnsupportedOperationException();
    }

    public VoteDiskInfo[] getVoteDiskLocations(Version version) throws ClusterInfoException
    {
        throw new UnsupportedOperationException();
    }
}
