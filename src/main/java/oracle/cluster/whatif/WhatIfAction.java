/*
 * Interface with no members, declaring nothing for implementers.
 */
package oracle.cluster.whatif;

public interface WhatIfAction
{
}
