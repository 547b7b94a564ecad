/*
 * Keeps both values in final fields set by the constructor, so an instance never changes after it
 * is built.
 */
package oracle.cluster.install;

/**
 * A user name and its password.
 */
public class UserInfo
{
    private final String m_username;
    private final String m_password;

    public UserInfo(String username, String password)
    {
        m_username = username;
        m_password = password;
    }

    public String getUsername()
    {
        return m_username;
    }

    public String getPassword()
    {
        return m_password;
    }
}
