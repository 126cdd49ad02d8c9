/*
 * Holds a single record rather than a page. It combines the merchant, agent, activity, state and
 * trade columns seen in the cashback and reward rows with a check window and its content. Every
 * field is a private property with a plain getter and setter and no validation. AddTime and the
 * two check times are strings and are not parsed here.
 */
package com.garteza.gowheat.model;

public class ActiveTaskDetailBean {

    /**
     * There is no Id field, unlike the list rows.
     */
    private String MerchantNo;
    private String MerchantName;
    private String AgentName;
    private String PosTypeName;
    private String ActiveTypeName;
    private String IsRepeat;
    private String ParentAgent;
    private String PeriodName;
    private String StateName;
    /**
     * RewardIsOpen and IsRepeat are strings, not booleans.
     */
    private String RewardIsOpen;
    private String AddTime;
    /**
     * Trade amounts are strings, while their counts are ints. For example, a POS figure arrives as
     * PosTradeAmountStr text next to an int PosTradeCount that defaults to 0 when absent.
     */
    private String PosTradeAmountStr;
    private int PosTradeCount;
    /**
     * ScanTradeAmount and TotalTradeAmount are text too, even though they lack the Str suffix.
     */
    private String ScanTradeAmount;
    private int ScanTradeCount;
    private String TotalTradeAmount;
    private int TotalTradeCount;

    /**
     * The check fields stay null unless set. CheckStartTime and CheckEndTime are independent
     * strings, and nothing here requires the start to come before the end.
     */
    private String CheckContent;
    private String CheckEndTime;
    private String CheckStartTime;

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

    public String getAgentName() {
        return AgentName;
    }

    public void setAgentName(String AgentName) {
        this.AgentName = AgentName;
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

    public String getIsRepeat() {
        return IsRepeat;
    }

    public void setIsRepeat(String IsRepeat) {
        this.IsRepeat = IsRepeat;
    }

    public String getParentAgent() {
        return ParentAgent;
    }

    public void setParentAgent(String ParentAgent) {
        this.ParentAgent = ParentAgent;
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

    public String getRewardIsOpen() {
        return RewardIsOpen;
    }

    public void setRewardIsOpen(String RewardIsOpen) {
        this.RewardIsOpen = RewardIsOpen;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String AddTime) {
        this.AddTime = AddTime;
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

    public String getCheckContent() {
        return CheckContent;
    }

    public void setCheckContent(String CheckContent) {
        this.CheckContent = CheckContent;
    }

    public String getCheckEndTime() {
        return CheckEndTime;
    }

    public void setCheckEndTime(String CheckEndTime) {
        this.CheckEndTime = CheckEndTime;
    }

    public String getCheckStartTime() {
        return CheckStartTime;
    }

    public void setCheckStartTime(String CheckStartTime) {
        this.CheckStartTime = CheckStartTime;
    }
}
