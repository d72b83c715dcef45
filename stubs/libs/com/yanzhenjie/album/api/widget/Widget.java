// Stand-in for Album's com.yanzhenjie.album.api.widget.Widget (Album 2.1.3 is built on the old support library).
package com.yanzhenjie.album.api.widget;

import android.content.Context;

/**
 * Look of the picker screen. The title heads the system's chooser; the bar colours are kept but
 * the system picker draws its own bars.
 */
public class Widget {

    private final String title;
    private final int statusBarColor;
    private final int toolBarColor;

    private Widget(Builder builder) {
        title = builder.title;
        statusBarColor = builder.statusBarColor;
        toolBarColor = builder.toolBarColor;
    }

    public static Builder newDarkBuilder(Context context) {
        return new Builder();
    }

    public String getTitle() {
        return title;
    }

    public static class Builder {
        private String title;
        private int statusBarColor = 0xff000000;
        private int toolBarColor = 0xff000000;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder statusBarColor(int color) {
            statusBarColor = color;
            return this;
        }

        public Builder toolBarColor(int color) {
            toolBarColor = color;
            return this;
        }

        public Widget build() {
            return new Widget(this);
        }
    }
}
