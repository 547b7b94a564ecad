package oracle.cluster.impl.crs;

import java.util.ArrayList;
import java.util.List;

/**
 * The resource types this library defines. Each nested enum is one type: a constant is an
 * attribute, its name() the attribute's name and its toString() the default value; NAME is the
 * type's name and BASE_TYPE its base.
 */
@SuppressWarnings("rawtypes")
public class ResourceType
{
    private static final String LOCAL = "local_resource";
    private static final String CLUSTER = "cluster_resource";
    private static final String ASM_AGENT = "%CRS_HOME%/bin/asmagent";
    private static final String DB_AGENT = "%CRS_HOME%/bin/dbagent";
    private static final String LSNR_AGENT = "%CRS_HOME%/bin/lsnragent";
    private static final String NET_AGENT = "%CRS_HOME%/bin/netagent";

    /**
     * The attributes of the type that the enum defines, with their defaults.
     */
    public static List<ResourceAttribute> getAttributes(Class<? extends Enum> clazz)
    {
        List<ResourceAttribute> attrs = new ArrayList<ResourceAttribute>();
        for (Enum attr : clazz.getEnumConstants())
            attrs.add(new ResourceAttribute(attr.name(), attr.toString()));
        return attrs;
    }

    /** Gives the attribute its value in attrs, in place of any it had. */
    private static List<ResourceAttribute> set(List<ResourceAttribute> attrs, String name, String value)
    {
        attrs.removeIf(attr -> attr.getName().equals(name));
        attrs.add(new ResourceAttribute(name, value));
        return attrs;
    }

    /** The type of the built-in base of the types whose resources run on each node. */
    public enum LocalResource
    {
        NAME("local_resource"),
        BASE_TYPE("");

        private final String m_default;

        LocalResource(String defaultValue)
        {
            m_default = defaultValue;
        }

        @Override
        public String toString()
        {
            return m_default;
        }
    }

    /** The type of the storage manager instance on each node. */
    public enum LocalASM
    {
        NAME(ResourceLiterals.ASM_LOCAL_TYPE.toString()),
        BASE_TYPE(LOCAL),
        AGENT_FILENAME(ASM_AGENT);

        private final String m_default;

        LocalASM(String defaultValue)
        {
            m_default = defaultValue;
        }

        @Override
        public String toString()
        {
            return m_default;
        }

        /**
         * Sets the attributes of a storage manager type for a cluster that has a node numbered 0:
         * instance numbers are node numbers plus INSTANCE_NUMBER_OFFSET, so that none is 0.
         */
        public static List<ResourceAttribute> modifyAttrForAsmWithNode0(List<ResourceAttribute> attrs)
        {
            return set(attrs, "INSTANCE_NUMBER_OFFSET", "1");
        }

        /**
         * Adds the attributes of a storage manager type on a standalone host, where nothing else starts it.
         */
        public static List<ResourceAttribute> addAttrForSHAsm(List<ResourceAttribute> attrs)
        {
            return set(attrs, "AUTO_START", "always");
        }
    }

    /** The type of a storage disk group. */
    public enum DiskGroup
    {
        NAME("ora.diskgroup.type"),
        BASE_TYPE(LOCAL),
        AGENT_FILENAME(ASM_AGENT),
        START_DEPENDENCIES("hard(ora.asm) pullup(ora.asm)"),
        STOP_DEPENDENCIES("hard(ora.asm)");

        private final String m_default;

        DiskGroup(String defaultValue)
        {
            m_default = defaultValue;
        }

        @Override
        public String toString()
        {
            return m_default;
        }

        /**
         * Makes the disk group start with the storage manager resource and stop before it.
         */
        public static List<ResourceAttribute> setDepOnASM(List<ResourceAttribute> attrs)
        {
            set(attrs, START_DEPENDENCIES.name(), START_DEPENDENCIES.toString());
            return set(attrs, STOP_DEPENDENCIES.name(), STOP_DEPENDENCIES.toString());
        }
    }

    /** The type of a database. */
    public enum Database
    {
        NAME("ora.database.type"),
        BASE_TYPE(CLUSTER),
        AGENT_FILENAME(DB_AGENT),
        /** the database's version */
        VERSION(""),
        /** its instance on each node, as NODE:INSTANCE entries joined by commas */
        INSTANCE_NAMES("");

        private final String m_default;

        Database(String defaultValue)
        {
            m_default = defaultValue;
        }

        @Override
        public String toString()
        {
            return m_default;
        }
    }

    /** The type of a database service. */
    public enum Service
    {
        NAME("ora.service.type"),
        BASE_TYPE(CLUSTER),
        AGENT_FILENAME(DB_AGENT);

        private final String m_default;

        Service(String defaultValue)
        {
            m_default = defaultValue;
        }

        @Override
        public String toString()
        {
            return m_default;
        }
    }

    /** The type of a listener on each node. */
    public enum Listener
    {
        NAME("ora.listener.type"),
        BASE_TYPE(LOCAL),
        AGENT_FILENAME(LSNR_AGENT),
        PORT("1521");

        private final String m_default;

        Listener(String defaultValue)
        {
            m_default = defaultValue;
        }

        @Override
        public String toString()
        {
            return m_default;
        }
    }

    /** The type of a listener of the cluster's client access name. */
    public enum ScanListener
    {
        NAME("ora.scan_listener.type"),
        BASE_TYPE(CLUSTER),
        AGENT_FILENAME(LSNR_AGENT),
        PORT("1521");

        private final String m_default;

        ScanListener(String defaultValue)
        {
            m_default = defaultValue;
        }

        @Override
        public String toString()
        {
            return m_default;
        }
    }

    /** The type of the cluster verification resource. */
    public enum CVU
    {
        NAME("ora.cvu.type"),
        BASE_TYPE(CLUSTER),
        AGENT_FILENAME("%CRS_HOME%/bin/cvuagent"),
        CHECK_INTERVAL("21600");

        private final String m_default;

        CVU(String defaultValue)
        {
            m_default = defaultValue;
        }

        @Override
        public String toString()
        {
            return m_default;
        }
    }

    /** The type of the storage manager across the cluster. */
    public enum ClusterASM
    {
        NAME(ResourceLiterals.ASM_CLUSTER_TYPE.toString()),
        BASE_TYPE(CLUSTER),
        AGENT_FILENAME(ASM_AGENT),
        ACTIONS("startup shutdown");

        private final String m_default;

        ClusterASM(String defaultValue)
        {
            m_default = defaultValue;
        }

        @Override
        public String toString()
        {
            return m_default;
        }
    }

    /** The type of the storage IO server. */
    public enum IOServer
    {
        NAME("ora.ioserver.type"),
        BASE_TYPE(CLUSTER),
        AGENT_FILENAME(ASM_AGENT),
        ACTIONS("startup shutdown");

        private final String m_default;

        IOServer(String defaultValue)
        {
            m_default = defaultValue;
        }

        @Override
        public String toString()
        {
            return m_default;
        }
    }

    /** The type of a network on each node. */
    public enum Network
    {
        NAME("ora.network.type"),
        BASE_TYPE(LOCAL),
        AGENT_FILENAME(NET_AGENT),
        SUBNET(""),
        ACTIONS("refresh:%SUBNET%");

        private final String m_default;

        Network(String defaultValue)
        {
            m_default = defaultValue;
        }

        @Override
        public String toString()
        {
            return m_default;
        }
    }

    /** The type of a virtual address of the cluster's client access name. */
    public enum ScanVIP
    {
        NAME("ora.scan_vip.type"),
        BASE_TYPE(CLUSTER),
        AGENT_FILENAME(NET_AGENT),
        SCAN_NAME(""),
        NETNUM("1"),
        START_DEPENDENCIES_TEMPLATE("hard(ora.net%NETNUM%.network)"),
        STOP_DEPENDENCIES_TEMPLATE("hard(ora.net%NETNUM%.network)");

        private final String m_default;

        ScanVIP(String defaultValue)
        {
            m_default = defaultValue;
        }

        @Override
        public String toString()
        {
            return m_default;
        }
    }

    /** The type of a storage volume. */
    public enum Volume
    {
        NAME("ora.volume.type"),
        BASE_TYPE(LOCAL),
        AGENT_FILENAME(ASM_AGENT),
        DISKGROUP(""),
        START_DEPENDENCIES_TEMPLATE("hard(ora.%DISKGROUP%.dg) pullup(ora.%DISKGROUP%.dg)"),
        STOP_DEPENDENCIES_TEMPLATE("hard(ora.%DISKGROUP%.dg)");

        private final String m_default;

        Volume(String defaultValue)
        {
            m_default = defaultValue;
        }

        @Override
        public String toString()
        {
            return m_default;
        }
    }

    /** The type of the management database. */
    public enum MgmtDatabase
    {
        NAME("ora.mgmtdb.type"),
        BASE_TYPE(CLUSTER),
        AGENT_FILENAME(DB_AGENT),
        START_DEPENDENCIES_TEMPLATE("hard(ora.mgmtlsnr)"),
        STOP_DEPENDENCIES_TEMPLATE("hard(ora.mgmtlsnr)");

        private final String m_default;

        MgmtDatabase(String defaultValue)
        {
            m_default = defaultValue;
        }

        @Override
        public String toString()
        {
            return m_default;
        }
    }

    /** The type of the listener of the management database. */
    public enum MgmtListener
    {
        NAME("ora." + ResourceLiterals.MGMTLSNR + "." + ResourceLiterals.TYPE),
        BASE_TYPE("ora.listener.type"),
        NETNUM("1"),
        START_DEPENDENCIES_TEMPLATE("hard(ora.net%NETNUM%.network)"),
        STOP_DEPENDENCIES_TEMPLATE("hard(ora.net%NETNUM%.network)");

        private final String m_default;

        MgmtListener(String defaultValue)
        {
            m_default = defaultValue;
        }

        @Override
        public String toString()
        {
            return m_default;
        }
    }

    /** The type of a storage disk group across the cluster. */
    public enum ClusterDiskGroup
    {
        NAME("ora.cluster_diskgroup.type"),
        BASE_TYPE(CLUSTER),
        AGENT_FILENAME(ASM_AGENT);

        private final String m_default;

        ClusterDiskGroup(String defaultValue)
        {
            m_default = defaultValue;
        }

        @Override
        public String toString()
        {
            return m_default;
        }
    }

    /** Whose resource an ACL is made for. */
    public enum ACL_CREATOR
    {
        ROOT, CRS_USER
    }
}
