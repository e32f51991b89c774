// Stand-in for AMap's LatLonPoint (com.amap.api:search, a client of AMap's own servers, which can't be reached here): a latitude and longitude pair, filled from the framework's Geocoder addresses.
package com.amap.api.services.core;

public class LatLonPoint {

    private double latitude;
    private double longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
