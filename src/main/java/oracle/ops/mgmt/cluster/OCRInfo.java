package oracle.ops.mgmt.cluster;

public class OCRInfo
{
    public String[] getPaths()
    {
        throw new UnsupportedOperationException();
    }
}
