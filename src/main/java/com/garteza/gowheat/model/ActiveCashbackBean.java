/*
 * Holds one page of records: TotalCount, Index and Size are stored beside a Records list. Each
 * RecordsBean row describes one terminal's merchant, agent, POS type, amounts and trade counts.
 * Every field is a plain private property with a getter and setter and no validation or derived
 * value. Field names begin with capitals, so a field-name JSON mapper such as Gson needs keys with
 * the same spelling and case.
 */
package com.garteza.gowheat.model;

import java.util.List;

/**
 * 刷卡金
 *
 */
public class ActiveCashbackBean {

    /**
     * Stored as given, and an int never set reads as 0. Nothing here checks that Records holds
     * Size entries or relates Index to TotalCount.
     */
    private int TotalCount;
    private int Index;
    private int Size;
    /**
     * Null until set. The getter returns the stored list itself and the setter keeps the caller's
     * reference, so changes made through either are shared with this bean.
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
     * Static nested, so a row can be built without an enclosing ActiveCashbackBean instance.
     */
    public static class RecordsBean {

        /**
         * Id is an int, while MerchantNo and TerminalId are strings, so identifiers with leading
         * zeros keep them.
         */
        private int Id;
        private String MerchantNo;
        private String MerchantName;
        private String TerminalId;
        private String ActiveTypeName;
        /**
         * IsRepeat and RewardIsOpen below are strings, not booleans, so any test on them compares
         * text.
         */
        private String IsRepeat;
        private String StartTime;
        private String ParentAgent;
        private String AgentName;
        /**
         * An int PosType code sits beside the PosTypeName string, and nothing here keeps the two
         * consistent.
         */
        private int PosType;
        private String PosTypeName;
        /**
         * Money values are kept as text and never parsed here. A PosTradeAmountStr of "12.50", for
         * example, stays a string, so summing it needs explicit conversion.
         */
        private String BackAmountStr;
        private String DepositStr;
        private String RewardIsOpen;
        private String PosTradeAmountStr;
        /**
         * Trade counts are ints that default to 0. ScanTradeAmount and TotalTradeAmount are
         * strings even though they lack the Str suffix.
         */
        private int PosTradeCount;
        private String ScanTradeAmount;
        private int ScanTradeCount;
        private String TotalTradeAmount;
        private int TotalTradeCount;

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

        public int getPosType() {
            return PosType;
        }

        /**
         * The parameter is named posType in lower case, unlike the other setters, but it writes
         * the same PosType field that the getter reads.
         */
        public void setPosType(int posType) {
            this.PosType = posType;
        }

        public String getPosTypeName() {
            return PosTypeName;
        }

        public void setPosTypeName(String posTypeName) {
            this.PosTypeName = posTypeName;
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

        public String getBackAmountStr() {
            return BackAmountStr;
        }

        public void setBackAmountStr(String BackAmountStr) {
            this.BackAmountStr = BackAmountStr;
        }

        public String getDepositStr() {
            return DepositStr;
        }

        public void setDepositStr(String DepositStr) {
            this.DepositStr = DepositStr;
        }

        public String getRewardIsOpen() {
            return RewardIsOpen;
        }

        public void setRewardIsOpen(String RewardIsOpen) {
            this.RewardIsOpen = RewardIsOpen;
        }

        public String getPosTradeAmountStr() {
            return PosTradeAmountStr;
        }

        public void setPosTradeAmountStr(String PosTradeAmountStr) {
            this.PosTradeAmountStr = PosTradeAmountStr;
        }

        public int getPosTradeCount() {
            return PosTradeCount;
        }

        public void setPosTradeCount(int PosTradeCount) {
            this.PosTradeCount = PosTradeCount;
        }

        public String getScanTradeAmount() {
            return ScanTradeAmount;
        }

        public void setScanTradeAmount(String ScanTradeAmount) {
            this.ScanTradeAmount = ScanTradeAmount;
        }

        public int getScanTradeCount() {
            return ScanTradeCount;
        }

        public void setScanTradeCount(int ScanTradeCount) {
            this.ScanTradeCount = ScanTradeCount;
        }

        public String getTotalTradeAmount() {
            return TotalTradeAmount;
        }

        public void setTotalTradeAmount(String TotalTradeAmount) {
            this.TotalTradeAmount = TotalTradeAmount;
        }

        public int getTotalTradeCount() {
            return TotalTradeCount;
        }

        public void setTotalTradeCount(int TotalTradeCount) {
            this.TotalTradeCount = TotalTradeCount;
        }
    }
}
