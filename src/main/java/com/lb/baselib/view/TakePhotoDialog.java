package com.lb.baselib.view;

import android.app.Activity;
import android.view.View;

/**
 * The avatar source picker (take a photo, pick from the gallery, cancel), shown with the
 * PopupFromBottomSliding sheet over the whole activity.
 */
public class TakePhotoDialog extends PopupFromBottomSliding {
    private final Activity activity;
    private final TakePhotoClickListener listener;

    public TakePhotoDialog(Activity activity, final TakePhotoClickListener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
        setTitle("设置头像");
        setSelect1TV("拍照", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTakePhoto();
            }
        });
        setSelect2TV("从相册选择", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPickFromGallery();
            }
        });
    }

    public interface TakePhotoClickListener {
        void onTakePhoto();

        void onPickFromGallery();

        void onCancel();
    }

    public void show() {
        show(activity.getWindow().getDecorView());
    }

    /**
     * The cancel item and a tap outside the options.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        listener.onCancel();
    }
}
