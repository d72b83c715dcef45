// Stand-in for Album's com.yanzhenjie.album.AlbumLoader (Album 2.1.3 is built on the old support library).
package com.yanzhenjie.album;

import android.widget.ImageView;

/** Loads a picked file or an image url into an ImageView. */
public interface AlbumLoader {
    void load(ImageView imageView, AlbumFile albumFile);

    void load(ImageView imageView, String url);
}
