/*
 * Grid home move parameters: setDestwc stores the destination working copy under the
 * DESTWORKINGCOPY option through the inherited setParameter.
 */
package oracle.cluster.impl.gridhome.apis.actions.gihome;

import oracle.cluster.gridhome.apis.actions.gihome.MoveGihomeParams;
import oracle.cluster.gridhome.client.GridHomeOption;
import oracle.cluster.impl.gridhome.apis.actions.RHPActionParams;

public class MoveGihomeParamsImpl extends RHPActionParams implements MoveGihomeParams
{
    public void setDestwc(String destwc)
    {
        setParameter(GridHomeOption.DESTWORKINGCOPY, destwc);
    }
}
