/*
 * Represents one page of merchant records: the paging ints TotalCount, Index and Size, plus the
 * records themselves. Each RecordsBean holds a merchant's number, name, state label, phone, POS
 * type as both code and name, terminal, add date and agent names, plus three booleans, one of them
 * a selection flag. The records list is stored and returned by reference, and an unset list is
 * null.
 */
package com.garteza.gowheat.model;

import java.util.List;

public class MerchantBean {

    private int TotalCount;
    private int Index;
    private int Size;
    /**
     * Nothing checks Records against the paging ints, so the list may hold fewer entries than Size
     * or TotalCount without any error here.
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

    public static class RecordsBean {

        private int Id;
        private String MerchantNo;
        private String MerchantName;
        private String MerchantStateName;
        /**
         * These boolean fields carry an Is prefix, but their accessors are isDirect/setDirect,
         * isModify/setModify and isSelect/setSelect. The bean property names (direct, modify,
         * select) therefore differ from the field names (IsDirect, IsModify, IsSelect). Tools that
         * bind by property and tools that bind by field see different names.
         */
        private boolean IsDirect;
        private boolean IsModify;
        private String Phone;
        /**
         * PosType is a numeric code and PosTypeName is a separate string. Each is set on its own,
         * so changing one leaves the other as it was.
         */
        private int PosType;
        private String PosTypeName;
        private String ActiveTypeName;
        private String TerminalId;
        /**
         * AddDate is kept as a string, so no date parsing or ordering happens here.
         */
        private String AddDate;
        private String ParentAgentName;
        private String AgentName;
        /**
         * The selection flag starts false and changes only through setSelect, independent of the
         * merchant data around it.
         */
        private boolean IsSelect;

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public String getMerchantNo() {
            return MerchantNo;
        }

        public void setMerchantNo(String merchantNo) {
            MerchantNo = merchantNo;
        }

        public String getMerchantName() {
            return MerchantName;
        }

        public void setMerchantName(String merchantName) {
            MerchantName = merchantName;
        }

        public String getMerchantStateName() {
            return MerchantStateName;
        }

        public void setMerchantStateName(String merchantStateName) {
            MerchantStateName = merchantStateName;
        }

        public boolean isDirect() {
            return IsDirect;
        }

        public void setDirect(boolean direct) {
            IsDirect = direct;
        }

        public boolean isModify() {
            return IsModify;
        }

        public void setModify(boolean modify) {
            IsModify = modify;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String phone) {
            Phone = phone;
        }

        public int getPosType() {
            return PosType;
        }

        public void setPosType(int posType) {
            PosType = posType;
        }

        public String getPosTypeName() {
            return PosTypeName;
        }

        public void setPosTypeName(String posTypeName) {
            PosTypeName = posTypeName;
        }

        public String getActiveTypeName() {
            return ActiveTypeName;
        }

        public void setActiveTypeName(String activeTypeName) {
            ActiveTypeName = activeTypeName;
        }

        public String getTerminalId() {
            return TerminalId;
        }

        public void setTerminalId(String terminalId) {
            TerminalId = terminalId;
        }

        public String getAddDate() {
            return AddDate;
        }

        public void setAddDate(String addDate) {
            AddDate = addDate;
        }

        public String getParentAgentName() {
            return ParentAgentName;
        }

        public void setParentAgentName(String parentAgentName) {
            ParentAgentName = parentAgentName;
        }

        public String getAgentName() {
            return AgentName;
        }

        public void setAgentName(String agentName) {
            AgentName = agentName;
        }

        public boolean isSelect() {
            return IsSelect;
        }

        public void setSelect(boolean select) {
            IsSelect = select;
        }
    }
}
