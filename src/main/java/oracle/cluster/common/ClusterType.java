/*
 * Enum with one constant, FLEX; valueOf rejects any other name.
 */
package oracle.cluster.common;

public enum ClusterType
{
    FLEX
}
