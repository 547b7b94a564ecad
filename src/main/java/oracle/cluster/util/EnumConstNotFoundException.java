/*
 * Checked exception whose one constructor takes its message.
 */
package oracle.cluster.util;

public class EnumConstNotFoundException extends Exception
{
    public EnumConstNotFoundException(String message)
    {
        super(message);
    }
}
