package com.lb.baselib.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.lb.baselib.base.BaseApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片文件工具：保存目录、压缩、删除、通知媒体库、转字节。
 */
public class ImgUitls {
    /**
     * Directory for pictures the app writes (the cropped avatar); under the app's files dir, so
     * clearing the cache leaves it.
     */
    public static String SAVE_PIC_PATH = picDir();

    /** Longest side, in pixels, of a compressed image. */
    private static final int MAX_SIDE = 1080;

    private static String picDir() {
        File dir = new File(BaseApplication.getInstance().getFilesDir(), "pic");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * Writes a JPEG copy of path, at most MAX_SIDE pixels on its longest side, to the cache dir.
     * Returns the original file when it cannot be decoded or written.
     */
    public static File compressorImg(Context context, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) sample *= 2;
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) return new File(path);
        File out = new File(context.getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            return out;
        } catch (IOException e) {
            Lg.e("----compressorImg----" + e.getMessage());
            return new File(path);
        } finally {
            bitmap.recycle();
        }
    }

    public static void deleteFile(String path) {
        new File(path).delete();
    }

    /**
     * 通知媒体库扫描该文件（已删除的文件会从图库中移除）。
     */
    public static void scanPhoto(Context context, String path) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
    }

    /**
     * JPEG bytes of bitmap, small enough for a WeChat thumbnail.
     */
    public static byte[] bitmapToByte(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        return out.toByteArray();
    }
}
