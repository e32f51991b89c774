// Stand-in for AMap's GeocodeResult (com.amap.api:search, a client of AMap's own servers, which can't be reached here): the query and the matches the framework's Geocoder gave for it.
package com.amap.api.services.geocoder;

import java.util.List;

public class GeocodeResult {

    private GeocodeQuery geocodeQuery;
    private List<GeocodeAddress> geocodeAddressList;

    public GeocodeResult(GeocodeQuery geocodeQuery, List<GeocodeAddress> geocodeAddressList) {
        this.geocodeQuery = geocodeQuery;
        this.geocodeAddressList = geocodeAddressList;
    }

    public GeocodeQuery getGeocodeQuery() {
        return geocodeQuery;
    }

    /** Empty, not null, when nothing matched (as AMap answers with code 1000). */
    public List<GeocodeAddress> getGeocodeAddressList() {
        return geocodeAddressList;
    }
}
