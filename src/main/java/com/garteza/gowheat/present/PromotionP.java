/*
 * Fetches three levels of promotion material for PromotionV: categories, the groups in one
 * category, and one page of posts in one group. PromotionIndexActivity drives them in that order,
 * sending a category's Id as TitleId and a group's Id as GroupId. Each result returns through its
 * own view callback. Every request is signed by AppTools.signed, passed through XApi's API and
 * scheduler transformers, and bound to the view's lifecycle, so a closed screen receives no
 * callback. Any failure becomes one message from AppTools.getFailureMessage and goes to onError.
 */
package com.garteza.gowheat.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.garteza.gowheat.App;
import com.garteza.gowheat.net.Api;
import com.garteza.gowheat.net.BaseFlowAble;
import com.garteza.gowheat.promotion.GroupDetailBean;
import com.garteza.gowheat.promotion.PromotionLeftBean;
import com.garteza.gowheat.promotion.PromotionListBean;
import com.garteza.gowheat.utils.AppTools;
import com.garteza.gowheat.view.PromotionV;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PromotionP extends XPresent<PromotionV> {

    /**
     * 营销推广分类
     */
    public void GetYxtgTitles() {
        // Categories need no parameters, but the empty map is still signed like every other
        // request.
        Api.getService().GetYxtgTitles(AppTools.signed(new HashMap<>()))
                .compose(XApi.<BaseEntity<List<PromotionLeftBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<PromotionLeftBean>>>getScheduler())
                .compose(getV().<BaseEntity<List<PromotionLeftBean>>>bindToLifecycle())
                .subscribe(new BaseFlowAble<List<PromotionLeftBean>>(App.getContext()) {
                    @Override
                    protected void onSuccess(BaseEntity<List<PromotionLeftBean>> t) throws Exception {
                        // The list may be null or empty; onTitles checks both before it chooses
                        // the first category.
                        getV().onTitles(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        getV().onError(AppTools.getFailureMessage(e, isNetWorkError));
                    }
                });
    }

    /**
     * 分类下的分组
     */
    public void GetYxtgSubGroups(int titleId) {
        Map<String, Object> map = new HashMap<>();
        // titleId is the Id of a PromotionLeftBean chosen in the activity.
        map.put("TitleId", titleId);
        Api.getService().GetYxtgSubGroups(AppTools.signed(map))
                .compose(XApi.<BaseEntity<List<GroupDetailBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<GroupDetailBean>>>getScheduler())
                .compose(getV().<BaseEntity<List<GroupDetailBean>>>bindToLifecycle())
                .subscribe(new BaseFlowAble<List<GroupDetailBean>>(App.getContext()) {
                    @Override
                    protected void onSuccess(BaseEntity<List<GroupDetailBean>> t) throws Exception {
                        getV().onGroups(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        getV().onError(AppTools.getFailureMessage(e, isNetWorkError));
                    }
                });
    }

    /**
     * 分组的素材，分页
     */
    public void GetYxtgTieZiList(int groupId, int pageIndex) {
        Map<String, Object> map = new HashMap<>();
        map.put("GroupId", groupId);
        map.put("PageIndex", pageIndex);
        // Page size is fixed at 20; the reply carries the page Index and TotalCount that drive
        // paging.
        map.put("PageSize", 20);
        Api.getService().GetYxtgTieZiList(AppTools.signed(map))
                .compose(XApi.<BaseEntity<PromotionListBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<PromotionListBean>>getScheduler())
                .compose(getV().<BaseEntity<PromotionListBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<PromotionListBean>(App.getContext()) {
                    @Override
                    protected void onSuccess(BaseEntity<PromotionListBean> t) throws Exception {
                        // The whole page object is forwarded, not just its records, because the
                        // view also needs its Index and TotalCount.
                        getV().onPosts(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        getV().onError(AppTools.getFailureMessage(e, isNetWorkError));
                    }
                });
    }
}
