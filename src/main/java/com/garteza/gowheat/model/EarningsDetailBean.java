package com.garteza.gowheat.model;

/**
 * The chosen period's income: its sum and how many records make it.
 */
public class EarningsDetailBean {

    private String IncomeAmount;
    private int TotalCount;

    public String getIncomeAmount() {
        return IncomeAmount;
    }

    public int getTotalCount() {
        return TotalCount;
    }
}
