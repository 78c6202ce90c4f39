/*
 * Holds one image found on disk: its file, absolute path and display name, which ImageScanner
 * fills and ImageAdapter reads.
 */
package app.album;

import java.io.File;

public class ImageItem {
    String name;
    String path;
    File file;

    public String getPath() {
        return path;
    }

    public void setTitle(String title) {
    }

    public String getName() {
        return name;
    }

    public File getFile() {
        return file;
    }

    public void setPath(String path) {
        this.path   =   path;
    }

    public void setName(String name) {
        this.name   =   name;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
