/*
 * Keeps the single application instance for static access and sets up the WeChat API, push and the
 * album loader at start. It also keeps the last successful location fix in SharedPreferences, so
 * getLocation and getCityName return a value before or without a fresh fix. startLocalService
 * refreshes those saved values and reports either the new city or the saved one.
 */
package com.oblerex.tinyzk;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.lb.baselib.MediaLoader;
import com.lb.baselib.base.BaseApplication;
import com.lb.baselib.utils.SPUtils;
import com.oblerex.tinyzk.interfaces.GetLocalInfo;
import com.oblerex.tinyzk.utils.LocationUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;

import cn.jpush.android.api.JPushInterface;

/**
 * 应用入口：微信、极光推送、相册初始化，定位结果与城市的保存。
 */
public class MyApplication extends BaseApplication {
    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String SP_LOCATION = "location";
    private static final String SP_CITY_NAME = "city_name";
    private static MyApplication application;
    private IWXAPI iwxapi;

    public static MyApplication getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        // This is assigned before super.onCreate, so getApplication already returns this instance
        // while the base class initializes.
        application = this;
        super.onCreate();
        iwxapi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        iwxapi.registerApp(WX_APP_ID);
        JPushInterface.init(this);
        Album.initialize(AlbumConfig.newBuilder(this).setAlbumLoader(new MediaLoader()).build());
    }

    /**
     * 最近一次定位的经纬度 "经度,纬度"，用作请求头，未定位时为 ""
     */
    public String getLocation() {
        return SPUtils.getValue(SP_LOCATION, "");
    }

    /**
     * 最近一次定位的城市名，未定位时为 ""
     */
    public String getCityName() {
        return SPUtils.getValue(SP_CITY_NAME, "");
    }

    public void startLocalService(final GetLocalInfo getLocalInfo) {
        LocationUtils.getInstance().startLocalService(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // A null result counts as a failed fix, and on failure nothing saved is
                // overwritten.
                boolean success = aMapLocation != null && aMapLocation.getErrorCode() == 0;
                if (success) {
                    SPUtils.put(SP_LOCATION, aMapLocation.getLongitude() + "," + aMapLocation.getLatitude());
                    SPUtils.put(SP_CITY_NAME, aMapLocation.getCity());
                }
                // On failure the callback gets the last saved city ("" if there was never a fix)
                // and an empty address.
                if (getLocalInfo != null)
                    getLocalInfo.getLocalInfo(success, success ? aMapLocation.getCity() : getCityName(),
                            success ? aMapLocation.getAddress() : "");
            }
        });
    }

    public String getRegistrationID() {
        return JPushInterface.getRegistrationID(this);
    }

    public IWXAPI getIwxapi() {
        return iwxapi;
    }

    /**
     * 请求微信授权登录，结果由 WXEntryActivity 以 "wx_code" 事件发出
     */
    public void getWXAuth() {
        SendAuth.Req req = new SendAuth.Req();
        // WeChat returns the state value unchanged with the authorization result, so the response
        // can be matched to this request.
        req.scope = "snsapi_userinfo";
        req.state = "tinyzk_wx_login";
        iwxapi.sendReq(req);
    }

    public void unregToWX() {
        // Undoes the registerApp call made in onCreate.
        iwxapi.unregisterApp();
    }
}
