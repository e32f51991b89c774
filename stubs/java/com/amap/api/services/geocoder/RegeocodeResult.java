// Stand-in for AMap's RegeocodeResult (com.amap.api:search, a client of AMap's own servers, which can't be reached here): only the type of OnGeocodeSearchListener.onRegeocodeSearched, which the app leaves empty; the app never asks for a reverse geocode through the search client, so none is ever made.
package com.amap.api.services.geocoder;

public class RegeocodeResult {
}
