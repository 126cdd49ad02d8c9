/*
 * Backs a POS shop screen with three signed calls for the logged-in user: reading the cart item
 * count, adding goods to the cart and loading the POS goods list. Each builds a map, signs it with
 * the login token and sends it through XApi's transformers and a lifecycle binding to a
 * BaseFlowAble subscriber. That subscriber passes the data to a PosShopV callback, or an AppTools
 * failure message to onError. Only AddCart is given a status text.
 */
package com.garteza.gowheat.present;

import android.content.Context;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.garteza.gowheat.model.PostDataBean;
import com.garteza.gowheat.net.Api;
import com.garteza.gowheat.net.BaseFlowAble;
import com.garteza.gowheat.utils.AppTools;
import com.garteza.gowheat.utils.StringUtil;
import com.garteza.gowheat.view.PosShopV;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PosSHopP extends XPresent<PosShopV> {

    /**
     * Lifecycle the requests are bound to, so pending calls are disposed when it ends.
     */
    private LifecycleProvider mProvider;
    /**
     * Context passed to each BaseFlowAble subscriber.
     */
    private Context mContext;

    public PosSHopP(LifecycleProvider mProvider, Context mContext) {
        this.mProvider = mProvider;
        this.mContext = mContext;
    }


    /**
     * 获取购物车条目
     */
    public void GetCartCount() {

        Map<String,Object> map=new HashMap<>();
        map.put("UserId",AppTools.getLoginBean().getUserId());
        map.put("Sign", StringUtil.getSignToken(map,AppTools.getLoginBean().getToken()));
        Api.getService().GetCartCount(map)
                .compose(XApi.<BaseEntity<Integer>>getApiTransformer())
                .compose(XApi.<BaseEntity<Integer>>getScheduler())
                .compose(mProvider.<BaseEntity<Integer>>bindToLifecycle())
                .subscribe(new BaseFlowAble<Integer>(mContext) {

                    @Override
                    protected void onSuccess(BaseEntity<Integer> t) throws Exception {
                        // The Integer count goes to the view as received, including null if the
                        // response carries no data.
                        getV().onCartCountSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        getV().onError(AppTools.getFailureMessage(e,isNetWorkError));
                    }
                });
    }



    /**
     * 添加到购物车
     */
    public void AddCart(int position, int GoodsId) {

       // position is never sent to the server; it is only captured by the subscriber below and
       // returned with the result, so the view can update the entry at that position.
       Map<String,Object> map=new HashMap<>();
        map.put("UserId",AppTools.getLoginBean().getUserId());
        // GoodsId is put before Sign so it is covered by the signed map.
        map.put("GoodsId",GoodsId);
        map.put("Sign",StringUtil.getSignToken(map,AppTools.getLoginBean().getToken()));
        Api.getService().AddCart(map)
                .compose(XApi.<BaseEntity<Integer>>getApiTransformer())
                .compose(XApi.<BaseEntity<Integer>>getScheduler())
                .compose(mProvider.<BaseEntity<Integer>>bindToLifecycle())
                .subscribe(new BaseFlowAble<Integer>(mContext,"添加到购物车中..") {

                    @Override
                    protected void onSuccess(BaseEntity<Integer> t) throws Exception {
                        // Each subscription captures its own position, so even with several adds
                        // in flight every result is paired with the position it was called for.
                        getV().onAddCartSuccess(position,t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Failure text comes from AppTools.getFailureMessage, using the throwable
                        // and the network flag.
                        getV().onError(AppTools.getFailureMessage(e,isNetWorkError));
                    }
                });
    }

    /**
     * 获取pos列表
     */
    public void GetList() {

        Map<String,Object> map=new HashMap<>();
        map.put("UserId",AppTools.getLoginBean().getUserId());

        // Only UserId is signed; the list request carries no paging or filter fields.
        map.put("Sign", StringUtil.getSignToken(map,AppTools.getLoginBean().getToken()));
        Api.getService().GetPosList(map)
                .compose(XApi.<BaseEntity<List<PostDataBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<PostDataBean>>>getScheduler())
                .compose(mProvider.<BaseEntity<List<PostDataBean>>>bindToLifecycle())
                .subscribe(new BaseFlowAble<List<PostDataBean>>(mContext) {

                    @Override
                    protected void onSuccess(BaseEntity<List<PostDataBean>> t) throws Exception {
                        // The whole list is handed to onSuccess without a null or empty check.
                        getV().onSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        getV().onError(AppTools.getFailureMessage(e,isNetWorkError));
                    }
                });
    }

}
