package ru.fenrario.cptools.client.service.image.adapter;

import java.io.Closeable;

/**
 * Paths use '/' separators; connect must succeed before exists or upload are used.
 */
public interface ImageAdapter extends Closeable {

    void connect() throws Exception;
    boolean exists(String path) throws Exception;
    boolean upload(String path, byte[] data) throws Exception;
}
