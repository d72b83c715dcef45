package com.lb.baselib.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.lb.baselib.MediaLoader;

/**
 * Glide 加载网络地址、本地路径或 android.resource:// 地址。
 */
public class ImgLoadUtils {
    private static final MediaLoader LOADER = new MediaLoader();

    /**
     * Same Glide call as the album's MediaLoader; Glide follows the view's own context.
     */
    public static void load(Context context, ImageView imageView, String url) {
        LOADER.load(imageView, url);
    }

    /**
     * Center-cropped, with 4dp rounded corners.
     */
    public static void loadRoundedCorners(Context context, ImageView imageView, String url) {
        Glide.with(imageView.getContext())
                .load(url)
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(context, 4))))
                .into(imageView);
    }
}
