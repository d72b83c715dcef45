/*
 * Runs a single high-accuracy AMap location fix and relays it. getInstance hands out one lazily
 * built instance. startLocalService builds a fresh client from the application context, using the
 * default options and a listener that first logs the result through LoctionHelperUtils and then
 * forwards it. stopLocalService tears the client down, and the two fields hold that client and its
 * options between a start and the matching stop.
 */
package com.oblerex.tinyzk.utils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.lb.baselib.base.BaseApplication;

/**
 * 定位相关工具
 *
 */

public class LocationUtils {

    public static LocationUtils getInstance() {
        return LocationUtils.LocationHolder.INSTANCE;
    }

    /**
     * The holder class is loaded, and INSTANCE built, only on the first getInstance call; the JVM
     * runs class initialization once, so no lock is needed.
     */
    private static class LocationHolder {
        private static final LocationUtils INSTANCE = new LocationUtils();
    }

    private AMapLocationClient mLocationClient = null;
    private AMapLocationClientOption mLocationOption = null;


    public void startLocalService(final AMapLocationListener listener) {
        mLocationClient = new AMapLocationClient(BaseApplication.getInstance());
        mLocationOption = getDefaultOption();
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
        // The wrapper also runs when the caller passes null, so the result is still logged.
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                LoctionHelperUtils.getLocationStr(aMapLocation);
                if(listener!=null){
                    listener.onLocationChanged(aMapLocation);
                }
            }
        });
    }

    public void stopLocalService() {
        // The null check makes repeated stops, or a stop before any start, do nothing.
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
            mLocationOption = null;
        }
    }

    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度
        mOption.setHttpTimeOut(3000);//设置网络请求超时时间
        mOption.setInterval(1000);//设置定位间隔
        mOption.setNeedAddress(true);//返回逆地理地址信息
        mOption.setOnceLocation(true);//单次定位
        mOption.setOnceLocationLatest(false);//不等待wifi刷新
        // This setter is static, so the HTTP protocol choice applies to every client in the
        // process, not only to mOption.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//网络请求使用HTTP协议
        mOption.setSensorEnable(false);//不使用传感器
        mOption.setWifiScan(true); //开启wifi扫描
        mOption.setLocationCacheEnable(true); //使用缓存定位
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);//逆地理信息使用默认语言
        return mOption;
    }
}
