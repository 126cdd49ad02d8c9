/*
 * Holds a half-year trade total and a list of entries, each pairing a SumDate string with a Money
 * amount, read and written only through accessors.
 */
package com.garteza.gowheat.model;

import java.util.List;

public class TerminalHalfYearDetailBean {

    /**
     * Amounts are long, so sums past the int limit of 2,147,483,647 still fit. Nothing checks that
     * TotalAmount equals the sum of the Money values.
     */
    private long TotalAmount;
    private List<DetailsBean> Details;

    public long getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(long TotalAmount) {
        this.TotalAmount = TotalAmount;
    }

    public List<DetailsBean> getDetails() {
        return Details;
    }

    public void setDetails(List<DetailsBean> Details) {
        this.Details = Details;
    }

    public static class DetailsBean {

        private String SumDate;
        private long Money;

        public String getSumDate() {
            return SumDate;
        }

        public void setSumDate(String SumDate) {
            this.SumDate = SumDate;
        }

        public long getMoney() {
            return Money;
        }

        public void setMoney(long Money) {
            this.Money = Money;
        }
    }
}
