package com.oblerex.tinyzk.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.lb.baselib.base.BaseApplication;
import com.lb.baselib.utils.AppUtils;
import com.lb.baselib.utils.T;

/**
 * 地图相关
 */
public class MapUtils {
    /**
     * These package names feed the is...Installed checks and the intents below.
     */
    public static final String PN_GAODE_MAP = "com.autonavi.minimap";
    public static final String PN_BAIDU_MAP = "com.baidu.BaiduMap";
    public static final String PN_TENCENT_MAP = "com.tencent.map";

    /**
     * 调起高德地图路径
     * @param context
     * @param endPoint 终点
     */
    public static void goToGaoDeMap(Context context, String endPoint) {
        // The start is passed as the display text "我的位置", not as coordinates.
        goToGaoDeMap(context, "我的位置", endPoint);
    }

    /**
     * 打开高德导航
     * @param context
     * @param startPoint  起点
     * @param endPoint  终点
     */
    public static void goToGaoDeMap(Context context, String startPoint, String endPoint) {
        String app_name = AppUtils.getAppName(context);
        String uri = "amapuri://route/plan/?sourceApplication="+app_name+"" +
                "&sname=" + startPoint + "&dname=" + endPoint + "" +
                "&dev=0" + "&m=0&t=1";

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Restricted to this package. If it is not installed, startActivity throws
        // ActivityNotFoundException, so check isGdMapInstalled first.
        intent.setPackage(PN_GAODE_MAP);
        intent.setData(Uri.parse(uri));
        context.startActivity(intent);
    }

    /**
     * 調起百度地图路再
     * @param context
     * @param endPoint  终点
     */
    public static void goToBaiduMap(Context context, String endPoint) {
        goToBaiduMap(context, "我的位置", endPoint);
    }


    /**
     * 打开百度导航
     * @param context
     * @param startPoint   起点
     * @param endPoint  终点
     */
    public static void goToBaiduMap(Context context, String startPoint, String endPoint) {
        // Coordinates are declared as bd09ll, and the route mode is fixed to transit.
        String uri = "baidumap://map/direction?origin=" + startPoint + "" +
                "&destination="
                + endPoint +
                "&coord_type=bd09ll&mode=transit&src=" + AppUtils.getPackageName(context);
        // No package is set, so any app that handles the baidumap scheme may open it. If none
        // does, startActivity throws ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        context.startActivity(intent);
    }

    public static boolean isGdMapInstalled(){
        return isInstallPackage(PN_GAODE_MAP);
    }

    public static boolean isBaiduMapInstalled(){
        return isInstallPackage(PN_BAIDU_MAP);
    }
    public static boolean isTencentMapInstalled() {return isInstallPackage(PN_TENCENT_MAP); }
    /**
     * 判断指定的包名在手机中是否已安装
     * @param packageName
     */
    private static boolean isInstallPackage(String packageName) {
        // Asks the package manager; the manifest's <queries> makes these packages visible to it.
        try {
            BaseApplication.getInstance().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    /**
     * Equals π·3000/180, about 52.36. It scales the inputs of the sin and cos corrections in both
     * conversions.
     */
    private static final double X_PI =  Math.PI * 3000.0 / 180.0;

    /**
     * Removes the fixed offsets, then applies small sinusoidal corrections to the radius and
     * angle; x is the longitude and y the latitude, and it returns {lat, lon}. Example: input
     * (0.006, 0.0065) gives x = y = 0 and z = 0, so it returns {0, 0}.
     */
    public static double[] bdToGaoDe(double bdLat, double bdLon) {
        double[] gdLatLon = new double[2];
        double x = bdLon - 0.0065;
        double y = bdLat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        gdLatLon[0] = z * Math.sin(theta);
        gdLatLon[1] = z * Math.cos(theta);
        return gdLatLon;
}

    /**
     * Mirror of bdToGaoDe: the corrections are added first and the fixed offsets last. Example:
     * (0, 0) gives z = 0, so it returns {0.006, 0.0065}.
     */
    private static double[] gaoDeToBaidu(double gg_lat, double gg_lon) {
        double[] bdLatLon = new double[2];
        double x = gg_lon, y = gg_lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
        bdLatLon[0] = z * Math.sin(theta) + 0.006;
        bdLatLon[1] = z * Math.cos(theta) + 0.0065;

        return bdLatLon;
    }

    /**
     * 打开高德地图导航
     * @param context
     * @param startLat
     * @param startLng
     * @param startname
     * @param endLat
     * @param endLng
     * @param endname
     */
    public static void openGaoDeNavi(Context context,double startLat,double startLng,String startname, double endLat,double endLng, String endname) {
        StringBuilder builder = new StringBuilder("amapuri://route/plan?sourceApplication=exampleapp");

        // A start latitude of exactly 0 means no start point, and the sname, slat and slon
        // parameters are left out entirely.
        if (startLat != 0){
            builder.append("&sname=").append(startname).append("&slat=")
                    .append(startLat).append("&slon=").append(startLng);
        }

        builder.append("&dlat=").append(endLat).append("&dlon=")
                .append(endLng).append("&dname=").append(endname).append("&dev=0");
        // Route type 0, which the toGaoDeRoute parameter list documents as driving.
        builder.append("&t=0");

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage(PN_GAODE_MAP);
        intent.setData(Uri.parse(builder.toString()));
        context.startActivity(intent);
    }

    public static void openTencentMap(Context context,String startname, String endname,double startLat,double startLng,double endLat,double endLng){
        // The route is fixed to driving with policy 0. Only the start and end names are put into
        // the URL.
        StringBuilder builder = new StringBuilder("qqmap://map/routeplan?type=drive&policy=0&referer=exampleapp");

        builder.append("&from=").append(startname);
        builder.append("&to=").append(endname);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage(PN_TENCENT_MAP);
        intent.setData(Uri.parse(builder.toString()));
        context.startActivity(intent);
    }

    /**
     * 打开百度地图导航
     * @param context
     * @param startLat 起点高德地图纬度坐标
     * @param startLng 起点高德地图精度坐标
     * @param startname 起点地址名字
     * @param endLat 终点高德地图纬度坐标
     * @param endLng 终点高德地图精度坐标
     * @param endname 终点地址名字
     */
    public static void openBaiDuNavi(Context context,double startLat,double startLng,String startname, double endLat,double endLng, String endname) {
        // Inputs are Gaode coordinates, so the destination is converted before it goes into the
        // Baidu URL.
        double[] endBaidu = gaoDeToBaidu(endLat, endLng);
        double end_lat = endBaidu[0];
        double end_lng = endBaidu[1];

        StringBuilder builder = new StringBuilder("baidumap://map/direction?mode=driving&");
        // Same rule as openGaoDeNavi: a start latitude of 0 leaves out the origin.
        if (startLat != 0){
            double[] startBaidu = gaoDeToBaidu(startLat, startLng);
            final double start_lat = startBaidu[0];
            final double start_lng = startBaidu[1];
            // Origin format is "latlng:<lat>,<lng>|name:<name>".
            builder.append("origin=latlng:").append(start_lat).append(",").append(start_lng).append("|name:").append(startname);
        }

        builder.append("&destination=latlng:").append(end_lat).append(",")
                .append(end_lng).append("|name:").append(endname);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage(PN_BAIDU_MAP);
        intent.setData(Uri.parse(builder.toString()));
        context.startActivity(intent);
    }

    /**
     * 跳转高德地图App路线规划页面
     * @param sourceApplication 必选参数	第三方调用应用名称
     * @param sourceId 必选参数	第三方调用应用的唯一标识
     * @param sourceLat 必选参数起点纬度
     * @param sourceLon 必选参数起点经度
     * @param sourceName 可选参数	显示起点名称
     * @param destinationId 可选参数终点ID，传入此参数说明已知终点ID信息
     * @param destinationLat 必选参数	终点纬度，当目的地是地图上标记点时，传入经纬度信息，若有终点ID信息，可置空经纬度信息
     * @param destinationLon 必选参数	终点经度，当目的地是地图上标记点时，传入经纬度信息，若有终点ID信息，可置空经纬度信息
     * @param destinationName 必选参数	显示终点名称
     * @param dev 必选参数	0标识起终点为地图标记点坐标，1标识起终点为地图标记点的GPS坐标
     * @param t 必选参数	标识路线规划的方式 0 驾车 ；1 公交 ；2 步行 ；3 骑车
     */
    public static void toGaoDeRoute(Context context, String sourceApplication, String sourceId, String sourceLat, String sourceLon, String sourceName,
                                    String destinationId, String destinationLat, String destinationLon, String destinationName, String dev, String t){
        // No package is set, so any app that handles the androidamap scheme can respond.
        StringBuffer url = new StringBuffer("androidamap://route/plan?");

        url.append("sourceApplication=");
        url.append(sourceApplication);

        // Optional parameters are skipped when null or empty. The destination, dev and t
        // parameters below are always appended, and a null value becomes the text "null".
        if(!TextUtils.isEmpty(sourceId)){
            url.append("&sid=");
            url.append(sourceId);
        }

        if(!TextUtils.isEmpty(sourceLat)){
            url.append("&slat=");
            url.append(sourceLat);
        }

        if(!TextUtils.isEmpty(sourceLat)){
            url.append("&slat=");
            url.append(sourceLat);
        }

        if(!TextUtils.isEmpty(sourceLon)){
            url.append("&slon=");
            url.append(sourceLon);
        }

        if(!TextUtils.isEmpty(sourceName)){
            url.append("&sname=");
            url.append(sourceName);
        }

        if(!TextUtils.isEmpty(destinationId)){
            url.append("&did=");
            url.append(destinationId);
        }

        url.append("&dlat=");
        url.append(destinationLat);

        url.append("&dlon=");
        url.append(destinationLon);

        url.append("&dName=");
        url.append(destinationName);

        url.append("&dev=");
        url.append(dev);

        url.append("&t=");
        url.append(t);

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse(url.toString()));
        context.startActivity(intent);
    }

    /**
     * 跳转百度地图路径规划页面
     * @param origin 起点，支持名称、坐标类型的输入
     * @param destination 终点
     * @param mode 必选参数	导航模式为driving（驾车模式）、transit（公交模式）、navi（导航模式）、walking（步行模式）和riding（骑行模式）这几种类型
     * @param region 检索区域
     * @param origin_region 可选参数	起点区域 可换成citycode
     * @param destination_region 可选参数	终点区域  可换成citycode
     * @param sy 可选参数	公交路径策略，取值范围[0、2、3] 0：时间短；2：少换乘；3：少步行
     * @param index 可选参数	正整数，路线方案序号
     * @param target 可选参数	设置为1时，可以跳回发起页面
     * @param coord_type 可选参数	坐标类型，可设置为bd09ll
     */
    public static void toBaiDuDirection(Context context, String origin, String destination, String mode, String region,
                                        String origin_region, String destination_region, String sy, String index, String target, String coord_type){
        // Mode is always appended, even when null or empty.
        StringBuffer url = new StringBuffer("baidumap://map/direction?");

        url.append("mode=");
        url.append(mode);

        boolean isHaveOrigin = false;
        boolean isHaveDestination = false;
        if(!TextUtils.isEmpty(origin)){
            url.append("&origin=" + origin);
            isHaveOrigin = true;
        }

        if(!TextUtils.isEmpty(destination)){
            url.append("&destination=" + destination);
            isHaveDestination = true;
        }

        // Nothing is launched unless an origin or a destination was given. Otherwise a toast asks
        // for one, and the optional parameters are never read.
        if (isHaveOrigin || isHaveDestination){
            if(!TextUtils.isEmpty(region)){
                url.append("&region=" + region);
            }

            if(!TextUtils.isEmpty(origin_region)){
                url.append("&origin_region=" + origin_region);
            }

            if(!TextUtils.isEmpty(destination_region)){
                url.append("&destination_region=" + destination_region);
            }

            if(!TextUtils.isEmpty(sy)){
                url.append("&sy=" + sy);
            }

            if(!TextUtils.isEmpty(index)){
                url.append("&index=" + index);
            }

            if(!TextUtils.isEmpty(target)){
                url.append("&target=" + target);
            }

            if(!TextUtils.isEmpty(coord_type)){
                url.append("&coord_type=" + coord_type);
            }

            Intent intent = new Intent();
            intent.setData(Uri.parse(url.toString()));
            context.startActivity(intent);
        }else {
            T.show(" 请输入起点或目的地");
        }
    }

    /**
     * 跳转腾讯地图路径规划页面
     * @param type      选填参数	取值范围[bus, drive, walk, ride] （其中，bus为公交，drive为驾车，walk为步行，ride位骑行）
     * @param from      选填参数	起点地点字符串,如地址
     * @param fromcoord 选填参数	起点坐标字符串,格式为：经度,纬度
     * @param to        选填参数	终点地点字符串,如地址或者地点名称
     * @param tocoord   选填参数	终点坐标字符串, 格式为：经度,纬度
     */
    public static void toTenCent(Context context, String type, String from, String fromcoord, String to, String tocoord){
        StringBuffer url = new StringBuffer("qqmap://map/routeplan?");

        // A null or empty type defaults to "drive".
        if(TextUtils.isEmpty(type)){
            type = "drive";
        }

        url.append("type=" + type);

        if(!TextUtils.isEmpty(from)){
            url.append("&from=" + from);
        }

        if(!TextUtils.isEmpty(fromcoord)){
            url.append("&fromcoord=" + fromcoord);
        }

        if(!TextUtils.isEmpty(to)){
            url.append("&to=" + to);
        }

        if(!TextUtils.isEmpty(tocoord)){
            url.append("&tocoord=" + tocoord);
        }

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse(url.toString()));
        context.startActivity(intent);
    }

}
