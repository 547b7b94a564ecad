/*
 * Checked exception that carries only a message text, with no cause.
 */
package oracle.cluster.install;

public class InstallException extends Exception
{
    public InstallException(String message)
    {
        super(message);
    }
}
