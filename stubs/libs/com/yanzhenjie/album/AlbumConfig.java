// Stand-in for Album's com.yanzhenjie.album.AlbumConfig (Album 2.1.3 is built on the old support library).
package com.yanzhenjie.album;

import android.content.Context;

/** App-wide Album settings, given to Album.initialize. */
public class AlbumConfig {

    final AlbumLoader albumLoader;

    private AlbumConfig(Builder builder) {
        albumLoader = builder.albumLoader;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private AlbumLoader albumLoader;

        public Builder setAlbumLoader(AlbumLoader loader) {
            albumLoader = loader;
            return this;
        }

        public AlbumConfig build() {
            return new AlbumConfig(this);
        }
    }
}
