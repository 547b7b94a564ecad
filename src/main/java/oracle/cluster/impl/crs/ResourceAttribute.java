package oracle.cluster.impl.crs;

/**
 * An attribute of a resource or resource type: its name and value.
 */
public class ResourceAttribute
{
    private final String m_name;
    private final String m_value;

    public ResourceAttribute(String name, String value)
    {
        m_name = name;
        m_value = value;
    }

    public String getName()
    {
        return m_name;
    }

    public String getValue()
    {
        return m_value;
    }
}
