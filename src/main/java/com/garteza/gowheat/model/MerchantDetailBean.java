/*
 * Holds one merchant's profile and its list of trade limit records as plain mutable state, with no
 * logic beyond storing and returning values. Each field is reached only through its own getter and
 * setter pair. Nothing validates, trims or converts input, so null and empty strings pass through
 * unchanged. The nested limit type repeats the merchant number and name, so each limit record
 * still names its merchant after it is taken out of the list.
 */
package com.garteza.gowheat.model;

import java.util.List;

public class MerchantDetailBean {

    /**
     * A primitive int, so it reads 0 until setId is called, and an unset Id can't be told apart
     * from one set to 0.
     */
    private int Id;
    /**
     * Field names start with a capital letter, while the accessors follow the usual get/set
     * pattern. A mapper that binds by field name matches these exact spellings, while one that
     * binds through accessors sees merchantNo, so renaming either side changes what that kind of
     * mapper finds.
     */
    private String MerchantNo;
    private String MerchantName;
    private String Phone;
    private String RealName;
    private String IdCode;
    private String AgentName;
    private String ParentAgentName;
    private String PosTypeName;
    private String ActiveTypeName;
    /**
     * Rates are strings, not numbers, so no rounding or parsing happens here. Whatever text is
     * set, including an empty string or null, comes back as is, and any arithmetic must parse it
     * first.
     */
    private String NormalPosRate;
    private String VipPosRate;
    private String ScanCodeRate;
    /**
     * Null, not an empty list, until setAppLimitList is called, so code that loops over
     * getAppLimitList must check for null first.
     */
    private List<AppLimitListBean> AppLimitList;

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

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String RealName) {
        this.RealName = RealName;
    }

    public String getIdCode() {
        return IdCode;
    }

    public void setIdCode(String IdCode) {
        this.IdCode = IdCode;
    }

    public String getAgentName() {
        return AgentName;
    }

    public void setAgentName(String AgentName) {
        this.AgentName = AgentName;
    }

    public String getParentAgentName() {
        return ParentAgentName;
    }

    public void setParentAgentName(String ParentAgentName) {
        this.ParentAgentName = ParentAgentName;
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

    public String getNormalPosRate() {
        return NormalPosRate;
    }

    public void setNormalPosRate(String NormalPosRate) {
        this.NormalPosRate = NormalPosRate;
    }

    public String getVipPosRate() {
        return VipPosRate;
    }

    public void setVipPosRate(String VipPosRate) {
        this.VipPosRate = VipPosRate;
    }

    public String getScanCodeRate() {
        return ScanCodeRate;
    }

    public void setScanCodeRate(String ScanCodeRate) {
        this.ScanCodeRate = ScanCodeRate;
    }

    public List<AppLimitListBean> getAppLimitList() {
        return AppLimitList;
    }

    /**
     * Keeps the reference it receives without copying it, so later changes the caller makes to
     * that list show through getAppLimitList, and passing null makes the getter return null.
     */
    public void setAppLimitList(List<AppLimitListBean> AppLimitList) {
        this.AppLimitList = AppLimitList;
    }

    /**
     * Static, so an instance holds no link to an enclosing MerchantDetailBean and can be built
     * alone; it ties to a merchant only through its own MerchantNo and MerchantName values.
     */
    public static class AppLimitListBean {

        private int Id;
        private int AgentId;
        private String TerminalId;
        private String MerchantNo;
        private String MerchantName;
        /**
         * PosType and TradeType are int codes kept beside the text names PosTypeName and
         * TradeTypeStr. Nothing here keeps a code and its name in step, so setting one leaves the
         * other unchanged.
         */
        private int PosType;
        private String PosTypeName;
        private int TradeType;
        private String TradeTypeStr;
        /**
         * Amount limits are strings, so comparing two of them as text gives string order rather
         * than numeric order: "9" sorts after "10" because '9' is greater than '1'. Parse them
         * before comparing.
         */
        private String SingleMaxTradeAmount;
        private String SingleMinTradeAmount;
        private String DayMaxTradeAmount;
        private String DaySingleCardMaxTradeAmount;
        private String DaySingleCardMaxTradeCount;
        /**
         * A plain string with no enforced format, so sorting records by it matches time order only
         * if every value uses the same fixed-width layout.
         */
        private String AddTime;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public int getAgentId() {
            return AgentId;
        }

        public void setAgentId(int AgentId) {
            this.AgentId = AgentId;
        }

        public String getTerminalId() {
            return TerminalId;
        }

        public void setTerminalId(String TerminalId) {
            this.TerminalId = TerminalId;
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

        public void setPosType(int PosType) {
            this.PosType = PosType;
        }

        public String getPosTypeName() {
            return PosTypeName;
        }

        public void setPosTypeName(String PosTypeName) {
            this.PosTypeName = PosTypeName;
        }

        public int getTradeType() {
            return TradeType;
        }

        public void setTradeType(int TradeType) {
            this.TradeType = TradeType;
        }

        public String getTradeTypeStr() {
            return TradeTypeStr;
        }

        public void setTradeTypeStr(String TradeTypeStr) {
            this.TradeTypeStr = TradeTypeStr;
        }

        public String getSingleMaxTradeAmount() {
            return SingleMaxTradeAmount;
        }

        public void setSingleMaxTradeAmount(String SingleMaxTradeAmount) {
            this.SingleMaxTradeAmount = SingleMaxTradeAmount;
        }

        public String getSingleMinTradeAmount() {
            return SingleMinTradeAmount;
        }

        public void setSingleMinTradeAmount(String SingleMinTradeAmount) {
            this.SingleMinTradeAmount = SingleMinTradeAmount;
        }

        public String getDayMaxTradeAmount() {
            return DayMaxTradeAmount;
        }

        public void setDayMaxTradeAmount(String DayMaxTradeAmount) {
            this.DayMaxTradeAmount = DayMaxTradeAmount;
        }

        public String getDaySingleCardMaxTradeAmount() {
            return DaySingleCardMaxTradeAmount;
        }

        public void setDaySingleCardMaxTradeAmount(String DaySingleCardMaxTradeAmount) {
            this.DaySingleCardMaxTradeAmount = DaySingleCardMaxTradeAmount;
        }

        public String getDaySingleCardMaxTradeCount() {
            return DaySingleCardMaxTradeCount;
        }

        public void setDaySingleCardMaxTradeCount(String DaySingleCardMaxTradeCount) {
            this.DaySingleCardMaxTradeCount = DaySingleCardMaxTradeCount;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }
    }
}
