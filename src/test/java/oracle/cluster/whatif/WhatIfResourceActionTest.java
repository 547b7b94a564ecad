/*
 * Checks how resource states are read from text: mixed-case text maps to its constant, while
 * unknown text and INTERMEDIATE as a target raise EnumConstantNotPresentException.
 */
package oracle.cluster.whatif;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import oracle.cluster.whatif.WhatIfResourceAction.ResourceFinalState;
import oracle.cluster.whatif.WhatIfResourceAction.ResourceTargetState;

class WhatIfResourceActionTest
{
    @Test
    void statesAreReadInAnyCase()
    {
        assertEquals(ResourceFinalState.INTERMEDIATE, ResourceFinalState.getEnumMember("Intermediate"));
        assertEquals(ResourceTargetState.ONLINE, ResourceTargetState.getEnumMember("online"));
    }

    @Test
    void unknownTextAndIntermediateTargetAreRefused()
    {
        assertThrows(EnumConstantNotPresentException.class, () -> ResourceFinalState.getEnumMember("RUNNING"));
        // INTERMEDIATE is accepted as a final state but refused as a target state, so the two
        // lookups accept different sets of names.
        assertThrows(EnumConstantNotPresentException.class, () -> ResourceTargetState.getEnumMember("INTERMEDIATE"));
    }
}
