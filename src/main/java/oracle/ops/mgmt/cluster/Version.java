package oracle.ops.mgmt.cluster;

import oracle.ops.mgmt.database.ConfigurationException;

/**
 * A dotted version such as 19.0.0.0.0.
 */
public class Version
{
    /** This library's own release. */
    private static final String RELEASE = "19.0.0.0.0";

    private final String m_version;

    /**
     * This library's own release.
     */
    public Version()
    {
        m_version = RELEASE;
    }

    private Version(String version)
    {
        m_version = version;
    }

    /**
     * Parses a dotted version; every part must be a number.
     */
    public static Version getVersion(String version) throws ConfigurationException
    {
        try
        {
            for (String part : version.trim().split("\\."))
                Integer.parseInt(part);
        }
        catch (NumberFormatException e)
        {
            throw new ConfigurationException("Not a version: " + version);
        }
        return new Version(version.trim());
    }

    public String getMajorVersion()
    {
        return m_version.split("\\.")[0];
    }

    @Override
    public String toString()
    {
        return m_version;
    }
}
