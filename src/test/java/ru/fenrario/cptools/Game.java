package ru.fenrario.cptools;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.main.Main;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.filesystem.nativefs.NativeFileSystemFactory;
import org.apache.ftpserver.ftplet.FileSystemView;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import ru.fenrario.cptools.client.config.ClientImagesConfig;
import ru.fenrario.cptools.client.service.image.ImageAdapters;

/**
 * The example host, started once for all tests of this JVM as README's start does, with an FTP
 * server on this machine for its images.
 */
final class Game {
    static Path gameDir;
    static Path ftpHome;
    static int ftpPort;
    private static Main host;

    private Game() {
    }

    /**
     * Types the lines as the player and gives what the chat printed meanwhile.
     */
    static synchronized String play(String... lines) throws Exception {
        // Synchronized with the lazy start, so concurrent callers start only one host and never
        // mix their captured chat.
        if (host == null) start();
        PrintStream console = System.out;
        ByteArrayOutputStream chat = new ByteArrayOutputStream();
        // Autoflush, so every line the host prints is in the buffer before it is read below.
        System.setOut(new PrintStream(chat, true, UTF_8));
        try {
            for (String line : lines) host.line(line);
        } finally {
            // Restored even when a line throws, or all later output would go into this buffer.
            System.setOut(console);
        }
        // Echoed so the test log still shows the chat.
        console.print(chat.toString(UTF_8));
        return chat.toString(UTF_8);
    }

    private static void start() throws Exception {
        gameDir = Files.createTempDirectory("cptools-run");
        host = Main.start("--mod", CPTools.class.getName(), "--gameDir", gameDir.toString());

        Path ftpRoot = Files.createTempDirectory("cptools-ftp");
        ftpHome = Files.createDirectory(ftpRoot.resolve("home"));
        FtpServerFactory factory = new FtpServerFactory();
        // The login directory is a folder below the server's root, as on a server that doesn't chroot.
        factory.setFileSystem(account -> {
            FileSystemView view = new NativeFileSystemFactory().createFileSystemView(account);
            view.changeWorkingDirectory("home");
            return view;
        });
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress("127.0.0.1");
        // Port 0 lets the system pick a free port; the real one is read back once the server has
        // started.
        listener.setPort(0);
        factory.addListener("default", listener.createListener());
        BaseUser user = new BaseUser();
        user.setName("steve");
        user.setPassword("secret");
        user.setHomeDirectory(ftpRoot.toString());
        // Write permission lets the mod upload into the login folder.
        user.setAuthorities(List.of(new WritePermission()));
        factory.getUserManager().save(user);
        FtpServer server = factory.createServer();
        server.start();
        ftpPort = factory.getListener("default").getPort();
        // Only now is ftpPort known, so only now can the config point at the server.
        useFtp();
    }

    /**
     * Points the image config at the test FTP server.
     */
    static void useFtp() {
        // Tests also call this to undo their changes to the adapter settings.
        ClientImagesConfig config = ClientImagesConfig.get();
        config.adaptersActive.set(ImageAdapters.FTP);
        config.adaptersFtpHost.set("127.0.0.1");
        config.adaptersFtpPort.set(ftpPort);
        config.adaptersFtpUser.set("steve");
        config.adaptersFtpPass.set("secret");
    }
}
