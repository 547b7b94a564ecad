/*
 * Enum with no constants, so no value of it can exist.
 */
package oracle.cluster.util;

public enum CryptoAlg
{
}
