package oracle.cluster.impl.gridhome.apis.actions;

/**
 * The credential id of the action.
 */
public interface CredParams
{
    String getCred();

    void setCred(String credId);
}
