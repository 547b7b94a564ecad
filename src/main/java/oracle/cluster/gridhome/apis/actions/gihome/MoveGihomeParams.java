package oracle.cluster.gridhome.apis.actions.gihome;

import oracle.cluster.impl.gridhome.apis.actions.AuthPluginParams;
import oracle.cluster.impl.gridhome.apis.actions.EvalParams;
import oracle.cluster.impl.gridhome.apis.actions.ScheduleParams;
import oracle.cluster.impl.gridhome.apis.actions.UserInfoParams;

/**
 * The parameters of moving a grid home.
 */
public interface MoveGihomeParams extends UserInfoParams, AuthPluginParams, EvalParams, ScheduleParams
{
}
