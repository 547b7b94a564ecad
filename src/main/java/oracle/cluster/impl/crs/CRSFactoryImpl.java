package oracle.cluster.impl.crs;

import java.util.List;
import oracle.cluster.crs.CRSException;
import oracle.cluster.util.AlreadyExistsException;
import oracle.cluster.util.NotExistsException;

public class CRSFactoryImpl
{
    public static CRSFactoryImpl getInstance() throws CRSException
    {
        throw new UnsupportedOperationException();
    }

    public ResourceAttribute create(String name, String value) throws CRSException
    {
        throw new UnsupportedOperationException();
    }

    public CRSEntity create(CRSEntity.Type type, List<ResourceAttribute> attrs)
        throws AlreadyExistsException, CRSException
    {
        throw new UnsupportedOperationException();
    }

    public CRSEntity create(CRSEntity.Type type, List<ResourceAttribute> attrs, boolean force)
        throws AlreadyExistsException, CRSException
    {
        throw new UnsupportedOperationException();
    }

    public CRSEntity create(CRSEntity.Type type, List<ResourceAttribute> attrs, ResourceType.ACL_CREATOR creator)
        throws AlreadyExistsException, CRSException
    {
        throw new UnsupportedOperationException();
    }

    public void ntCreateLsnrType(CRSEntity.Type type, List<ResourceAttribute> attrs)
        throws AlreadyExistsException, CRSException
    {
        throw new UnsupportedOperationException();
    }

    public CRSResourceTypeEntity getResourceTypeEntity(ResourceAttribute name) throws CRSException
    {
        throw new UnsupportedOperationException();
    }

    public List<ResourceAttribute> searchResources(ResourceAttribute filter) throws CRSException
    {
        throw new UnsupportedOperationException();
    }

    public CRSEntity get(ResourceAttribute name) throws NotExistsException, CRSException
    {
        throw new UnsupportedOperationException();
    }

    public String createActionsAttr(String actions, Object unused, String extra) throws CRSException
    {
        throw new UnsupportedOperationException();
    }

    public boolean isRegistered(String name, CRSEntity.Type type) throws CRSException
    {
        throw new UnsupportedOperationException();
    }
}
