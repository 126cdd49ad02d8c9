/*
 * Callback that receives a date filter and a pay-way filter together, with getters returning the
 * current value of each.
 */
package com.garteza.gowheat.uis;

import com.garteza.gowheat.model.SearchDateBean;
import com.garteza.gowheat.model.SearchPayWayBean;

public interface IDateMixChange {
    void onDateChange(SearchDateBean searchDateBean, SearchPayWayBean payWayBean);
    SearchDateBean getDateBean();
    SearchPayWayBean getPayWayBean();
}
