package oracle.cluster.impl.asm;

import java.util.List;
import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.impl.crs.CRSFactoryImpl;
import oracle.cluster.impl.crs.ResourceAttribute;

public class ASMFactoryImpl
{
    private static final ASMFactoryImpl s_instance = new ASMFactoryImpl();

    public static ASMFactoryImpl getInstance()
    {
        return s_instance;
    }

    /**
     * Sets the dependencies of the resource that resAttr names from the templates in attrs, as
     * CRSFactoryImpl.setDependenciesFromTemplates does.
     */
    public void upgradeVolumeDepAttrs(ResourceAttribute resAttr, List<ResourceAttribute> attrs, boolean startDep, boolean stopDep)
        throws SoftwareModuleException
    {
        CRSFactoryImpl.getInstance().setDependenciesFromTemplates(resAttr, attrs, startDep, stopDep);
    }
}
