/*
 * Holds one detail row for a merchant terminal: identity and agent labels as strings, plus POS and
 * scan trade figures kept both as raw ints and as preformatted strings. Each member is a plain
 * field with a getter and setter. Nothing is computed, validated or kept in sync, so whoever fills
 * an instance decides what each pair holds.
 */
package com.garteza.gowheat.model;

public class FakeActiveDetailBean {

    /**
     * Field names keep a leading capital while the accessors follow the usual bean pattern (Id,
     * getId, setId). Anything that binds by field name therefore sees the capitalized spelling,
     * and renaming a field changes that name.
     */
    private int Id;
    private String MerchantName;
    private String MerchantNo;
    private String AgentName;
    private String PosTypeName;
    private String ActiveTypeName;
    private String ParentAgent;
    private String StartTime;
    private String TerminalId;
    /**
     * PosTradeAmount and PosTradeAmountStr are independent, so setting one leaves the other
     * unchanged. A caller that updates the int must also set the string if both are shown.
     */
    private int PosTradeAmount;
    private String PosTradeAmountStr;
    private int ScanTradeAmount;
    private String ScanTradeAmountStr;
    /**
     * TotalTradeAmountStr has no int counterpart and is not derived from the other amounts. With
     * PosTradeAmount 300 and ScanTradeAmount 200 it still returns whatever was last set, or null
     * if it was never set.
     */
    private String TotalTradeAmountStr;
    private int PosTradeCount;
    private int ScanTradeCount;
    /**
     * TotalTradeCount is stored, not summed: with PosTradeCount 3 and ScanTradeCount 4 it stays 0
     * until setTotalTradeCount is called.
     */
    private int TotalTradeCount;

    public int getId() {
        return Id;
    }

    /**
     * Each parameter here shadows the field of the same name, so the this. qualifier is what makes
     * the assignment reach the field. Without it the setter would only reassign its own parameter.
     */
    public void setId(int Id) {
        this.Id = Id;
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

    public String getParentAgent() {
        return ParentAgent;
    }

    public void setParentAgent(String ParentAgent) {
        this.ParentAgent = ParentAgent;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String StartTime) {
        this.StartTime = StartTime;
    }

    public String getTerminalId() {
        return TerminalId;
    }

    public void setTerminalId(String TerminalId) {
        this.TerminalId = TerminalId;
    }

    public int getPosTradeAmount() {
        return PosTradeAmount;
    }

    public void setPosTradeAmount(int PosTradeAmount) {
        this.PosTradeAmount = PosTradeAmount;
    }

    public String getPosTradeAmountStr() {
        return PosTradeAmountStr;
    }

    public void setPosTradeAmountStr(String PosTradeAmountStr) {
        this.PosTradeAmountStr = PosTradeAmountStr;
    }

    public int getScanTradeAmount() {
        return ScanTradeAmount;
    }

    public void setScanTradeAmount(int ScanTradeAmount) {
        this.ScanTradeAmount = ScanTradeAmount;
    }

    public String getScanTradeAmountStr() {
        return ScanTradeAmountStr;
    }

    public void setScanTradeAmountStr(String ScanTradeAmountStr) {
        this.ScanTradeAmountStr = ScanTradeAmountStr;
    }

    public String getTotalTradeAmountStr() {
        return TotalTradeAmountStr;
    }

    public void setTotalTradeAmountStr(String TotalTradeAmountStr) {
        this.TotalTradeAmountStr = TotalTradeAmountStr;
    }

    public int getPosTradeCount() {
        return PosTradeCount;
    }

    public void setPosTradeCount(int PosTradeCount) {
        this.PosTradeCount = PosTradeCount;
    }

    public int getScanTradeCount() {
        return ScanTradeCount;
    }

    public void setScanTradeCount(int ScanTradeCount) {
        this.ScanTradeCount = ScanTradeCount;
    }

    public int getTotalTradeCount() {
        return TotalTradeCount;
    }

    public void setTotalTradeCount(int TotalTradeCount) {
        this.TotalTradeCount = TotalTradeCount;
    }
}
