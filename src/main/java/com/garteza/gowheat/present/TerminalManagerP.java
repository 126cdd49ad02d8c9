/*
 * Serves the terminal management screen with four requests: a summary of terminals, a searchable
 * page of terminals that can be handed out, a list of agents, and the hand-out itself. Each method
 * signs its parameters with AppTools.signed, runs the call through XApi's API and scheduler
 * transformers, and binds it to the view's lifecycle. Each result goes to a dedicated
 * TerminalManagerV callback, and every failure goes to onError as text from
 * AppTools.getFailureMessage. The presenter keeps no state between calls, so the view must carry
 * the chosen terminal IDs and agent id into Distribute itself.
 */
package com.garteza.gowheat.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.garteza.gowheat.App;
import com.garteza.gowheat.model.AgentSimpleBean;
import com.garteza.gowheat.model.TerminalBean;
import com.garteza.gowheat.model.TerminalSummaryBean;
import com.garteza.gowheat.net.Api;
import com.garteza.gowheat.net.BaseFlowAble;
import com.garteza.gowheat.utils.AppTools;
import com.garteza.gowheat.view.TerminalManagerV;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TerminalManagerP extends XPresent<TerminalManagerV> {

    /**
     * 机具汇总
     */
    public void TotalTerminalsInfo() {
        // The summary request sends an empty map through signing.
        Api.getService().TotalTerminalsInfo(AppTools.signed(new HashMap<>()))
                .compose(XApi.<BaseEntity<TerminalSummaryBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<TerminalSummaryBean>>getScheduler())
                .compose(getV().<BaseEntity<TerminalSummaryBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<TerminalSummaryBean>(App.getContext()) {
                    @Override
                    protected void onSuccess(BaseEntity<TerminalSummaryBean> t) throws Exception {
                        getV().onSummarySuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        getV().onError(AppTools.getFailureMessage(e, isNetWorkError));
                    }
                });
    }

    /**
     * 可下发的机具，按终端号查询
     */
    public void Terminals(String terminalId, int pageIndex) {
        Map<String, Object> map = new HashMap<>();
        // terminalId is the search text for the terminal number.
        map.put("TerminalId", terminalId);
        map.put("PageIndex", pageIndex);
        // Page size is fixed at 20; only the page number varies between calls.
        map.put("PageSize", 20);
        Api.getService().Terminals(AppTools.signed(map))
                .compose(XApi.<BaseEntity<TerminalBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<TerminalBean>>getScheduler())
                .compose(getV().<BaseEntity<TerminalBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<TerminalBean>(App.getContext()) {
                    @Override
                    protected void onSuccess(BaseEntity<TerminalBean> t) throws Exception {
                        // terminalId is echoed back so the view receives the query together with
                        // the page it produced.
                        getV().onTerminalsSuccess(t.getData(), terminalId);
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        getV().onError(AppTools.getFailureMessage(e, isNetWorkError));
                    }
                });
    }

    /**
     * 可选的下级代理
     */
    public void ChooseSubUsers() {
        // Agents are requested without parameters, and the result is a flat list rather than a
        // page.
        Api.getService().ChooseSubUsers(AppTools.signed(new HashMap<>()))
                .compose(XApi.<BaseEntity<List<AgentSimpleBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<AgentSimpleBean>>>getScheduler())
                .compose(getV().<BaseEntity<List<AgentSimpleBean>>>bindToLifecycle())
                .subscribe(new BaseFlowAble<List<AgentSimpleBean>>(App.getContext()) {
                    @Override
                    protected void onSuccess(BaseEntity<List<AgentSimpleBean>> t) throws Exception {
                        getV().onSubUsersSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        getV().onError(AppTools.getFailureMessage(e, isNetWorkError));
                    }
                });
    }

    /**
     * 下发机具(Id以逗号分隔)给代理
     */
    public void Distribute(String terminalIds, int agentId) {
        Map<String, Object> map = new HashMap<>();
        // TerminalIds is a single string of IDs joined by commas, for example "101,102,103" for
        // three terminals, not a list.
        map.put("TerminalIds", terminalIds);
        map.put("AgentId", agentId);
        Api.getService().Distribute(AppTools.signed(map))
                .compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(getV().<BaseEntity<String>>bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(App.getContext()) {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        // The String payload of the response is handed to the view as it is.
                        getV().onDistributeSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        getV().onError(AppTools.getFailureMessage(e, isNetWorkError));
                    }
                });
    }
}
