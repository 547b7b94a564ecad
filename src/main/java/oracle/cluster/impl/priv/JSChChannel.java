package oracle.cluster.impl.priv;

import com.jcraft.jsch.Logger;
import com.jcraft.jsch.UserInfo;

public class JSChChannel
{
    public static class JschLogger implements Logger
    {
        @Override
        public boolean isEnabled(int level)
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public void log(int level, String message)
        {
            throw new UnsupportedOperationException();
        }
    }

    public static class PrivUserInfo implements UserInfo
    {
        public PrivUserInfo(String password, String passphrase)
        {
            throw new UnsupportedOperationException();
        }

        public String getPassphrase() { throw new UnsupportedOperationException(); }
        public String getPassword() { throw new UnsupportedOperationException(); }
        public boolean promptPassword(String message) { throw new UnsupportedOperationException(); }
        public boolean promptPassphrase(String message) { throw new UnsupportedOperationException(); }
        public boolean promptYesNo(String message) { throw new UnsupportedOperationException(); }
        public void showMessage(String message) { throw new UnsupportedOperationException(); }
    }
}
