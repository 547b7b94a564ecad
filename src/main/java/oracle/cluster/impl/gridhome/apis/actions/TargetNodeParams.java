package oracle.cluster.impl.gridhome.apis.actions;

/**
 * The node the action runs on.
 */
public interface TargetNodeParams
{
    String getTargetNode();

    void setTargetNode(String targetnode);
}
