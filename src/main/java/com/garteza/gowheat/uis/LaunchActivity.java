/*
 * Runs the splash screen: it shows a cached launch picture, asks the presenter for a version check
 * and fresh startup info, and then opens the guide, test index, home or login screen. A one-second
 * timer counts recLen down on the UI thread and, after its third tick, calls enterNext unless the
 * agreement dialog is open; in that case the Agree button calls it instead. onSuccess splits the
 * server beans into one launch picture, which is also cached as JSON under KEY_LAUNCH, and the
 * guide pages that enterNext may pass on. Window cutout and immersive flags keep the picture
 * full-screen.
 */
package com.garteza.gowheat.uis;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.gyf.immersionbar.OSUtils;
import com.mylhyl.circledialog.CircleDialog;
import com.garteza.baselib.util.SPUtils;
import com.garteza.gowheat.App;
import com.garteza.gowheat.R;
import com.garteza.gowheat.model.LaunchBean;
import com.garteza.gowheat.net.Api;
import com.garteza.gowheat.notch.HwNotchUtils;
import com.garteza.gowheat.notch.XiaomiNotchUtils;
import com.garteza.gowheat.present.LaunchP;
import com.garteza.gowheat.recommend.IndexActivity;
import com.garteza.gowheat.utils.AppTools;
import com.garteza.gowheat.view.LaunchV;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LaunchActivity extends XActivity<LaunchP> implements LaunchV {

    @BindView(R.id.imgLaunch)
    ImageView imgLaunch;

    /**
     * Ticks left in the countdown. The timer first fires after 1000 ms and then every 1000 ms, so
     * the value goes 2, 1, 0, -1, and navigation happens on the third tick, about 3 s after
     * scheduling.
     */
    int recLen = 2;
    Timer timer = new Timer();
    private Handler handler;
    private Runnable runnable;
    private CircleDialog.Builder builder;
    /**
     * True from the moment the agreement dialog is built until its dismiss listener runs. The
     * timer reads it to decide whether the countdown may navigate.
     */
    private boolean agreementShowing = false;
    /**
     * Beans from onSuccess whose pageType is not 1, kept in server order. They reach GuideActivity
     * only when the list is non-empty and AppTools.getIsFirst() is true.
     */
    private ArrayList<LaunchBean> guides = new ArrayList<>();
    /**
     * Null means imgLaunch is never loaded. The value is set first from the cached JSON and is
     * replaced by any pageType 1 bean from the server.
     */
    private LaunchBean launchBean = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An intent carrying FLAG_ACTIVITY_BROUGHT_TO_FRONT means an existing task was brought
        // forward, so this instance finishes at once instead of running a second splash flow.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        // The cached picture is shown before any network reply arrives. Malformed JSON is caught
        // and printed, which leaves launchBean null and the image empty.
        try {
            String json = (String) SPUtils.get(context, "KEY_LAUNCH", "");
            if (!TextUtils.isEmpty(json)) {
                Gson gson = new Gson();
                launchBean = gson.fromJson(json, LaunchBean.class);
                showLaunchPic();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The version check runs on every launch. The agreement dialog appears only until
        // saveAgreementAgree(true) has been recorded.
        getP().checkVersionCode();
        if (!AppTools.hasAgreementAgree()) {
            showAgreementDialog();
        }
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // On API 28 and later the standard short-edge cutout mode lets the picture draw into the
        // notch. Older systems use vendor helpers, and only when both the system type and a notch
        // are detected.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            //9.0刘海屏幕适配
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(attr);
        } else {
            if (OSUtils.isEMUI() && HwNotchUtils.hasNotch(this)) {
                //华为刘海屏幕适配
                HwNotchUtils.setFullScreenWindowLayoutInDisplayCutout(getWindow());
            } else if (OSUtils.isMIUI() && XiaomiNotchUtils.hasNotch(this)) {
                //小米刘海屏幕适配
                XiaomiNotchUtils.setFullScreenWindowLayoutInDisplayCutout(getWindow());
            }
        }
        // The same timer is cancelled by the last tick, by a finishing activity, or by the Agree
        // button.
        timer.schedule(task, 1000, 1000);
        handler = new Handler();
        // The reply arrives in onSuccess. onError does nothing, so the cached picture and the
        // empty guide list stay as they are.
        getP().GetStartupInfo();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The flags are applied again whenever the window regains focus, so the full-screen state
        // returns once the focus is back.
        if (hasFocus) {
            NavigationBarStatusBar(this, true);
        }
    }

    /**
     * 隐藏虚拟按键，并且全屏
     */
    public static void NavigationBarStatusBar(Activity activity, boolean hasFocus) {
        // Content lays out behind both bars, and both bars are hidden. IMMERSIVE_STICKY lets a
        // swipe reveal the bars for a moment without clearing the flags. Nothing is changed when
        // hasFocus is false or the API is below KitKat.
        if (hasFocus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View v = activity.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_launch;
    }

    @Override
    public LaunchP newP() {
        return new LaunchP();
    }


    TimerTask task = new TimerTask() {
        public void run() {
            // Timer callbacks run on the timer's own thread. The work is posted to the UI thread
            // so that recLen, builder and agreementShowing are read on the same thread the dialog
            // callbacks use.
            runOnUiThread(new Runnable() {
                public void run() {
                    // A splash that finished at once or that the user left opens nothing.
                    if (isFinishing()) {
                        timer.cancel();
                        return;
                    }
                    recLen--;
                    // The countdown ends only below zero: with recLen at 2 that is the third
                    // decrement.
                    if (recLen < 0) {
                        timer.cancel();
                        // While the agreement dialog is still open, the countdown ends without
                        // navigating and the Agree button navigates instead.
                        if (null == builder || !agreementShowing) {
                            enterNext();
                        }
                    }
                }
            });
        }
    };

    private void showAgreementDialog() {
        agreementShowing = true;
        // The builder is kept in a field so the timer task can tell whether a dialog was ever
        // created.
        builder = new CircleDialog.Builder();
        // The dialog can't be cancelled or dismissed by touching outside it, so the flow continues
        // only through Agree or Refuse.
        builder.setWidth(0.8f)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setBodyView(R.layout.dialog_agreenment, holder -> {
                    TextView tvContent = holder.findViewById(R.id.tvContent);
                    tvContent.setText(Html.fromHtml(getString(R.string.agreenment)));
                    tvContent.setOnClickListener(new BGAOnNoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            AppTools.startH5Activity(context,
                                    Api.getBaseUrl() + "/about/second",
                                    "隐私政策&用户协议");
                        }
                    });
                    holder.findViewById(R.id.tvRefuse).setOnClickListener(new BGAOnNoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            // Refuse records the refusal and kills the process, so the app exits
                            // without navigating.
                            AppTools.saveAgreementAgree(context, false);
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                    });
                    holder.findViewById(R.id.tvAgree).setOnClickListener(new BGAOnNoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            // Agree records consent and runs the application's initBegin. It
                            // cancels the timer so the countdown can't navigate a second time, and
                            // then navigates directly.
                            AppTools.saveAgreementAgree(context, true);
                            ((App) context.getApplication()).initBegin();
                            timer.cancel();
                            enterNext();
                        }
                    });
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        agreementShowing = false;
                    }
                })
                .show(getSupportFragmentManager());
    }

    @Override
    public void onSuccess(List<LaunchBean> beans) {
        // A null or empty reply keeps the cached picture and leaves guides empty.
        if (null == beans || beans.isEmpty()) return;
        for (LaunchBean bean : beans) {
            // Every pageType 1 bean replaces launchBean and overwrites the cache, so the last one
            // wins. For example, the types [1, 2, 2] give one launch picture and two guides.
            if (1 == bean.getPageType()) {
                launchBean = bean;
                SPUtils.put(context, "KEY_LAUNCH",
                        new Gson().toJson(launchBean));
            } else {
                guides.add(bean);
            }
        }
        // The picture is reloaded even when no pageType 1 bean arrived; in that case the cached
        // bean is shown again.
        showLaunchPic();
    }

    /**
     * 显示启动图
     */
    private void showLaunchPic() {
        if (null != launchBean) {
            // The background colour stands in while loading and on failure, so the screen never
            // shows a broken image.
            RequestOptions options = new RequestOptions()
                    .error(R.color.bg_color)
                    .placeholder(R.color.bg_color);
            // Big screens get getImageUrl and all others get getSmallPictureUrl.
            String url = AppTools.isBigScreen(context) ? launchBean.getImageUrl() : launchBean.getSmallPictureUrl();
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(imgLaunch);
        }
    }

    final void enterNext() {
        // Guides win only on a first run with at least one guide. Otherwise a logged-in user goes
        // to IndexActivity when the last phone equals TEST_ACCOUNT and to HomeActivity if not, and
        // a logged-out user goes to LoginMixActivity.
        if (null != guides && !guides.isEmpty() && AppTools.getIsFirst()) {
            Router.newIntent(this)
                    .putParcelableArrayList("guides", guides)
                    .to(GuideActivity.class).launch();
        } else {
            if (AppTools.isLogined()) {
                if (AppTools.TEST_ACCOUNT.equals(AppTools.getLastPhone())) {
                    Router.newIntent(this).to(IndexActivity.class).launch();
                } else {
                    Router.newIntent(this).to(HomeActivity.class).launch();
                }
            } else {
                Router.newIntent(this).to(LoginMixActivity.class).launch();
            }
        }
        // Finishing removes the splash from the back stack, so Back from the next screen doesn't
        // return here.
        finish();
    }

}
