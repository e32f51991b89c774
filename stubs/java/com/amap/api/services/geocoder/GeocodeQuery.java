// Stand-in for AMap's GeocodeQuery (com.amap.api:search, a client of AMap's own servers, which can't be reached here): the place name GeocodeSearch hands on to the framework's Geocoder, and the city AMap would search in (kept only; the framework's Geocoder takes no city).
package com.amap.api.services.geocoder;

public class GeocodeQuery {

    private String locationName;
    private String city;

    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
        this.city = city;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getCity() {
        return city;
    }
}
