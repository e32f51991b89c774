// Stand-in for AMap's GeocodeAddress (com.amap.api:search, a client of AMap's own servers, which can't be reached here): one match of a geocode, made from a framework Address.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public final class GeocodeAddress {

    private LatLonPoint latLonPoint;

    public final LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public final void setLatLonPoint(LatLonPoint latLonPoint) {
        this.latLonPoint = latLonPoint;
    }
}
