package oracle.cluster.impl.gridhome.apis.actions.image;

public interface ImageNameParams
{
}
