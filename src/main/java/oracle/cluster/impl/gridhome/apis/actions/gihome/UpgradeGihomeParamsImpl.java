/*
 * Grid home upgrade parameters: setDestwc records the destination working copy as the
 * DESTWORKINGCOPY option, using setParameter from RHPActionParams.
 */
package oracle.cluster.impl.gridhome.apis.actions.gihome;

import oracle.cluster.gridhome.apis.actions.gihome.UpgradeGihomeParams;
import oracle.cluster.gridhome.client.GridHomeOption;
import oracle.cluster.impl.gridhome.apis.actions.RHPActionParams;

public class UpgradeGihomeParamsImpl extends RHPActionParams implements UpgradeGihomeParams
{
    public void setDestwc(String destwc)
    {
        setParameter(GridHomeOption.DESTWORKINGCOPY, destwc);
    }
}
