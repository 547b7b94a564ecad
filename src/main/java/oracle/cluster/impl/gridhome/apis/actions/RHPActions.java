package oracle.cluster.impl.gridhome.apis.actions;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import oracle.cluster.common.InvalidArgsException;
import oracle.cluster.gridhome.apis.actions.RHPActionException;
import oracle.cluster.gridhome.client.ClientFactory;
import oracle.cluster.gridhome.client.GridHomeActionException;
import oracle.cluster.gridhome.client.GridHomeOption;
import oracle.cluster.gridhome.client.InvalidActionArgumentException;
import oracle.cluster.impl.gridhome.apis.RHPAPIFactoryImpl;
import oracle.cluster.impl.util.Utils;
import oracle.cluster.resources.PrCgMsgID;
import oracle.ops.mgmt.trace.Trace;

/**
 * Base of the action classes: submits the action verb + noun (e.g. "moveDatabase") to the
 * provisioning server for one user, with the params' argument list as COMMAND_ARGS (joined by
 * ';', as executeCommand sends its arguments).
 */
public class RHPActions
{
    private String m_user;
    private String m_noun;

    /**
     * Acts on noun for the current OS user.
     */
    protected void init(String noun) throws InvalidArgsException
    {
        init(System.getProperty("user.name"), noun);
    }

    protected void init(String user, String noun) throws InvalidArgsException
    {
        if (!isValidString(user) || !isValidString(noun))
            throw new InvalidArgsException(PrCgMsgID.UNEXPECTED_INTERNAL_ERROR, Boolean.TRUE,
                "RHPActions-init-args");
        m_user = user;
        m_noun = noun;
    }

    protected boolean isValidString(String value)
    {
        return value != null && !value.trim().isEmpty();
    }

    protected boolean isValidParams(RHPActionParams params)
    {
        return params != null;
    }

    protected void add(RHPActionParams params) throws InvalidArgsException, RHPActionException
    {
        submit("add", params);
    }

    protected void move(RHPActionParams params) throws InvalidArgsException, RHPActionException
    {
        submit("move", params);
    }

    protected void upgrade(RHPActionParams params) throws InvalidArgsException, RHPActionException
    {
        submit("upgrade", params);
    }

    /**
     * The super-user password and the auth args (NAME=VALUE entries joined by ';') go as options
     * of their own, added after the options are traced.
     * @throws RHPActionException with the server's message when the action did not succeed
     */
    private void submit(String verb, RHPActionParams params)
        throws InvalidArgsException, RHPActionException
    {
        String action = verb + Character.toUpperCase(m_noun.charAt(0)) + m_noun.substring(1);
        HashMap<String, String> options = new HashMap<String, String>();
        options.put(GridHomeOption.GHUID.toString(), String.valueOf(UUID.randomUUID().hashCode()));
        options.put(GridHomeOption.USER.toString(), m_user);
        options.put(GridHomeOption.COMMAND_ARGS.toString(),
            Utils.strArrToString(params.getArgsAsList().toArray(new String[0]), ";"));
        Trace.out("submitting action %s with options %s ...", action, options.toString());

        if (params.getSuperUserPasswd() != null)
            options.put(GridHomeOption.SUPERUSER_PASSWORD.toString(), params.getSuperUserPasswd());
        Map<String, String> authArgs = params.getAuthArgs();
        if (authArgs != null)
            options.put(GridHomeOption.AUTH_ARGS.toString(), Utils.strArrToString(authArgs.entrySet()
                .stream().map(e -> e.getKey() + "=" + e.getValue()).toArray(String[]::new), ";"));
        try
        {
            RHPAPIFactoryImpl.processResult(ClientFactory.getInstance().submitAction(action, options));
        }
        catch (InvalidActionArgumentException | GridHomeActionException e)
        {
            throw new RHPActionException(e.getMessage());
        }
    }
}
