/*
 * Callback that hands a selected position index to its listener.
 */
package com.garteza.gowheat.uis;

public interface ITimeChange {
    void onTimeChange(int position);
}
