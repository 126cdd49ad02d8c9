/*
 * Callback that hands a newly chosen SearchDateBean to its listener.
 */
package com.garteza.gowheat.uis;

import com.garteza.gowheat.model.SearchDateBean;

public interface IDateChange {
    void onDateChange(SearchDateBean searchDateBean);
}
