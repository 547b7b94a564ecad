package oracle.cluster.impl.scan;

import java.util.List;
import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.impl.crs.CRSFactoryImpl;
import oracle.cluster.impl.crs.ResourceAttribute;

public class ScanFactoryImpl
{
    private static final ScanFactoryImpl s_instance = new ScanFactoryImpl();

    public static ScanFactoryImpl getInstance()
    {
        return s_instance;
    }

    /**
     * Sets the dependencies of the resource that resAttr names from the templates in attrs, as
     * CRSFactoryImpl.setDependenciesFromTemplates does.
     */
    public void upgradeScanVIPDepAttrs(ResourceAttribute resAttr, List<ResourceAttribute> attrs, boolean startDep, boolean stopDep)
        throws SoftwareModuleException
    {
        CRSFactoryImpl.getInstance().setDependenciesFromTemplates(resAttr, attrs, startDep, stopDep);
    }
}
