/*
 * Checked exception thrown when clusterinfo cannot answer a question about nodes.
 */
package oracle.ops.mgmt.has;

public class ClusterUtilException extends Exception
{
    public ClusterUtilException(String message)
    {
        super(message);
    }
}
