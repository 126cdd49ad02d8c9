/*
 * Holds one page of an order listing: the overall count, the page's index and size, and the
 * records shown on it. OrderGatherBean has the same shape, but the two are separate types with
 * separate nested records, so a method typed for one won't accept the other. Nothing ties the list
 * to the paging numbers, so Size 10 with 3 records, or TotalCount 0 with a non-empty list, is held
 * without complaint. Every record field is text, so no value is converted on the way in or out.
 */
package com.garteza.gowheat.model;

import java.util.List;

public class OrderListBean {

    /**
     * Primitive ints, so each is 0 before its setter runs, and a missing value can't be told from
     * a real 0.
     */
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

    /**
     * The list is kept by reference. Setting null leaves getRecords returning null rather than an
     * empty list, so callers that iterate it need a null check.
     */
    public void setRecords(List<RecordsBean> Records) {
        this.Records = Records;
    }

    public static class RecordsBean {

        private String OrderNo;
        private String MerchantName;
        private String MerchantNo;
        /**
         * TerminalId and MerchantNo are held as strings, so leading zeros are kept exactly, as
         * they would not be in a numeric type.
         */
        private String TerminalId;
        private String PosTypeName;
        private String ActiveTypeStr;
        private String PayWayStr;
        private String ParentAgentName;
        private String AgentName;
        private String Phone;
        private String AmountStr;
        /**
         * Rate is text, so a value like "0.6" is never rounded here; turning it into a number is
         * left to the code that reads it.
         */
        private String Rate;
        private String TradeStateName;
        private String DfStateName;
        /**
         * Both times are plain strings with no parsing, so equal instants written in different
         * formats compare unequal.
         */
        private String StartTime;
        private String TradeTime;

        public String getOrderNo() {
            return OrderNo;
        }

        public void setOrderNo(String OrderNo) {
            this.OrderNo = OrderNo;
        }

        public String getMerchantName() {
            return MerchantName;
        }

        public void setMerchantName(String MerchantName) {
            this.MerchantName = MerchantName;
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

        public String getActiveTypeStr() {
            return ActiveTypeStr;
        }

        public void setActiveTypeStr(String ActiveTypeStr) {
            this.ActiveTypeStr = ActiveTypeStr;
        }

        public String getPayWayStr() {
            return PayWayStr;
        }

        public void setPayWayStr(String PayWayStr) {
            this.PayWayStr = PayWayStr;
        }

        public String getParentAgentName() {
            return ParentAgentName;
        }

        public void setParentAgentName(String ParentAgentName) {
            this.ParentAgentName = ParentAgentName;
        }

        public String getAgentName() {
            return AgentName;
        }

        public void setAgentName(String AgentName) {
            this.AgentName = AgentName;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }

        public String getAmountStr() {
            return AmountStr;
        }

        public void setAmountStr(String AmountStr) {
            this.AmountStr = AmountStr;
        }

        public String getRate() {
            return Rate;
        }

        public void setRate(String Rate) {
            this.Rate = Rate;
        }

        public String getTradeStateName() {
            return TradeStateName;
        }

        public void setTradeStateName(String TradeStateName) {
            this.TradeStateName = TradeStateName;
        }

        public String getDfStateName() {
            return DfStateName;
        }

        public void setDfStateName(String DfStateName) {
            this.DfStateName = DfStateName;
        }

        public String getStartTime() {
            return StartTime;
        }

        public void setStartTime(String StartTime) {
            this.StartTime = StartTime;
        }

        public String getTradeTime() {
            return TradeTime;
        }

        public void setTradeTime(String TradeTime) {
            this.TradeTime = TradeTime;
        }
    }
}
