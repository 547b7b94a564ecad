/*
 * Interface with no members, declaring nothing for implementers.
 */
package oracle.cluster.scan;

public interface Scan
{
}
