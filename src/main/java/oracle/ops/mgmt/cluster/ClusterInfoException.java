/*
 * Checked exception thrown when a cluster stack tool fails or cannot run; it carries only a
 * message.
 */
package oracle.ops.mgmt.cluster;

public class ClusterInfoException extends Exception
{
    public ClusterInfoException(String message)
    {
        super(message);
    }
}
