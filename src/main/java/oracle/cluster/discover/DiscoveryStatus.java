/*
 * Enum of three discovery outcomes: unknown, successful and failed.
 */
package oracle.cluster.discover;

public enum DiscoveryStatus
{
    UNKNOWN, SUCCESSFUL, FAILED
}
