/*
 * Checked exception with only the default constructor, so it carries no message.
 */
package oracle.cluster.scan;

public class ScanException extends Exception
{
}
