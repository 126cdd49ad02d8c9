/*
 * Shows a tabbed pager whose single tab hosts TransFragment. initData fills the dates and payWays
 * lists with defaults through AppTools, builds the pager adapter from a title and fragment class,
 * and then links the tab strip to the pager.
 */
package com.garteza.gowheat.recommend;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.garteza.gowheat.R;
import com.garteza.gowheat.model.SearchDateBean;
import com.garteza.gowheat.model.SearchPayWayBean;
import com.garteza.gowheat.uis.TitleBarActivity;
import com.garteza.gowheat.utils.AppTools;

import java.util.ArrayList;

public class TradeActivity extends TitleBarActivity {

    @BindView(R.id.viewpagertab)
    SmartTabLayout viewPagerTab;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
     private ArrayList<SearchDateBean> dates=new ArrayList<>();
    private ArrayList<SearchPayWayBean> payWays=new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle("交易记录");
        AppTools.getDefaultSearchDates(dates);
        AppTools.getDefaultSearchPayWays(payWays);
        // FragmentPagerItems pairs each tab title with a fragment class, and the adapter creates
        // the fragment from that class when the page is first needed.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(),
                FragmentPagerItems.with(this)
                        .add("交易查询", TransFragment.class)
                        .create());
        // Keeps one page on each side of the current one alive in memory.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(adapter);
        // The page-change callbacks do nothing.
        viewPagerTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // This must come after setAdapter, because the tab strip builds its tabs from the pager's
        // adapter.
        viewPagerTab.setViewPager(viewPager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.introduce_trade;
    }

    @Override
    public Object newP() {
        return null;
    }
}
