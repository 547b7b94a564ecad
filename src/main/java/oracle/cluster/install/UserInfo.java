package oracle.cluster.install;

public class UserInfo
{
    public String getUsername()
    {
        throw new UnsupportedOperationException();
    }

    public String getPassword()
    {
        throw new UnsupportedOperationException();
    }
}
