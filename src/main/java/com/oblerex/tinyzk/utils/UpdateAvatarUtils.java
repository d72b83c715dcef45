/*
 * Replaces an avatar: the user picks or shoots a photo, it is cropped to 640 x 640, compressed and
 * uploaded to Qiniu storage, then shown and its URL saved. Each constructor requests an upload
 * token at once, and a successful reply opens the photo-source dialog, so creating the object
 * starts the flow. Camera and gallery both lead to clipImg, whose crop callback calls upload with
 * the stored token. Upload's completion handler calls saveAvatar, which passes the URL to the
 * optional GetImgUrlFromNetwork listener and, when the user is logged in, to the server.
 */
package com.oblerex.tinyzk.utils;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.oblerex.tinyzk.bean.UserInfoBean;
import com.oblerex.tinyzk.http.HttpReq;
import com.oblerex.tinyzk.http.RxSchedulers;
import com.oblerex.tinyzk.http.SimpleCB;
import com.lb.baselib.http.BaseModel;
import com.lb.baselib.ui.CropUtils;
import com.lb.baselib.utils.DateUtils;
import com.lb.baselib.utils.EncryptUtil;
import com.lb.baselib.utils.ImgLoadUtils;
import com.lb.baselib.utils.ImgUitls;
import com.lb.baselib.utils.Lg;
import com.lb.baselib.utils.T;
import com.lb.baselib.view.MyLoading;
import com.lb.baselib.view.TakePhotoDialog;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

public class UpdateAvatarUtils {

    /**
     * The crop output path; upload replaces it with the compressed file's path, so later runs of
     * this instance crop to that path.
     */
    public String savePath = ImgUitls.SAVE_PIC_PATH + "/avatar.png";
    TakePhotoDialog takePhotoDialog;

    Activity context;
    /**
     * Filled in asynchronously by getQiNiuToken and empty until that request succeeds; it is
     * passed to the upload as its credential.
     */
    public String qiniuToken;
    private ImageView circleIv;
    /**
     * The object key of the latest upload, which saveAvatar later uses to build the public URL.
     */
    String imgNetName;
    GetImgUrlFromNetwork getImgUrlFromNetwork;
    Fragment fragment;

    public UpdateAvatarUtils(Activity context, ImageView circleIv) {
        this.context = context;
        this.circleIv = circleIv;
        getQiNiuToken();
    }

    public UpdateAvatarUtils(Fragment fragment, ImageView circleIv) {
        this.fragment = fragment;
        // getActivity() returns null for a fragment that is not attached, so pass only an attached
        // fragment.
        this.context = fragment.getActivity();
        this.circleIv = circleIv;
        getQiNiuToken();
    }

    /**
     * Each success opens the photo-source dialog, so calling this again shows the dialog again; no
     * dialog opens if the request fails.
     */
    public void getQiNiuToken() {
        HttpReq.getInstance().getQiNiuToken()
                .compose(RxSchedulers.compose())
                .subscribe(new SimpleCB<String>() {
                    @Override
                    protected void onSuccess(String data, boolean success, BaseModel baseModel) {
                        qiniuToken = data;
                        showTakePhotoDialog();
                    }
                });
    }

    /**
     * Shows the dialog at once when a token is cached, otherwise fetches one first. The listener
     * is stored after that starts, which is still well before any upload completes.
     */
    public void getImgUrlFromNetwork(GetImgUrlFromNetwork getImgUrlFromNetwork) {
        if (TextUtils.isEmpty(qiniuToken)) {
            getQiNiuToken();
        } else {
            showTakePhotoDialog();
        }
        this.getImgUrlFromNetwork = getImgUrlFromNetwork;
    }


    private void showTakePhotoDialog() {
        // The dialog is built once and reused, and each choice dismisses it before starting the
        // camera or the gallery.
        if (takePhotoDialog == null) {
            takePhotoDialog = new TakePhotoDialog(context, new TakePhotoDialog.TakePhotoClickListener() {
                @Override
                public void onTakePhoto() {
                    takePhotoDialog.dismiss();
                    takePicture();
                }

                @Override
                public void onPickFromGallery() {
                    takePhotoDialog.dismiss();
                    selectImage();
                }

                @Override
                public void onCancel() {
                    takePhotoDialog.dismiss();
                }
            });
        }
        takePhotoDialog.show();
    }

    private void selectImage() {
        Album.image(context) // Image selection.
                .singleChoice()
                .camera(true)
                .columnCount(3)
                .widget(
                        Widget.newDarkBuilder(context)
                                .title("选择照片")//标题
                                .statusBarColor(Color.BLACK)//状态栏颜色
                                .toolBarColor(Color.BLACK)//标题颜色
                                .build()
                )
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        String imgUrl = result.get(0).getPath();
                        clipImg(imgUrl);
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {
                    }
                })
                .start();
    }

    private void clipImg(String imgUrl) {
        CropUtils.getInstance()
                .setWidthHeight(640, 640)
                .setPath(imgUrl, savePath)
                .startCrop(context, new CropUtils.CropCB() {
                    @Override
                    public void crop(String path) {
                        upload(qiniuToken);
                    }
                });
    }

    private void takePicture() {
        Album.camera(context) // Camera function.
                .image() // Take Picture.
                .onResult(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {
                        clipImg(result);
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {
                        // Only the camera path tells the user it was cancelled; the gallery's
                        // cancel handler does nothing.
                        T.show("已取消");
                    }
                })
                .start();
    }

    public void upload(String token) {
        Lg.e("----savePath-----" + savePath);
        savePath = ImgUitls.compressorImg(context, savePath).getAbsolutePath();
        Lg.e("----savePath--1---" + savePath);
        final File file = new File(savePath);
        // The key is Profile/, today's date in DateUtils.YMD_SPRIT format, then the file's MD5, so
        // the same image uploaded twice in one day gets the same key.
        imgNetName = "Profile/" + DateUtils.YMD_SPRIT.format(new Date()) + "/" + EncryptUtil.getFileMd5(file);
        // The SDK picks Qiniu's upload host unless tinyzk.qiniu_upload_url names one (plain http) on this machine.
        String upUrl = System.getProperty("tinyzk.qiniu_upload_url");
        UploadManager uploadManager = upUrl == null ? new UploadManager() : new UploadManager(new Configuration.Builder()
                .zone(new FixedZone(new String[]{upUrl.replaceFirst("^http://", "")})).useHttps(false).build());
        // Sets no extra params, no MIME type and no CRC check; only the progress handler is given.
        UploadOptions uploadOptions = new UploadOptions(null, null, false, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                Lg.e("---00----" + percent);
                // The loading dialog stays until progress reaches exactly 1 or the upload ends.
                if (percent != 1) {
                    MyLoading.getLoadingDialog(context);
                    MyLoading.show();
                } else {
                    MyLoading.dismiss();
                }
            }
        }, null);


        // put runs asynchronously, and complete is called with the result whether it succeeded or
        // failed.
        uploadManager.put(file, imgNetName, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo responseInfo, JSONObject jsonObject) {
                Lg.e(imgNetName + "----imgNetName----" + jsonObject + "----" + responseInfo.toString());
                // The dialog is dismissed on every outcome, which covers uploads whose progress
                // never reaches exactly 1.
                MyLoading.dismiss();
                if (responseInfo.isOK()) {
                    ImgLoadUtils.load(context, circleIv, savePath);
                    T.show("上传成功");
                    saveAvatar();
                } else {
                    T.show("上传失败,请重试");
                }
                // On both outcomes the local compressed file is deleted and its path passed to
                // scanPhoto.
                ImgUitls.deleteFile(savePath);
                ImgUitls.scanPhoto(context, savePath);
            }
        }, uploadOptions);
    }

    private void showImg(String url) {
        ImgLoadUtils.load(context, circleIv, url);
    }

    private void saveAvatar() {
        // The public URL is the bucket's domain (tinyzk.qiniu_domain on this machine) plus the upload key.
        UserInfoBean userInfoBean = new UserInfoBean().setImgUrl(System.getProperty("tinyzk.qiniu_domain", "https://img.example/") + imgNetName);
        // The view is switched to the remote URL after upload has already loaded the local file.
        showImg(userInfoBean.imgUrl);
        if (getImgUrlFromNetwork != null) {
            getImgUrlFromNetwork.getImgUrlFromNetwork(userInfoBean.imgUrl);
        }
        // Without a login the URL reaches only the view and the listener, and the empty onSuccess
        // leaves local state unchanged.
        if (UserUtils.isLogin()) {
            HttpReq.getInstance().saveUserInfo(userInfoBean).compose(RxSchedulers.compose())
                    .subscribe(new SimpleCB<UserInfoBean>(context) {
                        @Override
                        protected void onSuccess(UserInfoBean data, boolean success, BaseModel baseModel) {
                        }
                    });
        }
    }


    /**
     * Receives the new avatar's full URL after each successful upload.
     */
    public interface GetImgUrlFromNetwork {
        void getImgUrlFromNetwork(String imgUrl);
    }
}
