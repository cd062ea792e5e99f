/*
 * Uploads byte arrays over SFTP with JSch to a host set in ClientImagesConfig. connect opens the
 * SSH session and then an sftp channel, which exists, upload and close all use, so it must run
 * first. Paths are given without a leading slash and are made absolute from the server root.
 */
package ru.fenrario.cptools.client.service.image.adapter;

import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.Session;

import java.io.ByteArrayInputStream;
import java.nio.file.Paths;

import ru.fenrario.cptools.client.config.ClientImagesConfig;

public class SFTPImageAdapter implements ImageAdapter {

    private Session session;
    private ChannelSftp channel;

    @Override
    public void connect() throws Exception {
        var jsch = new JSch();
        // The server's key is checked against the user's ~/.ssh/known_hosts file.
        jsch.setKnownHosts(
            Paths.get(System.getProperty("user.home"), ".ssh", "known_hosts").toString()
        );

        session = jsch
            .getSession(
                ClientImagesConfig.get().adaptersSftpUser.get(),
                ClientImagesConfig.get().adaptersSftpHost.get(),
                ClientImagesConfig.get().adaptersSftpPort.get()
            );

        session.setPassword(ClientImagesConfig.get().adaptersSftpPass.get());
        session.connect();

        // The channel can only be opened once the session is connected.
        channel = (ChannelSftp) session.openChannel("sftp");
        channel.connect();
    }

    @Override
    public boolean exists(String path) {
        try {
            // The path is taken from the root, as in upload. Any stat failure, including a missing
            // file, is reported as false.
            return channel.stat("/" + path) != null;
        } catch (Exception ignore) {
            return false;
        }
    }

    @Override
    public boolean upload(String path, byte[] data) throws Exception {
        // Same parent rule as the FTP adapter: 'a/b/c.png' creates 'a/b', and a path without a '/'
        // throws from substring.
        createDirectories(path.substring(0, path.lastIndexOf('/')));
        try (var stream = new ByteArrayInputStream(data)) {
            channel.put(stream, "/" + path);

            // put reports failure by throwing, so reaching this line means the upload succeeded.
            return true;
        }
    }

    @Override
    public void close() {
        // The channel is disconnected first, then the session that carries it.
        channel.disconnect();
        session.disconnect();
    }

    /**
     * Builds each prefix with a leading '/', so 'a/b' checks '/a' and then '/a/b'. The slash is
     * stripped before each call to exists, which adds it back.
     */
    private void createDirectories(String path) throws Exception {
        if (exists(path)) {
            return;
        }

        String[] folders = path.split("/");
        StringBuilder subpath = new StringBuilder();

        for (String folder : folders) {
            subpath.append("/").append(folder);
            if (!exists(subpath.substring(1))) {
                channel.mkdir(subpath.toString());
            }
        }
    }
}
