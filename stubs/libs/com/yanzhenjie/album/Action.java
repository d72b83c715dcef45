// Stand-in for Album's com.yanzhenjie.album.Action (Album 2.1.3 is built on the old support library).
package com.yanzhenjie.album;

import androidx.annotation.NonNull;

/** Receives the result of an Album request. */
public interface Action<T> {
    void onAction(@NonNull T result);
}
