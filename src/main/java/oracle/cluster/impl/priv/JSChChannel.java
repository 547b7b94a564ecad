package oracle.cluster.impl.priv;

import com.jcraft.jsch.Logger;
import com.jcraft.jsch.UserInfo;

import oracle.ops.mgmt.trace.Trace;

public class JSChChannel
{
    /**
     * Writes the log of the SSH library into the trace.
     */
    public static class JschLogger implements Logger
    {
        @Override
        public boolean isEnabled(int level)
        {
            return true;
        }

        @Override
        public void log(int level, String message)
        {
            Trace.out("JSch: %s", message);
        }
    }

    /**
     * Answers the prompts of the SSH library with the password and passphrase it was given; a
     * host key that is not known already is refused.
     */
    public static class PrivUserInfo implements UserInfo
    {
        private final String m_password;
        private final String m_passphrase;

        public PrivUserInfo(String password, String passphrase)
        {
            m_password = password;
            m_passphrase = passphrase;
        }

        public String getPassphrase() { return m_passphrase; }
        public String getPassword() { return m_password; }
        public boolean promptPassword(String message) { return m_password != null; }
        public boolean promptPassphrase(String message) { return m_passphrase != null; }
        public boolean promptYesNo(String message) { Trace.out("JSch: %s", message); return false; }
        public void showMessage(String message) { Trace.out("JSch: %s", message); }
    }
}
