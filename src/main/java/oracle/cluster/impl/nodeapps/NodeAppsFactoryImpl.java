/*
 * Implements NodeAppsFactory as one eagerly built instance. Each merge method passes its paths to
 * NetConfigFile.merge, which adds to the target file only the source entries it lacks.
 */
package oracle.cluster.impl.nodeapps;

import java.util.List;
import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.impl.crs.CRSFactoryImpl;
import oracle.cluster.impl.crs.ResourceAttribute;
import oracle.cluster.nodeapps.InvalidFileException;
import oracle.cluster.nodeapps.ListenerException;
import oracle.cluster.nodeapps.NodeAppsFactory;

public class NodeAppsFactoryImpl implements NodeAppsFactory
{
    /**
     * Built when the class loads, so getInstance needs no locking, and every caller shares this
     * object, which keeps no state of its own.
     */
    private static final NodeAppsFactoryImpl s_instance = new NodeAppsFactoryImpl();

    public static NodeAppsFactoryImpl getInstance()
    {
        return s_instance;
    }

    @Override
    public void mergeTnsNames(String srcPath, String tgtPath) throws InvalidFileException, ListenerException
    {
        // No homes are passed, so the added tnsnames entries are copied exactly as the source
        // writes them.
        NetConfigFile.merge(srcPath, tgtPath, null, null);
    }

    @Override
    public void mergeListenerOra(String srcPath, String tgtPath) throws InvalidFileException, ListenerException
    {
        // Like the tnsnames merge, listener entries keep their paths unchanged, because no source
        // or destination home is given.
        NetConfigFile.merge(srcPath, tgtPath, null, null);
    }

    @Override
    public void mergeSqlNet(String srcPath, String tgtPath, String srcHome, String dstHome)
        throws InvalidFileException, ListenerException
    {
        // Paths under srcHome in the added entries become the same paths under dstHome, and with a
        // null srcHome they stay as written; for example, srcHome /u01/a with dstHome /u01/b turns
        // /u01/a/network into /u01/b/network but leaves /u01/ab alone, since the match must not be
        // followed by a word character, dot or dash.
        NetConfigFile.merge(srcPath, tgtPath, srcHome, dstHome);
    }

    /**
     * Sets the dependencies of the resource that resAttr names from the templates in attrs, as
     * CRSFactoryImpl.setDependenciesFromTemplates does.
     */
    public void upgradeMgmtLsnrDepAttrs(ResourceAttribute resAttr, List<ResourceAttribute> attrs, boolean startDep, boolean stopDep)
        throws SoftwareModuleException
    {
        CRSFactoryImpl.getInstance().setDependenciesFromTemplates(resAttr, attrs, startDep, stopDep);
    }

    /**
     * Sets the dependencies of the resource that resAttr names from the templates in attrs, as
     * CRSFactoryImpl.setDependenciesFromTemplates does.
     */
    public void upgradeVIPDepAttrs(ResourceAttribute resAttr, List<ResourceAttribute> attrs, boolean startDep, boolean stopDep)
        throws SoftwareModuleException
    {
        CRSFactoryImpl.getInstance().setDependenciesFromTemplates(resAttr, attrs, startDep, stopDep);
    }
}
