package oracle.cluster.impl.crs;

/**
 * Texts of the registry: attribute names, type names and parts of names. name() is the constant's
 * identifier, toString() its text.
 */
public enum ResourceLiterals
{
    ACL_ATTR("ACL"),
    ASM_CLUSTER_TYPE("ora.cluster_asm.type"),
    ASM_LOCAL_TYPE("ora.local_asm.type"),
    ASM_TYPE("ora.asm.type"),
    BASE_TYPE("BASE_TYPE"),
    CLUSTER_VIP("cluster_vip"),
    MGMTLSNR("mgmtlsnr"),
    NAME("NAME"),
    NET("net"),
    RES_STATE("RES_STATE"),
    RES_TARGET("RES_TARGET"),
    START_DEPENDENCIES_TEMPLATE("START_DEPENDENCIES_TEMPLATE"),
    STATE("STATE"),
    STOP_DEPENDENCIES_TEMPLATE("STOP_DEPENDENCIES_TEMPLATE"),
    TARGET("TARGET"),
    /** put after "ora." in the names of the temporary copies made while a type is recreated */
    TMP_PREFIX("tmp_"),
    /** the last part of a type's name, after its last '.' */
    TYPE("type"),
    TYPE_ACL("TYPE_ACL");

    private final String m_text;

    ResourceLiterals(String text)
    {
        m_text = text;
    }

    @Override
    public String toString()
    {
        return m_text;
    }
}
