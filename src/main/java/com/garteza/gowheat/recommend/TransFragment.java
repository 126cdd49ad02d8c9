package com.garteza.gowheat.recommend;

import android.os.Bundle;

import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.garteza.gowheat.R;

/**
 * TradeActivity's "交易查询" page: the account's trade orders.
 */
public class TransFragment extends XFragment {

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_trans;
    }

    @Override
    public Object newP() {
        return null;
    }
}
