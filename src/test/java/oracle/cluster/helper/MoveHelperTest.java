/*
 * Checks how MoveHelper carries database files and network settings from a source home to a
 * destination home, judging each call only by the files it leaves behind. Every test gets fresh
 * src and dst paths under a JUnit temp folder. crs.home is cleared so that no cluster home is set
 * unless a test points it at a private copy of stubs/crshome, and the earlier value is put back
 * after each test. The oratab tests edit the real file at MoveHelper.ORATAB_FILE, so withOratab
 * saves that file and restores it around them.
 */
package oracle.cluster.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;
import org.junit.jupiter.api.io.TempDir;

import oracle.cluster.nodeapps.InvalidFileException;
import oracle.cluster.util.NotExistsException;
import oracle.ops.mgmt.cluster.Cluster;
import oracle.ops.mgmt.cluster.ClusterException;

class MoveHelperTest
{
    /**
     * One tnsnames entry for alias ORCL, spread over indented continuation lines, with %s for the
     * host. Formatting it with "old" and "new" gives a source and a target version of the same
     * alias, and the merge tests tell the two apart by that host.
     */
    private static final String TNS_ORCL = "ORCL =\n  (DESCRIPTION =\n    (ADDRESS = (HOST = %s)(PORT = 1521))\n  )\n";

    /**
     * JUnit injects a new folder for each test and deletes it afterwards, so no home carries over
     * from one test to the next.
     */
    @TempDir
    Path m_tmp;
    private Path m_src;
    private Path m_dst;
    private MoveHelper m_helper;
    /**
     * Read when the test instance is built, before makeHomes clears the property, so
     * restoreCrsHome can put back the value that was set before the test ran.
     */
    private final String m_crsHome = System.getProperty("crs.home");

    @BeforeEach
    void makeHomes()
    {
        // These are only paths: neither home exists on disk until a test writes into it, so each
        // test builds exactly the layout it needs.
        m_src = m_tmp.resolve("src");
        m_dst = m_tmp.resolve("dst");
        m_helper = new MoveHelper(m_src.toString(), m_dst.toString());
        // Without crs.home the tests run as outside a cluster; the tests that need a cluster home
        // set it themselves.
        System.clearProperty("crs.home");
    }

    @AfterEach
    void restoreCrsHome()
    {
        if (m_crsHome == null)
            System.clearProperty("crs.home");
        else
            System.setProperty("crs.home", m_crsHome);
    }

    /**
     * Creates any missing parent folders first, so a test can write dst/sqlpatch/102/apply.sql
     * into a home that does not yet exist.
     */
    private static void write(Path file, String text) throws IOException
    {
        Files.createDirectories(file.getParent());
        Files.writeString(file, text);
    }

    private static String read(Path file) throws IOException
    {
        return Files.readString(file);
    }

    private Path admin(Path home)
    {
        return home.resolve("network/admin");
    }

    @Test
    void copyDBSCopiesDbFilesSyncsPatchesAndCopiesNetworkAdminOutsideCluster() throws Exception
    {
        // Only the first name contains the database name orcl; the test expects copyDBS to copy
        // initorcl.ora and skip initother.ora.
        write(m_src.resolve("dbs/initorcl.ora"), "db_name=orcl\n");
        write(m_src.resolve("dbs/initother.ora"), "db_name=other\n");
        write(m_src.resolve("sqlpatch/101/apply.sql"), "101\n");
        // A folder with a non-numeric name beside the numbered patch folders; the test expects it
        // not to be copied.
        write(m_src.resolve("sqlpatch/tools/t.sql"), "t\n");
        // A patch folder that only the destination has. copyDBS is expected to sync patches both
        // ways: 101 goes to the destination and 102 comes back to the source.
        write(m_dst.resolve("sqlpatch/102/apply.sql"), "102\n");
        // The destination dbs folder is made up front; the test does not rely on copyDBS to create
        // it.
        Files.createDirectories(m_dst.resolve("dbs"));
        for (String name : List.of("tnsnames.ora", "tnsnames_hr.ora", "listener.ora", "sqlnet.ora", "ldap.ora"))
            write(admin(m_src).resolve(name), name);
        write(admin(m_src).resolve("samples/s.ora"), "s");
        // The destination's own tnsnames.ora, which is expected to survive unchanged rather than
        // be replaced by the source's copy.
        write(admin(m_dst).resolve("tnsnames.ora"), "own");

        // The first argument is null; here only the database name decides what is copied.
        m_helper.copyDBS(null, "orcl");

        assertEquals("db_name=orcl\n", read(m_dst.resolve("dbs/initorcl.ora")));
        assertFalse(Files.exists(m_dst.resolve("dbs/initother.ora")));
        assertEquals("101\n", read(m_dst.resolve("sqlpatch/101/apply.sql")));
        assertEquals("102\n", read(m_src.resolve("sqlpatch/102/apply.sql")));
        assertFalse(Files.exists(m_dst.resolve("sqlpatch/tools")));
        try (Stream<Path> files = Files.list(admin(m_dst)))
        {
            // The names are sorted so the check does not depend on listing order. Of the source
            // network/admin entries, only ldap.ora and the samples folder are expected to arrive.
            // tnsnames_hr.ora, listener.ora and sqlnet.ora stay behind, and the existing
            // tnsnames.ora is kept.
            assertEquals(List.of("ldap.ora", "samples", "tnsnames.ora"),
                files.map(p -> p.getFileName().toString()).sorted().toList());
        }
        assertEquals("own", read(admin(m_dst).resolve("tnsnames.ora")));
        assertEquals("s", read(admin(m_dst).resolve("samples/s.ora")));
    }

    @Test
    void copyDBSAlsoCopiesTheLocalInstanceFilesOnClusterAndFailsWithoutDatabaseOrLocalNode() throws Exception
    {
        // A private copy of the cluster home, because the test writes into its cluster.conf and
        // registers resources in it.
        Path stubs = Path.of("stubs/crshome");
        Path crs = m_tmp.resolve("crs");
        try (Stream<Path> tree = Files.walk(stubs))
        {
            // Files.walk yields each folder before its contents, and Files.copy of a folder makes
            // an empty folder, so parents exist before their files. COPY_ATTRIBUTES keeps
            // permissions such as execute bits.
            for (Path p : (Iterable<Path>) tree::iterator)
                Files.copy(p, crs.resolve(stubs.relativize(p).toString()), StandardCopyOption.COPY_ATTRIBUTES);
        }
        // Makes node2 the local node, so of the two instances only sales2's file belongs to this
        // host.
        write(crs.resolve("cluster.conf"), "localnode=node2\n");
        // From here on the Cluster calls use the copied home; restoreCrsHome undoes this.
        System.setProperty("crs.home", crs.toString());
        // Registers the database type, then a database sales_dc2 with instance sales1 on node1 and
        // sales2 on node2. The asserts stop the test early if the copied tools fail.
        assertTrue(Cluster.runTool("crsctl", "add", "type", "ora.database.type", "BASE_TYPE=cluster_resource").getStatus());
        assertTrue(Cluster.runTool("crsctl", "add", "resource", "ora.sales_dc2.db", "TYPE=ora.database.type",
            "VERSION=19.0.0.0.0", "INSTANCE_NAMES=node1:sales1,node2:sales2").getStatus());
        // One init file for the database and one for each of its instances.
        for (String name : List.of("initsales_dc2.ora", "initsales1.ora", "initsales2.ora"))
            write(m_src.resolve("dbs").resolve(name), name);
        Files.createDirectories(m_dst.resolve("dbs"));
        // The source network/admin folder exists but is empty, so no network file can reach the
        // destination in this test.
        Files.createDirectories(admin(m_src));

        m_helper.copyDBS(null, "sales_dc2");

        try (Stream<Path> files = Files.list(m_dst.resolve("dbs")))
        {
            // Worked case: with node2 local, initsales_dc2.ora and initsales2.ora are copied, and
            // initsales1.ora, which belongs to node1's instance, is not.
            assertEquals(List.of("initsales2.ora", "initsales_dc2.ora"),
                files.map(p -> p.getFileName().toString()).sorted().toList());
        }
        // A database that was never registered fails as a HelperException wrapping a
        // NotExistsException.
        HelperException e = assertThrows(HelperException.class, () -> m_helper.copyDBS(null, "hr"));
        assertInstanceOf(NotExistsException.class, e.getCause());
        // Emptying cluster.conf removes the local node entry; copyDBS then fails with a
        // ClusterException as the cause.
        Files.writeString(crs.resolve("cluster.conf"), "");
        e = assertThrows(HelperException.class, () -> m_helper.copyDBS(null, "sales_dc2"));
        assertInstanceOf(ClusterException.class, e.getCause());
    }

    @Test
    void mergeNetCfgFilesAddsOnlySourceEntriesTheTargetLacks() throws Exception
    {
        // Source file: a comment, ORCL pointing at host old, and a one-line SALES entry.
        write(admin(m_src).resolve("tnsnames.ora"), "# source\n" + String.format(TNS_ORCL, "old")
            + "SALES = (DESCRIPTION = (ADDRESS = (HOST = s)))\n");
        // Target file: its own comment and the alias written as orcl with host new. The lower case
        // checks that an alias differing only in case counts as already present.
        String own = "# target\n" + String.format(TNS_ORCL, "new").replace("ORCL", "orcl");
        write(admin(m_dst).resolve("tnsnames.ora"), own);
        // The source listener.ora has a multi-line LISTENER entry and a TRACE_LEVEL_LISTENER
        // entry.
        write(admin(m_src).resolve("listener.ora"), "LISTENER =\n  (ADDRESS = (PORT = 1521))\nTRACE_LEVEL_LISTENER = OFF\n");
        // The target listener.ora ends without a newline; the expected result shows a newline is
        // added before the appended entry.
        write(admin(m_dst).resolve("listener.ora"), "LISTENER = (ADDRESS = (PORT = 1522))");

        // Called with both flag values; between the two calls, both tnsnames.ora and listener.ora
        // are expected to be merged.
        m_helper.mergeNetCfgFiles(true);
        m_helper.mergeNetCfgFiles(false);

        // Only SALES is added. The target's comment and its orcl entry with host new stay, and
        // neither the source's ORCL entry nor its comment is copied.
        assertEquals(own + "SALES = (DESCRIPTION = (ADDRESS = (HOST = s)))\n", read(admin(m_dst).resolve("tnsnames.ora")));
        assertEquals("LISTENER = (ADDRESS = (PORT = 1522))\nTRACE_LEVEL_LISTENER = OFF\n",
            read(admin(m_dst).resolve("listener.ora")));
    }

    @Test
    void mergeTnsnamesDirsMergesEachTnsnamesFileIntoItsNamesake() throws Exception
    {
        write(admin(m_src).resolve("tnsnames.ora"), String.format(TNS_ORCL, "old"));
        write(admin(m_src).resolve("tnsnames_hr.ora"), "HR = (DESCRIPTION = (ADDRESS = (HOST = h)))\n");
        // A name that only starts like a tnsnames file; it is expected not to be copied.
        write(admin(m_src).resolve("tnsnames.ora.bak"), "BAK = x\n");
        // This tnsnames.ora lacks a trailing newline; the merge is expected to add one and then
        // append the whole multi-line ORCL entry.
        write(admin(m_dst).resolve("tnsnames.ora"), "SALES = (DESCRIPTION =\n (ADDRESS = (HOST = s)))");

        m_helper.mergeTnsnamesDirs();

        assertEquals("SALES = (DESCRIPTION =\n (ADDRESS = (HOST = s)))\n" + String.format(TNS_ORCL, "old"),
            read(admin(m_dst).resolve("tnsnames.ora")));
        // tnsnames_hr.ora has no namesake in the target, so it is expected to arrive unchanged.
        assertEquals("HR = (DESCRIPTION = (ADDRESS = (HOST = h)))\n", read(admin(m_dst).resolve("tnsnames_hr.ora")));
        assertFalse(Files.exists(admin(m_dst).resolve("tnsnames.ora.bak")));
    }

    @Test
    void mergeFailsOnMissingDirectoryOrUnreadableSource() throws Exception
    {
        // The source folder is present but the destination network/admin folder is missing, so the
        // message names the missing destination folder.
        Files.createDirectories(admin(m_src));
        HelperException e = assertThrows(HelperException.class, () -> m_helper.mergeTnsnamesDirs());
        assertEquals("PRCF-1000 : The directory " + admin(m_dst) + " does not exist", e.getMessage());

        Files.createDirectories(admin(m_dst));
        // The destination now exists but the source folder holds no files, so the merge fails on a
        // missing source file and wraps an InvalidFileException.
        e = assertThrows(HelperException.class, () -> m_helper.mergeNetCfgFiles(false));
        assertInstanceOf(InvalidFileException.class, e.getCause());
    }

    @Test
    void mergeSqlnetFilesPointsSourceHomePathsAtTheNewHome() throws Exception
    {
        // Source sqlnet.ora holds three things: a parameter the target also has, a wallet folder
        // under the source home, and an ADR_BASE pointing at a sibling path whose name merely
        // starts with the source home path.
        write(admin(m_src).resolve("sqlnet.ora"), "NAMES.DIRECTORY_PATH = (TNSNAMES, EZCONNECT)\n"
            + "WALLET_LOCATION =\n  (SOURCE = (METHOD = FILE)\n    (METHOD_DATA = (DIRECTORY = " + m_src + "/wallet)))\n"
            + "ADR_BASE = " + m_src + "2\n");
        // The target has the same parameter in lower case, and its value is expected to win over
        // the source's.
        write(admin(m_dst).resolve("sqlnet.ora"), "names.directory_path = (TNSNAMES)\n");

        m_helper.mergeSqlnetFiles();

        // Worked case: with homes /t/src and /t/dst, DIRECTORY = /t/src/wallet becomes
        // /t/dst/wallet. ADR_BASE = /t/src2 is left alone, because /t/src2 is not inside /t/src.
        assertEquals("names.directory_path = (TNSNAMES)\n"
            + "WALLET_LOCATION =\n  (SOURCE = (METHOD = FILE)\n    (METHOD_DATA = (DIRECTORY = " + m_dst + "/wallet)))\n"
            + "ADR_BASE = " + m_src + "2\n", read(admin(m_dst).resolve("sqlnet.ora")));
    }

    @Test
    void updateOratabPointsTheSidAtTheNewHomeAndKeepsABackup() throws Throwable
    {
        // The test expects the backup in dst/srvm/admin, so it makes that folder first.
        Files.createDirectories(m_dst.resolve("srvm/admin"));
        // Two entries of the form SID:home:flag; only orcl is meant to move.
        String old = "orcl:/u01/old:N\norcl2:/u01/old:Y\n";
        withOratab(old, () ->
        {
            // The destination is given with trailing slashes, but the expected oratab line uses
            // m_dst without them.
            new MoveHelper(m_src.toString(), m_dst + "//").updateOratab("orcl");

            List<Path> backups;
            try (Stream<Path> files = Files.list(m_dst.resolve("srvm/admin")))
            {
                backups = files.toList();
            }
            // Exactly one backup file is expected, holding the oratab text from before the change.
            assertEquals(1, backups.size());
            assertEquals(old, read(backups.get(0)));
            // The new oratab starts with a header line naming the backup file. Then comes orcl
            // with the destination home and its N flag kept, and orcl2 untouched.
            assertEquals("#Backup file is  " + backups.get(0) + " line added by RHP\norcl:" + m_dst + ":N\n"
                + "orcl2:/u01/old:Y\n", read(Path.of(MoveHelper.ORATAB_FILE)));
        });
    }

    @Test
    void updateOratabLeavesAnEmptyOratabAndIsRefusedOnCluster() throws Throwable
    {
        withOratab("", () ->
        {
            // An empty oratab has no orcl line, so it is expected to stay empty, without even a
            // header.
            m_helper.updateOratab("orcl");
            assertEquals("", read(Path.of(MoveHelper.ORATAB_FILE)));
            // With crs.home set, updateOratab is expected to refuse with a HelperException.
            System.setProperty("crs.home", m_tmp.toString());
            assertThrows(HelperException.class, () -> m_helper.updateOratab("orcl"));
        });
    }

    /**
     * Runs body with /etc/oratab holding text, then puts back the file that was there, if any.
     */
    private void withOratab(String text, Executable body) throws Throwable
    {
        Path oratab = Path.of(MoveHelper.ORATAB_FILE);
        // Inside the per-test temp folder, so the saved copy never clashes with an existing file
        // and is removed along with the folder.
        Path saved = m_tmp.resolve("oratab.saved");
        boolean existed = Files.exists(oratab);
        if (existed)
            Files.copy(oratab, saved);
        try
        {
            // Overwrites the real file, so the process needs write access to it.
            Files.writeString(oratab, text);
            body.execute();
        }
        finally
        {
            // Runs in finally, so the file is restored even when body throws or an assertion
            // fails. REPLACE_EXISTING is needed because the test text now sits there; a file that
            // did not exist before is deleted again.
            if (existed)
                Files.copy(saved, oratab, StandardCopyOption.REPLACE_EXISTING);
            else
                Files.deleteIfExists(oratab);
        }
    }
}
