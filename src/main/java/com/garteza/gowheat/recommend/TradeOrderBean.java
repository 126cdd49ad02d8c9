/*
 * Holds one fuel order as four strings: station name, fuel number, amount and pay time. Each is
 * read through a getter, with no setters.
 */
package com.garteza.gowheat.recommend;

public class TradeOrderBean {

    private String GasName;
    private String OilNo;
    private String Amount;
    private String PayTime;

    public String getGasName() {
        return GasName;
    }

    public String getOilNo() {
        return OilNo;
    }

    public String getAmount() {
        return Amount;
    }

    public String getPayTime() {
        return PayTime;
    }

}
