package oracle.cluster.impl.scan;

import java.util.List;
import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.impl.crs.ResourceAttribute;

public class ScanFactoryImpl
{
    private static final ScanFactoryImpl s_instance = new ScanFactoryImpl();

    public static ScanFactoryImpl getInstance()
    {
        return s_instance;
    }

    public void upgradeScanVIPDepAttrs(ResourceAttribute template, List<ResourceAttribute> attrs, boolean startDep, boolean stopDep)
        throws SoftwareModuleException
    {
        throw new UnsupportedOperationException();
    }
}
