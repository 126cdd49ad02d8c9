/*
 * Fetches two lists for a search screen: the query times that can be picked and the payment-way
 * categories, each through a signed request carrying the logged-in user's id. Both methods build
 * the same map, sign it with the login token and send it through Api.getService(). The reply then
 * goes through XApi's response and scheduler transformers and a lifecycle binding. A BaseFlowAble
 * subscriber hands non-null data to the ISearchV view or shows a short toast on failure.
 */
package com.garteza.gowheat.present;

import android.content.Context;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.garteza.baselib.T;
import com.garteza.gowheat.model.SearchDateBean;
import com.garteza.gowheat.model.SearchPayWayBean;
import com.garteza.gowheat.net.Api;
import com.garteza.gowheat.net.BaseFlowAble;
import com.garteza.gowheat.net.ErrorResponseCodeException;
import com.garteza.gowheat.utils.AppTools;
import com.garteza.gowheat.utils.StringUtil;
import com.garteza.gowheat.view.ISearchV;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PSearch extends XPresent<ISearchV> {
    /**
     * Lifecycle the requests are bound to; once it ends, bindToLifecycle disposes pending calls so
     * their callbacks no longer run.
     */
    private LifecycleProvider mProvider;
    /**
     * Context handed to each BaseFlowAble subscriber and used for the failure toasts.
     */
    private Context mContext;

    public PSearch(LifecycleProvider mProvider, Context mContext) {
        this.mProvider = mProvider;
        this.mContext = mContext;
    }

    /**
     * 查询时间列表
     */
    public void GetQueryTime() {
        Map<String,Object> map=new HashMap<>();
        map.put("UserId",AppTools.getLoginBean().getUserId());
        // Sign goes in last, after UserId, so the map given to getSignToken already holds every
        // other request field; a field put after this line would not be in the map when the
        // signature is computed.
        map.put("Sign",StringUtil.getSignToken(map,AppTools.getLoginBean().getToken()));
        Api.getService().GetQueryTime(map)
                .compose(XApi.<BaseEntity<List<SearchDateBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<SearchDateBean>>>getScheduler())
                .compose(mProvider.<BaseEntity<List<SearchDateBean>>>bindToLifecycle())
                .subscribe(new BaseFlowAble<List<SearchDateBean>>(mContext) {

                    @Override
                    protected void onSuccess(BaseEntity<List<SearchDateBean>> t) throws Exception {
                        // A null data payload is dropped silently: onQueryTimeSuccess never
                        // receives null, and the view gets no callback at all in that case.
                        if (t.getData()!=null){
                            getV().onQueryTimeSuccess(t.getData());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Network errors and any failure other than ErrorResponseCodeException
                        // both show the poor-network text; only a server error code shows the
                        // server's own message, and the "" + turns a null message into the text
                        // "null".
                        String msg=isNetWorkError?"网络不给力": e instanceof ErrorResponseCodeException? "" + ((ErrorResponseCodeException) e).getMsg() :"网络不给力";
                        T.showShort(mContext,msg);
                    }
                });
    }

    /**
     * 查询支付方式类别列表
     */
    public void GetPayWay() {
        Map<String,Object> map=new HashMap<>();
        map.put("UserId",AppTools.getLoginBean().getUserId());
        map.put("Sign",StringUtil.getSignToken(map,AppTools.getLoginBean().getToken()));
        Api.getService().GetPayWay(map)
                .compose(XApi.<BaseEntity<List<SearchPayWayBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<SearchPayWayBean>>>getScheduler())
                .compose(mProvider.<BaseEntity<List<SearchPayWayBean>>>bindToLifecycle())
                .subscribe(new BaseFlowAble<List<SearchPayWayBean>>(mContext) {

                    @Override
                    protected void onSuccess(BaseEntity<List<SearchPayWayBean>> t) throws Exception {
                        // Same null guard as GetQueryTime: onPayWaySuccess is skipped when data is
                        // null.
                        if (t.getData()!=null){
                            getV().onPayWaySuccess(t.getData());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Same message choice as GetQueryTime: the server text only for
                        // ErrorResponseCodeException outside network errors.
                        String msg=isNetWorkError?"网络不给力": e instanceof ErrorResponseCodeException? "" + ((ErrorResponseCodeException) e).getMsg() :"网络不给力";
                        T.showShort(mContext,msg);
                    }
                });
    }
}
