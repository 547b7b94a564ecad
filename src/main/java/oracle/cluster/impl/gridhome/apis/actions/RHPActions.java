package oracle.cluster.impl.gridhome.apis.actions;

import oracle.cluster.common.InvalidArgsException;
import oracle.cluster.gridhome.apis.actions.RHPActionException;

public class RHPActions
{
    protected void init(String noun) throws InvalidArgsException
    {
        throw new UnsupportedOperationException();
    }

    protected void init(String user, String noun) throws InvalidArgsException
    {
        throw new UnsupportedOperationException();
    }

    protected boolean isValidString(String value)
    {
        throw new UnsupportedOperationException();
    }

    protected boolean isValidParams(RHPActionParams params)
    {
        throw new UnsupportedOperationException();
    }

    protected void add(RHPActionParams params) throws InvalidArgsException, RHPActionException
    {
        throw new UnsupportedOperationException();
    }

    protected void move(RHPActionParams params) throws InvalidArgsException, RHPActionException
    {
        throw new UnsupportedOperationException();
    }

    protected void upgrade(RHPActionParams params) throws InvalidArgsException, RHPActionException
    {
        throw new UnsupportedOperationException();
    }
}
