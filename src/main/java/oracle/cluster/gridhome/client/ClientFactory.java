package oracle.cluster.gridhome.client;

import java.util.Map;

public class ClientFactory
{
    public static ClientFactory getInstance()
    {
        return new ClientFactory();
    }

    public GridHomeActionResult submitAction(String action, Map<String, String> options)
        throws InvalidActionArgumentException, GridHomeActionException
    {
        throw new UnsupportedOperationException();
    }
}
