/*
 * Checked exception that submitAction raises for a blank action name.
 */
package oracle.cluster.gridhome.client;

public class InvalidActionArgumentException extends Exception
{
    public InvalidActionArgumentException(String message)
    {
        super(message);
    }
}
