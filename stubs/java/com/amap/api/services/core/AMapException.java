// Stand-in for AMap's search AMapException (com.amap.api:search, a client of AMap's own servers, which can't be reached here): the exception GeocodeSearch's constructor declares, and the result codes the stand-in GeocodeSearch answers with.
package com.amap.api.services.core;

public class AMapException extends Exception {

    /** 请求正常 */
    public static final int CODE_AMAP_SUCCESS = 1000;
    /** IO 操作异常 - IOException: the framework's geocoder failed */
    public static final int CODE_AMAP_CLIENT_IO_EXCEPTION = 1902;

    public AMapException(String errorMessage) {
        super(errorMessage);
    }
}
