/*
 * Builds its message from a message id: MessageBundle.format picks the family from the id and puts
 * the id first, as in "PRCR-1003 : text".
 */
package oracle.cluster.util;

import oracle.cluster.resources.MessageBundle;

public class UpgradeException extends Exception
{
    public UpgradeException(String msgId, Object... args)
    {
        super(MessageBundle.format(msgId, true, args));
    }

    public UpgradeException(String msgId, Throwable cause, Object... args)
    {
        super(MessageBundle.format(msgId, true, args), cause);
    }
}
