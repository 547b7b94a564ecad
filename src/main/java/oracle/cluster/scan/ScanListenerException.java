/*
 * Checked exception with no constructors declared, so it has no message.
 */
package oracle.cluster.scan;

public class ScanListenerException extends Exception
{
}
