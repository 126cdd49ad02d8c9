// Stand-in for the WeChat OpenSDK's WXAPIFactory (a billing service that can't be had here): there
// is no WeChat to hand a request to, so every pay request answers unpaid (sendReq is false).
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return req -> false;
    }
}
