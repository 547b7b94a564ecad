/*
 * Contract for merging network configuration files; getInstance returns the single
 * NodeAppsFactoryImpl, so callers can reach the implementation through this interface alone.
 */
package oracle.cluster.nodeapps;

import oracle.cluster.impl.nodeapps.NodeAppsFactoryImpl;

public interface NodeAppsFactory
{
    static NodeAppsFactory getInstance()
    {
        return NodeAppsFactoryImpl.getInstance();
    }

    void mergeTnsNames(String srcPath, String tgtPath) throws InvalidFileException, ListenerException;

    void mergeListenerOra(String srcPath, String tgtPath) throws InvalidFileException, ListenerException;

    void mergeSqlNet(String srcPath, String tgtPath, String srcHome, String dstHome)
        throws InvalidFileException, ListenerException;
}
