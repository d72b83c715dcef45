/*
 * One shared instance collects the size and paths through chained setters that must run before
 * startCrop, since the fields start at 0 and null. startCrop copies them, runs crop on a new
 * thread and hands the result to the activity's UI thread. crop returns false when the source
 * cannot be decoded or the file cannot be written.
 */
package com.lb.baselib.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.lb.baselib.utils.Lg;
import com.lb.baselib.utils.T;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Crops a picture in-process: the centre of the source, cut to the width:height shape, is scaled
 * to width x height and written as JPEG to the destination; the callback then runs on the main
 * thread with that path.
 */
public class CropUtils {
    private static final CropUtils instance = new CropUtils();
    private int width, height;
    private String src, dest;

    public static CropUtils getInstance() {
        return instance;
    }

    public CropUtils setWidthHeight(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public CropUtils setPath(String src, String dest) {
        this.src = src;
        this.dest = dest;
        return this;
    }

    public void startCrop(final Activity activity, final CropCB cb) {
        // Copied now, so setter calls made for another crop while this thread runs do not change
        // this one.
        final int w = width, h = height;
        final String from = src, to = dest;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean ok = crop(from, to, w, h);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            cb.crop(to);
                        } else {
                            T.show("图片裁剪失败");
                        }
                    }
                });
            }
        }).start();
    }

    private static boolean crop(String from, String to, int w, int h) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(from, options);
        // Halve while the picture stays at least w x h, to keep memory low.
        options.inSampleSize = 1;
        // Example: a 4000x3000 source cut to 500x500 doubles to 2 and then 4, and stops because
        // 3000/8 = 375 is under 500, so about 1000x750 is decoded.
        while (options.outWidth / (options.inSampleSize * 2) >= w && options.outHeight / (options.inSampleSize * 2) >= h) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap source = BitmapFactory.decodeFile(from, options);
        if (source == null) {
            Lg.e("---CropUtils--cannot decode---" + from);
            return false;
        }
        // The larger ratio makes the picture cover the whole output; for 1000x750 into 500x500 it
        // is 500/750, about 0.667, giving about 667x500.
        float scale = Math.max((float) w / source.getWidth(), (float) h / source.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        // Shifts by half the overhang, here about (500-667)/2 = -83 on x and 0 on y, so the centre
        // of the picture is kept.
        matrix.postTranslate((w - source.getWidth() * scale) / 2, (h - source.getHeight() * scale) / 2);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // FILTER_BITMAP_FLAG smooths the scaled pixels.
        new Canvas(out).drawBitmap(source, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        source.recycle();
        File file = new File(to);
        file.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(file)) {
            out.compress(Bitmap.CompressFormat.JPEG, 90, os);
            return true;
        } catch (IOException e) {
            Lg.e("---CropUtils---" + e.getMessage());
            return false;
        } finally {
            out.recycle();
        }
    }

    public interface CropCB {
        void crop(String path);
    }
}
