// Stand-in for Album (com.yanzhenjie.album.Album): Album 2.1.3 is built on the old support library and cannot run in this androidx app.
package com.yanzhenjie.album;

import android.app.Activity;
import android.content.Intent;

import com.yanzhenjie.album.api.widget.Widget;

import java.util.ArrayList;

/**
 * Picks an image through the platform (the system's content picker or camera app) by way of
 * AlbumActivity, and hands back the path of a local copy in the app's cache dir.
 */
public final class Album {

    private static AlbumConfig config;

    /**
     * Keeps the app's settings. The platform picker shows its own thumbnails, so the loader is not
     * called by this stand-in.
     */
    public static void initialize(AlbumConfig albumConfig) {
        config = albumConfig;
    }

    /** Choose an image from the device. */
    public static Choice image(Activity activity) {
        return new Choice(activity);
    }

    /** Take a picture with a camera app. */
    public static Camera camera(Activity activity) {
        return new Camera(activity);
    }

    public static final class Choice {
        private final Activity activity;

        Choice(Activity activity) {
            this.activity = activity;
        }

        /** One image; the result is a one-item list. */
        public Request<ArrayList<AlbumFile>> singleChoice() {
            return new Request<>(activity, true);
        }
    }

    public static final class Camera {
        private final Activity activity;

        Camera(Activity activity) {
            this.activity = activity;
        }

        /** A still picture; the result is its path. */
        public Request<String> image() {
            return new Request<>(activity, false);
        }
    }

    /**
     * One picking or capturing request. onResult gets the picked image, onCancel a reason when
     * the user backs out or nothing can be read.
     */
    public static final class Request<Result> {
        final Activity activity;
        /** true: choose from the device (camera optional); false: capture with the camera. */
        final boolean pick;
        boolean camera;
        String title;
        private Action<Result> onResult;
        private Action<String> onCancel;

        Request(Activity activity, boolean pick) {
            this.activity = activity;
            this.pick = pick;
        }

        /** Also offer a camera app in the chooser. */
        public Request<Result> camera(boolean camera) {
            this.camera = camera;
            return this;
        }

        /** Has no effect: the system picker lays out its own grid. */
        public Request<Result> columnCount(int count) {
            return this;
        }

        public Request<Result> widget(Widget widget) {
            title = widget.getTitle();
            return this;
        }

        public Request<Result> onResult(Action<Result> action) {
            onResult = action;
            return this;
        }

        public Request<Result> onCancel(Action<String> action) {
            onCancel = action;
            return this;
        }

        public void start() {
            AlbumActivity.pending = this;
            activity.startActivity(new Intent(activity, AlbumActivity.class));
        }

        @SuppressWarnings("unchecked")
        void deliver(String path) {
            if (onResult == null) return;
            if (pick) {
                ArrayList<AlbumFile> files = new ArrayList<>();
                files.add(new AlbumFile(path));
                onResult.onAction((Result) files);
            } else {
                onResult.onAction((Result) path);
            }
        }

        void cancel(String reason) {
            if (onCancel != null) onCancel.onAction(reason);
        }
    }
}
