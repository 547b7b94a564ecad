/*
 * Checks how CRSResourceTypeEntity creates, updates, upgrades and recreates cluster resource
 * types, read back through the crsctl tool of a per-test copy of the cluster home. Before each
 * test the home tree is copied, two nodes are appended to cluster.conf, and crs.home is pointed at
 * the copy; afterwards the earlier crs.home is restored. show parses crsctl "show" output into a
 * map, and types lists the registered names. Most tests first create the defined types, then
 * reshape types or resources with crsctl so they look like an older registry, and only then run
 * the code under test.
 */
package oracle.cluster.impl.crs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import oracle.cluster.crs.CRSException;
import oracle.cluster.crs.CRSTypeNotFoundException;
import oracle.cluster.database.DatabaseInstance;
import oracle.cluster.impl.database.DatabaseFactoryImpl;
import oracle.ops.mgmt.cluster.Cluster;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The resource type jobs against a fresh copy of the stand-in cluster home (stubs/crshome).
 */
@SuppressWarnings("rawtypes")
class CRSResourceTypeEntityTest
{
    /**
     * The crs.home value from before the test, or null if it was unset; restoreHome reads null as
     * a signal to clear the property.
     */
    private String m_savedHome;

    /**
     * A new temp folder for each test, so every test starts from an untouched home and nothing
     * done through crsctl carries over.
     */
    @BeforeEach
    void copyHome(@TempDir Path tmp) throws IOException
    {
        Path src = Paths.get("stubs/crshome");
        Path home = tmp.resolve("crshome");
        try (Stream<Path> paths = Files.walk(src))
        {
            // Files.walk yields each folder before its contents, and Files.copy of a folder makes
            // an empty folder, so parents exist before their files. COPY_ATTRIBUTES keeps
            // permissions such as execute bits.
            for (Path path : (Iterable<Path>) paths::iterator)
                Files.copy(path, home.resolve(src.relativize(path).toString()), StandardCopyOption.COPY_ATTRIBUTES);
        }
        // Appended, so the copied cluster.conf keeps its own lines; CREATE covers a copy that has
        // none. This gives two nodes, n1 numbered 0 and n2 numbered 1, keyed as nodenumber@NODE.
        Files.write(home.resolve("cluster.conf"), Arrays.asList("nodes=n1,n2", "nodenumber@n1=0", "nodenumber@n2=1"),
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        m_savedHome = System.getProperty("crs.home");
        System.setProperty("crs.home", home.toString());
    }

    @AfterEach
    void restoreHome()
    {
        if (m_savedHome == null)
            System.clearProperty("crs.home");
        else
            System.setProperty("crs.home", m_savedHome);
    }

    /**
     * Returns only the printed lines and never checks the tool's status, so setup steps are judged
     * by what show and types report afterwards.
     */
    private static String[] crsctl(String... args)
    {
        return Cluster.runTool("crsctl", args).getOutput();
    }

    /**
     * Splits each line at its first '=': "START_DEPENDENCIES=hard(ora.asm) pullup(ora.asm)" maps
     * START_DEPENDENCIES to the rest, and a value may itself contain '='. A line without '=' makes
     * substring throw. An attribute that was not printed reads as null from the map, which several
     * asserts rely on.
     */
    private static Map<String, String> show(String kind, String name)
    {
        Map<String, String> attrs = new HashMap<String, String>();
        for (String line : crsctl("show", kind, name))
            attrs.put(line.substring(0, line.indexOf('=')), line.substring(line.indexOf('=') + 1));
        return attrs;
    }

    /**
     * The registered type names, in the order crsctl prints them.
     */
    private static List<String> types()
    {
        return Arrays.asList(crsctl("list", "types"));
    }

    @Test
    void j9UpdateSetsTheAttributesOfARegisteredType() throws Exception
    {
        // Registers the cvu type on its own, with null for both the classes map and the created
        // list.
        CRSResourceTypeEntity.createResourceType(null, "ora.cvu.type", null);
        CRSResourceTypeEntity cvu = new CRSResourceTypeEntity("ora.cvu.type");
        // Two attributes in one call: an odd name with parentheses and '@', and a value that holds
        // a space, both expected to be stored as given. The second call then adds one more
        // attribute without losing the first two.
        cvu.update(new ResourceAttribute("CHECK_INTERVAL", "30"), new ResourceAttribute("X(1)@n", "a b"));
        cvu.update(new ResourceAttribute("AUTO_START", "never"));

        Map<String, String> attrs = show("type", "ora.cvu.type");
        assertEquals("30", attrs.get("CHECK_INTERVAL"));
        assertEquals("a b", attrs.get("X(1)@n"));
        assertEquals("never", attrs.get("AUTO_START"));
        // A type that was never registered fails with the specific not-found exception.
        assertThrows(CRSTypeNotFoundException.class,
                     () -> new CRSResourceTypeEntity("ora.none.type").update(new ResourceAttribute("X", "y")));
    }

    @Test
    void nameUpdateIsRefusedRegisteredOrNot() throws Exception
    {
        CRSResourceTypeEntity.createResourceType(null, "ora.cvu.type", null);
        // The same refusal is tried on a registered type and on an unregistered one.
        for (String type : new String[] {"ora.cvu.type", "ora.none.type"})
        {
            CRSException e = assertThrows(CRSException.class, () -> new CRSResourceTypeEntity(type)
                .update(new ResourceAttribute("X", "y"), new ResourceAttribute("name", "ora.other.type")));
            // This rules out the not-found subclass, so for the unregistered type the refusal of
            // the name attribute wins over the missing type.
            assertFalse(e instanceof CRSTypeNotFoundException);
        }
        // Nothing from the refused call is applied, not even X, which came before name, and no
        // ora.other.type appears.
        assertEquals(null, show("type", "ora.cvu.type").get("X"));
        assertFalse(types().contains("ora.other.type"));
    }

    @Test
    void j10CreatesEveryDefinedTypeWithItsSpecialCases() throws Exception
    {
        CRSResourceTypeEntity.createUpgradeResourceTypes(true, false);

        // Every type that getTypeClasses lists for ResourceType must now be registered.
        assertTrue(types().containsAll(CRSEntity.getTypeClasses(CRSEntity.Type.ResourceType).keySet()));
        assertEquals("ora.listener.type", show("type", "ora.mgmtlsnr.type").get("BASE_TYPE"));
        // node n1 is numbered 0
        assertEquals("1", show("type", "ora.local_asm.type").get("INSTANCE_NUMBER_OFFSET"));
        assertEquals("1", show("type", "ora.cluster_asm.type").get("INSTANCE_NUMBER_OFFSET"));
        assertEquals("hard(ora.asm) pullup(ora.asm)", show("type", "ora.diskgroup.type").get("START_DEPENDENCIES"));
        // the test's user owns the copied home, so it holds the privilege
        assertTrue(show("type", "ora.database.type").get("TYPE_ACL").startsWith("owner:root:rwx,pgrp:"));
        // The cvu type gets no TYPE_ACL at all, unlike the database type.
        assertEquals(null, show("type", "ora.cvu.type").get("TYPE_ACL"));
    }

    @Test
    void baseTypeComesBeforeItsChildAndNothingTwice() throws Exception
    {
        HashMap<String, Class<? extends Enum>> classes = CRSEntity.getTypeClasses(CRSEntity.Type.ResourceType);
        List<String> created = new ArrayList<String>();
        // Asking for the child alone creates its base type first, and created records both names
        // in creation order.
        CRSResourceTypeEntity.createResourceType(classes, "ora.mgmtlsnr.type", created);
        assertEquals(Arrays.asList("ora.listener.type", "ora.mgmtlsnr.type"), created);

        // Marks the existing listener type, so a second creation would show up as PORT being
        // reset.
        crsctl("modify", "type", "ora.listener.type", "PORT=1600");
        // Creating a type that is already registered adds nothing to created and leaves PORT at
        // 1600; a null list is accepted as well.
        CRSResourceTypeEntity.createResourceType(classes, "ora.listener.type", created);
        CRSResourceTypeEntity.createResourceType(classes, "ora.listener.type", null);
        assertEquals(2, created.size());
        assertEquals("1600", show("type", "ora.listener.type").get("PORT"));
    }

    @Test
    void j11UpgradeAddsNewAttributesAndChangedDefaults() throws Exception
    {
        // Creates the full set first, so that the crsctl calls below can reshape parts of it
        // before the upgrade.
        CRSResourceTypeEntity.createUpgradeResourceTypes(true, false);
        // an older registry: the network type without SUBNET and ACTIONS, an older cvu interval
        crsctl("delete", "type", "ora.network.type");
        crsctl("add", "type", "ora.network.type", "BASE_TYPE=local_resource", "AGENT_FILENAME=%CRS_HOME%/bin/netagent");
        crsctl("add", "resource", "ora.net1.network", "TYPE=ora.network.type", "SUBNET=subnet1");
        crsctl("modify", "type", "ora.cvu.type", "CHECK_INTERVAL=60");
        crsctl("add", "resource", "ora.cvu", "TYPE=ora.cvu.type", "CHECK_INTERVAL=60");
        // A diskgroup resource with its own STOP_DEPENDENCIES, which it is expected to keep
        // through the upgrade.
        crsctl("add", "resource", "ora.DATA.dg", "TYPE=ora.diskgroup.type", "STOP_DEPENDENCIES=hard(ora.asm)");

        CRSResourceTypeEntity.createUpgradeResourceTypes(false, true);

        // what creation set stays
        assertEquals("hard(ora.asm) pullup(ora.asm)", show("type", "ora.diskgroup.type").get("START_DEPENDENCIES"));
        assertEquals("hard(ora.asm)", show("resource", "ora.DATA.dg").get("STOP_DEPENDENCIES"));
        assertEquals("1", show("type", "ora.local_asm.type").get("INSTANCE_NUMBER_OFFSET"));
        assertEquals("refresh:%SUBNET%", show("type", "ora.network.type").get("ACTIONS"));
        // Worked case: the type's ACTIONS value refresh:%SUBNET% reaches ora.net1.network with
        // %SUBNET% replaced by that resource's SUBNET value, giving refresh:subnet1.
        assertEquals("refresh:subnet1", show("resource", "ora.net1.network").get("ACTIONS"));
        assertEquals("21600", show("type", "ora.cvu.type").get("CHECK_INTERVAL"));
        // The cvu interval moves from 60 to 21600 on the type and on the resource that held the
        // old default.
        assertEquals("21600", show("resource", "ora.cvu").get("CHECK_INTERVAL"));
    }

    @Test
    void changedDefaultReachesOnlyResourcesAtTheOldOne() throws Exception
    {
        CRSResourceTypeEntity.createUpgradeResourceTypes(true, false);
        crsctl("modify", "type", "ora.cvu.type", "CHECK_INTERVAL=60");
        crsctl("add", "resource", "ora.cvu", "TYPE=ora.cvu.type", "CHECK_INTERVAL=60");
        // ora.cvu holds the old default of 60, while ora.cvu2 holds a value of its own.
        crsctl("add", "resource", "ora.cvu2", "TYPE=ora.cvu.type", "CHECK_INTERVAL=5");
        // a changed base attribute reaches the child type's resources too
        crsctl("modify", "type", "ora.listener.type", "PORT=1600");
        // The child type's resource holds 1600, the value just set on its base type.
        crsctl("add", "resource", "ora.MGMTLSNR", "TYPE=ora.mgmtlsnr.type", "PORT=1600");

        // upgradeType takes the enum class of one type and upgrades only that type.
        CRSResourceTypeEntity.upgradeType(ResourceType.CVU.class);
        CRSResourceTypeEntity.upgradeType(ResourceType.MgmtListener.class);

        assertEquals("21600", show("resource", "ora.cvu").get("CHECK_INTERVAL"));
        assertEquals("5", show("resource", "ora.cvu2").get("CHECK_INTERVAL"));
        // Worked case: ora.cvu at 60 becomes 21600 and ora.cvu2 at 5 is left alone. ora.MGMTLSNR,
        // which held the base type's changed value of 1600, goes back to 1521.
        assertEquals("1521", show("resource", "ora.MGMTLSNR").get("PORT"));
    }

    @Test
    void agentFilenameChangeQueuesTheTypeExceptCvu() throws Exception
    {
        CRSResourceTypeEntity.createUpgradeResourceTypes(true, false);
        // Both types get an agent file name that differs from the defined one.
        crsctl("modify", "type", "ora.listener.type", "AGENT_FILENAME=old");
        crsctl("modify", "type", "ora.cvu.type", "AGENT_FILENAME=old");
        List<String> toRecreate = new ArrayList<String>();

        // Fills the caller's toRecreate list with the names of the types that need recreating.
        CRSResourceTypeEntity.checkUpgradeResTypes(CRSEntity.getTypeClasses(CRSEntity.Type.ResourceType), toRecreate);

        // Only the listener type is queued, and cvu is left out despite the same change. The check
        // itself does not modify the queued type.
        assertEquals(Arrays.asList("ora.listener.type"), toRecreate);
        assertEquals("old", show("type", "ora.listener.type").get("AGENT_FILENAME"));
    }

    @Test
    void dependencyTemplatesRewriteTheDependencies() throws Exception
    {
        CRSResourceTypeEntity.createUpgradeResourceTypes(true, false);
        // a changed template of the volume type, a new one of the management listener type
        crsctl("modify", "type", "ora.volume.type", "START_DEPENDENCIES_TEMPLATE=old", "STOP_DEPENDENCIES_TEMPLATE=old");
        // A volume resource on disk group data, whose dependencies the new templates must produce.
        crsctl("add", "resource", "ora.data.vol", "TYPE=ora.volume.type", "DISKGROUP=data");
        crsctl("delete", "type", "ora.mgmtlsnr.type");
        // The management listener type is re-added without dependency templates, so upgrading has
        // to add them.
        crsctl("add", "type", "ora.mgmtlsnr.type", "BASE_TYPE=ora.listener.type", "NETNUM=1");
        crsctl("add", "resource", "ora.MGMTLSNR", "TYPE=ora.mgmtlsnr.type", "NETNUM=2");

        CRSResourceTypeEntity.createUpgradeResourceTypes(false, true);

        Map<String, String> volume = show("resource", "ora.data.vol");
        // Worked case: DISKGROUP=data turns the templates into hard(ora.data.dg)
        // pullup(ora.data.dg) for start and hard(ora.data.dg) for stop, and NETNUM=2 gives
        // hard(ora.net2.network).
        assertEquals("hard(ora.data.dg) pullup(ora.data.dg)", volume.get("START_DEPENDENCIES"));
        assertEquals("hard(ora.data.dg)", volume.get("STOP_DEPENDENCIES"));
        assertEquals("hard(ora.net2.network)", show("resource", "ora.MGMTLSNR").get("START_DEPENDENCIES"));
    }

    @Test
    void j12RecreateKeepsResourcesChildTypesAndRestartsOnlineOnes() throws Exception
    {
        CRSResourceTypeEntity.createUpgradeResourceTypes(true, false);
        // A stale agent file name that recreation has to replace.
        crsctl("modify", "type", "ora.listener.type", "AGENT_FILENAME=old");
        crsctl("add", "resource", "ora.LISTENER.lsnr", "TYPE=ora.listener.type", "PORT=1600");
        // One listener resource is online and one stays offline, next to a child-type resource and
        // a database resource; all of them are expected to survive recreation.
        crsctl("start", "resource", "ora.LISTENER.lsnr");
        crsctl("add", "resource", "ora.LSNR2.lsnr", "TYPE=ora.listener.type");
        crsctl("add", "resource", "ora.MGMTLSNR", "TYPE=ora.mgmtlsnr.type", "NETNUM=2");
        crsctl("add", "resource", "ora.sales.db", "TYPE=ora.database.type", "VERSION=19.3.0.0.0",
               "INSTANCE_NAMES=n1:sales1,n2:sales2");

        HashMap<String, Class<? extends Enum>> classes = CRSEntity.getTypeClasses(CRSEntity.Type.ResourceType);
        // First the listener type, which has a child type and resources, then the database type.
        CRSResourceTypeEntity.recreateResourceType(classes, "ora.listener.type");
        CRSResourceTypeEntity.recreateResourceType(classes, "ora.database.type");

        assertEquals("%CRS_HOME%/bin/lsnragent", show("type", "ora.listener.type").get("AGENT_FILENAME"));
        Map<String, String> lsnr = show("resource", "ora.LISTENER.lsnr");
        assertEquals("1600", lsnr.get("PORT"));
        // The resource that was online is online again, and the one never started stays offline.
        assertEquals("ONLINE", lsnr.get("STATE"));
        assertEquals("OFFLINE", show("resource", "ora.LSNR2.lsnr").get("STATE"));
        assertEquals("2", show("resource", "ora.MGMTLSNR").get("NETNUM"));
        assertEquals("ora.listener.type", show("type", "ora.mgmtlsnr.type").get("BASE_TYPE"));
        // No temporary type whose name contains tmp_ may remain.
        assertFalse(String.join(" ", types()).contains("tmp_"));
        assertEquals(Arrays.asList("ora.LISTENER.lsnr", "ora.LSNR2.lsnr", "ora.MGMTLSNR", "ora.sales.db"),
                     Arrays.asList(crsctl("list", "resources")));
        DatabaseFactoryImpl databases = DatabaseFactoryImpl.getInstance();
        // The database is looked up by the upper-case name SALES, though its resource is
        // ora.sales.db; its version and instance placement must read back as registered.
        assertEquals("19.3.0.0.0", databases.getDatabaseVersion("SALES").toString());
        List<String> instances = new ArrayList<String>();
        for (DatabaseInstance instance : databases.getDatabase("SALES", null).instances())
            instances.add(instance.node().getName() + ":" + instance.getUserAssignedName());
        assertEquals(Arrays.asList("n1:sales1", "n2:sales2"), instances);
    }

    @Test
    void convertNameRoundTripRestoresALeftTemporaryCopy() throws Exception
    {
        // what an interrupted recreation of the cvu type leaves behind
        crsctl("add", "type", "ora.tmp_cvu.type", "BASE_TYPE=cluster_resource", "CHECK_INTERVAL=21600", "RES_STATE=",
               "RES_TARGET=");
        // The temporary resource holds its own interval of 5 and a target of ONLINE.
        crsctl("add", "resource", "ora.tmp_cvu", "TYPE=ora.tmp_cvu.type", "CHECK_INTERVAL=5", "RES_TARGET=ONLINE");

        CRSResourceTypeEntity.createUpgradeResourceTypes(true, true);

        Map<String, String> cvu = show("resource", "ora.cvu");
        assertEquals("ora.cvu.type", cvu.get("TYPE"));
        assertEquals("5", cvu.get("CHECK_INTERVAL"));
        // Worked case: the leftover ora.tmp_cvu comes back as ora.cvu of type ora.cvu.type. It
        // keeps CHECK_INTERVAL 5 and, following RES_TARGET=ONLINE, is in state ONLINE.
        assertEquals("ONLINE", cvu.get("STATE"));
        assertFalse(String.join(" ", types()).contains("tmp_"));
    }
}
