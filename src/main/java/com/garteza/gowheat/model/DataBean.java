/*
 * Trade amounts for half a year and for the month, kept as text, plus active POS counts overall
 * and for the month as ints. Read-only.
 */
package com.garteza.gowheat.model;

public class DataBean {

    private String HalfYearTradeAmount;
    private String MonthTradeAmount;
    private int TotalActivePosCount;
    private int MonthActivePosCount;

    public String getHalfYearTradeAmount() {
        return HalfYearTradeAmount;
    }

    public String getMonthTradeAmount() {
        return MonthTradeAmount;
    }

    public int getTotalActivePosCount() {
        return TotalActivePosCount;
    }

    public int getMonthActivePosCount() {
        return MonthActivePosCount;
    }

}
