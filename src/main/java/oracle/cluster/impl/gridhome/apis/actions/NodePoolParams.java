package oracle.cluster.impl.gridhome.apis.actions;

/**
 * Where a database runs: its nodes or a server pool.
 */
public interface NodePoolParams
{
    String getNodes();

    void setNodes(String nodes);

    String getServerpool();

    void setServerpool(String serverpool);

    String getNewpool();

    void setNewpool(String newpool);

    String getCardinality();

    void setCardinality(String cardinality);
}
