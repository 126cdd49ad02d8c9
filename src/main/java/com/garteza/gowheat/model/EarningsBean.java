/*
 * Income totals and the current balances, all kept as text, plus a nested set of title strings.
 * Every field has a getter and no setter, so values arrive reflectively by field name.
 */
package com.garteza.gowheat.model;

public class EarningsBean {

    private String TotalIncome;
    private String CurrentMonthIncome;
    private String ProfitBalance;
    private String TaskBalance;
    private TitleDataBean TitleData;

    public String getTotalIncome() {
        return TotalIncome;
    }

    public String getCurrentMonthIncome() {
        return CurrentMonthIncome;
    }

    public String getProfitBalance() {
        return ProfitBalance;
    }

    public String getTaskBalance() {
        return TaskBalance;
    }

    public TitleDataBean getTitleData() {
        return TitleData;
    }

    /**
     * Four title strings, each read by a getter of the same name; nothing here combines or checks
     * them.
     */
    public static class TitleDataBean {

        private String I1T0IncomeTitle;
        private String I1T1IncomeTitle;
        private String I2T1IncomeTitle;
        private String I2T2IncomeTitle;

        public String getI1T0IncomeTitle() {
            return I1T0IncomeTitle;
        }

        public String getI1T1IncomeTitle() {
            return I1T1IncomeTitle;
        }

        public String getI2T1IncomeTitle() {
            return I2T1IncomeTitle;
        }

        public String getI2T2IncomeTitle() {
            return I2T2IncomeTitle;
        }
    }

}
