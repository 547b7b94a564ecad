/*
 * Checked exception that carries only a message text and no cause.
 */
package oracle.cluster.cmdtools;

public class CmdToolUtilException extends Exception
{
    public CmdToolUtilException(String message)
    {
        super(message);
    }
}
