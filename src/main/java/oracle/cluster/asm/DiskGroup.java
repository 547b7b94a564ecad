/*
 * Declares an empty interface, so implementers have no methods to provide.
 */
package oracle.cluster.asm;

public interface DiskGroup
{
}
