/*
 * Holds one page of reward rows in the TotalCount, Index, Size and Records shape shared with
 * ActiveCashbackBean and ActiveFakeBean. Each row adds a period name, a state name and a task
 * amount, and records its time as AddTime rather than StartTime. No field is validated or derived.
 */
package com.garteza.gowheat.model;

import java.util.List;

public class ActiveRewardBean {

    /**
     * Page counters default to 0 and are not checked against the Records list.
     */
    private int TotalCount;
    private int Index;
    private int Size;
    /**
     * Shared, not copied: the getter returns the stored list and the setter keeps the caller's
     * list. It is null until set.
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
     * Static nested row. Unlike the cashback rows it has no trade counts and no int POS type code,
     * only the PosTypeName text.
     */
    public static class RecordsBean {

        /**
         * Id is the only int in a row, and MerchantNo and TerminalId stay strings.
         */
        private int Id;
        private String MerchantNo;
        private String MerchantName;
        private String TerminalId;
        private String ActiveTypeName;
        private String IsRepeat;
        /**
         * AddTime is held as a string, so its format is whatever was stored, and no date parsing
         * happens here.
         */
        private String AddTime;
        private String ParentAgent;
        private String AgentName;
        private String PeriodName;
        private String StateName;
        /**
         * The task amount is text, so arithmetic on it needs explicit parsing.
         */
        private String TaskAmountStr;
        /**
         * RewardIsOpen and IsRepeat are strings, so any test on them compares text.
         */
        private String RewardIsOpen;
        private String PosTypeName;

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

        public String getMerchantName() {
            return MerchantName;
        }

        public void setMerchantName(String MerchantName) {
            this.MerchantName = MerchantName;
        }

        public String getPosTypeName() {
            return PosTypeName;
        }

        public void setPosTypeName(String PosTypeName) {
            this.PosTypeName = PosTypeName;
        }

        public String getTerminalId() {
            return TerminalId;
        }

        public void setTerminalId(String TerminalId) {
            this.TerminalId = TerminalId;
        }

        public String getActiveTypeName() {
            return ActiveTypeName;
        }

        public void setActiveTypeName(String ActiveTypeName) {
            this.ActiveTypeName = ActiveTypeName;
        }

        public String getIsRepeat() {
            return IsRepeat;
        }

        public void setIsRepeat(String IsRepeat) {
            this.IsRepeat = IsRepeat;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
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

        public String getPeriodName() {
            return PeriodName;
        }

        public void setPeriodName(String PeriodName) {
            this.PeriodName = PeriodName;
        }

        public String getStateName() {
            return StateName;
        }

        public void setStateName(String StateName) {
            this.StateName = StateName;
        }

        public String getTaskAmountStr() {
            return TaskAmountStr;
        }

        public void setTaskAmountStr(String TaskAmountStr) {
            this.TaskAmountStr = TaskAmountStr;
        }

        public String getRewardIsOpen() {
            return RewardIsOpen;
        }

        public void setRewardIsOpen(String RewardIsOpen) {
            this.RewardIsOpen = RewardIsOpen;
        }
    }
}
