/*
 * Holds a count and three preformatted amount strings (total, scan and POS). TotalAmountStr is
 * stored on its own rather than built from the other two. Each field keeps its default of 0 or
 * null until set.
 */
package com.garteza.gowheat.model;

public class GatherSummaryBean {

    private int TotalCount;
    private String TotalAmountStr;
    private String ScanAmountStr;
    private String PosAmountStr;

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

    public String getScanAmountStr() {
        return ScanAmountStr;
    }

    public void setScanAmountStr(String ScanAmountStr) {
        this.ScanAmountStr = ScanAmountStr;
    }

    public String getPosAmountStr() {
        return PosAmountStr;
    }

    public void setPosAmountStr(String PosAmountStr) {
        this.PosAmountStr = PosAmountStr;
    }
}
