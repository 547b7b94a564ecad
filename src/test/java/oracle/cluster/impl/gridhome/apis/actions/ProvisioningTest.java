/*
 * Starts the server in stubs/rhpserver once for the whole class as a separate JVM, reads the URL
 * it prints as its first line, and publishes it in the rhp.server.url system property, which is
 * restored when the class finishes. The tests then drive the factory, the database and grid home
 * action classes and the parameter objects against that one server process. They cover file
 * transfer, running mgmtca, adding, moving and upgrading databases and grid homes, binding
 * parameters from JSON, and rejecting bad input. Because one server serves every test, each test
 * uses its own database names, and the move and upgrade tests chain their steps so each starts
 * where the previous one left off.
 */
package oracle.cluster.impl.gridhome.apis.actions;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.fasterxml.jackson.databind.ObjectMapper;

import oracle.cluster.common.InvalidArgsException;
import oracle.cluster.database.DatabaseType;
import oracle.cluster.gridhome.apis.Transfer;
import oracle.cluster.gridhome.apis.actions.RHPActionException;
import oracle.cluster.gridhome.apis.actions.database.AddDatabaseParams;
import oracle.cluster.gridhome.apis.actions.database.MoveDatabaseCommonParams;
import oracle.cluster.gridhome.apis.actions.database.UpgradeDatabaseParams;
import oracle.cluster.gridhome.apis.actions.database.UpgradeDatabaseZeroDowntimeParams;
import oracle.cluster.gridhome.client.GridHomeActionException;
import oracle.cluster.gridhome.client.GridHomeActionResult;
import oracle.cluster.impl.gridhome.apis.RHPAPIFactoryImpl;
import oracle.cluster.impl.gridhome.apis.actions.database.DatabaseActionsImpl;
import oracle.cluster.impl.gridhome.apis.actions.gihome.GihomeActionsImpl;
import oracle.cluster.impl.gridhome.apis.actions.gihome.MoveGihomeParamsImpl;
import oracle.ops.mgmt.command.CommandResult;

/**
 * The provisioning actions against the stand-in server stubs/rhpserver, started as README shows,
 * and the rules they rest on.
 */
class ProvisioningTest
{
    /**
     * Server process shared by every test; stopServer destroys it.
     */
    private static Process s_server;
    /**
     * Earlier rhp.server.url value, or null when it was unset.
     */
    private static String s_oldUrl;

    @BeforeAll
    static void startServer() throws Exception
    {
        // The java launcher runs a single .java source file directly. stderr is merged into
        // stdout, so all of the server's output goes through one pipe and the first line read can
        // come from either stream.
        s_server = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
            "stubs/rhpserver/RhpServer.java", "0", "stubs/bin").redirectErrorStream(true).start();
        // Blocks until the server prints its first line, which is taken as the URL, so no test
        // starts before the server is ready.
        String url = new BufferedReader(new InputStreamReader(s_server.getInputStream())).readLine();
        s_oldUrl = System.setProperty("rhp.server.url", url);
    }

    @AfterAll
    static void stopServer()
    {
        s_server.destroy();
        // Cleared rather than set back to null, which System.setProperty would reject.
        if (s_oldUrl == null)
            System.clearProperty("rhp.server.url");
        else
            System.setProperty("rhp.server.url", s_oldUrl);
    }

    @Test
    void j1TransferDirCopiesTheTree(@TempDir Path dir) throws Exception
    {
        // A nested tree, so the check shows that subdirectories are copied and not only top-level
        // files.
        Files.createDirectories(dir.resolve("src/sub"));
        Files.writeString(dir.resolve("src/sub/f.txt"), "data");
        Transfer transfer = RHPAPIFactoryImpl.getInstance().createTransfer("cluster1");
        // Both the overload without a node and the one naming node1 copy the tree; each
        // destination is checked below.
        transfer.transferDir(true, Transfer.Component.HOME, dir + "/src", dir + "/dst");
        transfer.transferDir(false, Transfer.Component.BASE, dir + "/src", dir + "/dst2", "node1");
        assertEquals("data", Files.readString(dir.resolve("dst/sub/f.txt")));
        assertEquals("data", Files.readString(dir.resolve("dst2/sub/f.txt")));
    }

    @Test
    void j2ExecuteMgmtcaRunsTheCommand() throws Exception
    {
        // ORACLE_SID is expected back in the command output as an env line.
        Map<String, String> envs = new HashMap<>(Map.of("ORACLE_SID", "db1"));
        CommandResult result = RHPAPIFactoryImpl.getInstance().createExecCommand("cluster1")
            .executeMgmtca(List.of("-silent", "-node", "n1"), envs, "node1");
        assertTrue(result.getStatus());
        assertEquals(0, result.getOSErrCode());
        // The stub mgmtca echoes each option together with its value on one line, in the order
        // given, followed by the environment entries.
        assertArrayEquals(new String[] {"argument -silent", "argument -node n1", "env ORACLE_SID=db1"},
            result.getOutput());

        // This overload takes no environment or node. An unknown option makes mgmtca exit with
        // code 2, and the result reports failure with the tool's message as its output.
        result = RHPAPIFactoryImpl.getInstance().createExecCommand("cluster1")
            .executeMgmtca(List.of("-bogus"));
        assertFalse(result.getStatus());
        assertEquals(2, result.getOSErrCode());
        assertArrayEquals(new String[] {"mgmtca: unknown argument -bogus"}, result.getOutput());
    }

    @Test
    void j3AddDatabaseToNodesAndPools() throws Exception
    {
        DatabaseActionsImpl actions = new DatabaseActionsImpl();
        // Node names go in as one comma-separated string.
        actions.addDatabase("add1", "wc1", "n1,n2", actions.createAddDatabaseParams());
        actions.addDatabasePool("2", "add2", "newpool", "wc1", actions.createAddDatabasePoolParams());
        actions.addDatabasePool("add3", "pool1", "wc1", actions.createAddDatabasePoolParams());
        // The server refuses a second add of add3, with a message that names the database.
        RHPActionException e = assertThrows(RHPActionException.class, () ->
            actions.addDatabasePool("add3", "pool1", "wc1", actions.createAddDatabasePoolParams()));
        assertEquals("The database add3 already exists", e.getMessage());
    }

    @Test
    void j4MoveDatabaseInEveryForm() throws Exception
    {
        // each move takes the database from where the one before left it; a wrong source fails
        DatabaseActionsImpl a = new DatabaseActionsImpl("alice");
        // mv starts on m0; each later call moves it from the previous target to the next, using
        // each params type and overload in turn.
        a.addDatabase("mv", "m0", "n1", a.createAddDatabaseParams());
        a.moveDatabaseFromSrchome("m1", "m0", a.createMoveDatabaseCommonParams());
        a.moveDatabaseFromSrchome("m2", "m1", a.createMoveDatabaseSIDBParams());
        a.moveDatabaseFromSrchome("m3", "m2", a.createMoveDatabaseSrchomeParams());
        a.moveDatabaseFromSrcwc("m4", "m3", a.createMoveDatabaseCommonParams());
        a.moveDatabaseFromSrcwc("m5", "m4", a.createMoveDatabaseSIDBParams());
        // The overloads that take a node or image name put it before the target and the source.
        a.moveDatabaseFromSrchome("n1", "m6", "m5", a.createMoveDatabaseBatchesParams());
        a.moveDatabaseFromSrchomeNonRolling("m7", "m6", a.createMoveDatabaseCommonParams());
        a.moveDatabaseFromSrchome("img", "m8", "m7", a.createMoveDatabaseNewWcParams());
        a.moveDatabaseFromSrchomeSmartmove("m9", "m8", a.createMoveDatabaseSmartMoveParams());
        a.moveDatabaseFromSrcwc("n1", "m10", "m9", a.createMoveDatabaseBatchesParams());
        a.moveDatabaseFromSrcwcNonrolling("m11", "m10", a.createMoveDatabaseCommonParams());
        a.moveDatabaseFromSrcwc("img", "m12", "m11", a.createMoveDatabaseNewWcParams());
        a.moveDatabaseFromSrcwcSmartmove("m13", "m12", a.createMoveDatabaseSmartMoveParams());
        // m12 was already left for m13, so using it as the source fails.
        RHPActionException e = assertThrows(RHPActionException.class, () ->
            a.moveDatabaseFromSrcwc("m14", "m12", a.createMoveDatabaseCommonParams()));
        assertEquals("No database was added on m12", e.getMessage());
    }

    @Test
    void j5UpgradeDatabase() throws Exception
    {
        DatabaseActionsImpl actions = new DatabaseActionsImpl();
        actions.addDatabase("up1", "wc1", "n1", actions.createAddDatabaseParams());
        // Upgrade succeeds only for a database that was added earlier; up0 never was.
        actions.upgradeDatabase("up1", "wc19", actions.createUpgradeDatabaseParams());
        RHPActionException e = assertThrows(RHPActionException.class, () ->
            actions.upgradeDatabase("up0", "wc19", actions.createUpgradeDatabaseParams()));
        assertEquals("The database up0 was never added", e.getMessage());
    }

    @Test
    void j6MoveGihome() throws Exception
    {
        GihomeActionsImpl actions = new GihomeActionsImpl();
        // The first move starts from a home path, and later moves start from the working copy the
        // home was moved into.
        actions.moveFromSrchome("g1", "/u01/grid6", actions.createMoveGihomeParams());
        actions.moveFromSrcwc("g2", "g1", actions.createMoveGihomeParams());
        // g1 was already left for g2, so a second move from it fails.
        RHPActionException e = assertThrows(RHPActionException.class, () ->
            actions.moveFromSrcwc("g3", "g1", actions.createMoveGihomeParams()));
        assertEquals("The grid home has left g1", e.getMessage());
    }

    @Test
    void j7UpgradeGihome() throws Exception
    {
        GihomeActionsImpl actions = new GihomeActionsImpl("alice");
        // The same chain holds for upgrade: /u01/grid7 is left for u1 and u1 for u2, so reusing
        // /u01/grid7 fails.
        actions.upgradeOnSrchome("u1", "/u01/grid7", "node1", actions.createUpgradeGihomeParams());
        actions.upgradeOnSrcwc("u2", "u1", "node1", actions.createUpgradeGihomeParams());
        RHPActionException e = assertThrows(RHPActionException.class, () ->
            actions.upgradeOnSrchome("u3", "/u01/grid7", "node1", actions.createUpgradeGihomeParams()));
        assertEquals("The grid home has left /u01/grid7", e.getMessage());
    }

    @Test
    void j8ParamsReadFromJsonRunTheAction() throws Exception
    {
        ObjectMapper mapper = new ObjectMapper();
        // Jackson binds each JSON field to the params property of the same name and turns "RAC"
        // into the DatabaseType constant.
        AddDatabaseParams params = mapper.readValue(
            "{\"dbtype\":\"RAC\",\"eval\":true,\"dbtemplate\":\"t1\"}", AddDatabaseParams.class);
        assertEquals(DatabaseType.RAC, params.getDbtype());
        new DatabaseActionsImpl().addDatabase("json1", "wc1", "n1", params);
        // RHPActionParams is in this test's own package, so it needs no import; the cast exposes
        // the argument list the action built.
        List<String> args = ((RHPActionParams) params).getArgsAsList();
        // A true flag appears as -eval alone, and -dbname appears although the JSON set none, so
        // addDatabase writes into the params object it is given.
        assertTrue(args.containsAll(List.of("-dbtype", "RAC", "-eval", "-dbtemplate", "t1", "-dbname")));

        // The other params classes bind from JSON the same way.
        assertEquals("wc2", mapper.readValue("{\"destwc\":\"wc2\"}", UpgradeDatabaseParams.class)
            .getDestwc());
        UpgradeDatabaseZeroDowntimeParams zdt = mapper.readValue(
            "{\"ggSrcWc\":\"gg\",\"rmanLocation\":\"/rman\"}", UpgradeDatabaseZeroDowntimeParams.class);
        assertEquals("gg", zdt.getGgSrcWc());
        assertEquals("/rman", zdt.getRmanLocation());
    }

    @Test
    void blankClusterOrEmptyArgsRejectedBeforeSending() throws Exception
    {
        RHPAPIFactoryImpl factory = RHPAPIFactoryImpl.getInstance();
        // A cluster name of only whitespace is refused like an empty one, and so is an empty
        // mgmtca argument list.
        assertThrows(InvalidArgsException.class, () -> factory.createTransfer(" "));
        assertThrows(InvalidArgsException.class, () -> factory.createExecCommand(""));
        assertThrows(InvalidArgsException.class, () ->
            factory.createExecCommand("cluster1").executeMgmtca(List.of()));
    }

    @Test
    void failedActionMessageIsExceptionTextElseOutputJoined()
    {
        // processResult throws for a failed result, and its message is the exception text when
        // that text is not blank.
        String[] output = {"a", "b"};
        assertEquals("boom", assertThrows(GridHomeActionException.class, () ->
            RHPAPIFactoryImpl.processResult(new GridHomeActionResult(false, output, "boom")))
            .getMessage());
        // With blank text, the output lines are joined with a literal backslash and n, giving a\nb
        // as four characters rather than a line break.
        assertEquals("a\\nb", assertThrows(GridHomeActionException.class, () ->
            RHPAPIFactoryImpl.processResult(new GridHomeActionResult(false, output, " ")))
            .getMessage());
    }

    @Test
    void rejectedPositionalArgumentLeavesParamsUntouched() throws Exception
    {
        // Arguments are checked before anything is written into the params, so a refused call
        // leaves the params empty.
        DatabaseActionsImpl actions = new DatabaseActionsImpl();
        MoveDatabaseCommonParams params = actions.createMoveDatabaseCommonParams();
        assertThrows(InvalidArgsException.class, () ->
            actions.moveDatabaseFromSrcwc("wc2", " ", params));
        assertEquals(List.of(), ((RHPActionParams) params).getArgsAsList());

        GihomeActionsImpl gihome = new GihomeActionsImpl();
        MoveGihomeParamsImpl gihomeParams = (MoveGihomeParamsImpl) gihome.createMoveGihomeParams();
        // A null source home is refused the same way.
        assertThrows(InvalidArgsException.class, () ->
            gihome.moveFromSrchome("g1", null, gihomeParams));
        assertEquals(List.of(), gihomeParams.getArgsAsList());
    }

    @Test
    void argsListAddsTrueFlagAloneAndDropsFalse() throws Exception
    {
        // Three entries result: -eval for the true flag, nothing for the false root flag, and
        // -schedule followed by now.
        MoveGihomeParamsImpl params = new MoveGihomeParamsImpl();
        params.setEval(true);
        params.setRoot(false);
        params.setSchedule("now");
        List<String> args = params.getArgsAsList();
        assertEquals(3, args.size());
        assertTrue(args.contains("-eval"));
        // The value must come directly after its option.
        assertEquals(args.indexOf("-schedule") + 1, args.indexOf("now"));
    }
}
