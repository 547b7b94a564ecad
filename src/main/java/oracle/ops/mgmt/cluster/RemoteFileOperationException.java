/*
 * Checked exception for a directory tree copy that failed; it carries only a message.
 */
package oracle.ops.mgmt.cluster;

public class RemoteFileOperationException extends Exception
{
    public RemoteFileOperationException(String message)
    {
        super(message);
    }
}
