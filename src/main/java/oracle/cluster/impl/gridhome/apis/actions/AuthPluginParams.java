package oracle.cluster.impl.gridhome.apis.actions;

import java.util.Map;

/**
 * The auth plugin that authenticates the action and its arguments.
 */
public interface AuthPluginParams
{
    String getAuth();

    void setAuth(String auth);

    Map<String, String> getAuthArgs();

    void setAuthArgs(Map<String, String> authArgs);
}
