// Stand-in for AMap's AMapLocationClient (com.amap.api:location, a client of AMap's own servers, which can't be reached here): it hands on to the framework's LocationManager for the fix (the last known location of the GPS or network provider, else one update from them) and to the framework's Geocoder for the place names, and answers the listener on the main thread. Under Robolectric the host gives both (ShadowLocationManager, and ShadowGeocoder on GeocodeSearch.getGeocoder).
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.geocoder.GeocodeSearch;

import java.util.List;

public class AMapLocationClient {

    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final Context context;
    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;

    private final LocationListener updateListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // The first fix from either provider ends both requests and the timeout, so each
            // startLocation answers once. AMap keeps locating at the option's interval unless
            // once-location is set.
            stopLocation();
            locate(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            stopLocation();
            fail(AMapLocation.ERROR_CODE_FAILURE_NOWIFIANDAP, "定位失败，没有获得定位结果");
        }
    };

    public AMapLocationClient(Context context) throws Exception {
        this.context = context.getApplicationContext();
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Nothing is sent to AMap here, so there is no consent to keep.
     */
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    /**
     * Ignored here; AMap refuses to build a client until privacy consent has been given.
     */
    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * One fix per call. A missing location permission answers error 12; no provider or no fix
     * within the option's timeout answers error 13.
     */
    public void startLocation() {
        try {
            if (option.isLocationCacheEnable()) {
                for (String provider : PROVIDERS) {
                    Location last = locationManager.getLastKnownLocation(provider);
                    if (last != null) {
                        locate(last);
                        return;
                    }
                }
            }
            boolean requested = false;
            for (String provider : PROVIDERS) {
                if (locationManager.isProviderEnabled(provider)) {
                    locationManager.requestLocationUpdates(provider, 0, 0, updateListener, Looper.getMainLooper());
                    requested = true;
                }
            }
            if (requested) {
                // Here the option's HTTP timeout bounds the wait for a fix; in AMap it bounds the
                // request to its servers.
                handler.postDelayed(timeout, option.getHttpTimeOut());
            } else {
                fail(AMapLocation.ERROR_CODE_FAILURE_NOWIFIANDAP, "定位失败，定位服务未开启");
            }
        } catch (SecurityException e) {
            fail(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "缺少定位权限");
        }
    }

    public void stopLocation() {
        handler.removeCallbacks(timeout);
        locationManager.removeUpdates(updateListener);
    }

    /**
     * Looks the place names up on a background thread, then answers on the main thread.
     */
    private void locate(Location location) {
        AMapLocation aMapLocation = new AMapLocation(location);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<Address> addresses = GeocodeSearch.getGeocoder(context)
                            .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (addresses != null && !addresses.isEmpty()) {
                        Address address = addresses.get(0);
                        aMapLocation.setProvince(address.getAdminArea());
                        aMapLocation.setCity(address.getLocality());
                        aMapLocation.setDistrict(address.getSubLocality());
                    }
                } catch (Exception e) {
                    // No place names: the fix is answered without them.
                }
                answer(aMapLocation);
            }
        }).start();
    }

    private void fail(int errorCode, String errorInfo) {
        AMapLocation aMapLocation = new AMapLocation("");
        aMapLocation.setErrorCode(errorCode);
        aMapLocation.setErrorInfo(errorInfo);
        answer(aMapLocation);
    }

    private void answer(AMapLocation aMapLocation) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLocationChanged(aMapLocation);
                }
            }
        });
    }
}
