/*
 * Callback that hands a changed search string to its listener.
 */
package com.garteza.gowheat.uis;

public interface ISearchChange {
    void onSearchChange(String searchStr);
}
