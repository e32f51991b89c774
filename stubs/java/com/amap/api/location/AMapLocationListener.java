// Stand-in for AMap's AMapLocationListener (com.amap.api:location, a client of AMap's own servers, which can't be reached here): the listener AMapLocationClient answers on the main thread; the fix comes from the framework's LocationManager.
package com.amap.api.location;

public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
