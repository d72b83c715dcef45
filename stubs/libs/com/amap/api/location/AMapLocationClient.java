// Stand-in for AMap's com.amap.api.location.AMapLocationClient (a device service; the AMap SDK is not served here).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Location client without a radio: startLocation reports one fix, on the main thread, read from
 * system properties:
 * amap.location ("longitude,latitude"), amap.country, amap.province, amap.city, amap.citycode,
 * amap.district, amap.adcode, amap.address, amap.poi. Unset ones fall back to a fixed demo place
 * in Shanghai. An amap.location that is not two numbers is reported as a failed fix.
 */
public class AMapLocationClient {

    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (listener != null) listener.onLocationChanged(locate());
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /** The fix arrives after the current main-thread work, so a listener set right after still gets it. */
    public void startLocation() {
        main.removeCallbacks(report);
        main.post(report);
    }

    public void stopLocation() {
        main.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation locate() {
        AMapLocation loc = new AMapLocation("lbs");
        String[] lngLat = System.getProperty("amap.location", "121.475164,31.228816").split(",");
        try {
            loc.setLongitude(Double.parseDouble(lngLat[0].trim()));
            loc.setLatitude(Double.parseDouble(lngLat[1].trim()));
        } catch (RuntimeException e) {
            loc.errorCode = 10;
            loc.errorInfo = "定位失败";
            loc.locationDetail = "amap.location is not \"longitude,latitude\": " + System.getProperty("amap.location");
            return loc;
        }
        loc.setAccuracy(30);
        loc.setTime(System.currentTimeMillis());
        if (option.needAddress) {
            loc.country = System.getProperty("amap.country", "中国");
            loc.province = System.getProperty("amap.province", "上海市");
            loc.city = System.getProperty("amap.city", "上海");
            loc.cityCode = System.getProperty("amap.citycode", "021");
            loc.district = System.getProperty("amap.district", "黄浦区");
            loc.adCode = System.getProperty("amap.adcode", "310101");
            loc.address = System.getProperty("amap.address", "上海市黄浦区人民大道200号");
            loc.poiName = System.getProperty("amap.poi", "人民广场");
        }
        return loc;
    }
}
