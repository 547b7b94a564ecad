package oracle.cluster.impl.gridhome.apis.actions;

public interface UserActionDataParams
{
}
