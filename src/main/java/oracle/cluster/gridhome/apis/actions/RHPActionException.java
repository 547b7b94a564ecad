/*
 * Checked exception with a message, declared by the database and grid home action methods.
 */
package oracle.cluster.gridhome.apis.actions;

public class RHPActionException extends Exception
{
    public RHPActionException(String message)
    {
        super(message);
    }
}
