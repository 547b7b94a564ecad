/*
 * Checked exception with only a default constructor, so it has no message and no cause.
 */
package oracle.cluster.gridhome;

public class GridHomeServerException extends Exception
{
}
