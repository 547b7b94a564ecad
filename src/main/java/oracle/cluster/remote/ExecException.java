/*
 * Checked exception holding only a message, with no cause attached.
 */
package oracle.cluster.remote;

public class ExecException extends Exception
{
    public ExecException(String message)
    {
        super(message);
    }
}
