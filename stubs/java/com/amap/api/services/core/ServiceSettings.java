// Stand-in for AMap's search ServiceSettings (com.amap.api:search, a client of AMap's own servers, which can't be reached here): only the privacy calls MapsInitializer hands on; the search stand-ins send nothing to AMap, so there is no consent to keep.
package com.amap.api.services.core;

import android.content.Context;

public class ServiceSettings {

    public static synchronized void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static synchronized void updatePrivacyAgree(Context context, boolean isAgree) {
    }
}
