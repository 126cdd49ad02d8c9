/*
 * Holds one page of rows in the same TotalCount, Index, Size and Records shape as
 * ActiveCashbackBean. Its RecordsBean rows carry state and debit columns instead of trade figures.
 * All fields are plain properties with no validation or derived values.
 */
package com.garteza.gowheat.model;

import java.util.List;

public class ActiveFakeBean {

    /**
     * Page counters are stored as given and default to 0 when never set. Nothing ties Size to the
     * length of Records.
     */
    private int TotalCount;
    private int Index;
    private int Size;
    /**
     * The getter returns this same list and the setter keeps the caller's reference, so both share
     * one list. It is null until set.
     */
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

    /**
     * Static nested row type. It has no trade counts, and Id is its only int field.
     */
    public static class RecordsBean {

        private int Id;
        private String AgentName;
        private String MerchantName;
        private String MerchantNo;
        /**
         * MerchantNo and TerminalId are strings, so identifiers with leading zeros keep them.
         */
        private String TerminalId;
        private String ParentAgent;
        private String ActiveTypeName;
        private String PosTypeName;
        private String StartTime;
        /**
         * StateName and DebitStateName are separate strings, and nothing here derives one from the
         * other.
         */
        private String StateName;
        /**
         * The debit amount is text and is never parsed here, so any arithmetic on it needs
         * explicit conversion first.
         */
        private String DebitAmountStr;
        private String DebitStateName;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getMerchantNo() {
            return MerchantNo;
        }

        public void setMerchantNo(String MerchantNo) {
            this.MerchantNo = MerchantNo;
        }

        public String getTerminalId() {
            return TerminalId;
        }

        public void setTerminalId(String TerminalId) {
            this.TerminalId = TerminalId;
        }

        public String getPosTypeName() {
            return PosTypeName;
        }

        public void setPosTypeName(String PosTypeName) {
            this.PosTypeName = PosTypeName;
        }

        public String getActiveTypeName() {
            return ActiveTypeName;
        }

        public void setActiveTypeName(String ActiveTypeName) {
            this.ActiveTypeName = ActiveTypeName;
        }

        public String getMerchantName() {
            return MerchantName;
        }

        public void setMerchantName(String MerchantName) {
            this.MerchantName = MerchantName;
        }

        public String getStartTime() {
            return StartTime;
        }

        public void setStartTime(String StartTime) {
            this.StartTime = StartTime;
        }

        public String getParentAgent() {
            return ParentAgent;
        }

        public void setParentAgent(String ParentAgent) {
            this.ParentAgent = ParentAgent;
        }

        public String getAgentName() {
            return AgentName;
        }

        public void setAgentName(String AgentName) {
            this.AgentName = AgentName;
        }

        public String getStateName() {
            return StateName;
        }

        public void setStateName(String StateName) {
            this.StateName = StateName;
        }

        public String getDebitAmountStr() {
            return DebitAmountStr;
        }

        public void setDebitAmountStr(String DebitAmountStr) {
            this.DebitAmountStr = DebitAmountStr;
        }

        public String getDebitStateName() {
            return DebitStateName;
        }

        public void setDebitStateName(String DebitStateName) {
            this.DebitStateName = DebitStateName;
        }
    }
}
