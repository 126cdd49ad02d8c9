package com.garteza.gowheat.model;

/**
 * One income type's sum over the chosen period.
 */
public class EarningsSummaryBean {

    private int IncomeType;
    private String IncomeName;
    private String IncomeAmount;

    public int getIncomeType() {
        return IncomeType;
    }

    public String getIncomeName() {
        return IncomeName;
    }

    public String getIncomeAmount() {
        return IncomeAmount;
    }
}
