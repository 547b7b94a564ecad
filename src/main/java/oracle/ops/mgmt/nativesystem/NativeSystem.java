package oracle.ops.mgmt.nativesystem;

import java.io.File;

/**
 * The operating system this library runs on.
 */
public class NativeSystem
{
    public boolean isUnixSystem()
    {
        return File.separatorChar == '/';
    }
}
