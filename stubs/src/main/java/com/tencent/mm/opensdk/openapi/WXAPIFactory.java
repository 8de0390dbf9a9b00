// Stand-in for the WeChat open SDK, com.tencent.mm.opensdk: only what the app calls.
// WeChat is not on this device: registerApp succeeds, but sendReq sends nothing and answers
// false, so a mini program is not opened and a WeChat payment stays unpaid.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public final class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }
        };
    }
}
