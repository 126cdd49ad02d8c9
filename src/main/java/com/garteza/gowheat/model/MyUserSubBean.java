/*
 * The page count fields and the records are all read-only. TotalCount is the full number of users,
 * while Records holds only the current page's entries.
 */
package com.garteza.gowheat.model;

import java.util.List;

/**
 * One page of the agent's direct or indirect users.
 */
public class MyUserSubBean {

    private int TotalCount;
    /**
     * Index and Size have no getters, so nothing outside this class can read them.
     */
    private int Index;
    private int Size;
    private List<RecordsBean> Records;

    public int getTotalCount() {
        return TotalCount;
    }

    public List<RecordsBean> getRecords() {
        return Records;
    }

    public static class RecordsBean {

        private int Id;
        private String Name;
        private String Phone;
        private String LevelName;
        /**
         * Kept as text, in whatever format the data arrives in.
         */
        private String RegDate;

        public int getId() {
            return Id;
        }

        public String getName() {
            return Name;
        }

        public String getPhone() {
            return Phone;
        }

        public String getLevelName() {
            return LevelName;
        }

        public String getRegDate() {
            return RegDate;
        }
    }
}
