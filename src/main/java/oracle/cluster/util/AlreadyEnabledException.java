/*
 * Checked exception with no declared constructor, so it never holds a message.
 */
package oracle.cluster.util;

public class AlreadyEnabledException extends Exception
{
}
