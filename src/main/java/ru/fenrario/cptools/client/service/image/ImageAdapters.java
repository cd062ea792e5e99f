/*
 * Maps each upload protocol to a constructor for its adapter. construct returns a new, not yet
 * connected adapter on every call, and ImageService picks the entry from config.
 */
package ru.fenrario.cptools.client.service.image;

import java.util.function.Supplier;

import ru.fenrario.cptools.client.service.image.adapter.FTPImageAdapter;
import ru.fenrario.cptools.client.service.image.adapter.ImageAdapter;
import ru.fenrario.cptools.client.service.image.adapter.SFTPImageAdapter;

public enum ImageAdapters {

    FTP(FTPImageAdapter::new),
    SFTP(SFTPImageAdapter::new)

    ;

    private final Supplier<ImageAdapter> constructor;

    ImageAdapters(Supplier<ImageAdapter> constructor) {
        this.constructor = constructor;
    }

    public ImageAdapter construct() {
        return constructor.get();
    }
}
