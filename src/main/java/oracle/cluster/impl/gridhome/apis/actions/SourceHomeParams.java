package oracle.cluster.impl.gridhome.apis.actions;

/**
 * The path of the source home.
 */
public interface SourceHomeParams
{
    String getSourceHome();

    void setSourceHome(String sourcehome);
}
