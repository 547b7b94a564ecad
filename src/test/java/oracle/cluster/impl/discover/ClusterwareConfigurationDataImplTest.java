/*
 * Copies the stub cluster home from stubs/crshome into a fresh temporary directory before each
 * test and points the crs.home system property at the copy. Each test then writes its own
 * cluster.conf describing a two-node cluster and runs discovery on a new
 * ClusterwareConfigurationDataImpl. The assertions cover the discovery status and errors, the node
 * list, the per-node home and base maps, and the text report line by line. After each test the
 * earlier crs.home value is put back and the temporary tree is deleted, so no test sees another's
 * files.
 */
package oracle.cluster.impl.discover;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import oracle.cluster.discover.DiscoveryStatus;
import oracle.cluster.impl.discover.data.cluster.ClusterwareConfigurationDataImpl;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Discovery of the cluster's configuration from a stand-in cluster home that each test describes
 * in its cluster.conf, and the report shown from it.
 */
class ClusterwareConfigurationDataImplTest
{
    /**
     * Temporary root that holds the copied home; restore removes it.
     */
    private Path m_dir;
    private String m_home;
    /**
     * Value crs.home had before this test, or null when it was unset; restore puts it back.
     */
    private String m_oldHome;

    @BeforeEach
    void copyHome() throws IOException
    {
        m_dir = Files.createTempDirectory("j13");
        Path src = Paths.get("stubs/crshome");
        try (Stream<Path> files = Files.walk(src))
        {
            // Files.walk visits a directory before its contents, starting with src itself, so each
            // copy finds its parent directory already made; copying a directory makes an empty one
            // rather than copying its entries.
            for (Path p : (Iterable<Path>) files::iterator)
                Files.copy(p, m_dir.resolve("home").resolve(src.relativize(p).toString()),
                           StandardCopyOption.COPY_ATTRIBUTES);
        }
        m_home = m_dir.resolve("home").toString();
        // System.setProperty returns the previous value, which is what lets restore undo this.
        m_oldHome = System.setProperty("crs.home", m_home);
    }

    @AfterEach
    void restore() throws IOException
    {
        // Clearing is needed because System.setProperty rejects a null value.
        if (m_oldHome == null)
            System.clearProperty("crs.home");
        else
            System.setProperty("crs.home", m_oldHome);
        try (Stream<Path> files = Files.walk(m_dir))
        {
            // In reverse order a path sorts before its parent, so files and subdirectories are
            // deleted before the directories that hold them; a failed delete is ignored.
            files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        }
    }

    /** Describes a two-node cluster, node2 with the home given, and runs discovery. */
    private ClusterwareConfigurationDataImpl discover(String node2Home, String version) throws IOException
    {
        // The version argument is a whole line, so a test can pass a line with another key to
        // leave the version out; node2 is listed first to show that the result comes back sorted.
        Files.write(Paths.get(m_home, "cluster.conf"), Arrays.asList(
            "nodes=node2,node1", "home@node1=" + m_home, "home@node2=" + node2Home,
            "base=/u01/base", "base@node1=/u01/base", "base@node2=/u01/base", version, "name=c1",
            "type=FLEX", "class=STANDALONE_CLUSTER", "registry=+DATA/c1/reg.255,/shared/reg2",
            "voting=+VOTE/c1/vd1,/shared/vd2", "group.SYSDBA=dba", "group.SYSBACKUP=bkp",
            "group.SYSDG=dg", "group.SYSKM=km", "group.SYSOPER=oper"));
        // Discovery runs only after cluster.conf is written, so it reads this test's description.
        ClusterwareConfigurationDataImpl data = new ClusterwareConfigurationDataImpl();
        data.discover();
        return data;
    }

    private static List<String> lines(ClusterwareConfigurationDataImpl data)
    {
        // String.split drops trailing empty strings, so a final line separator adds no empty
        // entry.
        return Arrays.asList(data.getReport().split(System.lineSeparator()));
    }

    @Test
    void reportsTwoNodeClusterWithOneHome() throws IOException
    {
        ClusterwareConfigurationDataImpl data = discover(m_home, "version=19.3.0.0.0");

        assertEquals(DiscoveryStatus.SUCCESSFUL, data.getDiscoveryResult().getStatus());
        // Sorted, though cluster.conf lists node2 before node1.
        assertArrayEquals(new String[] {"node1", "node2"}, data.getClusterNodes());
        assertEquals(Map.of("node1", m_home, "node2", m_home), data.getCRSHome());
        assertEquals(Map.of("node1", "/u01/base", "node2", "/u01/base"), data.getOracleBase());
        // Values start two spaces past the longest label, Cluster software version at 24
        // characters, so at column 26 after the indent. Of the five groups given, only SYSDBA and
        // SYSOPER are shown. A location starting with '+' shows only up to its first '/', so
        // +DATA/c1/reg.255 becomes +DATA, while /shared/reg2 stays whole.
        assertEquals(Arrays.asList(
            "Cluster basic information",
            "  Operating system          " + System.getProperty("os.name"),
            "  Cluster name              c1",
            "  Cluster class             STANDALONE_CLUSTER",
            "  Cluster nodes             node1,node2",
            "  Cluster software version  19.3.0.0.0",
            "  Administrative groups     SYSDBA:dba SYSOPER:oper",
            "  Cluster home              " + m_home,
            "  Base directory            /u01/base",
            "  Registry locations        +DATA,/shared/reg2",
            "  Voting disk locations     +VOTE,/shared/vd2"), lines(data));
    }

    @Test
    void reportsEachHomeWhenNodesDiffer() throws IOException
    {
        // node2 gets a home that differs from node1's.
        List<String> report = lines(discover("/u02/grid", "version=19.3.0.0.0"));

        // When the homes differ, the label stands alone as a header line and each node's home
        // follows on its own line.
        int section = report.indexOf("  Cluster home");
        assertTrue(section > 0, report.toString());
        // Each path is padded to the longest path plus two spaces before the node name: /u02/grid
        // is 9 characters, so with a 30-character m_home it gets 23 spaces and ends at 32, like
        // node1's m_home plus two spaces.
        assertTrue(report.subList(section + 1, report.size()).containsAll(Arrays.asList(
            "  " + m_home + "  node1", "  /u02/grid" + " ".repeat(m_home.length() - 7) + "node2")),
            report.toString());
        // The single-line form, with a value after the label, must not appear.
        assertFalse(report.stream().anyMatch(l -> l.startsWith("  Cluster home ")), report.toString());
    }

    @Test
    void failingToolGivesFailedAndStillReports() throws IOException
    {
        // A release= line in place of version= makes the clusterinfo tool in the stub home exit
        // with an error.
        ClusterwareConfigurationDataImpl data = discover(m_home, "release=19.3.0.0.0");

        assertEquals(DiscoveryStatus.FAILED, data.getDiscoveryResult().getStatus());
        // The error text is the tool name, its exit code and its output.
        assertEquals(List.of("clusterinfo exited with 4: clusterinfo: no version in " + m_home + "/cluster.conf"),
                     data.getDiscoveryResult().getErrors());
        // The report is still built from the values that were discovered.
        List<String> report = lines(data);
        // The column is narrower here: the expected padding puts values two past a 16-character
        // longest label such as Operating system, so fewer labels are shown than in the successful
        // report.
        assertEquals("  Cluster nodes     node1,node2", report.get(3));
        assertEquals("  Base directory    /u01/base", report.get(5));
        assertFalse(report.toString().contains("Cluster software version"), report.toString());
    }
}
