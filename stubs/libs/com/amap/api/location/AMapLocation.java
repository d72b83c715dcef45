// Stand-in for AMap's com.amap.api.location.AMapLocation (the AMap SDK is not served here).
package com.amap.api.location;

import android.location.Location;

/**
 * A location fix with its reverse-geocoded address. Error code 0 means success.
 */
public class AMapLocation extends Location {

    int errorCode;
    String errorInfo = "success";
    String locationDetail = "";
    int locationType;
    String country = "";
    String province = "";
    String city = "";
    String cityCode = "";
    String district = "";
    String adCode = "";
    String address = "";
    String poiName = "";

    AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getLocationDetail() {
        return locationDetail;
    }

    public int getLocationType() {
        return locationType;
    }

    /** Only GPS fixes count satellites; this stand-in reports no GPS fixes. */
    public int getSatellites() {
        return 0;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getAddress() {
        return address;
    }

    public String getPoiName() {
        return poiName;
    }
}
