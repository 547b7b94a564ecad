/*
 * Declares an empty interface with no methods to implement.
 */
package oracle.cluster.crs;

public interface CRSResource
{
}
