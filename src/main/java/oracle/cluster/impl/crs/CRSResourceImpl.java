package oracle.cluster.impl.crs;

import java.util.List;
import oracle.cluster.crs.CRSException;
import oracle.cluster.util.AlreadyRunningException;

public class CRSResourceImpl extends CRSEntity
{
    CRSResourceImpl(String name) throws CRSException
    {
        super(Type.Resource, name);
    }

    public ResourceAttribute getAttribute(String name) throws CRSAttributeNotFoundException, CRSException
    {
        throw new UnsupportedOperationException();
    }

    public List<ResourceAttribute> getAttributes() throws CRSException
    {
        throw new UnsupportedOperationException();
    }

    public void update(ResourceAttribute... attrs) throws CRSException
    {
        throw new UnsupportedOperationException();
    }

    public void start() throws AlreadyRunningException, CRSException
    {
        throw new UnsupportedOperationException();
    }

    public void remove(boolean force) throws CRSException
    {
        throw new UnsupportedOperationException();
    }
}
