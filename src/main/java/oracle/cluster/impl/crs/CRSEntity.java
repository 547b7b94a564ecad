package oracle.cluster.impl.crs;

import java.util.HashMap;
import java.util.List;
import oracle.cluster.crs.CRSException;

@SuppressWarnings("rawtypes")
public abstract class CRSEntity
{
    public enum Type
    {
        ResourceType, Resource
    }

    private final Type m_type;
    private final String m_name;

    protected CRSEntity(Type type, String name) throws CRSException
    {
        m_type = type;
        m_name = name;
    }

    public String entityName()
    {
        return m_name;
    }

    public void update(ResourceAttribute attr) throws CRSException
    {
        throw new UnsupportedOperationException();
    }

    public void update(ResourceAttribute... attrs) throws CRSException
    {
        throw new UnsupportedOperationException();
    }

    protected void update(boolean force, ResourceAttribute[] attrs) throws CRSException
    {
        throw new UnsupportedOperationException();
    }

    public boolean isRegistered() throws CRSException
    {
        throw new UnsupportedOperationException();
    }

    public List<ResourceAttribute> getAttributes() throws CRSException
    {
        throw new UnsupportedOperationException();
    }

    public void unregister(boolean force) throws CRSException
    {
        throw new UnsupportedOperationException();
    }

    static HashMap<String, Class<? extends Enum>> getTypeClasses(Type type) throws CRSException
    {
        throw new UnsupportedOperationException();
    }

    static List<String> getRegisteredTypes(Type type) throws CRSException
    {
        throw new UnsupportedOperationException();
    }

    static String getRootType(String typeName, Type type) throws CRSException
    {
        throw new UnsupportedOperationException();
    }

    static List<String> getChildTypes(String typeName, Type type) throws CRSException
    {
        throw new UnsupportedOperationException();
    }
}
