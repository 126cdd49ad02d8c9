/*
 * Holds the app's user-facing Chinese text as public, non-final String fields with default values,
 * grouped by screen prefix: profile and order tabs, team and earnings data, terminal management,
 * vouchers, the shopping cart and home tabs. There are no methods, so code reads each field
 * directly from an instance. The fields are neither static nor final, so every instance starts
 * with these defaults, and any holder of the object can overwrite a label for that instance alone.
 */
package com.garteza.gowheat.model;

public class TemplateBean {

    /**
     * Fields starting with MINE_ are the profile page labels; for example, MINE_INFO is "My
     * profile" and MINE_INFO_BANK is "Settlement card".
     */
    public String MINE_INFO = "我的资料";
    public String MINE_INFO_AVATAR = "头像";
    public String MINE_INFO_LOGINPWD = "登录密码";
    public String MINE_INFO_NICKNAME = "会员昵称";
    public String MINE_INFO_AUTH = "资料认证";
    public String MINE_INFO_ADDRESS = "收货地址";
    public String MINE_INFO_BANK = "结算卡";
    public String MINE_ORDERMANAGER = "订单管理";
    public String MINE_ORDERMANAGER_MINE = "我的订单";
    public String MINE_ORDERMANAGER_LOWER = "下级订单";
    /**
     * The _TAB_ fields are the order list's tab captions: All, Awaiting shipment, Awaiting
     * payment, Shipped, Offline pickup, After-sales and Closed. This class does not fix the order
     * in which they are shown.
     */
    public String MINE_ORDERMANAGER_TAB_QUANBU = "全部";
    public String MINE_ORDERMANAGER_TAB_DAIFAHUO = "待发货";
    public String MINE_ORDERMANAGER_TAB_DAIFUKUAN = "待付款";
    public String MINE_ORDERMANAGER_TAB_YIFAHUO = "已发货";
    public String MINE_ORDERMANAGER_TAB_XIANXIA = "线下自提";
    public String MINE_ORDERMANAGER_TAB_SHOUHOU = "售后";
    public String MINE_ORDERMANAGER_TAB_YIGUANBI = "已关闭";
    public String MINE_TRADE = "我的交易";
    public String MINE_TRADE_PAYMENT = "收款记录";
    public String MINE_TRADE_RECEIVE = "到账记录";
    public String MINE_LEAGUE = "招商加盟";
    public String MINE_MESSAGE ="消息中心";
    public String MINE_ABOUT = "关于我们";
    public String MINE_HOTLINE = "客服热线";
    public String MINE_AGREEMENT = "隐私政策&用户协议";
    public String MINE_UPGRADE = "版本更新";
    public String MINE_EXIT = "退出登录";
    /**
     * A full-sentence prompt saying that real-name verification has not passed and must be
     * completed first. Unlike most labels here, it ends with a full stop.
     */
    public String HOME_UNAUTH = "您尚未实名认证通过，请先完成认证。";
    public String USER_TOTALCOUNT = "累计总用户（个）";
    public String USER_DIRECTCOUNT = "直推用户（个）";
    public String USER_INDIRECTCOUNT = "间推用户（个）";
    public String USER_DIRECT = "直推";
    public String USER_INDIRECT = "间推";
    public String HOME_TITLE = "金麦宝";
    public String TEAM_TITLE = "我的团队";
    public String EARNINGS_TITLE = "收益";
    public String NAVIGATION_HOME = "首页";
    public String NAVIGATION_TEAM = "数据";
    public String NAVIGATION_INCOME = "收益";
    public String NAVIGATION_MINE = "我的";
    /**
     * Units are part of the label text, with 元 for yuan amounts and 个 for counts, wrapped in
     * brackets.
     */
    public String HYMPLATFORM_MAIN_INCOME = "收益钱包";
    public String HYMPLATFORM_MAIN_MONTH_INCOME = "本月收益(元)";
    public String HYMPLATFORM_MAIN_TRADE = "我的业绩";
    public String HYMPLATFORM_MAIN_TOTAL_TRADE = "累计交易量（元）";
    public String HYMPLATFORM_MAIN_TOTAL_ACTIVE = "累计激活数（个）";
    public String HYMPLATFORM_MAIN_SUB = "关联运营中心数据";
    public String HYMPLATFORM_MAIN_MINE = "我的运营中心：";
    public String HYMPLATFORM_MAIN_HISTORY = "历史明细";
    public String HYMPLATFORM_MAIN_MONTH_TRADE = "当月交易量（元）";
    public String HYMPLATFORM_MAIN_MONTH_ACTIVE = "当月激活数（个）";
    public String HYMPLATFORM_TRADE_MONTH_TITLE = "近半年明细";
    public String HYMPLATFORM_TRADE_AMOUNT = "交易量";
    public String HYMPLATFORM_TRADE_ACTIVE = "激活数";
    /**
     * HYMPLATFORM_TRADE_DETAIL_TITLE, HYMPLATFORM_TRADE_INCOME_TITLE and INCOME_HOME_SECTION_TITLE
     * all hold "收益明细" (income details), and HYMPLATFORM_TRADE_DATA_TITLE equals
     * HYMPLATFORM_TRADE_HISTORY_TITLE. Each is a separate field, so editing one leaves the others
     * unchanged.
     */
    public String HYMPLATFORM_TRADE_DETAIL_TITLE = "收益明细";
    public String HYMPLATFORM_TRADE_DETAIL_TYPE = "收益类型";
    public String HYMPLATFORM_TRADE_DETAIL_INCOME = "本月收益（元）";
    public String HYMPLATFORM_TRADE_DATA_TITLE = "数据明细";
    public String HYMPLATFORM_TRADE_INCOME_TITLE = "收益明细";
    public String HYMPLATFORM_TRADE_HISTORY_TITLE = "数据明细";
    public String CAT_RATE_TITLE = "扫码详解";
    public String POS_COST_PRICE_TITLE = "采购价：";

    public String HYMPLATFORM_MAIN_MORE = "更多";
    public String HYMPLATFORM_MAIN_CASH = "余额提现";
    public String HYMPLATFORM_MAIN_TOTAL_GAS_AMOUNT = "累计加油额（元）";
    public String HYMPLATFORM_MAIN_TOTAL_USER_COUNT = "累计推荐用户数（个）";
    public String HYMPLATFORM_MAIN_MONTH_GAS_AMOUNT = "当月加油额（元）";
    public String HYMPLATFORM_MAIN_MONTH_USER_COUNT = "当月推荐用户数（个）";
    public String HYMPLATFORM_HISTORY_MONTH_TITLE = "近半年明细";
    public String HYMPLATFORM_HISTORY_ORDER_TYPE = "订单类型";
    public String HYMPLATFORM_HISTORY_ORDER_RECORD = "订单记录";

    public String HYMPLATFORM_MAIN_TOTAL_INCOME = "累计收益(元)";

    public String TEAM_PERFORMANCE_MONTH_TEAM = "团队业绩明细";
    public String TEAM_PERFORMANCE_MONTH_PERSONAL = "直营业绩明细";

    public String TEAM_DETAIL = "明细";
    public String TEAM_DATE_TODAY = "当日数据";
    public String TEAM_DATE_YESTERDAY = "昨日数据";
    public String TEAM_DATE_MONTH = "本月数据";
    public String TEAM_DATE_OTHER = "选择日期";
    public String TEAM_SUMMARY = "汇总（用户数）：";
    public String TEAM_UNACTIVE = "总未激活（台）：";
    public String TEAM_DATA = "数据：";

    public String EARNINGS_SUB_TITLE = "汇总";
    public String EARNINGS_DATE_YESTERDAY = "昨日";
    public String EARNINGS_DATE_MONTH = "本月";
    public String EARNINGS_DATE_TOTAL = "累计";

    public String NAVIGATION_SHARE = "分享";

    public String HOME_CUSTOMER_SERVICE = "客服";
    /**
     * The DYJ_ fields label the voucher (抵用金) screens. DYJ_BALANCE and DYJ_RECORD_MONEY share the
     * same text, while DYJ_DETAIL_MONEY adds the yuan unit.
     */
    public String DYJ_TITLE = "循环领机抵用金";
    public String DYJ_BALANCE = "抵用金";
    public String DYJ_USED = "已消费抵用金";
    public String DYJ_RULE = "抵用金使用规则";
    public String DYJ_DETAIL = "抵用金明细";
    public String DYJ_RECORD = "抵用金记录";
    public String DYJ_DETAIL_TIME = "时间";
    public String DYJ_DETAIL_NO = "机具编号";
    public String DYJ_DETAIL_ACTIVE = "重复/同卡激活";
    public String DYJ_RECORD_TIME = "使用时间";
    public String DYJ_RECORD_MONEY = "抵用金";
    public String DYJ_DETAIL_MONEY = "抵用金(元)";

    public String MAIN_SHARE_MONEY = "分享赚钱";
    public String MAIN_PROMOTION_MATERIALS = "推广素材";
    public String MAIN_MY_ORDER = "我的订单";

    public String TERMINAL_ACTIVE_TITLE = "激活管理";
    /**
     * A search hint naming what the activation search takes: terminal number, replacement and
     * no-deposit.
     */
    public String TERMINAL_ACTIVE_SEARCH_HINT = "搜索终端号、置换、非押";
    public String TERMINAL_TYPE_TITLE = "机具型号";
    public String TERMINAL_MERCHANT_TITLE = "商户名称";
    public String TERMINAL_TODAY_TRADE = "当日交易额";
    public String TERMINAL_ACTIVE_TIME = "注册时间";
    public String TERMINAL_CURRENT_MONTH_ACTIVE = "本月激活数:";
    public String TERMINAL_MAIN_TITLE = "机具管理:";
    public String TERMINAL_HALFYEAR_TRADE_TITLE = "累计半年总交易:";
    public String TERMINAL_HALFYEAR_TRADE_AMOUNT = "累计总交易（元）";
    public String TERMINAL_HALFYEAR_DETAILS = "近半年明细";

    /**
     * Holds the digit text "0" rather than a label. Because it is a String, a numeric check needs
     * parsing or string equality.
     */
    public String MINE_INFO_NEEDAUTH = "0";

    public String POS_ONLINE_TITLE = "商城";
    public String AWARD_PLATFORM_TITLE = "平台奖励";
    public String AWARD_PROFIT_TITLE = "分润奖励";
    public String AWARD_ACTIVE_TITLE = "激活奖励";

    public String INCOME_HOME_SECTION_TITLE = "收益明细";

    public String COMMODITY_STOCKS = "更多库存";

    public String SHOPPING_CART_EMPTY = "没有商品数据";
    /**
     * The freight note shown with the cart: free shipping from 5 POS units or 50 code plates per
     * purchase, voucher redemption, and rush orders paid on delivery.
     */
    public String SHOPPING_CART_FREIGHT = "运费说明： 单次采购POS机5台起，码牌50个起包邮，抵用金兑换，加急到付。";
    public String HOME_TAB_SIM_TITLE = "通讯业务";
    public String HOME_TAB_POS_TITLE = "POS收单";
    public String HOME_TAB_NUM_TITLE = "靓号服务";
    public String HOME_TAB_CODE_TITLE = "聚合支付";
    public String HOME_TAB_SIM_FORBID_AREA = "禁发区域";
    public String HOME_TAB_SIM_LINK = "推广链接";
    public String HOME_TAB_SIM_POST = "生成海报";
    public String HOME_TAB_SIM_DETAIL = "产品详情";
    public String HOME_TAB_CODE_STOCKROOM = "库存管理";
    public String HOME_TAB_CODE_DETAIL = "产品详情";
    public String HOME_ORDER_BTN_TITLE = "办理订单";
    /**
     * From here, fields use CamelCase names instead of the upper-case style above. They are read
     * the same way.
     */
    public String DataTotalPosCountTitle = "产品总数";
    public String DataActivePosCountTitle = "已激活";
    public String DataUnActivePosCountTitle = "未激活";
    public String TerminalManagerTotalHint = "活动机具总计（台）";
    public String TerminalManagerUnDistribute = "已下发";
    public String TerminalManagerDistribute = "可下发";
    public String TerminalManagerSearchHint = "查询机具";
    public String TerminalManagerActivated = "已激活";
    public String TerminalManagerUnActivate = "未激活";

    public String OrderLeftHint = "交易明细";
    public String OrderRightHint = "交易汇总";
    /**
     * These three hold digit strings ("1", "3", "6") rather than ints, so code that uses them as
     * month counts must parse them. Integer.parseInt would throw NumberFormatException if one were
     * set to non-numeric text.
     */
    public String OrderDetailQueryMonthSpan = "1";
    public String OrderDetailQueryMonthRecently = "3";
    public String OrderGatherQueryMonthRecently = "6";

    /**
     * These amount labels are in 万 (ten thousand) rather than yuan, so 25,000 yuan would be shown
     * as 2.5 beside them.
     */
    public String DataHalfYearTradeAmountTitle = "近6个月累计交易(万)";
    public String DataMonthTradeAmountTitle = "本月交易（万）";
    public String DataTotalActivePosCountTitle = "累计激活（户）";
    public String DataMonthActivePosCountTitle = "本月激活（户）";

    public String ActiveActive = "激活返现查询";
    public String ActiveReward = "激活奖励查询";
    public String ActiveFakeActive = "伪激活查询";

    public String MerchantDetailServiceLimit = "服务限额";

    /**
     * Ends with a full-width colon, so the cashback amount can follow on the same line, as with
     * the other colon-ended labels.
     */
    public String ActiveActiveCashback = "激活返现：";

}
