/*
 * Callbacks for the search filters, each given as a list: the query-time options and the pay-way
 * options.
 */
package com.garteza.gowheat.view;

import com.garteza.gowheat.model.SearchDateBean;
import com.garteza.gowheat.model.SearchPayWayBean;

import java.util.List;

public interface ISearchV {
    void onQueryTimeSuccess(List<SearchDateBean> data);

    void onPayWaySuccess(List<SearchPayWayBean> data);
}
