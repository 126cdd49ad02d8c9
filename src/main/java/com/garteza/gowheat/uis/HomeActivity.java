/*
 * Hosts the main tabbed screen, where a five-item bottom bar switches four fragments in one
 * container and the middle item opens the promotion screen instead. Fragments are created on first
 * selection and then hidden and shown, and those already restored by the fragment manager are
 * reused. On every resume a logged-out user is sent to login and the screen finishes. Otherwise
 * HomeP loads user info, which onGetUserInfoSuccess passes to the home and mine fragments before
 * rechecking the real-name certification prompt. Tab padding and labels are changed through
 * reflection into the bar library's private fields.
 */
package com.garteza.gowheat.uis;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.garteza.gowheat.App;
import com.garteza.gowheat.R;
import com.garteza.gowheat.model.UserInfoBean;
import com.garteza.gowheat.present.HomeP;
import com.garteza.gowheat.promotion.PromotionIndexActivity;
import com.garteza.gowheat.utils.AppTools;
import com.garteza.gowheat.view.HomeV;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class HomeActivity extends XActivity<HomeP> implements HomeV {

    @BindView(R.id.home_activity_frag_container)
    FrameLayout homeActivityFragContainer;
    @BindView(R.id.bottom_navigation_bar)
    BottomNavigationBar bottomNavigationBar;

    /**
     * One fragment per tab, null until that tab is first selected or restored; the tab switch and
     * hideFragments treat null as not yet added to the container.
     */
    private HomeFragment homeFragment;
    private DataFragment dataFragment;
    private IncomeFragment incomeFragment;
    private MineFragment mineFragment;
    /**
     * Kept so that a repeated check does not open a second prompt while one is showing.
     */
    private MaterialDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public HomeP newP() {
        return new HomeP();
    }

    /**
     * Index of the last real tab shown (0, 1, 3 or 4), never 2, since the share item only launches
     * another screen.
     */
    int lastSelectedPosition = 0;

    @Override
    public void initData(Bundle savedInstanceState) {
        // After recreation the fragment manager has restored the tabs: they are reused, not added again.
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) homeFragment = (HomeFragment) f;
            if (f instanceof DataFragment) dataFragment = (DataFragment) f;
            if (f instanceof IncomeFragment) incomeFragment = (IncomeFragment) f;
            if (f instanceof MineFragment) mineFragment = (MineFragment) f;
        }

        //item切换
        bottomNavigationBar.setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {

                // Item 2 launches PromotionIndexActivity and then reselects the previous tab, so
                // the highlight returns to a real tab. For example, tapping share from tab 1 opens
                // the promotion screen and selects 1 again.
                if (position == 2) {
                    Router.newIntent(context).to(PromotionIndexActivity.class).putString("title",AppTools.getTemplateBean().MAIN_PROMOTION_MATERIALS).launch();
                    bottomNavigationBar.selectTab(lastSelectedPosition, true);
                } else {
                    lastSelectedPosition = position;
                    FragmentManager fm = getSupportFragmentManager();
                    FragmentTransaction transaction = fm.beginTransaction();
                    // Every created fragment is hidden first, so only the chosen one is visible
                    // after the commit.
                    hideFragments(transaction);
                    switch (position) {
                        case 0:
                            if (homeFragment == null) {
                                homeFragment = new HomeFragment();
                                transaction.add(R.id.home_activity_frag_container, homeFragment);
                            } else {
                                transaction.show(homeFragment);
                            }
                            break;
                        case 1:
                            if (dataFragment == null) {
                                dataFragment = new DataFragment();
                                transaction.add(R.id.home_activity_frag_container, dataFragment);
                            } else {
                                transaction.show(dataFragment);
                            }
                            break;
                        case 3:
                            if (incomeFragment == null) {
                                incomeFragment = new IncomeFragment();
                                transaction.add(R.id.home_activity_frag_container, incomeFragment);
                            } else {
                                transaction.show(incomeFragment);
                            }
                            break;
                        case 4:
                            if (mineFragment == null) {
                                mineFragment = new MineFragment();
                                transaction.add(R.id.home_activity_frag_container, mineFragment);
                            } else {
                                transaction.show(mineFragment);
                                // Only the mine tab refreshes each time it is shown again; the
                                // other tabs keep their content.
                                mineFragment.onRefresh();
                            }
                            break;
                    }
                    // commitAllowingStateLoss commits even after the state has been saved, but
                    // then the change may be missing from that saved state.
                    transaction.commitAllowingStateLoss();

                }
            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {

            }
        });

        //item添加
        bottomNavigationBar.setMode(BottomNavigationBar.MODE_FIXED)
                .setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_DEFAULT)
                .setBarBackgroundColor("#F2F2F2")
                .setInActiveColor(R.color.text_66)
                .setActiveColor(R.color.colorPrimary)
                .addItem(new BottomNavigationItem(R.mipmap.ic_tab_home_light, AppTools.getTemplateBean().NAVIGATION_HOME).setInactiveIconResource(R.mipmap.ic_tab_home))
                .addItem(new BottomNavigationItem(R.mipmap.ic_tab_data_light, AppTools.getTemplateBean().NAVIGATION_TEAM).setInactiveIconResource(R.mipmap.ic_tab_data))
                .addItem(new BottomNavigationItem(R.mipmap.ic_tab_share, AppTools.getTemplateBean().NAVIGATION_SHARE))
                .addItem(new BottomNavigationItem(R.mipmap.ic_tab_income_light, AppTools.getTemplateBean().NAVIGATION_INCOME).setInactiveIconResource(R.mipmap.ic_tab_income))
                .addItem(new BottomNavigationItem(R.mipmap.ic_tab_mine_light, AppTools.getTemplateBean().NAVIGATION_MINE).setInactiveIconResource(R.mipmap.ic_tab_mine))
                .setFirstSelectedPosition(lastSelectedPosition)
                .initialise();

        // The item order above (home, team, share, income, mine) is the index order used by the
        // tab switch and by onNavigationBarTextChange.
        bottomNavigationBar.selectTab(lastSelectedPosition);

        //底部标签下内边距减半
        try {
            // Reads the library's private mBottomNavigationTabs list and each tab's containerView
            // from the tab's superclass, then halves the bottom padding with integer division
            // (12px becomes 6px, 7px becomes 3px). If a field is not found, the exception is
            // logged and the padding is left as it was.
            Class clazz = bottomNavigationBar.getClass();
            Field tabsField = clazz.getDeclaredField("mBottomNavigationTabs");
            tabsField.setAccessible(true);    //设置些属性是可以访问的
            ArrayList<Object> tabs = (ArrayList<Object>) tabsField.get(bottomNavigationBar);
            if (tabs != null) {
                for (Object tab : tabs) {
                    Class tabClass = tab.getClass().getSuperclass();
                    Field containerField = tabClass.getDeclaredField("containerView");
                    containerField.setAccessible(true);    //设置些属性是可以访问的
                    View tabContainer = (View)containerField.get(tab);
                    tabContainer.setPadding(tabContainer.getPaddingLeft(),tabContainer.getPaddingTop(),tabContainer.getPaddingRight(),tabContainer.getPaddingBottom()/2);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }



        // The certification check runs at start with the user info that App already holds, and
        // again each time fresh info arrives.
        showNeedCertificationDialog();
        getP().getVersion(context);
    }

    private void hideFragments(FragmentTransaction transaction) {
        // A fragment that is still null was never added, so there is nothing to hide.
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (dataFragment != null) {
            transaction.hide(dataFragment);
        }
        if (incomeFragment != null) {
            transaction.hide(incomeFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
    }


    @Override
    public void onError(String msg) {

    }


    @Override
    protected void onResume() {
        super.onResume();
        // This check runs on every resume, so returning to the screen while logged out opens login
        // and finishes this activity.
        if (!AppTools.isLogined()) {
            Router.newIntent(this)
                    .to(LoginMixActivity.class)
                    .launch();
            finish();
        } else {
            getP().GetUserInfo();
        }
    }

    /**
     * Public way to reload user info; a successful result is handled by onGetUserInfoSuccess.
     */
    public void getUserInfo(){
        getP().GetUserInfo();
    }

    public void changeTab(int pos) {
        bottomNavigationBar.selectTab(pos);
    }

    @Override
    public void onGetUserInfoSuccess(UserInfoBean data) {

        showNeedCertificationDialog();
        // Only fragments that already exist receive the data. An exception from the home fragment
        // is logged and skips the mine fragment's update.
        try {
            if (homeFragment != null)
                homeFragment.onGetUserInfoSuccess(data);
            if (mineFragment != null)
                mineFragment.onGetUserInfoSuccess(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //需要实名认证提示弹窗
    private void showNeedCertificationDialog() {
        // The prompt shows only when the user info requires certification and the user is not yet
        // authenticated. It cannot be dismissed by touching outside or by back, so the user must
        // either go to authenticate or log out, which closes the screen.
        if (App.getInstance().getUserInfoBean().isNeedCertification()) {
            // The showing check stops repeated calls from stacking dialogs, and a dialog that was
            // dismissed is replaced by a new one.
            if (!AppTools.isAuth() && (dialog == null || !dialog.isShowing())) {
                dialog = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR());
                dialog.title(0, "提示");
                dialog.message(0, "您尚未实名认证", null);
                dialog.positiveButton(0, "前往认证", materialDialog -> {
                    AppTools.toAuthAct(this);
                    return null;
                });
                dialog.negativeButton(0, "退出登录", materialDialog -> {
                    AppTools.exitLogin(context);
                    finish();
                    return null;
                });
                dialog.cancelOnTouchOutside(false);
                dialog.cancelable(false);
                dialog.show();
            }
        }
    }

    /**
     * Rewrites each tab label by index from the current template text, through the private
     * labelView field of each tab's superclass. Call it after the template strings change;
     * reflection failures are logged and leave the old labels in place.
     */
    public void onNavigationBarTextChange() {

        try {
            Class clazz = bottomNavigationBar.getClass();
            Field tabsField = clazz.getDeclaredField("mBottomNavigationTabs");
            tabsField.setAccessible(true);    //设置些属性是可以访问的
            ArrayList<Object> tabs = (ArrayList<Object>) tabsField.get(bottomNavigationBar);
            if (tabs != null) {
                for (int i = 0; i < tabs.size(); i++) {
                    Object tab = tabs.get(i);
                    Class tabClass = tab.getClass().getSuperclass();
                    Field labelField = tabClass.getDeclaredField("labelView");
                    labelField.setAccessible(true);    //设置些属性是可以访问的
                    TextView labelView = (TextView) labelField.get(tab);
                    switch (i) {
                        case 0:
                            labelView.setText(AppTools.getTemplateBean().NAVIGATION_HOME);
                            break;
                        case 1:
                            labelView.setText(AppTools.getTemplateBean().NAVIGATION_TEAM);
                            break;
                        case 2:
                            labelView.setText(AppTools.getTemplateBean().NAVIGATION_SHARE);
                            break;
                        case 3:
                            labelView.setText(AppTools.getTemplateBean().NAVIGATION_INCOME);
                            break;
                        case 4:
                            labelView.setText(AppTools.getTemplateBean().NAVIGATION_MINE);
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
