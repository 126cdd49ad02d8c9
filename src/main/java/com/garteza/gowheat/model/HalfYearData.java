/*
 * A titled series with a total and one amount per date. Every value is a string and has no setter.
 */
package com.garteza.gowheat.model;

import java.util.List;

public class HalfYearData {

    private String Title;
    private String Total;
    private List<RecordsBean> Records;

    public String getTitle() {
        return Title;
    }

    public String getTotal() {
        return Total;
    }

    public List<RecordsBean> getRecords() {
        return Records;
    }

    public static class RecordsBean {

        private String Date;
        private String Amount;

        public String getDate() {
            return Date;
        }

        public String getAmount() {
            return Amount;
        }
    }

}
