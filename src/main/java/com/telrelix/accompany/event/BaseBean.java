/*
 * Base response shape where code defaults to 0 and msg to an empty string until set.
 */
package com.telrelix.accompany.event;

public class BaseBean {
    public int code = 0;
    public String msg = "";
}
