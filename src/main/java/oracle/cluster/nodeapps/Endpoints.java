/*
 * Marker interface with no members, so implementers supply nothing.
 */
package oracle.cluster.nodeapps;

public interface Endpoints
{
}
