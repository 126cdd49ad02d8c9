/*
 * Holds a total trade amount and count together with a list of summary rows, each with its own
 * level, icon, name, counts and total amount. Values are only stored and returned. The top-level
 * total and count aren't computed from the rows, so nothing keeps them in agreement.
 */
package com.garteza.gowheat.model;

import java.util.List;

public class MerchantSummaryBean {

    /**
     * A long, so totals up to 9,223,372,036,854,775,807 fit, where an int would stop at
     * 2,147,483,647.
     */
    private long TotalTradeAmount;
    private int Count;
    private List<SubMerchantsBean> SubMerchants;

    public long getTotalTradeAmount() {
        return TotalTradeAmount;
    }

    public void setTotalTradeAmount(long TotalTradeAmount) {
        this.TotalTradeAmount = TotalTradeAmount;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    public List<SubMerchantsBean> getSubMerchants() {
        return SubMerchants;
    }

    public void setSubMerchants(List<SubMerchantsBean> SubMerchants) {
        this.SubMerchants = SubMerchants;
    }

    public static class SubMerchantsBean {

        private int Level;
        private String Icon;
        private String Name;
        private int TotalCount;
        private int TodayCount;
        private long TotalTradeAmount;

        public int getLevel() {
            return Level;
        }

        public void setLevel(int Level) {
            this.Level = Level;
        }

        public String getIcon() {
            return Icon;
        }

        /**
         * The parameter is spelled icon, so the bare assignment reaches the field. Renaming the
         * parameter to Icon would shadow the field and turn this into a self-assignment that never
         * stores anything.
         */
        public void setIcon(String icon) {
            Icon = icon;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public int getTotalCount() {
            return TotalCount;
        }

        public void setTotalCount(int TotalCount) {
            this.TotalCount = TotalCount;
        }

        public int getTodayCount() {
            return TodayCount;
        }

        public void setTodayCount(int TodayCount) {
            this.TodayCount = TodayCount;
        }

        public long getTotalTradeAmount() {
            return TotalTradeAmount;
        }

        public void setTotalTradeAmount(long TotalTradeAmount) {
            this.TotalTradeAmount = TotalTradeAmount;
        }

    }
}
