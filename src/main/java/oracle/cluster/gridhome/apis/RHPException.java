/*
 * Checked exception built either from a cause alone, or from a message id formatted with the id
 * shown plus a cause.
 */
package oracle.cluster.gridhome.apis;

import oracle.cluster.resources.MessageBundle;

public class RHPException extends Exception
{
    public RHPException(String msgId, Throwable cause, Object... args)
    {
        super(MessageBundle.format(msgId, true, args), cause);
    }

    public RHPException(Throwable cause)
    {
        super(cause);
    }
}
