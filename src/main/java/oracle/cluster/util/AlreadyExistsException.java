/*
 * Checked exception whose only constructor takes the message text.
 */
package oracle.cluster.util;

public class AlreadyExistsException extends Exception
{
    public AlreadyExistsException(String message)
    {
        super(message);
    }
}
