/*
 * Carries one page of terminal records. The outer object holds the paging counters and the list,
 * and each RecordsBean holds one terminal's merchant, agent, state, type and time text plus flag
 * fields. There is no logic beyond getters and setters, so keeping TotalCount, Size and the list
 * length consistent is left to whoever fills the object.
 */
package com.garteza.gowheat.model;

import java.util.List;

public class TerminalBean {

    /**
     * The int counters default to 0 and the list to null until set. A fresh instance therefore
     * reads as zero records, with getRecords() returning null rather than an empty list.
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

    /**
     * Returns the stored list itself, not a copy, so changes made through it, such as toggling a
     * record's selection, show up in this object.
     */
    public List<RecordsBean> getRecords() {
        return Records;
    }

    public void setRecords(List<RecordsBean> Records) {
        this.Records = Records;
    }

    /**
     * A static nested class, so records can be created without an outer TerminalBean instance.
     */
    public static class RecordsBean {

        private int Id;
        private String TerminalId;
        private String MerchantName;
        private String MerchantNo;
        private String DirectAgentName;
        private String AgentName;
        private String StateName;
        private String PosTypeName;
        private String ActiveTypeName;
        /**
         * The three time fields are plain Strings; no format is enforced or parsed here.
         */
        private String StartTime;
        private String AddTime;
        private String DistTime;
        /**
         * IsCallBack and IsSelected are booleans that default to false. IsSelfPos and IsShowQrcode
         * below are ints, and this class does not restrict their values.
         */
        private boolean IsCallBack;
        private boolean IsSelected;
        private int PosType;
        private int IsSelfPos;
        private String Sn;
        private int IsShowQrcode;

        /**
         * The accessors for these booleans drop the Is prefix (isModify/setModify), while the int
         * flags keep it (getIsSelfPos). Bean-style property names therefore differ, for example
         * modify versus isSelfPos.
         */
        private boolean IsUnbind;
        private boolean IsModify;
        private boolean IsChangeRate;
        private boolean IsChangeActive;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getTerminalId() {
            return TerminalId;
        }

        public void setTerminalId(String TerminalId) {
            this.TerminalId = TerminalId;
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

        public String getDirectAgentName() {
            return DirectAgentName;
        }

        public void setDirectAgentName(String DirectAgentName) {
            this.DirectAgentName = DirectAgentName;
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

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public String getDistTime() {
            return DistTime;
        }

        public void setDistTime(String DistTime) {
            this.DistTime = DistTime;
        }

        public String getStartTime() {
            return StartTime;
        }

        public void setStartTime(String StartTime) {
            this.StartTime = StartTime;
        }

        public int getPosType() {
            return PosType;
        }

        public void setPosType(int PosType) {
            this.PosType = PosType;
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

        public int getIsSelfPos() {
            return IsSelfPos;
        }

        public void setIsSelfPos(int IsSelfPos) {
            this.IsSelfPos = IsSelfPos;
        }

        public boolean isModify() {
            return IsModify;
        }

        public void setModify(boolean modify) {
            IsModify = modify;
        }

        public boolean isUnbind() {
            return IsUnbind;
        }

        public void setUnbind(boolean unbind) {
            IsUnbind = unbind;
        }

        public boolean isChangeRate() {
            return IsChangeRate;
        }

        public void setChangeRate(boolean changeRate) {
            IsChangeRate = changeRate;
        }

        public boolean isChangeActive() {
            return IsChangeActive;
        }

        public void setChangeActive(boolean changeActive) {
            IsChangeActive = changeActive;
        }

        public boolean isCallBack() {
            return IsCallBack;
        }

        public void setCallBack(boolean callBack) {
            IsCallBack = callBack;
        }

        public boolean isSelected() {
            return IsSelected;
        }

        /**
         * Mutates the record in place. Because getRecords() hands out the same list, a selection
         * made here is visible to every holder of the page.
         */
        public void setSelected(boolean selected) {
            IsSelected = selected;
        }

        /**
         * Returns the raw int, so callers compare it against a number rather than test a boolean.
         */
        public int getIsShowQrcode() {
            return IsShowQrcode;
        }

        public void setIsShowQrcode(int isShowQrcode) {
            IsShowQrcode = isShowQrcode;
        }

        public String getSn() {
            return Sn;
        }

        /**
         * Stores the value as given, with no null or format check.
         */
        public void setSn(String sn) {
            Sn = sn;
        }
    }
}
