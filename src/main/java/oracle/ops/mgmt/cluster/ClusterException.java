/*
 * Checked exception for a failed cluster operation; it carries only a message.
 */
package oracle.ops.mgmt.cluster;

public class ClusterException extends Exception
{
    public ClusterException(String message)
    {
        super(message);
    }
}
