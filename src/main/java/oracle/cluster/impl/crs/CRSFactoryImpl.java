package oracle.cluster.impl.crs;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.crs.CRSException;
import oracle.cluster.util.AlreadyExistsException;
import oracle.cluster.util.NotExistsException;
import oracle.ops.mgmt.cluster.ClusterException;
import oracle.ops.mgmt.command.CommandResult;
import oracle.ops.mgmt.nodeapps.NodeException;

/**
 * Makes and finds the types and resources of the cluster stack's registry.
 */
public class CRSFactoryImpl
{
    private static final CRSFactoryImpl s_instance = new CRSFactoryImpl();

    public static CRSFactoryImpl getInstance()
    {
        return s_instance;
    }

    public ResourceAttribute create(String name, String value)
    {
        return new ResourceAttribute(name, value);
    }

    public CRSEntity create(CRSEntity.Type type, List<ResourceAttribute> attrs)
        throws AlreadyExistsException, CRSException
    {
        return create(type, attrs, false);
    }

    /**
     * Registers the entity that attrs describe (NAME among them; a type's BASE_TYPE or a
     * resource's TYPE names a registered type).
     *
     * @param force replace an entity of that name that is registered already
     * @throws AlreadyExistsException if an entity of that name is registered, unless forced
     * @throws CRSTypeNotFoundException if the type that attrs name is not registered
     */
    public CRSEntity create(CRSEntity.Type type, List<ResourceAttribute> attrs, boolean force)
        throws AlreadyExistsException, CRSException
    {
        CRSEntity entity = entity(type, valueOf(attrs, ResourceLiterals.NAME.name()));
        CommandResult result = entity.run("add", force, attrs.toArray(new ResourceAttribute[0]));
        if (result.getOSErrCode() == CRSEntity.ALREADY_EXISTS)
            throw new AlreadyExistsException(CRSEntity.output(result));
        CRSEntity.check(result, CRSEntity.Type.ResourceType, valueOf(attrs, type == CRSEntity.Type.Resource
            ? ResourceLiterals.TYPE.name() : ResourceLiterals.BASE_TYPE.name()));
        return entity;
    }

    /**
     * Registers the entity that attrs describe; when attrs hold no ACL, it gets the ACL of the
     * creator given, whose group may read it and run its actions.
     */
    public CRSEntity create(CRSEntity.Type type, List<ResourceAttribute> attrs, ResourceType.ACL_CREATOR creator)
        throws AlreadyExistsException, CRSException
    {
        if (valueOf(attrs, ResourceLiterals.ACL_ATTR.toString()) == null)
        {
            attrs = new ArrayList<ResourceAttribute>(attrs);
            try
            {
                attrs.add(create(ResourceLiterals.ACL_ATTR.toString(),
                    new ResourcePermissionsImpl(creator, false).getAclString()));
            }
            catch (ClusterException | NodeException e)
            {
                throw new CRSException(e);
            }
        }
        return create(type, attrs, false);
    }

    /**
     * Registers a listener type on a system other than Unix, whose agent programs end with ".exe".
     */
    public void ntCreateLsnrType(CRSEntity.Type type, List<ResourceAttribute> attrs)
        throws AlreadyExistsException, CRSException
    {
        List<ResourceAttribute> ntAttrs = new ArrayList<ResourceAttribute>();
        for (ResourceAttribute attr : attrs)
        {
            ntAttrs.add(attr.getName().equals(ResourceType.CVU.AGENT_FILENAME.name())
                ? create(attr.getName(), attr.getValue() + ".exe") : attr);
        }
        create(type, ntAttrs);
    }

    public CRSResourceTypeEntity getResourceTypeEntity(ResourceAttribute name) throws CRSException
    {
        return new CRSResourceTypeEntity(name.getValue());
    }

    /**
     * The NAME attributes of the resources of the type that filter (a TYPE attribute) names.
     */
    public List<ResourceAttribute> searchResources(ResourceAttribute filter) throws CRSException
    {
        CommandResult result = CRSEntity.crsctl("list", "resources", filter.getValue());
        CRSEntity.check(result, null, null);
        List<ResourceAttribute> names = new ArrayList<ResourceAttribute>();
        for (String name : result.getOutput())
            names.add(create(ResourceLiterals.NAME.name(), name));
        return names;
    }

    /**
     * The resource that the NAME attribute given names.
     *
     * @throws NotExistsException if no such resource is registered
     */
    public CRSResourceImpl get(ResourceAttribute name) throws NotExistsException, CRSException
    {
        CRSResourceImpl res = new CRSResourceImpl(name.getValue());
        CommandResult result = res.run("show", false);
        if (result.getOSErrCode() == CRSEntity.NOT_FOUND)
            throw new NotExistsException(CRSEntity.output(result));
        CRSEntity.check(result, CRSEntity.Type.Resource, name.getValue());
        return res;
    }

    /**
     * The ACTIONS value of a resource: actions with its placeholders %ATTR% filled from values,
     * or from the attributes of the resource named when values is null.
     */
    public String createActionsAttr(String resName, List<ResourceAttribute> values, String actions)
        throws CRSException
    {
        return fillTemplate(actions, values != null ? values : new CRSResourceImpl(resName).getAttributes());
    }

    public boolean isRegistered(String name, CRSEntity.Type type) throws CRSException
    {
        return entity(type, name).isRegistered();
    }

    /**
     * Puts the resource's START_DEPENDENCIES (STOP_DEPENDENCIES) in attrs in place of the start
     * (stop) dependency template that attrs hold, when asked to, its placeholders %ATTR% filled
     * from the attributes of the resource that resAttr names.
     */
    public void setDependenciesFromTemplates(ResourceAttribute resAttr, List<ResourceAttribute> attrs,
                                             boolean inclStartDep, boolean inclStopDep)
        throws SoftwareModuleException
    {
        try
        {
            List<ResourceAttribute> values = new CRSResourceImpl(resAttr.getValue()).getAttributes();
            for (ListIterator<ResourceAttribute> it = attrs.listIterator(); it.hasNext();)
            {
                ResourceAttribute attr = it.next();
                boolean start = inclStartDep
                    && attr.getName().equals(ResourceLiterals.START_DEPENDENCIES_TEMPLATE.name());
                if (start || inclStopDep
                    && attr.getName().equals(ResourceLiterals.STOP_DEPENDENCIES_TEMPLATE.name()))
                {
                    it.set(create(start ? "START_DEPENDENCIES" : "STOP_DEPENDENCIES",
                                  fillTemplate(attr.getValue(), values)));
                }
            }
        }
        catch (CRSException e)
        {
            throw new SoftwareModuleException(e.getMessage());
        }
    }

    private static String fillTemplate(String template, List<ResourceAttribute> values)
    {
        for (ResourceAttribute value : values)
            template = template.replace("%" + value.getName() + "%", value.getValue());
        return template;
    }

    private static String valueOf(List<ResourceAttribute> attrs, String name)
    {
        String value = null;
        for (ResourceAttribute attr : attrs)
        {
            if (attr.getName().equals(name))
                value = attr.getValue();
        }
        return value;
    }

    private static CRSEntity entity(CRSEntity.Type type, String name) throws CRSException
    {
        return type == CRSEntity.Type.Resource ? new CRSResourceImpl(name) : new CRSResourceTypeEntity(name);
    }
}
