// Stand-in for the WeChat OpenSDK's IWXAPI (a billing service that can't be had here): see WXAPIFactory.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelpay.PayReq;

public interface IWXAPI {
    /** false: the request did not reach WeChat. */
    boolean sendReq(PayReq req);
}
