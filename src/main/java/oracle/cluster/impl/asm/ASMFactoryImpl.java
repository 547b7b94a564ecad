package oracle.cluster.impl.asm;

import java.util.List;
import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.impl.crs.ResourceAttribute;

public class ASMFactoryImpl
{
    private static final ASMFactoryImpl s_instance = new ASMFactoryImpl();

    public static ASMFactoryImpl getInstance()
    {
        return s_instance;
    }

    public void upgradeVolumeDepAttrs(ResourceAttribute template, List<ResourceAttribute> attrs, boolean startDep, boolean stopDep)
        throws SoftwareModuleException
    {
        throw new UnsupportedOperationException();
    }
}
