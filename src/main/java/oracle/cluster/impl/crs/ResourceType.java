package oracle.cluster.impl.crs;

import java.util.List;
import oracle.cluster.crs.CRSException;

@SuppressWarnings("rawtypes")
public class ResourceType
{
    public static List<ResourceAttribute> getAttributes(Class<? extends Enum> clazz) throws CRSException
    {
        throw new UnsupportedOperationException();
    }

    public enum LocalResource
    {
        NAME, BASE_TYPE
    }

    public enum LocalASM
    {
        NAME;

        public static List<ResourceAttribute> modifyAttrForAsmWithNode0(List<ResourceAttribute> attrs)
        {
            throw new UnsupportedOperationException();
        }

        public static List<ResourceAttribute> addAttrForSHAsm(List<ResourceAttribute> attrs)
        {
            throw new UnsupportedOperationException();
        }
    }

    public enum DiskGroup
    {
        NAME;

        public static List<ResourceAttribute> setDepOnASM(List<ResourceAttribute> attrs)
        {
            throw new UnsupportedOperationException();
        }
    }

    public enum Database
    {
        NAME
    }

    public enum Service
    {
        NAME
    }

    public enum Listener
    {
        NAME
    }

    public enum ScanListener
    {
        NAME
    }

    public enum CVU
    {
        NAME, AGENT_FILENAME
    }

    public enum ClusterASM
    {
        NAME, ACTIONS
    }

    public enum IOServer
    {
        NAME
    }

    public enum Network
    {
        NAME
    }

    public enum ScanVIP
    {
        NAME, SCAN_NAME
    }

    public enum Volume
    {
        NAME
    }

    public enum MgmtDatabase
    {
        NAME
    }

    public enum MgmtListener
    {
        NAME
    }

    public enum ClusterDiskGroup
    {
        NAME
    }

    public enum ACL_CREATOR
    {
        ROOT, CRS_USER
    }
}
