// Stand-in for the Pgyer SDK's CheckoutCallBack (an update service, not rebuilt): a plain stand-in; the stand-in only ever calls onNonentityVersionExist.
package com.pgyer.pgyersdk.callback;

import com.pgyer.pgyersdk.model.CheckSoftModel;

public interface CheckoutCallBack {
    void onNewVersionExist(CheckSoftModel model);

    void onFail(String error);

    void onNonentityVersionExist(String info);
}
