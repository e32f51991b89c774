/*
 * Holds one city name behind a getter and setter; it is null until set.
 */
package com.telrelix.accompany.event;

/**
 * One city of the city picker.
 */
public class CityBena {
    String cityName;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
