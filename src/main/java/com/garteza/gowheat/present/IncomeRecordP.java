/*
 * Presenter for a filtered income record list. It reads its filter from the hosting screen's
 * intent, requests one page of income details at a time, and hands the page to
 * IncomeRecordV.onListSuccess or a failure message to onError. It calls the same IncomeDetail
 * endpoint as IncomeP and adds the two filter fields.
 */
package com.garteza.gowheat.present;

import android.content.Intent;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.garteza.gowheat.App;
import com.garteza.gowheat.model.IncomeDetailBean;
import com.garteza.gowheat.net.Api;
import com.garteza.gowheat.net.BaseFlowAble;
import com.garteza.gowheat.utils.AppTools;
import com.garteza.gowheat.utils.StringUtil;
import com.garteza.gowheat.view.IncomeRecordV;

import java.util.HashMap;
import java.util.Map;

public class IncomeRecordP extends XPresent<IncomeRecordV> {

    /**
     * 收益记录，按页面传入的收益类型和时间筛选，每页20条
     */
    public void GetList(int pageIndex) {
        // The filter is read from the view's intent on every call, so each page uses whatever
        // extras the intent holds at that moment.
        Intent intent = getV().getIntent();
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        // When the extras are missing, IncomeType falls back to 0 and TimeType to -1, and these
        // defaults are sent as they are.
        map.put("IncomeType", intent.getIntExtra("IncomeType", 0));
        map.put("TimeType", intent.getIntExtra("TimeType", -1));
        map.put("PageIndex", pageIndex);
        map.put("PageSize", 20);
        // Sign is computed only after all five fields are in the map.
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().IncomeDetail(map)
                .compose(XApi.<BaseEntity<IncomeDetailBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<IncomeDetailBean>>getScheduler())
                .compose(getV().<BaseEntity<IncomeDetailBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<IncomeDetailBean>(App.getContext()) {
                    @Override
                    protected void onSuccess(BaseEntity<IncomeDetailBean> t) throws Exception {
                        getV().onListSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        getV().onError(AppTools.getFailureMessage(e, isNetWorkError));
                    }
                });
    }
}
