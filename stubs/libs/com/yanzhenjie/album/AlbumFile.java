// Stand-in for Album's com.yanzhenjie.album.AlbumFile (Album 2.1.3 is built on the old support library).
package com.yanzhenjie.album;

/** A picked image, copied to a local file. */
public class AlbumFile {

    private final String path;

    AlbumFile(String path) {
        this.path = path;
    }

    /** Absolute path of the local copy. */
    public String getPath() {
        return path;
    }
}
