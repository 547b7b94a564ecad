/*
 * Checks that both native library names end with the major version that Version reports, here 19.
 */
package oracle.ops.mgmt.cluster;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ConstantsTest
{
    @Test
    void libraryNamesCarryTheMajorVersion()
    {
        assertEquals("19", new Version().getMajorVersion());
        assertEquals("srvm19", Constants.FRAMEWORK_LIBRARY_NAME);
        assertEquals("clscred19", Constants.FRAMEWORK_CLSCRED_JNI_LIBRARY_NAME);
    }
}
