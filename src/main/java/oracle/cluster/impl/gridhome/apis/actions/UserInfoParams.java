package oracle.cluster.impl.gridhome.apis.actions;

/**
 * How the action gets super-user rights: sudo, as root, or with the super-user password.
 */
public interface UserInfoParams
{
    String getSudoUser();

    void setSudoUser(String sudoUser);

    String getSudoPath();

    void setSudoPath(String sudoPath);

    Boolean isRoot();

    void setRoot(Boolean isRoot);

    String getSuperUserPasswd();

    void setSuperUserPasswd(String passwd);
}
