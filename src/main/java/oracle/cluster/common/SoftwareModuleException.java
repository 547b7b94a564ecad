/*
 * Checked exception with only a message; DatabaseException and InstanceException extend it.
 */
package oracle.cluster.common;

public class SoftwareModuleException extends Exception
{
    public SoftwareModuleException(String message)
    {
        super(message);
    }
}
