/*
 * Declares the app's HTTP API as a Retrofit interface, and Retrofit generates the implementation
 * that builds and sends each request. Each method maps to one server path, resolved against the
 * base URL of the Retrofit instance that creates it. GET methods put the caller's map entries into
 * the query string through @QueryMap. POST methods are form-encoded and send the entries as body
 * fields through @FieldMap. Every method returns an RxJava Flowable of a BaseEntity wrapping the
 * typed payload, and the request is made only when a caller subscribes.
 */
package com.garteza.gowheat.net;

import cn.droidlover.xdroidmvp.net.BaseEntity;

import com.garteza.gowheat.model.ALIPay;
import com.garteza.gowheat.model.ActiveCashbackBean;
import com.garteza.gowheat.model.ActiveDetailInfo;
import com.garteza.gowheat.model.ActiveModifyBean;
import com.garteza.gowheat.model.ActiveRewardBean;
import com.garteza.gowheat.model.ActiveSummaryBean;
import com.garteza.gowheat.model.ActiveTypeBean;
import com.garteza.gowheat.model.AddressBean;
import com.garteza.gowheat.model.AgentComplexBean;
import com.garteza.gowheat.model.AgentDataBean;
import com.garteza.gowheat.model.AgentSimpleBean;
import com.garteza.gowheat.model.AreaBean;
import com.garteza.gowheat.model.BankSupportBean;
import com.garteza.gowheat.model.CartBean;
import com.garteza.gowheat.model.CodeTerminalSNBean;
import com.garteza.gowheat.model.CreateOrderResult;
import com.garteza.gowheat.model.DataBean;
import com.garteza.gowheat.model.EarningsBean;
import com.garteza.gowheat.model.EarningsDetailBean;
import com.garteza.gowheat.model.EarningsSummaryBean;
import com.garteza.gowheat.model.EnumBean;
import com.garteza.gowheat.model.GatherSummaryBean;
import com.garteza.gowheat.model.HalfYearData;
import com.garteza.gowheat.model.HomeBean;
import com.garteza.gowheat.model.IncomeDetailBean;
import com.garteza.gowheat.model.IncomeSumBean;
import com.garteza.gowheat.model.LaunchBean;
import com.garteza.gowheat.model.LevelInfoBean;
import com.garteza.gowheat.model.LoginBean;
import com.garteza.gowheat.model.LuckWinBean;
import com.garteza.gowheat.model.MerchantBean;
import com.garteza.gowheat.model.MerchantDetailBean;
import com.garteza.gowheat.model.MessageBean;
import com.garteza.gowheat.model.MineFuncBean;
import com.garteza.gowheat.model.MyUserBean;
import com.garteza.gowheat.model.MyUserSubBean;
import com.garteza.gowheat.model.OrderBean;
import com.garteza.gowheat.model.OrderDetailBean;
import com.garteza.gowheat.model.OrderGatherBean;
import com.garteza.gowheat.model.OrderListBean;
import com.garteza.gowheat.model.PayDepositBean;
import com.garteza.gowheat.model.PayOrderBean;
import com.garteza.gowheat.model.PayOrderDetailBean;
import com.garteza.gowheat.model.PayTypeBean;
import com.garteza.gowheat.model.PostDataBean;
import com.garteza.gowheat.model.RateModifyBean;
import com.garteza.gowheat.model.SearchDateBean;
import com.garteza.gowheat.model.SearchPayWayBean;
import com.garteza.gowheat.model.SettlementBean;
import com.garteza.gowheat.model.ShareImageBean;
import com.garteza.gowheat.model.TemplateBean;
import com.garteza.gowheat.model.TerminalBean;
import com.garteza.gowheat.model.TerminalHalfYearDetailBean;
import com.garteza.gowheat.model.TerminalSummaryBean;
import com.garteza.gowheat.model.TradePayBean;
import com.garteza.gowheat.model.TradeSettleBean;
import com.garteza.gowheat.model.UpgradeBean;
import com.garteza.gowheat.model.UserInfoBean;
import com.garteza.gowheat.model.UserPosTypeBean;
import com.garteza.gowheat.model.WXPayBean;
import com.garteza.gowheat.model.WalletRecordBean;
import com.garteza.gowheat.model.WithdrawBean;
import com.garteza.gowheat.promotion.GroupDetailBean;
import com.garteza.gowheat.promotion.PromotionLeftBean;
import com.garteza.gowheat.promotion.PromotionListBean;
import com.garteza.gowheat.recommend.FuncBean;
import com.garteza.gowheat.recommend.NewBean;
import com.garteza.gowheat.recommend.TradeOrderBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Callers choose the keys of each parameter map. Retrofit rejects a null map, a null key or a null
 * value with an IllegalArgumentException when it builds the request, so a failed map fails that
 * request. Other values are sent through their string form.
 */
public interface NetService {

    /**
     * 用户注册
     */
    @FormUrlEncoded
    @POST("User/Register")
    Flowable<BaseEntity<LoginBean>> Register(@FieldMap Map<String, Object> params);

    @Deprecated
    @GET("Buy/GetBuyOrder")
    Flowable<BaseEntity<PayDepositBean>> GetBuyOrder(@QueryMap Map<String, Object> params);

    /**
     * 获取支付方式
     */
    @GET("Buy/GetBuyPayWay")
    Flowable<BaseEntity<PayTypeBean>> GetBuyPayWay(@QueryMap Map<String, Object> params);

    /**
     * 获取数据字典
     */
    @FormUrlEncoded
    @POST("Home/PlatformEnumData")
    Flowable<BaseEntity<EnumBean>> GetEnum(@FieldMap Map<String, Object> params);

    /**
     * 用户登录
     */
    @FormUrlEncoded
    @POST("User/Login")
    Flowable<BaseEntity<LoginBean>> Login(@FieldMap Map<String, Object> params);


    /**
     * 短信验证码登录
     */
    @FormUrlEncoded
    @POST("User/SmsLogin")
    Flowable<BaseEntity<LoginBean>> SmsLogin(@FieldMap Map<String, Object> params);


    @FormUrlEncoded
    @POST("Home/MainInfo")
    Flowable<BaseEntity<HomeBean>> MainInfo(@FieldMap Map<String, Object> params);


    /**
     * This method takes no parameters, so the request goes out with no query string.
     * GetAndroidVersion and GetIosNews work the same way.
     */
    @GET("SHome/GetModules")
    Flowable<BaseEntity<List<FuncBean>>> GetModules();


    /**
     * The payload type is String, so whatever the server puts in the payload is handed back as
     * plain text, as with the other String-typed action calls here.
     */
    @FormUrlEncoded
    @POST("Merchant/BindUser")
    Flowable<BaseEntity<String>> BindUser(@FieldMap Map<String, Object> params);


    /**
     * The payload reuses the nested SlideadsDataBean type declared inside HomeBean. Changing that
     * nested class therefore affects both this call and code that uses HomeBean.
     */
    @GET("Home/GetHomeAlert")
    Flowable<BaseEntity<HomeBean.SlideadsDataBean>> GetHomeAlert(@QueryMap Map<String, Object> params);


    @GET("Home/GetAreas")
    Flowable<BaseEntity<List<AreaBean>>> GetAreas(@QueryMap Map<String, Object> params);


    @GET("Home/GetBanks")
    Flowable<BaseEntity<List<BankSupportBean>>> GetBanks(@QueryMap Map<String, Object> params);


    /**
     * UserInfoBean is returned only by this call. Profile edits go through UpdateUser,
     * UpdateNickName and UploadAvatar, which return only a String.
     */
    @GET("Merchant/GetUserInfo")
    Flowable<BaseEntity<UserInfoBean>> GetUserInfo(@QueryMap Map<String, Object> params);

    /**
     * The image travels as an ordinary form field, not a multipart part. Whatever the caller puts
     * in the map must already be usable through its string form.
     */
    @FormUrlEncoded
    @POST("User/UploadImage")
    Flowable<BaseEntity<String>> UploadImage(@FieldMap Map<String, Object> params);


    @FormUrlEncoded
    @POST("User/ChangeRegPhone")
    Flowable<BaseEntity<String>> ChangeRegPhone(@FieldMap Map<String, Object> params);


    @GET("Home/GetStartupInfo")
    Flowable<BaseEntity<List<LaunchBean>>> GetStartupInfo(@QueryMap Map<String, Object> params);


    /**
     * Settlement rows come back as a list of TradeSettleBean. Payment rows come from
     * TradeGetOrders, which hits Merchant/GetOrders despite its method name.
     */
    @GET("Merchant/GetSettlementOrders")
    Flowable<BaseEntity<List<TradeSettleBean>>> GetSettlementOrders(@QueryMap Map<String, Object> params);

    @Deprecated
    @GET("Home/GetWinning")
    Flowable<BaseEntity<LuckWinBean>> GetWinning(@QueryMap Map<String, Object> params);


    @GET("Merchant/GetOrders")
    Flowable<BaseEntity<List<TradePayBean>>> TradeGetOrders(@QueryMap Map<String, Object> params);


    /**
     * The code request is a GET, so its parameters travel in the request URL rather than in a
     * body.
     */
    @GET("User/SendPhoneCode")
    Flowable<BaseEntity<String>> SendPhoneCode(@QueryMap Map<String, Object> params);


    @FormUrlEncoded
    @POST("User/ForgotPassword")
    Flowable<BaseEntity<String>> ForgotPassword(@FieldMap Map<String, Object> params);


    @GET("Merchant/GetMoneyRecords")
    Flowable<BaseEntity<WalletRecordBean>> GetMoneyRecords(@QueryMap Map<String, Object> params);


    /**
     * Distribute, ChangeRate and ChangeService are form POSTs under Pos that return only a String.
     * Callers learn the outcome from the BaseEntity wrapper, not from a typed bean.
     */
    @FormUrlEncoded
    @POST("Pos/Distribute")
    Flowable<BaseEntity<String>> Distribute(@FieldMap Map<String, Object> params);


    @GET("Merchant/ShopOrderDetail")
    Flowable<BaseEntity<OrderDetailBean>> ShopOrderDetail(@QueryMap Map<String, Object> params);


    /**
     * The method is named GetRates but posts to Pos/ChooseRates, so search by path when tracing
     * this endpoint.
     */
    @FormUrlEncoded
    @POST("Pos/ChooseRates")
    Flowable<BaseEntity<List<RateModifyBean>>> GetRates(@FieldMap Map<String, Object> params);


    /**
     * ChooseSubUsers posts and returns a flat list of AgentSimpleBean. ChooseAllSubUsers below is
     * a GET that returns a single AgentComplexBean, so the two are not interchangeable.
     */
    @FormUrlEncoded
    @POST("Pos/ChooseSubUsers")
    Flowable<BaseEntity<List<AgentSimpleBean>>> ChooseSubUsers(@FieldMap Map<String, Object> params);

    @GET("Pos/ChooseAllSubUsers")
    Flowable<BaseEntity<AgentComplexBean>> ChooseAllSubUsers(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("Pos/ChangeRate")
    Flowable<BaseEntity<String>> ChangeRate(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("Pos/ChangeService")
    Flowable<BaseEntity<String>> ChangeService(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("Pos/MerchantDetail")
    Flowable<BaseEntity<MerchantDetailBean>> MerchantDetail(@FieldMap Map<String, Object> params);


    /**
     * Terminals returns the item data, while TotalTerminalsInfo returns the matching
     * TerminalSummaryBean totals. Screens that show both issue two separate requests.
     */
    @FormUrlEncoded
    @POST("Pos/Terminals")
    Flowable<BaseEntity<TerminalBean>> Terminals(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("Pos/TotalTerminalsInfo")
    Flowable<BaseEntity<TerminalSummaryBean>> TotalTerminalsInfo(@FieldMap Map<String, Object> params);


    @FormUrlEncoded
    @POST("Account/IncomeSum")
    Flowable<BaseEntity<IncomeSumBean>> IncomeSum(@FieldMap Map<String, Object> params);


    /**
     * This call returns a list of EarningsSummaryBean, while IncomeSum returns one IncomeSumBean.
     * Both are form POSTs under Account.
     */
    @FormUrlEncoded
    @POST("Account/IncomeDetailSum")
    Flowable<BaseEntity<List<EarningsSummaryBean>>> IncomeDetailSum(@FieldMap Map<String, Object> params);


    /**
     * AccountIncomeDetail below uses the same path. This variant is a form POST parsed as
     * IncomeDetailBean, while the other is a GET parsed as EarningsDetailBean, so pick the one
     * whose payload type the caller reads.
     */
    @FormUrlEncoded
    @POST("Account/IncomeDetail")
    Flowable<BaseEntity<IncomeDetailBean>> IncomeDetail(@FieldMap Map<String, Object> params);


    @FormUrlEncoded
    @POST("Pos/MerchantList")
    Flowable<BaseEntity<MerchantBean>> MerchantList(@FieldMap Map<String, Object> params);


    @FormUrlEncoded
    @POST("Order/Orders")
    Flowable<BaseEntity<OrderListBean>> Orders(@FieldMap Map<String, Object> params);


    @FormUrlEncoded
    @POST("Merchant/ServiceOrder")
    Flowable<BaseEntity<String>> ServiceOrder(@FieldMap Map<String, Object> params);


    /**
     * ServiceList returns an ActiveCashbackBean, while GetServiceList is a GET that returns a list
     * of ActiveModifyBean, even though the paths differ by only one word.
     */
    @FormUrlEncoded
    @POST("Pos/ServiceList")
    Flowable<BaseEntity<ActiveCashbackBean>> ServiceList(@FieldMap Map<String, Object> params);


    @GET("Pos/GetServiceList")
    Flowable<BaseEntity<List<ActiveModifyBean>>> GetServiceList(@QueryMap Map<String, Object> params);


    /**
     * ActiveSummaryBean is shared by ServiceListInfo, GetOrdersInfo and ActiveTaskTotal. A field
     * change in that bean affects all three responses.
     */
    @FormUrlEncoded
    @POST("Pos/ServiceListInfo")
    Flowable<BaseEntity<ActiveSummaryBean>> ServiceListInfo(@FieldMap Map<String, Object> params);


    /**
     * CallBack is a form POST that returns a String payload, like the other Pos action calls.
     */
    @FormUrlEncoded
    @POST("Pos/CallBack")
    Flowable<BaseEntity<String>> CallBack(@FieldMap Map<String, Object> params);


    @FormUrlEncoded
    @POST("Pos/CodeTerminalIds")
    Flowable<BaseEntity<List<CodeTerminalSNBean>>> CodeTerminalIds(@FieldMap Map<String, Object> params);


    @GET("Merchant/GetPayWay")
    Flowable<BaseEntity<List<SearchPayWayBean>>> GetPayWay(@QueryMap Map<String, Object> params);


    @GET("Merchant/GetQueryTime")
    Flowable<BaseEntity<List<SearchDateBean>>> GetQueryTime(@QueryMap Map<String, Object> params);


    @Deprecated
    @FormUrlEncoded
    @POST("Pos/BatchChangeTerminal")
    Flowable<BaseEntity<String>> BatchChangeTerminal(@FieldMap Map<String, Object> params);

    @Deprecated
    @GET("Merchant/GetPayOrders")
    Flowable<BaseEntity<PayOrderBean>> GetPayOrders(@QueryMap Map<String, Object> params);


    /**
     * GetPayOrderDetail and GetPosOrderDetail hit different paths but parse into the same
     * PayOrderDetailBean.
     */
    @GET("Merchant/GetPayOrderDetail")
    Flowable<BaseEntity<PayOrderDetailBean>> GetPayOrderDetail(@QueryMap Map<String, Object> params);


    @GET("Merchant/GetPosOrderDetail")
    Flowable<BaseEntity<PayOrderDetailBean>> GetPosOrderDetail(@QueryMap Map<String, Object> params);


    /**
     * AccountCash and GetBalance both parse into WithdrawBean. One posts a form, and the other
     * sends a query.
     */
    @FormUrlEncoded
    @POST("Account/Cash")
    Flowable<BaseEntity<WithdrawBean>> AccountCash(@FieldMap Map<String, Object> params);


    @GET("Data/AgentData")
    Flowable<BaseEntity<AgentDataBean>> AgentData(@QueryMap Map<String, Object> params);


    /**
     * SubUserCount posts and returns a MyUserBean. GetSubUsers is a GET that returns a
     * MyUserSubBean.
     */
    @FormUrlEncoded
    @POST("Agent/SubUserCount")
    Flowable<BaseEntity<MyUserBean>> SubUserCount(@FieldMap Map<String, Object> params);

    @GET("Agent/GetSubUsers")
    Flowable<BaseEntity<MyUserSubBean>> GetSubUsers(@QueryMap Map<String, Object> params);


    /**
     * The payload is a CreateOrderResult. The payment calls AliPay, WechatPay and DyjPay are
     * separate form POSTs with their own payload types.
     */
    @FormUrlEncoded
    @POST("buy/CreateOrder")
    Flowable<BaseEntity<CreateOrderResult>> CreateOrder(@FieldMap Map<String, Object> params);

    /**
     * 更新用户资料
     */
    @FormUrlEncoded
    @POST("Merchant/UpdateUser")
    Flowable<BaseEntity<String>> UpdateUser(@FieldMap Map<String, Object> params);

    /**
     * 修改昵称
     */
    @FormUrlEncoded
    @POST("Merchant/UpdateNickName")
    Flowable<BaseEntity<String>> UpdateNickName(@FieldMap Map<String, Object> params);

    @GET("Account/GetBalance")
    Flowable<BaseEntity<WithdrawBean>> GetBalance(@QueryMap Map<String, Object> params);


    /**
     * The method is named GetPosList but requests Home/GetV2PosList.
     */
    @GET("Home/GetV2PosList")
    Flowable<BaseEntity<List<PostDataBean>>> GetPosList(@QueryMap Map<String, Object> params);

    /**
     * GetShopOrders and GetSubShopOrders share OrderBean as their payload, and only the path
     * differs.
     */
    @GET("Merchant/GetShopOrders")
    Flowable<BaseEntity<OrderBean>> GetShopOrders(@QueryMap Map<String, Object> params);

    @GET("Merchant/GetSubShopOrders")
    Flowable<BaseEntity<OrderBean>> GetSubShopOrders(@QueryMap Map<String, Object> params);

    /**
     * The method names differ from the paths: OrdersGather posts to OrderSummary, OrdersGatherInfo
     * posts to OrderSumTotal, and GetOrdersInfo posts to OrderTotal.
     */
    @FormUrlEncoded
    @POST("Order/OrderSummary")
    Flowable<BaseEntity<OrderGatherBean>> OrdersGather(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("Order/OrderSumTotal")
    Flowable<BaseEntity<GatherSummaryBean>> OrdersGatherInfo(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("Order/OrderTotal")
    Flowable<BaseEntity<ActiveSummaryBean>> GetOrdersInfo(@FieldMap Map<String, Object> params);

    /**
     * This action is sent as a GET, so its parameters travel in the URL, and its result is a
     * String payload.
     */
    @GET("Merchant/ConfirmOrder")
    Flowable<BaseEntity<String>> ConfirmOrder(@QueryMap Map<String, Object> params);

    /**
     * ActiveTask returns ActiveRewardBean, and ActiveTaskTotal returns the shared
     * ActiveSummaryBean. The parameter is named map here, but it behaves like params elsewhere.
     */
    @FormUrlEncoded
    @POST("Pos/ActiveTask")
    Flowable<BaseEntity<ActiveRewardBean>> ActiveTask(@FieldMap Map<String, Object> map);


    @FormUrlEncoded
    @POST("Pos/ActiveTaskTotal")
    Flowable<BaseEntity<ActiveSummaryBean>> ActiveTaskTotal(@FieldMap Map<String, Object> map);

    /**
     * The AliPay payload is ALIPay, and the WechatPay payload below is WXPayBean. Each payment
     * provider has its own response type.
     */
    @FormUrlEncoded
    @POST("Buy/AliPay")
    Flowable<BaseEntity<ALIPay>> AliPay(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("Buy/WechatPay")
    Flowable<BaseEntity<WXPayBean>> WechatPay(@FieldMap Map<String, Object> map);

    /**
     * The deletion is sent as a GET, so its parameters travel in the query string.
     */
    @GET("Merchant/DeleteAddress")
    Flowable<BaseEntity<String>> DeleteAddress(@QueryMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("Merchant/BindBankCard")
    Flowable<BaseEntity<String>> BindBankCard(@FieldMap Map<String, Object> map);


    /**
     * GetBankCard reads the bound card as a SettlementBean, and BindBankCard above changes it
     * through a form POST.
     */
    @GET("Merchant/GetBankCard")
    Flowable<BaseEntity<SettlementBean>> GetBankCard(@QueryMap Map<String, Object> params);

    /**
     * GetLevelInfo reads the level data, and ReviseLevel changes it through a form POST that
     * returns a String.
     */
    @GET("Agent/GetLevelInfo")
    Flowable<BaseEntity<LevelInfoBean>> GetLevelInfo(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("Agent/ReviseLevel")
    Flowable<BaseEntity<String>> ReviseLevel(@FieldMap Map<String, Object> params);

    @GET("User/GetActiveTypeEnum")
    Flowable<BaseEntity<List<ActiveTypeBean>>> GetActiveTypeEnum(@QueryMap Map<String, Object> params);

    @Deprecated
    @GET("Pos/GetDialogDetail")
    Flowable<BaseEntity<ActiveDetailInfo>> GetActiveDetail(@QueryMap Map<String, Object> params);

    @GET("home/GetCenterMenu")
    Flowable<BaseEntity<List<MineFuncBean>>> GetCenterMenu(@QueryMap Map<String, Object> params);

    @GET("Account/IncomeDetail")
    Flowable<BaseEntity<EarningsDetailBean>> AccountIncomeDetail(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("Account/Income")
    Flowable<BaseEntity<EarningsBean>> AccountIncome(@FieldMap Map<String, Object> params);

    @GET("User/GetMessageRecords")
    Flowable<BaseEntity<MessageBean>> GetMessageRecords(@QueryMap Map<String, Object> params);

    @GET("Merchant/GetAddress")
    Flowable<BaseEntity<List<AddressBean>>> GetAddress(@QueryMap Map<String, Object> params);

    /**
     * AddressEdit, AddCart and UpdateCart are form POSTs whose payload is an Integer rather than a
     * bean. GetCartCount reads an Integer through a GET.
     */
    @FormUrlEncoded
    @POST("Merchant/Address")
    Flowable<BaseEntity<Integer>> AddressEdit(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("Home/AddCart")
    Flowable<BaseEntity<Integer>> AddCart(@FieldMap Map<String, Object> params);

    @GET("Home/GetCartCount")
    Flowable<BaseEntity<Integer>> GetCartCount(@QueryMap Map<String, Object> params);

    /**
     * The cart contents come back as one CartBean, separate from the Integer count that
     * GetCartCount returns.
     */
    @GET("Home/GetCartList")
    Flowable<BaseEntity<CartBean>> GetCartList(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("Home/UpdateCart")
    Flowable<BaseEntity<Integer>> UpdateCart(@FieldMap Map<String, Object> params);

    @GET("Home/GetAndroidVersion")
    Flowable<BaseEntity<UpgradeBean>> GetAndroidVersion();

    @FormUrlEncoded
    @POST("Buy/DyjPay")
    Flowable<BaseEntity<String>> DyjPay(@FieldMap Map<String, Object> map);

    /**
     * Data, HalfYearData and GetHalfYearDetails are query GETs, each returning its own bean type.
     */
    @GET("Data/Home")
    Flowable<BaseEntity<DataBean>> Data(@QueryMap Map<String, Object> params);

    @GET("Data/HalfYearData")
    Flowable<BaseEntity<HalfYearData>> HalfYearData(@QueryMap Map<String, Object> params);

    @GET("Agent/GetHalfYearDetails")
    Flowable<BaseEntity<TerminalHalfYearDetailBean>> GetHalfYearDetails(@QueryMap Map<String, Object> params);

    /**
     * FaceLogin returns LoginBean, like Register, Login and SmsLogin. ScanFace is a GET that
     * returns only a String.
     */
    @FormUrlEncoded
    @POST("User/FaceLogin")
    Flowable<BaseEntity<LoginBean>> FaceLogin(@FieldMap Map<String, Object> params);


    @GET("User/ScanFace")
    Flowable<BaseEntity<String>> ScanFace(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("Merchant/UploadAvatar")
    Flowable<BaseEntity<String>> UploadAvatar(@FieldMap Map<String, Object> params);

    /**
     * GetAppTitles returns a TemplateBean, and GetShareImage returns a ShareImageBean. Both are
     * GETs built from the caller's query map.
     */
    @GET("Home/GetAppTitles")
    Flowable<BaseEntity<TemplateBean>> GetAppTitles(@QueryMap Map<String, Object> params);

    @GET("Merchant/GetShareImage")
    Flowable<BaseEntity<ShareImageBean>> GetShareImage(@QueryMap Map<String, Object> params);

    /**
     * The payload is a list of UserPosTypeBean built from the caller's query parameters.
     */
    @GET("Pos/GetUserPosType")
    Flowable<BaseEntity<List<UserPosTypeBean>>> GetUserPosType(@QueryMap Map<String, Object> params);


    @GET("home/GetIosNews")
    Flowable<BaseEntity<List<NewBean>>> GetIosNews();

    /**
     * The three Yxtg calls return types from the promotion package: subgroups as GroupDetailBean,
     * posts as PromotionListBean, and titles as PromotionLeftBean.
     */
    @GET("Home/GetYxtgSubGroups")
    Flowable<BaseEntity<List<GroupDetailBean>>> GetYxtgSubGroups(@QueryMap Map<String, Object> map);

    @GET("Home/GetYxtgTieZiList")
    Flowable<BaseEntity<PromotionListBean>> GetYxtgTieZiList(@QueryMap Map<String, Object> map);

    @GET("Home/GetYxtgTitles")
    Flowable<BaseEntity<List<PromotionLeftBean>>> GetYxtgTitles(@QueryMap Map<String, Object> map);

    /**
     * The payload is a list of TradeOrderBean from the recommend package.
     */
    @GET("home/GetAddOilOrder")
    Flowable<BaseEntity<List<TradeOrderBean>>> GetAddOilOrder(@QueryMap Map<String, Object> map);


}
