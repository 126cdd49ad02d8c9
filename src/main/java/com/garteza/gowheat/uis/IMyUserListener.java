/*
 * Callback pair that carries a search string or a plain refresh request.
 */
package com.garteza.gowheat.uis;

public interface IMyUserListener {
    void onSearchCall(String searchName);
    void onRefresh();
}
