/*
 * A read-only result with a total amount as text, a count and a list of key/value text rows. The
 * fields have capitalised names and no setters, so they are filled reflectively by name.
 */
package com.garteza.gowheat.model;

import java.util.List;

public class ActiveDetailInfo {

    private String TotalAmount;
    private int TotalCount;
    private List<ListBean> List;

    public String getTotalAmount() {
        return TotalAmount;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public List<ListBean> getList() {
        return List;
    }

    public static class ListBean {

        private String Key;
        private String Value;

        public String getKey() {
            return Key;
        }

        public String getValue() {
            return Value;
        }
    }

}
