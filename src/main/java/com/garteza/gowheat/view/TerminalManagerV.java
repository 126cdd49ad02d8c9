package com.garteza.gowheat.view;

import com.garteza.gowheat.model.AgentSimpleBean;
import com.garteza.gowheat.model.TerminalBean;
import com.garteza.gowheat.model.TerminalSummaryBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.List;

public interface TerminalManagerV {
    <T> LifecycleTransformer<T> bindToLifecycle();

    void onSummarySuccess(TerminalSummaryBean data);

    /**
     * terminalId: the request's search text, so that a late answer to an older search can be told apart
     */
    void onTerminalsSuccess(TerminalBean data, String terminalId);

    void onSubUsersSuccess(List<AgentSimpleBean> data);

    void onDistributeSuccess(String message);

    void onError(String message);
}
