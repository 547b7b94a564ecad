package oracle.cluster.impl.crs;

/**
 * An attribute met while upgrading a type: its new value (the class default) and the value it
 * had until now, null when it had none.
 */
public class ResourceUpgradeAttribute extends ResourceAttribute
{
    private final String m_oldValue;
    private final String m_fromType;

    public ResourceUpgradeAttribute(String name, String value, String oldValue)
    {
        this(null, name, value, oldValue);
    }

    /**
     * @param typeName the type whose class declares the attribute
     * @param curValue the value registered for the type until now, null when it has none
     */
    public ResourceUpgradeAttribute(String typeName, String name, String value, String curValue)
    {
        super(name, value);
        m_fromType = typeName;
        m_oldValue = curValue;
    }

    public String getOldValue()
    {
        return m_oldValue;
    }

    /** true when the attribute had no value until now */
    public boolean isNew()
    {
        return m_oldValue == null;
    }

    /** true when the attribute had a value other than the new one */
    public boolean isChanged()
    {
        return m_oldValue != null && !m_oldValue.equals(getValue());
    }

    /** the type whose class declares the attribute */
    public String fromType()
    {
        return m_fromType;
    }
}
