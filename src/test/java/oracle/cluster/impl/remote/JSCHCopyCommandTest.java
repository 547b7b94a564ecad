package oracle.cluster.impl.remote;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;
import java.nio.file.attribute.PosixFilePermissions;

import com.jcraft.jsch.JSchException;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import oracle.cluster.common.InvalidArgsException;
import oracle.cluster.install.UserInfo;
import oracle.ops.mgmt.command.CommandResult;

/**
 * Copies over the SSH server on 127.0.0.1 that .ci/setup-ssh sets up, as the test user it makes.
 */
class JSCHCopyCommandTest
{
    private static final String NODE = "127.0.0.1";
    /**
     * Directory holding user, password and id_rsa for the test account.
     */
    private static final Path SETUP = Path.of("/var/lib/ssh-test");

    /**
     * A fresh directory for each test, made by JUnit.
     */
    @TempDir
    Path m_dir;
    private String m_user;
    private String m_password;
    private Path m_source;

    @BeforeEach
    void setUp() throws Exception
    {
        // trim drops any trailing newline.
        m_user = Files.readString(SETUP.resolve("user")).trim();
        m_password = Files.readString(SETUP.resolve("password")).trim();
        // Opened to everyone so that the SSH account and root, which may not be the user running
        // the test, can create files here.
        Files.setPosixFilePermissions(m_dir, PosixFilePermissions.fromString("rwxrwxrwx"));
        // Files.writeString returns the path it wrote.
        m_source = Files.writeString(m_dir.resolve("source.txt"), "copied over ssh\n");
    }

    private UserInfo user(String password)
    {
        return new UserInfo(m_user, password);
    }

    @Test
    void copiesFileToNodeWithPassword() throws Exception
    {
        Path dest = m_dir.resolve("dest.txt");
        JSCHCopyCommand cmd = new JSCHCopyCommand(m_source.toString(), NODE, dest.toString(), true,
                                                  user(m_password), 10);
        // execute reports success both as its return value and in the command result.
        assertTrue(cmd.execute());
        assertTrue(cmd.getCommandResult().getStatus());
        assertEquals("copied over ssh\n", Files.readString(dest));
        // The file is owned by the account that logged in, which shows the copy was written on the
        // SSH side.
        assertEquals(m_user, Files.getOwner(dest).getName());
    }

    @Test
    void copiesFileToNodeKeepingItsTimeAndMode() throws Exception
    {
        // no bits for the owner, so the mode sent starts with two zero digits
        Files.setPosixFilePermissions(m_source, PosixFilePermissions.fromString("---r--r--"));
        // 1,500,000,000,000 ms is a whole 1,500,000,000 seconds, so the time can be compared
        // exactly after the copy.
        FileTime time = FileTime.fromMillis(1_500_000_000_000L);
        Files.setLastModifiedTime(m_source, time);
        Path dest = m_dir.resolve("dest.txt");
        JSCHCopyCommand cmd = new JSCHCopyCommand(m_source.toString(), NODE, dest.toString(), false,
                                                  user(m_password), 10);
        assertTrue(cmd.execute());
        assertEquals("copied over ssh\n", Files.readString(dest));
        // The mode comes through unchanged even with no bits set for the owner.
        assertEquals("---r--r--", PosixFilePermissions.toString(Files.getPosixFilePermissions(dest)));
        assertEquals(time, Files.getLastModifiedTime(dest));
    }

    @Test
    void copiesFileFromNode() throws Exception
    {
        Path dest = m_dir.resolve("back.txt");
        // This constructor copies from the node: the source path is read on the remote side and
        // written locally.
        JSCHCopyCommand cmd = new JSCHCopyCommand(m_source.toString(), NODE, dest.toString(),
                                                  user(m_password), 10, true);
        assertTrue(cmd.execute());
        assertTrue(cmd.getCommandResult().getStatus());
        assertEquals("copied over ssh\n", Files.readString(dest));
    }

    @Test
    void copiesFileWithKeyAsRunAsUserThroughSudo() throws Exception
    {
        Path dest = m_dir.resolve("dest.txt");
        // Logs in with the private key and runs as root through /usr/bin/sudo.
        JSCHCopyCommand cmd = new JSCHCopyCommand(m_source.toString(), NODE, dest.toString(), true,
                                                  m_user, m_password, SETUP.resolve("id_rsa").toString(),
                                                  "root", "/usr/bin/sudo", 10, false);
        assertTrue(cmd.execute());
        assertEquals("copied over ssh\n", Files.readString(dest));
        // Owned by root, so the remote side wrote the file as the run-as user, not as the login
        // account.
        assertEquals("root", Files.getOwner(dest).getName());
    }

    @Test
    void failedCopiesGiveFalse() throws Exception
    {
        JSCHCopyCommand wrongPassword = new JSCHCopyCommand(m_source.toString(), NODE,
                                                            m_dir.resolve("a.txt").toString(), true,
                                                            user(m_password + "x"), 10);
        // A failed login makes execute return false rather than throw, and the JSch exception is
        // kept in the command result.
        assertFalse(wrongPassword.execute());
        CommandResult result = wrongPassword.getCommandResult();
        assertFalse(result.getStatus());
        assertInstanceOf(JSchException.class, result.getException());

        // the remote command fails without a word of the copy protocol
        JSCHCopyCommand noSuchUser = new JSCHCopyCommand(m_source.toString(), NODE,
                                                         m_dir.resolve("b.txt").toString(), true,
                                                         m_user, m_password,
                                                         SETUP.resolve("id_rsa").toString(),
                                                         "no-such-user", "/usr/bin/sudo", 10, false);
        // sudo to an unknown account fails, and no destination file is left behind.
        assertFalse(noSuchUser.execute());
        assertFalse(noSuchUser.getCommandResult().getStatus());
        assertFalse(Files.exists(m_dir.resolve("b.txt")));
    }

    @Test
    void blankNodeIsRefused()
    {
        // A whitespace-only node is refused in the constructor, before any connection is tried,
        // and the message names the node argument.
        InvalidArgsException e = assertThrows(InvalidArgsException.class,
            () -> new JSCHCopyCommand(m_source.toString(), " ", "dest", true, user(m_password), 10));
        assertTrue(e.getMessage().contains("node"), e.getMessage());
    }
}
