package oracle.cluster.gridhome.apis;

import oracle.cluster.common.InvalidArgsException;
import oracle.cluster.util.CompositeOperationException;

public interface Transfer
{
    /**
     * The component that a transferred directory belongs to.
     */
    enum Component
    {
        HOME, BASE
    }

    void transferDir(boolean isHome, Component parent, String srcDir, String dstDir)
        throws InvalidArgsException, CompositeOperationException, RHPException;

    void transferDir(boolean isHome, Component parent, String srcDir, String dstDir, String dstNode)
        throws InvalidArgsException, RHPException;
}
