/*
 * Checked exception thrown when the owner of the cluster home cannot be read.
 */
package oracle.ops.mgmt.has;

public class UtilException extends Exception
{
    public UtilException(String message)
    {
        super(message);
    }
}
