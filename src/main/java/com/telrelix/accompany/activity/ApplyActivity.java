/*
 * Supplies the agreement request for the shared WrittenActivity page, asking the service for the
 * clause of type 0 through extensionAgentConsent.
 */
package com.telrelix.accompany.activity;

import com.telrelix.accompany.service.RetofitManager;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * 推广员服务协议：the terms page of the promoter application (SetAuthentionFragment's tv_written).
 */
public class ApplyActivity extends WrittenActivity {

    @Override
    protected Call<ResponseBody> clauseDeclare() {
        // No signature is added; the map carries only the clause type.
        HashMap<String, Object> postMap = new HashMap<>();
        // clauseType 0 is the agent agreement, as SetAuthentionFragment asks for it.
        postMap.put("clauseType", 0);
        return RetofitManager.mRetrofitService.extensionAgentConsent(postMap);
    }
}
