/*
 * Uploads byte arrays to an FTP server set in ClientImagesConfig, using Apache Commons Net.
 * connect must run first, since it creates the client that exists, upload and close all use. It
 * logs in, then sets passive mode and binary transfers so the image bytes pass unaltered. upload
 * creates any missing parent folders before storing the file.
 */
package ru.fenrario.cptools.client.service.image.adapter;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;

import ru.fenrario.cptools.client.config.ClientImagesConfig;

public class FTPImageAdapter implements ImageAdapter {

    private FTPClient client;

    @Override
    public void connect() throws Exception {
        client = new FTPClient();
        client.connect(
            ClientImagesConfig.get().adaptersFtpHost.get(),
            ClientImagesConfig.get().adaptersFtpPort.get()
        );

        // A refused login fails the session, like any other connection error.
        if (!client.login(
            ClientImagesConfig.get().adaptersFtpUser.get(),
            ClientImagesConfig.get().adaptersFtpPass.get()
        )) {
            throw new IOException("FTP login refused: " + client.getReplyString());
        }

        client.enterLocalPassiveMode();
        client.setFileType(FTP.BINARY_FILE_TYPE);
    }

    @Override
    public boolean exists(String path) throws Exception {
        // A path counts as present when its listing returns at least one entry.
        return client.listFiles(path).length > 0;
    }

    @Override
    public boolean upload(String path, byte[] data) throws Exception {
        // The parent is everything before the last '/', so 'a/b/c.png' gives 'a/b'. The path must
        // contain a '/', or substring gets -1 and throws. The result is storeFile's success flag.
        createDirectories(path.substring(0, path.lastIndexOf('/')));
        try (var stream = new ByteArrayInputStream(data)) {
            return client.storeFile(path, stream);
        }
    }

    @Override
    public void close() throws IOException {
        client.disconnect();
    }

    /**
     * Segments are resolved relative to the current working directory, one level at a time.
     */
    private void createDirectories(String path) throws Exception {
        var base = client.printWorkingDirectory();

        // Fast path for when the whole directory already exists.
        if (client.changeWorkingDirectory(path)) {
            client.changeWorkingDirectory(base);
            return;
        }

        // Walk down the path, creating each missing folder on the way
        String[] folders = path.split("/");
        for (String folder : folders) {
            if (!client.changeWorkingDirectory(folder)) {
                client.makeDirectory(folder);
                client.changeWorkingDirectory(folder);
            }
        }

        // After creating folders the original directory is restored, so the path resolves from it.
        client.changeWorkingDirectory(base);
    }
}
