// Stand-in for the B4A SFTP library (not available from any registry): an SFTP client on jsch that raises its results as events.
// Each Initialize gets one background thread and one session, opened at the first operation; operations run in the
// order they were called and raise "<event>_uploadcompleted", "_downloadcompleted" and "_listcompleted" on the main
// thread, with this wrapper as the sender. An unknown host key is answered like this: "<event>_promptyesno(message)"
// is raised on the main thread (the worker waits for it), then the last SetPromptResult value is the answer.
// Setting: the system properties mylist.sftp.host and mylist.sftp.port replace the host and port given to Initialize
// (tests and tries name a server on this machine, e.g. 127.0.0.1 and the port of an Apache MINA SSHD server). Without
// mylist.sftp.host nothing is connected and every operation fails, so no traffic goes to the host that the code names.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.UserInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SFtpWrapper {
    private Connection conn;

    public void Initialize(BA ba, String eventName, String user, String password, String host, int port) {
        Close();
        conn = new Connection(ba, eventName.toLowerCase(), user, password, host, port);
    }

    /** The jsch known_hosts file: accepted host keys are written there (the project sets it after every Initialize). */
    public void SetKnownHostsStore(String dir, String file) {
        conn.knownHosts = new File(dir, file).getPath();
    }

    /** The answer to the host key question (also when set from the promptyesno event). */
    public void SetPromptResult(boolean accept) {
        conn.promptResult = accept;
    }

    public void UploadFile(final BA ba, final String dir, final String file, final String serverPath) {
        final Connection c = conn;
        c.worker.execute(() -> {
            boolean ok = true;
            try {
                c.upload(new File(dir, file), serverPath);
            } catch (Exception e) {
                ok = false;
                ba.setLastException(e);
            }
            ba.raiseEventFromUI(this, c.eventName + "_uploadcompleted", serverPath, ok);
        });
    }

    public void DownloadFile(final BA ba, final String serverPath, final String dir, final String file) {
        final Connection c = conn;
        c.worker.execute(() -> {
            boolean ok = true;
            try {
                c.download(serverPath, new File(dir, file));
            } catch (Exception e) {
                ok = false;
                ba.setLastException(e);
            }
            ba.raiseEventFromUI(this, c.eventName + "_downloadcompleted", serverPath, ok);
        });
    }

    /** Lists a server folder: folders (without "." and "..") and files, each sorted by name. */
    public void List(final BA ba, final String serverPath) {
        final Connection c = conn;
        c.worker.execute(() -> {
            SFTPFileWrapper[][] r;
            boolean ok = true;
            try {
                r = c.list(serverPath);
            } catch (Exception e) {
                ok = false;
                ba.setLastException(e);
                r = new SFTPFileWrapper[][] {new SFTPFileWrapper[0], new SFTPFileWrapper[0]};
            }
            ba.raiseEventFromUI(this, c.eventName + "_listcompleted", serverPath, ok, r[0], r[1]);
        });
    }

    /** Ends the session after the pending operations; the thread ends with it. */
    public void Close() {
        if (conn == null) return;
        final Connection c = conn;
        conn = null;
        c.worker.execute(c::close);
        c.worker.shutdown();
    }

    /** The settings, thread and session of one Initialize. Its methods run on the worker thread. */
    class Connection implements UserInfo {
        final BA ba;
        final String eventName;
        final String user;
        final String password;
        final String host;
        final int port;
        final ExecutorService worker;
        volatile String knownHosts;
        volatile boolean promptResult;
        private Session session;
        private ChannelSftp channel;

        Connection(BA ba, String eventName, String user, String password, String host, int port) {
            this.ba = ba;
            this.eventName = eventName;
            this.user = user;
            this.password = password;
            this.host = host;
            this.port = port;
            worker = Executors.newSingleThreadExecutor(r -> {
                Thread t = new Thread(r, "sftp " + eventName);
                t.setDaemon(true);
                return t;
            });
        }

        ChannelSftp channel() throws JSchException {
            if (channel != null && channel.isConnected()) return channel;
            String h = System.getProperty("mylist.sftp.host");
            if (h == null)
                throw new JSchException("no SFTP server set (system property mylist.sftp.host); not connecting to " + host);
            String p = System.getProperty("mylist.sftp.port");
            JSch jsch = new JSch();
            jsch.setKnownHosts(knownHosts);
            session = jsch.getSession(user, h, p == null ? port : Integer.parseInt(p));
            session.setPassword(password.getBytes(StandardCharsets.UTF_8));
            session.setUserInfo(this);
            session.connect();
            channel = (ChannelSftp) session.openChannel("sftp");
            channel.connect();
            return channel;
        }

        void upload(File local, String serverPath) throws Exception {
            try (InputStream in = new FileInputStream(local)) {
                channel().put(in, serverPath);
            }
        }

        void download(String serverPath, File local) throws Exception {
            try (InputStream in = channel().get(serverPath); OutputStream out = new FileOutputStream(local)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            }
        }

        /** { folders, files } */
        SFTPFileWrapper[][] list(String serverPath) throws Exception {
            ArrayList<SFTPFileWrapper> folders = new ArrayList<>();
            ArrayList<SFTPFileWrapper> files = new ArrayList<>();
            for (ChannelSftp.LsEntry e : channel().ls(serverPath)) {
                if (e.getFilename().equals(".") || e.getFilename().equals("..")) continue;
                SFTPFileWrapper w = new SFTPFileWrapper();
                w.setObject(e);
                (e.getAttrs().isDir() ? folders : files).add(w);
            }
            folders.sort(Comparator.comparing(SFTPFileWrapper::getName));
            files.sort(Comparator.comparing(SFTPFileWrapper::getName));
            return new SFTPFileWrapper[][] {folders.toArray(new SFTPFileWrapper[0]), files.toArray(new SFTPFileWrapper[0])};
        }

        void close() {
            if (channel != null) channel.disconnect();
            if (session != null) session.disconnect();
            channel = null;
            session = null;
        }

        // ---- jsch's questions (asked on the worker thread) ----

        @Override
        public boolean promptYesNo(final String message) {
            final CountDownLatch answered = new CountDownLatch(1);
            BA.handler().post(() -> {
                try {
                    ba.raiseEvent(SFtpWrapper.this, eventName + "_promptyesno", message);
                } finally {
                    answered.countDown();
                }
            });
            try {
                answered.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
            return promptResult;
        }

        @Override
        public String getPassphrase() {
            return null;
        }

        @Override
        public String getPassword() {
            return null;
        }

        @Override
        public boolean promptPassword(String message) {
            return false;
        }

        @Override
        public boolean promptPassphrase(String message) {
            return false;
        }

        @Override
        public void showMessage(String message) {
        }
    }

    /** One entry of a server folder. */
    public static class SFTPFileWrapper extends AbsObjectWrapper<Object> {
        public String getName() {
            return ((ChannelSftp.LsEntry) getObject()).getFilename();
        }
    }
}
