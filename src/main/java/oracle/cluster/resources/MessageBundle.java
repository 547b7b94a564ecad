package oracle.cluster.resources;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * The message texts of one family (PrCg, PrCd, PrCr, PrCf), read from the resource bundle of that
 * name beside this class. A message id is the family's name in capitals, a dash and a number,
 * e.g. "PRCG-1000"; its text may hold MessageFormat arguments {0}, {1}, ...
 */
public class MessageBundle
{
    private final ResourceBundle m_bundle;

    public MessageBundle(String family)
    {
        m_bundle = ResourceBundle.getBundle(MessageBundle.class.getPackage().getName() + "." + family);
    }

    /**
     * Returns the text of msgId with its arguments filled in, led by the id when withId is true.
     */
    public String getMessage(String msgId, boolean withId, Object... args)
    {
        String text = MessageFormat.format(m_bundle.getString(msgId), args);
        return withId ? msgId + " : " + text : text;
    }

    /**
     * Same as getMessage, in the bundle of the family that the id names.
     */
    public static String format(String msgId, boolean withId, Object... args)
    {
        String family = "Pr" + msgId.charAt(2) + Character.toLowerCase(msgId.charAt(3));
        return new MessageBundle(family).getMessage(msgId, withId, args);
    }
}
