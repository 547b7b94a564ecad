/*
 * Checked exception built only through the default constructor, so it has no message text.
 */
package oracle.cluster.util;

public class AlreadyDisabledException extends Exception
{
}
