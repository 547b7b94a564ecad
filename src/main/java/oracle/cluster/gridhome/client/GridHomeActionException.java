/*
 * Checked exception that submitAction raises when the server URL is unset, or when its answer
 * cannot be fetched or read.
 */
package oracle.cluster.gridhome.client;

public class GridHomeActionException extends Exception
{
    public GridHomeActionException(String message)
    {
        super(message);
    }
}
