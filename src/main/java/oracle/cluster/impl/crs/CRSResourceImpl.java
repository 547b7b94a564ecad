package oracle.cluster.impl.crs;

import oracle.cluster.crs.CRSException;
import oracle.cluster.util.AlreadyRunningException;
import oracle.ops.mgmt.command.CommandResult;

/**
 * A resource in the cluster stack's registry.
 */
public class CRSResourceImpl extends CRSEntity
{
    CRSResourceImpl(String name)
    {
        super(Type.Resource, name);
    }

    /**
     * @throws CRSAttributeNotFoundException if the resource has no such attribute
     */
    public ResourceAttribute getAttribute(String name) throws CRSException
    {
        for (ResourceAttribute attr : getAttributes())
        {
            if (attr.getName().equals(name))
                return attr;
        }
        throw new CRSAttributeNotFoundException("The resource " + entityName() + " has no attribute " + name);
    }

    /**
     * @throws AlreadyRunningException if the resource is ONLINE already
     */
    public void start() throws AlreadyRunningException, CRSException
    {
        CommandResult result = run("start", false);
        if (result.getOSErrCode() == ALREADY_RUNNING)
            throw new AlreadyRunningException(output(result));
        check(result, Type.Resource, entityName());
    }

    /**
     * Removes the resource from the registry; force also removes it while it runs.
     */
    public void remove(boolean force) throws CRSException
    {
        unregister(force);
    }
}
