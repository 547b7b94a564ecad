/*
 * Declares an empty interface with no methods to implement.
 */
package oracle.cluster.common;

public interface ProgressListener
{
}
