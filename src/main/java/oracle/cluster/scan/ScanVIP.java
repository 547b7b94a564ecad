/*
 * Interface with no members; it requires nothing of implementing classes.
 */
package oracle.cluster.scan;

public interface ScanVIP
{
}
