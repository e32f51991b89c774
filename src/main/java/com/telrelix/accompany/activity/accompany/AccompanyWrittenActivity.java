/*
 * Points the WrittenActivity terms page at the chaperone service-terms request by overriding
 * clauseDeclare and nothing else.
 */
package com.telrelix.accompany.activity.accompany;

import com.telrelix.accompany.activity.WrittenActivity;
import com.telrelix.accompany.service.RetofitManager;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * 陪护服务协议：the terms page of the chaperone forms and of a started chaperone order.
 */
public class AccompanyWrittenActivity extends WrittenActivity {

    @Override
    protected Call<ResponseBody> clauseDeclare() {
        // Each call returns a new Retrofit Call that has not been executed yet.
        return RetofitManager.mRetrofitService.chaperoneServiceClauseDeclare();
    }
}
