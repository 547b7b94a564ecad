package oracle.cluster.impl.gridhome.apis.actions;

/**
 * Whether the action is only evaluated.
 */
public interface EvalParams
{
    void setEval(Boolean eval);

    Boolean getEval();

    Boolean isEval();
}
