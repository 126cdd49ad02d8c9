/*
 * Static helpers shared by the app's screens. They store login, user, template and flag values in
 * shared preferences through SPUtils, open other screens with intents, and show pickers and
 * dialogs. getLoginBean fills a static login cache from the stored JSON, and saveLoginBean clears
 * it. isLogined, exitLogin, getUrlSign, signed and the two detail requests all read that cache, so
 * a new login is seen only after it is saved. The request helpers sign a parameter map with the
 * user id and token, then call the Api service through the XApi transformers bound to a lifecycle.
 * Any returned data goes to a CustomDialog builder defined further down.
 */
package com.garteza.gowheat.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.addapp.pickers.common.LineConfig;
import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.listeners.OnSingleWheelListener;
import cn.addapp.pickers.picker.SinglePicker;
import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.afollestad.materialdialogs.LayoutMode;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.bottomsheets.BottomSheet;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.azhon.appupdate.manager.DownloadManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.OnPermissionInterceptor;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.dialogs.PopNotification;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.utils.ContextUtil;
import com.garteza.baselib.T;
import com.garteza.baselib.util.DensityUtils;
import com.garteza.baselib.util.SPUtils;
import com.garteza.baselib.widget.ClearableEditText;
import com.garteza.gowheat.App;
import com.garteza.gowheat.R;
import com.garteza.gowheat.model.ActiveDetailInfo;
import com.garteza.gowheat.model.AgentSimpleBean;
import com.garteza.gowheat.model.HalfYearData;
import com.garteza.gowheat.model.LoginBean;
import com.garteza.gowheat.model.SearchDateBean;
import com.garteza.gowheat.model.SearchPayWayBean;
import com.garteza.gowheat.model.TemplateBean;
import com.garteza.gowheat.model.UpgradeBean;
import com.garteza.gowheat.model.UserInfoBean;
import com.garteza.gowheat.net.Api;
import com.garteza.gowheat.net.BaseFlowAble;
import com.garteza.gowheat.net.ErrorResponseCodeException;
import com.garteza.gowheat.uis.AuthIDCardActivity;
import com.garteza.gowheat.uis.H5Activity;
import com.garteza.gowheat.uis.LoginMixActivity;
import com.garteza.gowheat.uis.PosDetailActivity;
import com.garteza.gowheat.uis.WithdrawActivity;
import com.garteza.gowheat.view.AgentSelectCall;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import me.jessyan.autosize.utils.ScreenUtils;

/**
 * Every member is static, so the cached login, template and notification live in the process and
 * are shared by all activities until the process ends.
 */
public class AppTools {

    private static final String TAG = "AppTools";
    /**
     * In-memory cache of the stored login. It is filled lazily by getLoginBean and cleared by
     * every saveLoginBean.
     */
    public static LoginBean LoginBean;
    public static String TEST_ACCOUNT = "13800138000";
    /**
     * Shared by every interceptor that getIPermissionInterceptor returns. Each launch stores the
     * notification it shows, and each finish dismisses whichever one is stored, so a second
     * request that starts before the first finishes replaces the reference.
     */
    private static PopNotification popNotification;

    /**
     * Lazy cache for the template, where null means not yet loaded or not parsed. getTemplateBean
     * fills it and setTemplateBean replaces it.
     */
    private static TemplateBean templateBean;

    public static void show(Context context, String s) {
        T.showOnMainThread(context, s);
    }


    /**
     * A user counts as logged in only when the login bean parsed from storage carries a non-empty
     * token. getLoginBean never returns null, so with nothing stored this checks an empty bean.
     */
    public static boolean isLogined() {
        LoginBean loginBean = getLoginBean();
        return loginBean != null && !TextUtils.isEmpty(loginBean.getToken());
    }

    /**
     * The user id is passed to App's push exit call before saveLoginBean wipes the login. After
     * the save, getLoginBean can only give an empty bean.
     */
    public static void exitLogin(Context mContext) {
        App.getInstance().exitUMPush(getLoginBean().getUserId());
        AppTools.saveLoginBean(mContext, "");
        toLogin(mContext);
    }

    public static void toLogin(Context mContext) {
        mContext.startActivity(new Intent(mContext, LoginMixActivity.class));
    }

    /**
     * The user counts as verified only when the state in App's user info equals 2. Every other
     * value counts as not verified.
     */
    public static boolean isAuth() {
        return 2 == App.getInstance().getUserInfoBean().getState();
    }

    public static void toAuthAct(Activity activity) {
        Router.newIntent(activity)
                .to(AuthIDCardActivity.class)
                .launch();
    }

    /**
     * Unverified users get a short prompt and are sent to the ID card screen instead. Otherwise
     * the withdraw screen opens with request code 99, and the caller's result handling must match
     * that code.
     */
    public static void toWithdrawAct(Activity activity, String title, int WalletType) {
        if (!isAuth()) {
            T.showShort(activity, "请先实名认证");
            toAuthAct(activity);
        } else
            Router.newIntent(activity)
                    .to(WithdrawActivity.class)
                    .putString("title", title)
                    .putInt("WalletType", WalletType)
                    .requestCode(99)
                    .launch();
    }

    /**
     * The default values passed to SPUtils fix the type of each key: "" here, 0 for the version,
     * true for the first-launch flag and false for the agreement. Each getter's cast relies on its
     * setter always writing that same type.
     */
    public static String getLastPhone() {
        return (String) SPUtils.get(App.getContext(), "KEY_LASTPHONE", "");
    }

    public static void saveLastPhone(Context mContext, String mobile) {
        SPUtils.put(mContext, "KEY_LASTPHONE", mobile);
    }

    /**
     * Gives 0 until saveLastVersion has stored a version code.
     */
    public static int getLastVersion() {
        return (int) SPUtils.get(App.getContext(), "KEY_LASTVERSION", 0);
    }

    public static void saveLastVersion(Context mContext, int versionCode) {
        SPUtils.put(mContext, "KEY_LASTVERSION", versionCode);
    }

    /**
     * Defaults to true, so a fresh install counts as a first launch until saveIsFirst(false) is
     * called.
     */
    public static Boolean getIsFirst() {
        return (Boolean) SPUtils.get(App.getContext(), "KEY_ISFIRST", true);
    }

    public static void saveIsFirst(Context mContext, boolean isFirst) {
        SPUtils.put(mContext, "KEY_ISFIRST", isFirst);
    }


    public static String getMineFunc() {
        return (String) SPUtils.get(App.getContext(), "KEY_MINEFUNC", "");
    }

    public static void setMineFunc(Context mContext, String func) {
        SPUtils.put(mContext, "KEY_MINEFUNC", func);
    }

    /**
     * Stays false until saveAgreementAgree(true) has been called.
     */
    public static boolean hasAgreementAgree() {
        return (Boolean) SPUtils.get(App.getContext(), "KEY_AGREEMENT", false);
    }

    public static void saveAgreementAgree(Context mContext, boolean hasAgree) {
        SPUtils.put(mContext, "KEY_AGREEMENT", hasAgree);
    }


    /**
     * An empty string logs out: it drops the cache and stores "". Any save clears the cached bean,
     * so getLoginBean loads the new one.
     */
    public static void saveLoginBean(Context mContext, String beanStr) {
        LoginBean = null;
        // Storage is written before the push alias is set, so that getLoginBean can load the new
        // JSON from the cleared cache.
        SPUtils.put(mContext, "KEY_LOGINBEAN", beanStr);
        // Only a non-empty save sets the alias, using the user id of the bean just parsed from
        // storage. A logout save sets none, and exitLogin handles the push side before it.
        if (!TextUtils.isEmpty(beanStr))
            App.getInstance().setUMPushAlias(getLoginBean().getUserId());
    }

    /**
     * Parses the stored JSON with Gson on first use and caches the result. It never returns null.
     * With nothing stored, each call returns a new empty bean and caches nothing, so storage is
     * read again on the next call.
     */
    public static LoginBean getLoginBean() {
        if (LoginBean == null) {
            final String bean = (String) SPUtils.get(App.getContext(), "KEY_LOGINBEAN", "");
            if (!TextUtils.isEmpty(bean)) {
                try {
                    LoginBean = new Gson().fromJson(bean, LoginBean.class);
                } catch (Exception e) {
                    // A parse failure caches an empty bean. Storage is then not re-read until
                    // saveLoginBean clears the field.
                    LoginBean = new LoginBean();
                }
            }
        }
        return LoginBean == null ? new LoginBean() : LoginBean;
    }


    /**
     * The user bean has no cache. Each getUserBean call reads the stored JSON again and parses it.
     */
    public static synchronized void saveUserBean(Context mContext, String beanStr) {
        SPUtils.put(mContext, "KEY_USERINFO", beanStr);
    }

    public static UserInfoBean getUserBean() {
        final String bean = (String) SPUtils.get(App.getContext(), "KEY_USERINFO", "");
        if (TextUtils.isEmpty(bean))
            return new UserInfoBean();
        // Gson returns null for stored text that is the JSON literal null, hence the fallback. A
        // parse exception is not caught here, unlike in getLoginBean.
        UserInfoBean userInfoBean = new Gson().fromJson(bean, UserInfoBean.class);
        return userInfoBean == null ? new UserInfoBean() : userInfoBean;
    }


    /**
     * Stored under its own key, separate from the login token. Reads as "" when never saved.
     */
    public static void saveAccessToken(Context mContext, String token) {
        SPUtils.put(mContext, "KEY_BDTOKEN", token);
    }

    public static String getAccessToken() {
        return (String) SPUtils.get(App.getContext(), "KEY_BDTOKEN", "");
    }

    /**
     * Reads the whole file and encodes it with NO_WRAP, so the result is one line with no
     * newlines. A read or encode failure is printed and gives "", the same result as an empty
     * file.
     */
    public static String getImageBase64Str(String filePath) {
        try {
            return new String(Base64.encode(Base64RequestBody.readFile(filePath), Base64.NO_WRAP));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * wh[0] is taken as width and wh[1] as height. For example, 1080 by 2340 gives 2.1667, which
     * is above 1.7778, so true. 1080 by 1920 gives the 16:9 ratio itself, which is not above it,
     * so false.
     */
    public static boolean isBigScreen(Context context) {
        int[] wh = ScreenUtils.getScreenSize(context);
        // height / width taller than 16:9
        float scale = wh[1] / (float) wh[0];
        return scale > 1.7777778f;
    }


    /**
     * Appends to the list and does not clear it, so two calls on the same list give every option
     * twice. Id -1 is the all option, followed by ids 1 to 5.
     */
    public static void getDefaultSearchDates(List<SearchDateBean> dates) {
        dates.add(new SearchDateBean(-1, "全部"));
        dates.add(new SearchDateBean(1, "最近一周"));
        dates.add(new SearchDateBean(2, "最近两周"));
        dates.add(new SearchDateBean(3, "本月"));
        dates.add(new SearchDateBean(4, "上月"));
        dates.add(new SearchDateBean(5, "最近三个月"));
    }

    /**
     * Same append-only pattern with five options. The ids 6, 7, 20 and 30 do not follow list
     * positions, so callers must read the id from the bean, not use the index.
     */
    public static void getDefaultSearchPayWays(List<SearchPayWayBean> payWays) {
        payWays.add(new SearchPayWayBean(-1, "全部"));
        payWays.add(new SearchPayWayBean(6, "小额快捷"));
        payWays.add(new SearchPayWayBean(7, "大额快捷"));
        payWays.add(new SearchPayWayBean(20, "POS刷卡"));
        payWays.add(new SearchPayWayBean(30, "POS扫码"));
    }

    /**
     * A null list shows nothing. The bottom sheet lists only names, and a tap finds its bean by
     * comparing names, so when names repeat the first matching bean is reported.
     */
    public static void showSelectSearchTimeOld(Context context, final List<SearchDateBean> dates, final SearchTimeListener listener) {
        if (dates == null)
            return;
        List<String> names = new ArrayList<>();
        for (SearchDateBean dateBean : dates)
            names.add(dateBean.getName());
        MaterialDialog dialog = new MaterialDialog(
                context,
                new BottomSheet(LayoutMode.WRAP_CONTENT)
        );
        dialog.title(0, "请选择查询时间");
        // Java call of the Kotlin extension: 0 is no string resource and null is no disabled
        // indices. false makes the selection fire on tap without waiting for a positive button,
        // and the lambda returns null in place of Kotlin's Unit.
        DialogListExtKt.listItems(dialog, 0, names, null, false, (sheet, index, text) -> {
            if (listener != null) {
                for (SearchDateBean date : dates) {
                    if (date.getName().equals(text.toString())) {
                        listener.onSelect(date);
                        break;
                    }
                }
            }
            return null;
        });
        dialog.show();
    }


    /**
     * Same picker without wheel or dismiss callbacks.
     */
    public static void showSelectSearchTime(Activity context, final List<PickItemInterface> items,
                                            final SearchTimeListener listener) {
        showSelectSearchTime(context, items, listener, null, null);
    }


    /**
     * The wheel starts on the last item whose isSelect is true, or on index 0 when none is. After
     * a pick, items are matched by name, every match is marked and reported, and all other items
     * are unmarked. That marking sets the start position for the next call with the same list.
     */
    public static void showSelectSearchTime(Activity context, final List<PickItemInterface> items,
                                            final SearchTimeListener listener,
                                            OnSingleWheelListener wheelListener,
                                            DialogInterface.OnDismissListener dismissListener) {
        int size = items.size();
        String[] names = new String[size];
        int defaultIndex = 0;
        for (int i = 0; i < size; i++) {
            names[i] = items.get(i).getName();
            if (items.get(i).isSelect())
                defaultIndex = i;
        }

        SinglePicker<String> picker = new SinglePicker<>(context, names);
        picker.setCanLoop(false);
        picker.setTopBackgroundColor(0xffdfd9d9);
        picker.setTopHeight(50);
        picker.setTopLineColor(0xff33b5e5);
        picker.setTopLineHeight(0);
        picker.setTitleText("");
        picker.setTitleTextColor(0xff999999);
        picker.setTitleTextSize(12);
        picker.setCancelTextColor(0xff494949);
        picker.setCancelTextSize(14);
        picker.setSubmitTextColor(0xffd01c1b);
        picker.setSubmitTextSize(14);
        // Height is two fifths of the display, with the integer division done first. A 2340 px
        // display gives 2340 / 5 = 468, and 468 * 2 = 936.
        picker.setHeight(DensityUtils.getDisplayHeight(context) / 5 * 2);
        picker.setGravity(Gravity.BOTTOM);

        picker.setTextSize(18);

        picker.setSelectedTextColor(Color.BLACK);
        picker.setUnSelectedTextColor(0xff777777);
        LineConfig lineConfig = new LineConfig();
        lineConfig.setColor(Color.BLACK);//线颜色
        lineConfig.setAlpha(120);//线透明度
        lineConfig.setDividerType(LineConfig.DividerType.FILL);
        //线配置
        picker.setLineConfig(lineConfig);
        picker.setItemWidth(400);

        picker.setBackgroundColor(0xffe9eaee);
        picker.setSelectedIndex(defaultIndex);

        if (wheelListener != null)
            picker.setOnSingleWheelListener(wheelListener);

        if (dismissListener != null)
            picker.setOnDismissListener(dismissListener);

        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String name) {
                // Flags are rewritten only when a listener is given. With a null listener, the
                // pick leaves the items unchanged.
                if (listener != null) {
                    for (PickItemInterface item : items) {
                        if (item.getName().equals(name)) {
                            item.setSelect(true);
                            listener.onSelect(item);
                        } else
                            item.setSelect(false);
                    }
                }
            }

        });
        picker.show();
    }

    public static void startH5Activity(Context context, String url, String title) {
        startH5Activity(context, url, title, false);
    }

    /**
     * Sends the url, the title and the title style as extras under the keys url, title and
     * isWhiteTitle. The three-argument form passes false for the style.
     */
    public static void startH5Activity(Context context, String url, String title, boolean isWhiteTitle) {
        Intent intent = new Intent(context, H5Activity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("isWhiteTitle", isWhiteTitle);
        context.startActivity(intent);
    }

    /**
     * Appends the id from App's user info as a uid query parameter, using & when the url already
     * has a query. So a.html?x=1 becomes a.html?x=1&uid=5, and a.html becomes a.html?uid=5. An
     * empty or null url is passed on unchanged.
     */
    public static void startPosDetailActivity(Activity context, int GoodsId, int PosType, String url, String title) {
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("?")) {
                url += "&uid=" + App.getInstance().getUserInfoBean().getId();
            } else {
                url += "?uid=" + App.getInstance().getUserInfoBean().getId();
            }
        }
        Router.newIntent(context)
                .to(PosDetailActivity.class)
                .putInt("PosType", PosType)
                .putInt("GoodsId", GoodsId)
                .putString("url", url)
                .putString("title", title)
                .launch();
    }


    /**
     * Chooses the settings screen by API level. O and above open the app details page. L up to O
     * use the notification settings action with package and uid extras. KitKat uses app details
     * through a package: uri, and the last branch covers older levels. Only the first and last
     * branches add FLAG_ACTIVITY_NEW_TASK.
     */
    public static void startNotification(Context context) {
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //android O
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//android L
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", ContextUtil.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {//android 4.4
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + ContextUtil.getPackageName()));
        } else {// 其他
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", ContextUtil.getPackageName(), null));
            } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                intent.setAction(Intent.ACTION_VIEW);
                intent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
                intent.putExtra("com.android.settings.ApplicationPkgName", ContextUtil.getPackageName());
            }
        }
        context.startActivity(intent);
    }


    /**
     * Only values above 10,000,000 change. The prefix keeps all but the last six digits, and the
     * next two digits become decimals, with no rounding. 12345678 gives prefix 12 and decimals 34,
     * so "12.34", and 12349999 also gives "12.34". 10000000 itself comes back as "10000000".
     */
    public static String getTenThousandMoney(long loanAmt) {
        String money = String.valueOf(loanAmt);
        // above 10,000,000: drop the last six digits and keep the next two as decimals
        if (loanAmt > 10000000) {
            String prefix = money.substring(0, money.length() - 6);
            money = prefix + "." + money.substring(prefix.length(), prefix.length() + 2);
        }
        return money;
    }

    /**
     * With nothing stored, a new empty bean is cached. If the JSON does not parse, the field stays
     * null, null is returned, and the next call reads storage again. The method is synchronized,
     * so concurrent first calls parse only once.
     */
    public synchronized static TemplateBean getTemplateBean() {
        if (templateBean == null) {
            final String beanStr = (String) SPUtils.get(App.getInstance(), "KEY_TEMPLATE", "");
            if (TextUtils.isEmpty(beanStr)) {
                templateBean = new TemplateBean();
            } else {
                try {
                    templateBean = new Gson().fromJson(beanStr, TemplateBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return templateBean;
    }

    /**
     * Updates the cache and storage together, so a later get does not reparse. A null argument
     * stores Gson's text null, and getTemplateBean then parses that back to null.
     */
    public static void setTemplateBean(TemplateBean templateBean) {
        AppTools.templateBean = templateBean;
        SPUtils.put(App.getInstance(), "KEY_TEMPLATE", new Gson().toJson(templateBean));
    }


    /**
     * Returns false instead of throwing when getting the service or setting the clip fails. The
     * toast shows only after setPrimaryClip has returned.
     */
    public static boolean copyToClipBoard(Context context, String data) {
        try {
            // 得到剪贴板管理器
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("Label", data);
            cmb.setPrimaryClip(clipData);
            Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * MD5 over user id, time and token joined with no separator. The leading "" makes the
     * expression a string join whatever getUserId returns. For example, user 5, time 1000 and
     * token abc sign the text 51000abc.
     */
    public static String getUrlSign(long time) {
        return StringUtil.md5("" + AppTools.getLoginBean().getUserId() + time + AppTools.getLoginBean().getToken());
    }


    /**
     * Downloads upgrade.apk with the builder's update dialog. notify and need switch on the
     * notification and the forced upgrade only when they equal 1. manual controls the
     * already-newest toast. The MD5 is uppercased first, so getMd5Str must not be null.
     */
    public static void starUpgrade(Activity context, UpgradeBean update, boolean manual) {
        DownloadManager.Builder builder = new DownloadManager.Builder(context)
                .apkUrl(update.getUrl())
                .apkName("upgrade.apk")
                .smallIcon(R.mipmap.ic_launcher)
                .dialogImage(R.mipmap.bg_upgrade_top)
                .showNewerToast(manual)
                .apkVersionCode(update.getVersion())
                .apkVersionName(update.getVersionName())
                .apkMD5(update.getMd5Str().toUpperCase())
                .apkDescription(update.getContent())
                .enableLog(false)
                .jumpInstallPage(true)
                .dialogButtonColor(context.getResources().getColor(R.color.colorPrimary))
                .showNotification(1 == update.getNotify())
                .forcedUpgrade(1 == update.getNeed());
        builder.build().download();

    }

    /**
     * Empty input gives "". Anything starting with "http", which includes https, is returned as
     * is. Other paths get the user's photo base url, or the server's base url when that is empty.
     */
    public static String getImgUrl(String url) {
        if (TextUtils.isEmpty(url))
            return "";
        if (!url.startsWith("http")) {
            // Plain concatenation adds no separator, so the slash between base and path must come
            // from one of them. The photo base url is read from App's user info on every call.
            if (TextUtils.isEmpty(App.getInstance().getUserInfoBean().getPhotoUrl()))
                url = Api.getBaseUrl().concat(url);
            else
                url = App.getInstance().getUserInfoBean().getPhotoUrl() + url;
        }
        return url;
    }

    /**
     * Shows one page of a paged list: page 1 replaces the list, a later page is added to it, and
     * load-more stays on while fewer than totalCount rows are shown.
     */
    public static <T> void showPage(SmartRefreshLayout layout, BaseQuickAdapter<T, ?> adapter, int pageIndex,
                                    List<T> records, int totalCount) {
        // Both finish calls run first, so the refresh and load-more indicators stop whatever the
        // response holds.
        layout.finishRefresh();
        layout.finishLoadMore();
        if (pageIndex == 1) {
            adapter.setList(records);
        } else if (records != null) {
            adapter.addData(records);
        }
        // For example, with totalCount 25 and 20 rows shown, load-more stays on. Once the next
        // page adds 5 rows, 25 < 25 is false and it turns off.
        layout.setEnableLoadMore(adapter.getData().size() < totalCount);
    }

    /**
     * A network error always gives the default message. Otherwise only an
     * ErrorResponseCodeException replaces it, and the "" join turns a null message into the text
     * null.
     */
    public static String getFailureMessage(Throwable e, boolean netWorkError) {
        String msg = "网络不给力";
        if (!netWorkError) {
            if (e instanceof ErrorResponseCodeException) {
                msg = "" + ((ErrorResponseCodeException) e).getMsg();
            }
        }
        return msg;
    }

    public static void toShareVideo(Activity context, String title, String url, String coverImgUrl) {
        // An empty or null title becomes a single space before it is used.
        title = TextUtils.isEmpty(title) ? " " : title;

        UMVideo video = new UMVideo(url);
        video.setTitle(title);//视频的标题
        video.setDescription(" ");//视频的描述

        // Only a cover url starting with http is loaded as an image. Anything else, including
        // empty, falls back to the launcher foreground icon.
        if (!TextUtils.isEmpty(coverImgUrl) && coverImgUrl.startsWith("http"))
            video.setThumb(new UMImage(context, coverImgUrl));
        else
            video.setThumb(new UMImage(context, R.mipmap.ic_launcher_foreground));


        // The share panel offers only the two listed platforms. Result, error and cancel each show
        // a toast, and start does nothing.
        new ShareAction(context).withMedia(video)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        T.showShort(context, "分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        T.showShort(context, "分享失败：" + throwable.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        T.showShort(context, "分享取消");
                    }

                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }
                })
                .open();
    }


    /**
     * Wraps the library's default behaviour. The default request is started first, and then a
     * notification with the given title and message stays on screen. When the request finishes,
     * the default finish handling runs before the notification is dismissed.
     */
    public static OnPermissionInterceptor getIPermissionInterceptor(String title, String message) {
        return new OnPermissionInterceptor() {
            @Override
            public void launchPermissionRequest(Activity activity, @NonNull List<String> allPermissions, OnPermissionCallback callback) {
                OnPermissionInterceptor.super.launchPermissionRequest(activity, allPermissions, callback);
                popNotification = PopNotification.build()
                        .setTitle(title)
                        .setMessage(message)
                        .show()
                        .showAlways();
            }

            @Override
            public void finishPermissionRequest(Activity activity, @NonNull List<String> allPermissions, boolean skipRequest, OnPermissionCallback callback) {
                OnPermissionInterceptor.super.finishPermissionRequest(activity, allPermissions, skipRequest, callback);
                // Checking isShow leaves alone a notification that is already gone.
                if (popNotification != null && popNotification.isShow())
                    popNotification.dismiss();
            }
        };
    }

    /**
     * Flags default to 0.
     */
    public static Spanned fromHtml(String html) {
        return fromHtml(html, 0);
    }

    /**
     * A null input gives an empty spannable instead of throwing. Before N the flags are not used,
     * because only the one-argument Html.fromHtml exists there.
     */
    public static Spanned fromHtml(String html, final int flags) {
        if (html == null) {
            // return an empty spannable if the html is null
            return new SpannableString("");
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, flags);
        } else {
            return Html.fromHtml(html);
        }
    }

    /**
     * The id must exist under view and be an AppCompatTextView, or the cast or the call throws.
     */
    public static void setViewText(View view, int resId, String text) {
        ((AppCompatTextView) view.findViewById(resId)).setText(text);
    }

    /**
     * Shows a searchable list of agents. Each search filters the original data list, not the last
     * result, so deleting characters widens the list again. Matching is a case-sensitive substring
     * test on the name. A tap reports a new bean holding only id and name, then closes the dialog.
     */
    public static void showAgentDialog(Context context, List<AgentSimpleBean> data, AgentSelectCall call) {
        CustomDialog.build().setCustomView(new OnBindView<CustomDialog>(R.layout.dialog_agent_select) {

            @Override
            public void onBind(final CustomDialog dialog, View v) {
                RecyclerView recyclerView = v.findViewById(R.id.recyclerView);
                ClearableEditText etSearch = v.findViewById(R.id.etSearch);
                BaseQuickAdapter<AgentSimpleBean, BaseViewHolder> adapter = new BaseQuickAdapter<AgentSimpleBean, BaseViewHolder>(R.layout.dialog_agent_select_item) {
                    @Override
                    protected void convert(@NotNull BaseViewHolder baseViewHolder, AgentSimpleBean item) {
                        baseViewHolder.setText(R.id.tvName, item.getName());
                    }
                };
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NotNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NotNull View view, int i) {
                        // Reads from the adapter's current list, so the index refers to the
                        // filtered results, not to data.
                        AgentSimpleBean simpleBean = (AgentSimpleBean) baseQuickAdapter.getData().get(i);
                        AgentSimpleBean bean = new AgentSimpleBean();
                        bean.setId(simpleBean.getId());
                        bean.setName(simpleBean.getName());
                        if (call != null)
                            call.onAgentSelectCall(bean);
                        dialog.dismiss();
                    }
                });
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                recyclerView.setAdapter(adapter);
                adapter.setList(data);

                etSearch.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Empty search text matches every name and so restores the full list.
                        List<AgentSimpleBean> searchList = data.stream()
                                .filter(e -> e.getName().contains(s))
                                .collect(Collectors.toList());
                        adapter.setList(searchList);
                    }
                });


                // Cancel dismisses without calling the select callback.
                v.findViewById(R.id.tvCancel).setOnClickListener(new BGAOnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        }).
                setMaskColor(Color.parseColor("#AA000000"))
                .setAutoUnsafePlacePadding(false)
                .show();
    }

    /**
     * Puts the current user at index 0 so it is listed first. The id comes from the login bean but
     * the name from App's user info. A null list is ignored, and an existing entry for the same
     * user is not checked for.
     */
    public static void AddCurrent2AgentList(List<AgentSimpleBean> beans) {
        if (beans != null) {
            AgentSimpleBean bean = new AgentSimpleBean();
            bean.setId(getLoginBean().getUserId());
            bean.setName(App.getInstance().getUserInfoBean().getRealName());
            beans.add(0, bean);
        }

    }

    /**
     * Empty or null input gives "". A value without a space gets a space and 23:59:59 appended to
     * mark the end of that day. A value that already contains a space is taken as having a time
     * and is returned unchanged.
     */
    public static String getLastTimeSuffix(String date) {
        if (TextUtils.isEmpty(date))
            return "";
        if (date.contains(" ")) {
            return date;
        }
        return date.concat(" 23:59:59");

    }

    /**
     * The request of the logged-in user: UserId, then the Sign over the whole map.
     */
    public static Map<String, Object> signed(Map<String, Object> map) {
        map.put("UserId", AppTools.getLoginBean().getUserId());
        // UserId is put before signing so that it is part of the signed map. Entries added to the
        // map after this line are not covered by Sign, and the same map object is returned.
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        return map;
    }

    /**
     * Builds by hand the same signed parameters as signed(), adding Id and Type before Sign so
     * both are signed. It then requests the active detail. Data returned on success opens
     * showDetail with the same Type, and a failure shows a toast. The lifecycle binding ends the
     * stream when the provider's lifecycle ends.
     */
    public static void GetDialogDetail(LifecycleProvider provider, Context context, int Id, int Type) {
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", AppTools.getLoginBean().getUserId());
        params.put("Id", Id);
        params.put("Type", Type);
        params.put("Sign", StringUtil.getSignToken(params, AppTools.getLoginBean().getToken()));
        Api.getService()
                .GetActiveDetail(params)
                .compose(XApi.<BaseEntity<ActiveDetailInfo>>getApiTransformer())
                .compose(XApi.<BaseEntity<ActiveDetailInfo>>getScheduler())
                .compose(provider.<BaseEntity<ActiveDetailInfo>>bindToLifecycle())
                .subscribe(new BaseFlowAble<ActiveDetailInfo>(context) {
                    @Override
                    protected void onSuccess(BaseEntity<ActiveDetailInfo> t) throws Exception {
                        if (t.getData() != null)
                            showDetail(context, t.getData(), Type);
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean netWorkError) throws Exception {
                        // Same message rule as getFailureMessage.
                        String msg = "网络不给力";
                        if (!netWorkError) {
                            if (e instanceof ErrorResponseCodeException) {
                                msg = "" + ((ErrorResponseCodeException) e).getMsg();
                            }
                        }
                        T.showShort(context, msg);
                    }
                });
    }

    /**
     * A tap on the dialog root or on any row dismisses the dialog. Types above 3 hide the totals
     * footer, and types 3 and below fill in the total amount and count.
     */
    public static void showDetail(Context context, ActiveDetailInfo info, int Type) {
        CustomDialog dialog = CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_detail_nor) {

            @Override
            public void onBind(final CustomDialog dialog, View v) {
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                RecyclerView recyclerView = v.findViewById(R.id.recyclerView);


                if (Type > 3) {
                    v.findViewById(R.id.linBottom).setVisibility(View.GONE);
                } else {
                    setViewText(v, R.id.tvTotalAmount, info.getTotalAmount());
                    setViewText(v, R.id.tvTotalCount, info.getTotalCount() + "");
                }
                int colorRed = Color.parseColor("#EB3E52");
                BaseQuickAdapter<ActiveDetailInfo.ListBean, BaseViewHolder> adapter = new BaseQuickAdapter<ActiveDetailInfo.ListBean, BaseViewHolder>(R.layout.dialog_detail_nor_item) {
                    @Override
                    protected void convert(@NotNull BaseViewHolder baseViewHolder, ActiveDetailInfo.ListBean item) {
                        baseViewHolder.setText(R.id.tvKey, item.getKey());
                        baseViewHolder.setText(R.id.tvValue, item.getValue());
                        // Rows whose key starts with the fixed prefix get the red value colour.
                        // Every other row is set back to black, because a recycled holder may
                        // still carry red from an earlier row.
                        if (item.getKey().startsWith("收益汇总")) {
                            baseViewHolder.setTextColor(R.id.tvValue, colorRed);
                        } else {
                            baseViewHolder.setTextColor(R.id.tvValue, Color.BLACK);
                        }
                    }
                };
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull @NotNull View view, int i) {
                        dialog.dismiss();
                    }
                });
                adapter.setList(info.getList());
            }
        });
        // The mask colour is applied to the dialog that CustomDialog.show has already returned.
        dialog.setMaskColor(Color.parseColor("#AA000000"));
    }


    /**
     * Same signing rule as GetDialogDetail: Sign must be added after the other parameters. On
     * success, any data is passed to the dialog.
     */
    public static void HalfYearData(LifecycleProvider provider, Context context, int Id, int Type) {
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", AppTools.getLoginBean().getUserId());
        params.put("Id", Id);
        params.put("Type", Type);
        params.put("Sign", StringUtil.getSignToken(params, AppTools.getLoginBean().getToken()));
        Api.getService()
                .HalfYearData(params)
                .compose(XApi.<BaseEntity<HalfYearData>>getApiTransformer())
                .compose(XApi.<BaseEntity<HalfYearData>>getScheduler())
                .compose(provider.<BaseEntity<HalfYearData>>bindToLifecycle())
                .subscribe(new BaseFlowAble<HalfYearData>(context, "获取数据中..") {
                    @Override
                    protected void onSuccess(BaseEntity<HalfYearData> t) throws Exception {
                        // A success without data shows nothing, as in GetDialogDetail.
                        if (t.getData() != null)
                            showHalfDataDialog(context, t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean netWorkError) throws Exception {
                        // Same message rule as getFailureMessage.
                        String msg = "网络不给力";
                        if (!netWorkError) {
                            if (e instanceof ErrorResponseCodeException) {
                                msg = "" + ((ErrorResponseCodeException) e).getMsg();
                            }
                        }
                        T.showShort(context, msg);
                    }
                });
    }


    /**
     * Title and total fill the header, and each record shows its date and its amount. A tap on the
     * root or on any row closes the dialog. The records are handed over last, after the adapter is
     * attached.
     */
    public static void showHalfDataDialog(Context context, HalfYearData data) {
        CustomDialog dialog = CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_half_data) {

            @Override
            public void onBind(final CustomDialog dialog, View v) {
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                AppCompatTextView tvTitle = v.findViewById(R.id.tvTitle);
                AppCompatTextView tvTotal = v.findViewById(R.id.tvTotal);
                tvTitle.setText(data.getTitle());
                tvTotal.setText(data.getTotal());

                BaseQuickAdapter<HalfYearData.RecordsBean, BaseViewHolder> adapter = new BaseQuickAdapter<HalfYearData.RecordsBean, BaseViewHolder>(R.layout.item_half_data) {
                    @Override
                    protected void convert(@NotNull BaseViewHolder baseViewHolder, HalfYearData.RecordsBean item) {
                        baseViewHolder.setText(R.id.tvName, item.getDate());
                        baseViewHolder.setText(R.id.tvContent, item.getAmount());
                    }
                };
                RecyclerView recyclerView = v.findViewById(R.id.recyclerView);
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull @NotNull View view, int i) {
                        dialog.dismiss();
                    }
                });
                adapter.setList(data.getRecords());
            }
        });
        dialog.setMaskColor(Color.parseColor("#AA000000"));
    }
}
