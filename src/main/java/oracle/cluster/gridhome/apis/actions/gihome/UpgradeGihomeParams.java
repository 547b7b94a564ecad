package oracle.cluster.gridhome.apis.actions.gihome;

import oracle.cluster.impl.gridhome.apis.actions.AuthPluginParams;
import oracle.cluster.impl.gridhome.apis.actions.EvalParams;
import oracle.cluster.impl.gridhome.apis.actions.ScheduleParams;
import oracle.cluster.impl.gridhome.apis.actions.UserInfoParams;

/**
 * The parameters of upgrading a grid home.
 */
public interface UpgradeGihomeParams extends UserInfoParams, AuthPluginParams, EvalParams, ScheduleParams
{
}
