package oracle.cluster.impl.gridhome.apis.actions.image;

/**
 * The image the action uses.
 */
public interface ImageNameParams
{
    String getImageName();

    void setImageName(String imageName);
}
