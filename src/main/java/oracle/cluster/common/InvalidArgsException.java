/*
 * Checked exception whose message MessageBundle.format builds from a message id and its arguments.
 */
package oracle.cluster.common;

import oracle.cluster.resources.MessageBundle;

public class InvalidArgsException extends Exception
{
    /**
     * @param withId whether the message starts with its id
     */
    public InvalidArgsException(String msgId, Boolean withId, Object... args)
    {
        // A null withId throws NullPointerException here, because it is unboxed.
        super(MessageBundle.format(msgId, withId.booleanValue(), args));
    }

    public InvalidArgsException(String msgId, Object... args)
    {
        // Behaves like the other constructor given Boolean.TRUE, so the id is shown in the
        // message.
        super(MessageBundle.format(msgId, true, args));
    }
}
