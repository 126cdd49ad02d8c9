/*
 * Backs the cart and checkout screen: it lists cart items, changes a line's quantity, loads
 * delivery addresses and places the order, reporting each result to ShopCartV. Instead of binding
 * requests to the view, it binds every request to the LifecycleProvider given to its constructor
 * and hands the given Context to each BaseFlowAble. This lets it serve a view that is not itself a
 * lifecycle provider, but mProvider must be non-null before any call. GetCartList, GetAddress and
 * CreateOrder all report through getV().onSuccess, with the overload chosen by the data's static
 * type. UpdateCart only signals a change, and failures reach onError as text from
 * AppTools.getFailureMessage.
 */
package com.garteza.gowheat.present;

import android.content.Context;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.garteza.gowheat.model.AddressBean;
import com.garteza.gowheat.model.CartBean;
import com.garteza.gowheat.model.CreateOrderResult;
import com.garteza.gowheat.net.Api;
import com.garteza.gowheat.net.BaseFlowAble;
import com.garteza.gowheat.utils.AppTools;
import com.garteza.gowheat.view.ShopCartV;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopCartP extends XPresent<ShopCartV> {

    /**
     * Every request is bound to this provider's lifecycle, so the requests end when it ends.
     */
    private LifecycleProvider mProvider;
    /**
     * Handed to each BaseFlowAble in place of the application context that other presenters pass.
     */
    private Context mContext;

    public ShopCartP(LifecycleProvider mProvider, Context mContext) {
        this.mProvider = mProvider;
        this.mContext = mContext;
    }

    /**
     * 购物车，PosType/GoodsId 为 0 时不限
     */
    public void GetCartList(int PosType, int GoodsId) {
        Map<String, Object> map = new HashMap<>();
        map.put("PosType", PosType);
        map.put("GoodsId", GoodsId);
        Api.getService().GetCartList(AppTools.signed(map))
                .compose(XApi.<BaseEntity<CartBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<CartBean>>getScheduler())
                .compose(mProvider.<BaseEntity<CartBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<CartBean>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<CartBean> t) throws Exception {
                        // Resolves to the CartBean overload of onSuccess.
                        getV().onSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        getV().onError(AppTools.getFailureMessage(e, isNetWorkError));
                    }
                });
    }

    /**
     * 修改数量
     */
    public void UpdateCart(int CartId, int Count) {
        Map<String, Object> map = new HashMap<>();
        map.put("CartId", CartId);
        // Count is the new quantity for the line and is sent as given, with no range check here.
        map.put("Count", Count);
        Api.getService().UpdateCart(AppTools.signed(map))
                .compose(XApi.<BaseEntity<Integer>>getApiTransformer())
                .compose(XApi.<BaseEntity<Integer>>getScheduler())
                .compose(mProvider.<BaseEntity<Integer>>bindToLifecycle())
                .subscribe(new BaseFlowAble<Integer>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<Integer> t) throws Exception {
                        // The Integer in the response is not read; the view is only told that the
                        // cart changed.
                        getV().onCartChanged();
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        getV().onError(AppTools.getFailureMessage(e, isNetWorkError));
                    }
                });
    }

    /**
     * 收货地址
     */
    public void GetAddress() {
        Api.getService().GetAddress(AppTools.signed(new HashMap<>()))
                .compose(XApi.<BaseEntity<List<AddressBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<AddressBean>>>getScheduler())
                .compose(mProvider.<BaseEntity<List<AddressBean>>>bindToLifecycle())
                .subscribe(new BaseFlowAble<List<AddressBean>>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<List<AddressBean>> t) throws Exception {
                        // Same onSuccess name as the cart result, but this resolves to the
                        // List<AddressBean> overload.
                        getV().onSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        getV().onError(AppTools.getFailureMessage(e, isNetWorkError));
                    }
                });
    }

    /**
     * 下单：购物车中 PosType/GoodsId 的商品
     */
    public void CreateOrder(int AddressId, int PosType, int GoodsId) {
        Map<String, Object> map = new HashMap<>();
        map.put("AddressId", AddressId);
        map.put("PosType", PosType);
        // Pass the same PosType and GoodsId used for GetCartList so the order covers the items
        // that were listed.
        map.put("GoodsId", GoodsId);
        Api.getService().CreateOrder(AppTools.signed(map))
                .compose(XApi.<BaseEntity<CreateOrderResult>>getApiTransformer())
                .compose(XApi.<BaseEntity<CreateOrderResult>>getScheduler())
                .compose(mProvider.<BaseEntity<CreateOrderResult>>bindToLifecycle())
                .subscribe(new BaseFlowAble<CreateOrderResult>(mContext, "提交订单中..") {
                    @Override
                    protected void onSuccess(BaseEntity<CreateOrderResult> t) throws Exception {
                        getV().onSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        getV().onError(AppTools.getFailureMessage(e, isNetWorkError));
                    }
                });
    }
}
