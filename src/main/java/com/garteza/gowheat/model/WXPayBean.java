/*
 * Carries six strings for starting a WeChat payment, all read-only here. TimeStamp is kept as a
 * string, not a number, and is passed on exactly as received.
 */
package com.garteza.gowheat.model;

/**
 * The fields of a WeChat pay request, as the server signs them.
 */
public class WXPayBean {

    private String AppId;
    private String PartnerId;
    private String PrepayId;
    private String NonceStr;
    private String TimeStamp;
    /**
     * Taken from the reply as it is; nothing in this class computes or checks it.
     */
    private String Sign;

    public String getAppId() {
        return AppId;
    }

    public String getPartnerId() {
        return PartnerId;
    }

    public String getPrepayId() {
        return PrepayId;
    }

    public String getNonceStr() {
        return NonceStr;
    }

    public String getTimeStamp() {
        return TimeStamp;
    }

    public String getSign() {
        return Sign;
    }
}
