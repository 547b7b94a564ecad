/*
 * Checked exception with the default constructor alone, so it carries no message.
 */
package oracle.cluster.util;

public class CompositeOperationException extends Exception
{
}
