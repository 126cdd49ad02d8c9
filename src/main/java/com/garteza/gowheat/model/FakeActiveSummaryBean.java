/*
 * Carries the totals for a summary, split into deducted and not-deducted parts, with counts as
 * ints and amounts only as preformatted strings. The fields are independent, and the class does
 * not check that NotDeductedCount plus DeductedCount equals TotalCount. Counts of 2 and 3 with a
 * TotalCount of 0 are kept exactly as set.
 */
package com.garteza.gowheat.model;

public class FakeActiveSummaryBean {

    private int TotalCount;
    /**
     * Amount strings default to null, not an empty string, until their setter runs.
     */
    private String TotalAmountStr;
    private String NotDeductedAmountStr;
    private int NotDeductedCount;
    private String DeductedAmountStr;
    private int DeductedCount;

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

    public String getNotDeductedAmountStr() {
        return NotDeductedAmountStr;
    }

    public void setNotDeductedAmountStr(String NotDeductedAmountStr) {
        this.NotDeductedAmountStr = NotDeductedAmountStr;
    }

    public int getNotDeductedCount() {
        return NotDeductedCount;
    }

    public void setNotDeductedCount(int NotDeductedCount) {
        this.NotDeductedCount = NotDeductedCount;
    }

    public String getDeductedAmountStr() {
        return DeductedAmountStr;
    }

    public void setDeductedAmountStr(String DeductedAmountStr) {
        this.DeductedAmountStr = DeductedAmountStr;
    }

    public int getDeductedCount() {
        return DeductedCount;
    }

    public void setDeductedCount(int DeductedCount) {
        this.DeductedCount = DeductedCount;
    }
}
