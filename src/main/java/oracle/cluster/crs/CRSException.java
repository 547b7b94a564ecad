/*
 * Checked cluster-registry exception built from plain text, a cause, or a formatted message id.
 */
package oracle.cluster.crs;

import oracle.cluster.resources.MessageBundle;

public class CRSException extends Exception
{
    public CRSException(String message)
    {
        super(message);
    }

    /**
     * A lone string argument picks the plain-message constructor, so an id is formatted here only
     * when at least one argument follows it.
     */
    public CRSException(String msgId, Object... args)
    {
        super(MessageBundle.format(msgId, true, args));
    }

    public CRSException(String msgId, Throwable cause, Object... args)
    {
        super(MessageBundle.format(msgId, true, args), cause);
    }

    public CRSException(Throwable cause)
    {
        super(cause);
    }
}
