package oracle.cluster.gridhome.apis;

import oracle.cluster.common.InvalidArgsException;
import oracle.cluster.util.CompositeOperationException;

public interface Transfer
{
    /**
     * The directory that a transferred directory is placed under on the target: the home or the
     * base. Its name is sent as the PARENT_DIR option.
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
