package oracle.cluster.impl.gridhome.apis.actions;

/**
 * Data handed to the user actions.
 */
public interface UserActionDataParams
{
    String getUserActionData();

    void setUserActionData(String userActionData);
}
