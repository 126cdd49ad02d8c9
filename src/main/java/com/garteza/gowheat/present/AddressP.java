/*
 * Manages delivery addresses for AddressV. GetAddress loads the list, AddressEdit saves one record
 * and DeleteAddress removes one by id. Each call signs its parameters with AppTools.signed, passes
 * the reply through XApi's transformer and scheduler, and binds it to the view's lifecycle. A
 * BaseFlowAble subscriber then reports to the view. Both changing calls end in onChanged with a
 * message string, and every failure reaches onError as display text.
 */
package com.garteza.gowheat.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.garteza.gowheat.App;
import com.garteza.gowheat.model.AddressBean;
import com.garteza.gowheat.net.Api;
import com.garteza.gowheat.net.BaseFlowAble;
import com.garteza.gowheat.utils.AppTools;
import com.garteza.gowheat.view.AddressV;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressP extends XPresent<AddressV> {

    /**
     * 收货地址
     */
    public void GetAddress() {
        // No parameters beyond what AppTools.signed adds; the empty map is signed as it is.
        Api.getService().GetAddress(AppTools.signed(new HashMap<>()))
                .compose(XApi.<BaseEntity<List<AddressBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<AddressBean>>>getScheduler())
                .compose(getV().<BaseEntity<List<AddressBean>>>bindToLifecycle())
                .subscribe(new BaseFlowAble<List<AddressBean>>(App.getContext()) {
                    @Override
                    protected void onSuccess(BaseEntity<List<AddressBean>> t) throws Exception {
                        getV().onSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        getV().onError(AppTools.getFailureMessage(e, isNetWorkError));
                    }
                });
    }

    /**
     * 新增（Id 为 0）或修改收货地址
     */
    public void AddressEdit(int Id, String Name, String Phone, String Address, boolean IsDefault) {
        // All five fields are sent on every save, so the server always receives the full record,
        // not just the changed fields.
        Map<String, Object> map = new HashMap<>();
        map.put("Id", Id);
        map.put("Name", Name);
        map.put("Phone", Phone);
        map.put("Address", Address);
        map.put("IsDefault", IsDefault);
        // Passing dialog text makes BaseFlowAble show a progress dialog until the call ends. The
        // reply's Integer data is not read.
        Api.getService().AddressEdit(AppTools.signed(map))
                .compose(XApi.<BaseEntity<Integer>>getApiTransformer())
                .compose(XApi.<BaseEntity<Integer>>getScheduler())
                .compose(getV().<BaseEntity<Integer>>bindToLifecycle())
                .subscribe(new BaseFlowAble<Integer>(App.getContext(), "提交中..") {
                    @Override
                    protected void onSuccess(BaseEntity<Integer> t) throws Exception {
                        // The view gets a fixed save message rather than anything taken from the
                        // reply.
                        getV().onChanged("保存成功");
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        getV().onError(AppTools.getFailureMessage(e, isNetWorkError));
                    }
                });
    }

    /**
     * 删除收货地址
     */
    public void DeleteAddress(int Id) {
        Map<String, Object> map = new HashMap<>();
        map.put("Id", Id);
        // No dialog text is given here, so deletion runs without a progress dialog.
        Api.getService().DeleteAddress(AppTools.signed(map))
                .compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(getV().<BaseEntity<String>>bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(App.getContext()) {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        // Unlike AddressEdit, the message shown is the string the server returned.
                        getV().onChanged(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        getV().onError(AppTools.getFailureMessage(e, isNetWorkError));
                    }
                });
    }
}
