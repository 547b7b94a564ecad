package oracle.ops.mgmt.has;

public class Util
{
    public boolean hasHAPrivilege() throws UtilException
    {
        throw new UnsupportedOperationException();
    }
}
