/*
 * Single-method callback handing back the AgentSimpleBean that was selected.
 */
package com.garteza.gowheat.view;

import com.garteza.gowheat.model.AgentSimpleBean;

public interface AgentSelectCall {
    void onAgentSelectCall(AgentSimpleBean bean);
}
