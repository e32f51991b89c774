// Stand-in for AMap's GeocodeSearch (com.amap.api:search, a client of AMap's own servers, which can't be reached here): it hands a place name on to the framework's Geocoder and answers the listener on the main thread, with code 1000 (AMap's success code) and the matches, or 1902 when the geocoder fails. One framework Geocoder per application serves it and AMapLocationClient: getGeocoder, where the host (a Robolectric test) gives the addresses through ShadowGeocoder.setFromLocation.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class GeocodeSearch {

    private static final int MAX_RESULTS = 5;

    private static Context geocoderContext;
    private static Geocoder geocoder;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public interface OnGeocodeSearchListener {

        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    /**
     * Declares AMapException as AMap does; the stand-in never throws it.
     */
    public GeocodeSearch(Context context) throws AMapException {
        this.context = context;
    }

    /**
     * The framework Geocoder of the application (Chinese place names), made once per application
     * context.
     */
    public static synchronized Geocoder getGeocoder(Context context) {
        Context app = context.getApplicationContext();
        if (geocoder == null || geocoderContext != app) {
            geocoderContext = app;
            geocoder = new Geocoder(app, Locale.CHINA);
        }
        return geocoder;
    }

    public final void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Only the query's place name is looked up; the framework's Geocoder takes no city.
     */
    public final void getFromLocationNameAsyn(GeocodeQuery query) {
        Geocoder geocoder = getGeocoder(context);
        String name = query.getLocationName();
        if (Build.VERSION.SDK_INT >= 33) {
            geocoder.getFromLocationName(name, MAX_RESULTS, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> addresses) {
                    answer(query, addresses, AMapException.CODE_AMAP_SUCCESS);
                }

                @Override
                public void onError(String errorMessage) {
                    answer(query, null, AMapException.CODE_AMAP_CLIENT_IO_EXCEPTION);
                }
            });
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        answer(query, geocoder.getFromLocationName(name, MAX_RESULTS), AMapException.CODE_AMAP_SUCCESS);
                    } catch (IOException e) {
                        answer(query, null, AMapException.CODE_AMAP_CLIENT_IO_EXCEPTION);
                    }
                }
            }).start();
        }
    }

    private void answer(GeocodeQuery query, List<Address> addresses, int rCode) {
        List<GeocodeAddress> list = new ArrayList<>();
        if (addresses != null) {
            for (Address address : addresses) {
                if (address.hasLatitude() && address.hasLongitude()) {
                    GeocodeAddress geocodeAddress = new GeocodeAddress();
                    geocodeAddress.setLatLonPoint(new LatLonPoint(address.getLatitude(), address.getLongitude()));
                    list.add(geocodeAddress);
                }
            }
        }
        GeocodeResult result = new GeocodeResult(query, list);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGeocodeSearched(result, rCode);
                }
            }
        });
    }
}
