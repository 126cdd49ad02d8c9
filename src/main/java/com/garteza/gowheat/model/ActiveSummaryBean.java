/*
 * Holds one set of totals: an int TotalCount beside two totals kept as strings, with nothing
 * computed from them.
 */
package com.garteza.gowheat.model;

public class ActiveSummaryBean {

    /**
     * TotalCount : 0
     * TotalAmountStr : 0
     * TotalMoneyStr : 0
     */

    private int TotalCount;
    /**
     * Both totals are text, so a missing value reads as null, while a missing count reads as 0.
     */
    private String TotalAmountStr;
    private String TotalMoneyStr;

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }

    public String getTotalAmountStr() {
        return TotalAmountStr;
    }

    public void setTotalAmountStr(String TotalAmountStr) {
        this.TotalAmountStr = TotalAmountStr;
    }

    public String getTotalMoneyStr() {
        return TotalMoneyStr;
    }

    public void setTotalMoneyStr(String TotalMoneyStr) {
        this.TotalMoneyStr = TotalMoneyStr;
    }
}
