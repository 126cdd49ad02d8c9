/*
 * A titled list of month and income pairs. Both values are strings and are read-only.
 */
package com.garteza.gowheat.model;

import java.util.List;

public class IncomeSumBean {

    private String Title;
    private List<DetailBean> Detail;

    public String getTitle() {
        return Title;
    }

    public List<DetailBean> getDetail() {
        return Detail;
    }

    public static class DetailBean {

        private String Month;
        private String Income;

        public String getMonth() {
            return Month;
        }

        public String getIncome() {
            return Income;
        }
    }

}
