/*
 * Reports the operating system's name as given by the JVM's os.name system property.
 */
package oracle.ops.mgmt.nativesystem;

public class DeterminePlatform
{
    public static String getOSName()
    {
        return System.getProperty("os.name");
    }
}
