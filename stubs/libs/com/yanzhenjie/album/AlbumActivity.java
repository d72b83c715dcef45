// Part of the Album stand-in (com.yanzhenjie.album): the headless activity that runs the platform picker.
package com.yanzhenjie.album;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Invisible activity for one Album.Request: starts ACTION_GET_CONTENT (image/*, with a camera app
 * offered when asked) or ACTION_IMAGE_CAPTURE, copies the returned image into cacheDir/album/ and
 * calls the request's onResult with the copy's path, or onCancel. Registered in the manifest
 * with a translucent theme.
 */
public class AlbumActivity extends Activity {

    /** The request Album.Request.start hands over. */
    static Album.Request<?> pending;

    private Album.Request<?> request;
    /** Where the camera app writes the picture; null if the media store gave no place. */
    private Uri output;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        request = pending;
        pending = null;
        if (request == null) {
            // Recreated without a request (the process was restarted): nothing to answer.
            finish();
            return;
        }
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (!request.pick || request.camera) {
            try {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                output = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } catch (RuntimeException e) {
                // No storage permission: the camera app then returns only a thumbnail.
                output = null;
            }
            if (output != null) capture.putExtra(MediaStore.EXTRA_OUTPUT, output);
        }
        Intent intent = capture;
        if (request.pick) {
            Intent get = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
            intent = Intent.createChooser(get, request.title);
            if (request.camera) intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{capture});
        }
        try {
            startActivityForResult(intent, 1);
        } catch (ActivityNotFoundException | SecurityException e) {
            // SecurityException: the camera permission is declared but not granted.
            answer(null, "cannot start " + intent.getAction() + ": " + e.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            answer(null, "canceled");
            return;
        }
        Uri picked = data != null && data.getData() != null ? data.getData() : output;
        File dir = new File(getCacheDir(), "album");
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try {
            dir.mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                if (picked != null) {
                    try (InputStream in = getContentResolver().openInputStream(picked)) {
                        if (in == null) throw new IOException("cannot read " + picked);
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                    }
                } else {
                    // A camera app without a place to write returns a thumbnail.
                    Bitmap thumbnail = data == null ? null : (Bitmap) data.getParcelableExtra("data");
                    if (thumbnail == null) throw new IOException("no image returned");
                    thumbnail.compress(Bitmap.CompressFormat.JPEG, 95, out);
                }
            }
            answer(file.getPath(), null);
        } catch (IOException e) {
            file.delete();
            answer(null, e.getMessage());
        }
    }

    /** Answers the request with a path or a cancel reason, drops the camera's media entry, and closes. */
    private void answer(String path, String cancelReason) {
        if (output != null) getContentResolver().delete(output, null, null);
        if (path != null) request.deliver(path);
        else request.cancel(cancelReason);
        finish();
    }
}
