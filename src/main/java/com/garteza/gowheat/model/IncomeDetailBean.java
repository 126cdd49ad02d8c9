/*
 * Describes one page of income records: TotalCount, Index and Size as ints, alongside the records
 * of that page. Each record is three strings: time, amount and name. The list is stored and
 * returned by reference, so changes a caller makes to it show in the bean. When never set, the
 * list is null rather than empty.
 */
package com.garteza.gowheat.model;

import java.util.List;

public class IncomeDetailBean {

    private int TotalCount;
    private int Index;
    private int Size;
    private List<RecordsBean> Records;

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }

    public int getIndex() {
        return Index;
    }

    public void setIndex(int Index) {
        this.Index = Index;
    }

    public int getSize() {
        return Size;
    }

    public void setSize(int Size) {
        this.Size = Size;
    }

    public List<RecordsBean> getRecords() {
        return Records;
    }

    public void setRecords(List<RecordsBean> Records) {
        this.Records = Records;
    }

    public static class RecordsBean {

        private String AddTime;
        /**
         * IncomeAmount is a string, so amounts are kept as given and never summed or parsed here.
         */
        private String IncomeAmount;
        private String IncomeName;

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public String getIncomeName() {
            return IncomeName;
        }

        public void setIncomeName(String IncomeName) {
            this.IncomeName = IncomeName;
        }

        public String getIncomeAmount() {
            return IncomeAmount;
        }

        public void setIncomeAmount(String IncomeAmount) {
            this.IncomeAmount = IncomeAmount;
        }
    }
}
