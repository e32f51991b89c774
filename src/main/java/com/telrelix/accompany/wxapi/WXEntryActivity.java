/*
 * Handles callbacks that the WeChat SDK routes to the app's wxapi entry activity, leaving all the
 * work to the JiGuang share base class.
 */
package com.telrelix.accompany.wxapi;

import android.os.Bundle;

import cn.jiguang.share.wechat.WeChatHandleActivity;

public class WXEntryActivity extends WeChatHandleActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

}
