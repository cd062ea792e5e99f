/*
 * Singleton that opens upload sessions through the adapter chosen in config.
 */
package ru.fenrario.cptools.client.service.image;

import ru.fenrario.cptools.client.config.ClientImagesConfig;
import ru.fenrario.cptools.client.service.image.adapter.ImageAdapter;

public class ImageService {

    private static final ImageService INSTANCE = new ImageService();

    public static ImageService get() {
        return INSTANCE;
    }

    private ImageService() {}

    public void init() {}

    /**
     * Returns a connected adapter that the caller owns and must close. If connect throws, the
     * adapter is closed before the failure propagates.
     */
    public ImageAdapter newSession() throws Exception {
        var adapter = ClientImagesConfig.get().adaptersActive.get().construct();
        try {
            adapter.connect();
        } catch (Exception e) {
            // A connection opened before the failure is released; the failure itself is rethrown.
            try {
                adapter.close();
            } catch (Exception suppressed) {
                e.addSuppressed(suppressed);
            }
            throw e;
        }

        return adapter;
    }
}
