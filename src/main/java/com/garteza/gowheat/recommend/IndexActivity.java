/*
 * Two-tab home screen. A bottom navigation bar switches between IndexFragment and InfoFragment
 * inside one container. Each fragment is added the first time its tab is selected and afterwards
 * only shown or hidden, and fragments restored by the fragment manager are reused. The HomeP
 * presenter loads user info. A successful load refreshes the second tab when its view exists, and
 * errors are shown as a toast.
 */
package com.garteza.gowheat.recommend;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.gyf.immersionbar.ImmersionBar;
import com.garteza.baselib.T;
import com.garteza.gowheat.R;
import com.garteza.gowheat.model.UserInfoBean;
import com.garteza.gowheat.present.HomeP;
import com.garteza.gowheat.utils.AppTools;
import com.garteza.gowheat.view.HomeV;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class IndexActivity extends XActivity<HomeP> implements HomeV {

    @BindView(R.id.home_activity_frag_container)
    FrameLayout homeActivityFragContainer;
    @BindView(R.id.bottom_navigation_bar)
    BottomNavigationBar bottomNavigationBar;

    /**
     * Null until the tab is first selected, unless a restored fragment of that type was found in
     * initData.
     */
    private IndexFragment homeFragment;
    private InfoFragment mineFragment;
    /**
     * Starts at 0 on every creation and is used as the first selected tab.
     */
    int lastSelectedPosition = 0;

    @Override
    public void initData(Bundle savedInstanceState) {
        // After recreation the fragment manager has restored the tabs: they are reused, not added again.
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof IndexFragment) homeFragment = (IndexFragment) f;
            if (f instanceof InfoFragment) mineFragment = (InfoFragment) f;
        }
        bottomNavigationBar.setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                // Each selection hides every fragment created so far, then adds or shows only the
                // chosen one in the same transaction.
                lastSelectedPosition = position;
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                hideFragments(transaction);
                switch (position) {
                    case 0:
                        if (homeFragment == null) {
                            homeFragment = new IndexFragment();
                            transaction.add(R.id.home_activity_frag_container, homeFragment);
                        } else {
                            transaction.show(homeFragment);
                        }
                        // Each tab sets its own status bar font style whenever it becomes
                        // selected.
                        ImmersionBar.with(IndexActivity.this).statusBarDarkFont(true, 0.0f).init();
                        break;
                    case 1:

                        if (mineFragment == null) {
                            mineFragment = new InfoFragment();
                            transaction.add(R.id.home_activity_frag_container, mineFragment);
                        } else {
                            transaction.show(mineFragment);
                        }
                        ImmersionBar.with(IndexActivity.this).statusBarDarkFont(false, 0.2f).init();
                        break;
                }
                // Commits even if the activity state has already been saved, accepting possible
                // loss rather than throwing IllegalStateException.
                transaction.commitAllowingStateLoss();

            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {

            }
        });
        // Of the two setInActiveColor calls, the later one is in effect; each item then sets its
        // own inactive color resource.
        bottomNavigationBar.setMode(BottomNavigationBar.MODE_FIXED)
                .setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_DEFAULT)
                .setInActiveColor("#4D4D4D")
                .setBarBackgroundColor("#F2F2F2")
                .setInActiveColor(R.color.text_66)
                .setActiveColor(R.color.colorPrimary)
                .addItem(new BottomNavigationItem(R.mipmap.ic_tab_home, AppTools.getTemplateBean().NAVIGATION_HOME).setInActiveColorResource(R.color.text_77))
                .addItem(new BottomNavigationItem(R.mipmap.ic_tab_mine, AppTools.getTemplateBean().NAVIGATION_MINE).setInActiveColorResource(R.color.text_77))
                .setFirstSelectedPosition(lastSelectedPosition)
                .initialise();
        // Called after initialise, which builds the tabs from the two items added above.
        bottomNavigationBar.selectTab(lastSelectedPosition);
        // 通过反射把每个底部标签的下内边距减半
        try {
            // Reads the bar's private tab list and each tab's containerView field, which is
            // declared on the tab class's direct superclass. Integer division halves the bottom
            // padding, so 10 becomes 5 and 7 becomes 3. Any failure is caught and printed; tabs
            // already adjusted keep their new padding.
            Field tabsField = bottomNavigationBar.getClass().getDeclaredField("mBottomNavigationTabs");
            tabsField.setAccessible(true);
            ArrayList<Object> tabs = (ArrayList<Object>) tabsField.get(bottomNavigationBar);
            if (tabs != null) {
                for (Object tab : tabs) {
                    Field containerField = tab.getClass().getSuperclass().getDeclaredField("containerView");
                    containerField.setAccessible(true);
                    View v = (View) containerField.get(tab);
                    v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), v.getPaddingBottom() / 2);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // After a start from the splash, App has no user info yet for the second tab.
        getP().GetUserInfo();
    }

    @Override
    public void onGetUserInfoSuccess(UserInfoBean data) {
        // The received data is not read here. The second tab is refreshed only when it exists and
        // its view has been created, otherwise nothing happens.
        if (mineFragment != null && mineFragment.getView() != null) mineFragment.showUserInfo();
    }

    @Override
    public void onError(String msg) {
        T.showShort(context, msg);
    }

    //---切换fragment
    private void hideFragments(FragmentTransaction transaction) {
        // Fragments not yet created are skipped, since hide needs an existing fragment.
        if (null != homeFragment) transaction.hide(homeFragment);
        if (null != mineFragment) transaction.hide(mineFragment);

    }

    @Override
    public HomeP newP() {
        // The instance built here is the one getP() returns in initData.
        return new HomeP();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }


}
