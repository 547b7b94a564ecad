/*
 * Factory that builds a new NativeSystem on every call, with nothing cached.
 */
package oracle.ops.mgmt.nativesystem;

public class SystemFactory
{
    public NativeSystem CreateSystem()
    {
        return new NativeSystem();
    }
}
