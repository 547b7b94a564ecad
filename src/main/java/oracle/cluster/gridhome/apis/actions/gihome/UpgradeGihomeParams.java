package oracle.cluster.gridhome.apis.actions.gihome;

public interface UpgradeGihomeParams
{
}
