/*
 * Plugs the medical-service clause request, which takes no parameters, into the shared
 * WrittenActivity terms page.
 */
package com.telrelix.accompany.activity;

import com.telrelix.accompany.service.RetofitManager;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * 病案复印委托书：the terms page of the medical-record forms.
 */
public class CaseWrittenActivity extends WrittenActivity {

    @Override
    protected Call<ResponseBody> clauseDeclare() {
        return RetofitManager.mRetrofitService.medicalServiceClauseDeclare();
    }
}
