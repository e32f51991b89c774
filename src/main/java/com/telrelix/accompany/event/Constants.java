/*
 * Process-wide mutable settings and session values shared through public static fields. Any class
 * can read or overwrite them, and they take these initial values each time the class is loaded.
 */
package com.telrelix.accompany.event;

import org.json.JSONArray;

public class Constants {


    //商家appid
    public static String APP_ID = "YOUR_APP_ID";
    //登录手机号
    public static String Phone = "";
    //登陆sign
    public static String signature = "";
    //保存自己的邀请码
    public static String my_code;
    //是否可以绑定接单地区
    public static int bindRegionState = 1;
    public static int pay_order_id = 0;
    public static int pay_buyOrder_id = 0;
    //用于判断分享扩展类型,0为商城 1为陪护 2为个人
    public static int extendType = 0;
    //请求分享code
    public static String request_code = "xyhn8GHL35en";
    //分享用户id
    public static String agencyId = "";
    //标识是否为会员专享
    public static int isMemberShare = 0;
    /**
     * accompanyAgencyId and chaperoneAgencyId start at -1, while the other ints start at 0 and
     * jsonArray starts as null.
     */
    public static int accompanyAgencyId = -1;

    public static JSONArray jsonArray;
    public static int chaperoneAgencyId = -1;

    /**
     * BASE_URL is the only final field in this class, so it alone cannot be reassigned at runtime.
     */
    public static final String BASE_URL = "https://api.example/aonline/";


}
