/*
 * Holds one image url; it has a getter but no setter.
 */
package com.telrelix.accompany.event;

/**
 * One image to show full screen.
 */
public class ImageBena {
    String url;

    public String getUrl() {
        return url;
    }
}
