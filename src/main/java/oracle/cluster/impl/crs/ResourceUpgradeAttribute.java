package oracle.cluster.impl.crs;

import oracle.cluster.crs.CRSException;

public class ResourceUpgradeAttribute extends ResourceAttribute
{
    public ResourceUpgradeAttribute(String name, String value, String oldValue) throws CRSException
    {
        super(name, value);
        throw new UnsupportedOperationException();
    }

    public ResourceUpgradeAttribute(String typeName, String name, String value, String curValue) throws CRSException
    {
        super(name, value);
        throw new UnsupportedOperationException();
    }

    public String getOldValue()
    {
        throw new UnsupportedOperationException();
    }

    public boolean isNew()
    {
        throw new UnsupportedOperationException();
    }

    public boolean isChanged()
    {
        throw new UnsupportedOperationException();
    }

    public String fromType()
    {
        throw new UnsupportedOperationException();
    }
}
