/*
 * Checked exception for a bad configuration value, such as a version string that will not parse.
 */
package oracle.ops.mgmt.database;

public class ConfigurationException extends Exception
{
    public ConfigurationException(String message)
    {
        super(message);
    }
}
