/*
 * Enum with a single constant, so values() always holds exactly one member.
 */
package oracle.cluster.common;

public enum ClusterClassification
{
    STANDALONE_CLUSTER
}
