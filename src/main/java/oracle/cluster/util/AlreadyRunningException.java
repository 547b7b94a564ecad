/*
 * Checked exception built from a single message string.
 */
package oracle.cluster.util;

public class AlreadyRunningException extends Exception
{
    public AlreadyRunningException(String message)
    {
        super(message);
    }
}
