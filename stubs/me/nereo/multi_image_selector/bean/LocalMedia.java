/*
 * Holds a picked image's file path and MIME type; instances are equal when their non-null paths
 * match.
 */
package me.nereo.multi_image_selector.bean;

import java.io.Serializable;

/**
 * Stand-in for the image selector's picked-image bean (its callers pass lists of it in Intents):
 * getPath() is the local file path, getMimeType() its MIME type.
 */
public class LocalMedia implements Serializable {

    private final String path;
    private final String mimeType;

    public LocalMedia(String path, String mimeType) {
        this.path = path;
        this.mimeType = mimeType;
    }

    /** The local file path. */
    public String getPath() {
        return path;
    }

    /** The MIME type, such as image/jpeg. */
    public String getMimeType() {
        return mimeType;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LocalMedia && path != null && path.equals(((LocalMedia) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
