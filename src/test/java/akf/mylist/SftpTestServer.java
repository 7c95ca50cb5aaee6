// Test helper: an SFTP server (Apache MINA SSHD) on 127.0.0.1 with the account the app names and a root folder holding
// "MyLists"; while it runs, the SFtpWrapper stand-in connects to it (system properties mylist.sftp.host/port).
package akf.mylist;

import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;

/**
 * AutoCloseable lets a test hold the server in try-with-resources; close stops it and removes the
 * two system properties that the constructor set.
 */
public class SftpTestServer implements AutoCloseable {
    public static final String USER = "www.mylist-owner.example";
    public static final String PASSWORD = "SFTP_PASSWORD_PLACEHOLDER";
    /** The account's home: uploads land in root/MyLists. */
    public final Path root;
    /**
     * Started at the end of the constructor and stopped in close, so the server accepts clients
     * only between those two calls.
     */
    private final SshServer sshd;

    /** A fresh temporary root on a free port. */
    public SftpTestServer() throws IOException {
        // Port 0 asks for a free port. Nothing here ever deletes the temporary folder; close only
        // stops the server.
        this(Files.createTempDirectory("sftproot"), 0);
    }

    /** The host key is kept beside the root (root + ".hostkey"), so the same root keeps the same key. */
    public SftpTestServer(Path root, int port) throws IOException {
        this.root = root;
        // Created before the server starts, so the folder already exists when a client first logs
        // in and changes into it.
        Files.createDirectories(root.resolve("MyLists"));
        sshd = SshServer.setUpDefaultServer();
        sshd.setHost("127.0.0.1");
        // With port 0 the operating system picks the port, so later code reads the bound port back
        // from sshd.getPort() instead of using this argument.
        sshd.setPort(port);
        // For a root such as /tmp/sftproot123 the key file is /tmp/sftproot123.hostkey, which lies
        // outside the folder that clients are rooted in, so a client never sees it.
        sshd.setKeyPairProvider(new SimpleGeneratorHostKeyProvider(root.resolveSibling(root.getFileName() + ".hostkey")));
        // Any other user name or password is refused, and no public-key login is set up.
        sshd.setPasswordAuthenticator((user, password, session) -> USER.equals(user) && PASSWORD.equals(password));
        sshd.setSubsystemFactories(Collections.singletonList(new SftpSubsystemFactory()));
        // Every session sees root as its file-system root, so a client path MyLists/x maps to
        // root/MyLists/x on disk.
        sshd.setFileSystemFactory(new VirtualFileSystemFactory(root));
        sshd.start();
        // Set only after start has succeeded. A second server in the same JVM overwrites these
        // properties, and the first close clears them for both servers.
        System.setProperty("mylist.sftp.host", "127.0.0.1");
        System.setProperty("mylist.sftp.port", String.valueOf(sshd.getPort()));
    }

    public int getPort() {
        return sshd.getPort();
    }

    /** A file of the shared folder, e.g. file("UID12345_Einkauf.lst"). */
    public Path file(String name) {
        // The path points at the local disk, so a test can check what a client uploaded without
        // going through SFTP.
        return root.resolve("MyLists").resolve(name);
    }

    @Override
    public void close() throws IOException {
        // true stops the server at once instead of waiting for open sessions to finish.
        sshd.stop(true);
        System.clearProperty("mylist.sftp.host");
        System.clearProperty("mylist.sftp.port");
    }

    /** By hand: SftpTestServer PORT ROOT (defaults 2222 and a temporary folder); runs until stopped. */
    public static void main(String[] args) throws Exception {
        // An argument that is not a number makes parseInt throw, so the server never starts.
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 2222;
        Path root = args.length > 1 ? Paths.get(args[1]).toAbsolutePath() : Files.createTempDirectory("sftproot");
        SftpTestServer server = new SftpTestServer(root, port);
        System.out.println("SFTP server on 127.0.0.1:" + server.getPort() + ", root " + root + ", user " + USER);
        // Joining the current thread never returns, so the JVM and the server keep running until
        // the process is killed, and close is never called on this path.
        Thread.currentThread().join();
    }
}
