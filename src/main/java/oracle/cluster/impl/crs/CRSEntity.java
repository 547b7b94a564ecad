package oracle.cluster.impl.crs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import oracle.cluster.crs.CRSException;
import oracle.cluster.crs.CRSTypeNotFoundException;
import oracle.ops.mgmt.cluster.Cluster;
import oracle.ops.mgmt.command.CommandResult;

/**
 * A resource type or a resource in the cluster stack's registry. Every question goes to the
 * stack's crsctl tool, which ends with ALREADY_EXISTS, NOT_FOUND or ALREADY_RUNNING when the
 * entity named already exists, does not exist or already runs.
 */
@SuppressWarnings("rawtypes")
public abstract class CRSEntity
{
    /** The kinds of entities, each with the word that crsctl knows it by. */
    public enum Type
    {
        ResourceType("type"), Resource("resource");

        private final String m_word;

        Type(String word)
        {
            m_word = word;
        }
    }

    static final int ALREADY_EXISTS = 3;
    static final int NOT_FOUND = 4;
    static final int ALREADY_RUNNING = 5;

    private final Type m_type;
    private final String m_name;

    protected CRSEntity(Type type, String name)
    {
        m_type = type;
        m_name = name;
    }

    public String entityName()
    {
        return m_name;
    }

    public void update(ResourceAttribute attr) throws CRSException
    {
        update(new ResourceAttribute[] {attr});
    }

    public void update(ResourceAttribute... attrs) throws CRSException
    {
        update(false, attrs);
    }

    /**
     * Sets the attributes given; force also lets a type's BASE_TYPE or a resource's TYPE change.
     */
    protected void update(boolean force, ResourceAttribute[] attrs) throws CRSException
    {
        check(run("modify", force, attrs), m_type, m_name);
    }

    public boolean isRegistered() throws CRSException
    {
        CommandResult result = run("show", false);
        if (result.getOSErrCode() == NOT_FOUND)
            return false;
        check(result, m_type, m_name);
        return true;
    }

    /**
     * A type's own attributes; a resource's attributes, its type's defaults included.
     */
    public List<ResourceAttribute> getAttributes() throws CRSException
    {
        CommandResult result = run("show", false);
        check(result, m_type, m_name);
        List<ResourceAttribute> attrs = new ArrayList<ResourceAttribute>();
        for (String line : result.getOutput())
        {
            int eq = line.indexOf('=');
            if (eq > 0)
                attrs.add(new ResourceAttribute(line.substring(0, eq), line.substring(eq + 1)));
        }
        return attrs;
    }

    /**
     * Removes the entity from the registry; force also removes a resource that runs.
     */
    public void unregister(boolean force) throws CRSException
    {
        check(run("delete", force), m_type, m_name);
    }

    /**
     * Runs "crsctl VERB KIND NAME ATTR=VALUE... [-f]" for this entity.
     */
    CommandResult run(String verb, boolean force, ResourceAttribute... attrs) throws CRSException
    {
        List<String> args = new ArrayList<String>(Arrays.asList(verb, m_type.m_word, m_name));
        for (ResourceAttribute attr : attrs)
            args.add(attr.getName() + "=" + attr.getValue());
        if (force)
            args.add("-f");
        return crsctl(args.toArray(new String[0]));
    }

    /**
     * Runs crsctl with the arguments given.
     *
     * @throws CRSException when the tool cannot be run
     */
    static CommandResult crsctl(String... args) throws CRSException
    {
        CommandResult result = Cluster.runTool("crsctl", args);
        if (result.getOSErrCode() == -1)
            throw new CRSException(result.getException());
        return result;
    }

    /** What crsctl printed, on one line. */
    static String output(CommandResult result)
    {
        return String.join(" ", result.getOutput());
    }

    /**
     * Raises what a failed crsctl run about the entity named means: CRSTypeNotFoundException when
     * that entity is a type that is not registered, CRSException with what crsctl printed otherwise.
     */
    static void check(CommandResult result, Type type, String name) throws CRSException
    {
        if (result.getStatus())
            return;
        if (type == Type.ResourceType && result.getOSErrCode() == NOT_FOUND)
            throw new CRSTypeNotFoundException(name);
        throw new CRSException(output(result));
    }

    /**
     * Maps the name of each type that ResourceType defines to its enum; entities of another kind
     * have no classes.
     */
    @SuppressWarnings("unchecked")
    static HashMap<String, Class<? extends Enum>> getTypeClasses(Type type)
    {
        HashMap<String, Class<? extends Enum>> classes = new HashMap<String, Class<? extends Enum>>();
        if (type != Type.ResourceType)
            return classes;
        for (Class clazz : ResourceType.class.getDeclaredClasses())
        {
            for (Object attr : clazz.getEnumConstants())
            {
                if (((Enum) attr).name().equals(ResourceLiterals.NAME.name()))
                    classes.put(attr.toString(), clazz);
            }
        }
        return classes;
    }

    /** The names of the registered entities of the kind given. */
    static List<String> getRegisteredTypes(Type type) throws CRSException
    {
        CommandResult result = crsctl("list", type.m_word + "s");
        check(result, null, null);
        return new ArrayList<String>(Arrays.asList(result.getOutput()));
    }

    /**
     * The furthest registered type that typeName is based on, following BASE_TYPE; typeName itself
     * when its base is not registered.
     */
    static String getRootType(String typeName, Type type) throws CRSException
    {
        String root = typeName;
        for (String base = baseOf(root); !base.isEmpty()
             && CRSFactoryImpl.getInstance().isRegistered(base, type); base = baseOf(root))
        {
            root = base;
        }
        return root;
    }

    private static String baseOf(String typeName) throws CRSException
    {
        for (ResourceAttribute attr : new CRSResourceTypeEntity(typeName).getAttributes())
        {
            if (attr.getName().equals(ResourceLiterals.BASE_TYPE.name()))
                return attr.getValue();
        }
        return "";
    }

    /** The registered types whose BASE_TYPE is typeName. */
    static List<String> getChildTypes(String typeName, Type type) throws CRSException
    {
        CommandResult result = crsctl("list", type.m_word + "s", typeName);
        check(result, null, null);
        return new ArrayList<String>(Arrays.asList(result.getOutput()));
    }
}
