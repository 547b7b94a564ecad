/*
 * Checked exception built from a message id formatted with the id shown, or from a cause alone.
 */
package oracle.cluster.helper;

import oracle.cluster.resources.MessageBundle;

public class HelperException extends Exception
{
    public HelperException(String msgId, Object... args)
    {
        super(MessageBundle.format(msgId, true, args));
    }

    public HelperException(Throwable cause)
    {
        super(cause);
    }
}
