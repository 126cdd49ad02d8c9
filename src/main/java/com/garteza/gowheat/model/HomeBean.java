/*
 * Groups everything a home screen shows into one object: service strings, counts, a popup ad,
 * lists of slide ads, hot news and module entries, and a nested team summary. Nested static
 * classes model the list items. HotNewsBean also implements the marquee library's item interface,
 * so a marquee view can display it directly. Apart from marqueeMessage, every accessor stores or
 * returns exactly what it is given, so lists and nested objects are shared by reference and are
 * null when never set.
 */
package com.garteza.gowheat.model;

import com.sunfusheng.marqueeview.IMarqueeItem;

import java.util.List;

public class HomeBean {

    private String CustomerServiceUrl;
    /**
     * The popup reuses SlideadsDataBean, so it carries the same image, link, type and product
     * fields as a carousel slide.
     */
    private SlideadsDataBean HomeAlertData;
    private String NiceNumberService;
    /**
     * Terminal and POS totals are strings, so no arithmetic or number formatting happens here. A
     * caller that needs a number must parse them.
     */
    private String TotalTerminalCount;
    private String TotalPosCount;
    private List<SlideadsDataBean> SlideadsData;
    private List<HotNewsBean> HotNews;
    private List<FunctionBean> AppModuleData;
    /**
     * The bottom carousel holds PostDataBean items while SlideadsData holds SlideadsDataBean. Code
     * written for one list cannot take the other without conversion.
     */
    private List<PostDataBean> BottomSlideadsData;
    private TeamDataBean TeamData;

    public TeamDataBean getTeamData() {
        return TeamData;
    }

    /**
     * Setter parameters in this class use lowercase names, so a plain assignment without this.
     * already targets the field.
     */
    public void setTeamData(TeamDataBean teamData) {
        TeamData = teamData;
    }


    /**
     * Pairs each value string with its own FieldName string: TradeFieldName with
     * CurrentTradeAmount, IncomeFieldName with CurrentIncome, and ActiveFieldName with
     * CurrentActivePosCount. All six are strings and default to null.
     */
    public static class TeamDataBean {

        private String TradeFieldName;
        private String CurrentTradeAmount;
        private String IncomeFieldName;
        private String CurrentIncome;
        private String ActiveFieldName;
        private String CurrentActivePosCount;

        public String getTradeFieldName() {
            return TradeFieldName;
        }

        public void setTradeFieldName(String tradeFieldName) {
            TradeFieldName = tradeFieldName;
        }

        public String getCurrentTradeAmount() {
            return CurrentTradeAmount;
        }

        public void setCurrentTradeAmount(String currentTradeAmount) {
            CurrentTradeAmount = currentTradeAmount;
        }

        public String getIncomeFieldName() {
            return IncomeFieldName;
        }

        public void setIncomeFieldName(String incomeFieldName) {
            IncomeFieldName = incomeFieldName;
        }

        public String getCurrentIncome() {
            return CurrentIncome;
        }

        public void setCurrentIncome(String currentIncome) {
            CurrentIncome = currentIncome;
        }

        public String getActiveFieldName() {
            return ActiveFieldName;
        }

        public void setActiveFieldName(String activeFieldName) {
            ActiveFieldName = activeFieldName;
        }

        public String getCurrentActivePosCount() {
            return CurrentActivePosCount;
        }

        public void setCurrentActivePosCount(String currentActivePosCount) {
            CurrentActivePosCount = currentActivePosCount;
        }
    }


    public String getCustomerServiceUrl() {
        return CustomerServiceUrl;
    }

    public void setCustomerServiceUrl(String customerServiceUrl) {
        CustomerServiceUrl = customerServiceUrl;
    }

    public SlideadsDataBean getHomeAlertData() {
        return HomeAlertData;
    }

    public void setHomeAlertData(SlideadsDataBean HomeAlertData) {
        this.HomeAlertData = HomeAlertData;
    }

    public List<SlideadsDataBean> getSlideadsData() {
        return SlideadsData;
    }

    public void setSlideadsData(List<SlideadsDataBean> SlideadsData) {
        this.SlideadsData = SlideadsData;
    }

    public List<HotNewsBean> getHotNews() {
        return HotNews;
    }

    public void setHotNews(List<HotNewsBean> hotNews) {
        HotNews = hotNews;
    }

    public List<FunctionBean> getAppModuleData() {
        return AppModuleData;
    }

    public void setAppModuleData(List<FunctionBean> appModuleData) {
        AppModuleData = appModuleData;
    }

    public String getNiceNumberService() {
        return NiceNumberService;
    }

    public void setNiceNumberService(String niceNumberService) {
        NiceNumberService = niceNumberService;
    }

    public String getTotalTerminalCount() {
        return TotalTerminalCount;
    }

    public void setTotalTerminalCount(String totalTerminalCount) {
        TotalTerminalCount = totalTerminalCount;
    }

    public String getTotalPosCount() {
        return TotalPosCount;
    }

    public void setTotalPosCount(String totalPosCount) {
        TotalPosCount = totalPosCount;
    }

    public List<PostDataBean> getBottomSlideadsData() {
        return BottomSlideadsData;
    }

    public void setBottomSlideadsData(List<PostDataBean> bottomSlideadsData) {
        BottomSlideadsData = bottomSlideadsData;
    }

    public static class SlideadsDataBean {

        private String ImageUrl;
        private int AdsType;
        private String Url;
        private String Description;
        /**
         * Product is null unless set, so a slide without a linked item returns null here.
         */
        private PostDataBean Product;
        /**
         * ChannelType and IsMember have getters but no setters, so nothing in this class writes
         * them. They read 0 unless the fields are assigned by some other means, such as
         * reflection.
         */
        private int ChannelType;
        private int IsMember;

        public int getChannelType() {
            return ChannelType;
        }

        public int getIsMember() {
            return IsMember;
        }

        public String getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(String ImageUrl) {
            this.ImageUrl = ImageUrl;
        }

        public int getAdsType() {
            return AdsType;
        }

        public void setAdsType(int AdsType) {
            this.AdsType = AdsType;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String Url) {
            this.Url = Url;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public PostDataBean getProduct() {
            return Product;
        }

        public void setProduct(PostDataBean Product) {
            this.Product = Product;
        }
    }

    /**
     * Implementing IMarqueeItem lets these objects serve directly as marquee entries. The text
     * they display comes from marqueeMessage.
     */
    public static class HotNewsBean implements IMarqueeItem {

        private String Key;
        private String Value;

        public String getKey() {
            return Key;
        }

        public void setKey(String Key) {
            this.Key = Key;
        }

        public String getValue() {
            return Value;
        }

        public void setValue(String Value) {
            this.Value = Value;
        }

        @Override
        public CharSequence marqueeMessage() {
            return Key + ": " + Value;
        }


    }

    /**
     * Unlike the other nested beans, this class declares only a two-argument constructor, so it
     * has no no-argument constructor and must be built with a key and a value. The select flag
     * starts false and changes only through setSelect.
     */
    public static class BackTypeBean {
        private boolean select;

        public BackTypeBean(String key, String value) {
            Key = key;
            Value = value;
        }

        /**
         * Key and Value are declared after the constructor, but neither has an initializer, so the
         * constructor's assignments are what they hold.
         */
        private String Key;
        private String Value;

        public String getKey() {
            return Key;
        }

        public void setKey(String key) {
            Key = key;
        }

        public String getValue() {
            return Value;
        }

        public void setValue(String value) {
            Value = value;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    /**
     * Marked deprecated, so any use compiles with a warning. It is a plain record of ints and
     * strings with no behavior.
     */
    @Deprecated
    public static class CodeProductsBean {
        private int Id;
        private int PosType;
        private String Name;
        private String Icon;
        private String PageUrl;
        private int State;
        private String HotDesc;
        private String HotTitle;
        private String Desc;

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public int getPosType() {
            return PosType;
        }

        public void setPosType(int posType) {
            PosType = posType;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getIcon() {
            return Icon;
        }

        public void setIcon(String icon) {
            Icon = icon;
        }

        public String getPageUrl() {
            return PageUrl;
        }

        public void setPageUrl(String pageUrl) {
            PageUrl = pageUrl;
        }

        public int getState() {
            return State;
        }

        public void setState(int state) {
            State = state;
        }

        public String getHotDesc() {
            return HotDesc;
        }

        public void setHotDesc(String hotDesc) {
            HotDesc = hotDesc;
        }

        public String getHotTitle() {
            return HotTitle;
        }

        public void setHotTitle(String hotTitle) {
            HotTitle = hotTitle;
        }

        public String getDesc() {
            return Desc;
        }

        public void setDesc(String desc) {
            Desc = desc;
        }
    }


}
