/*
 * Callback with a single argument-free onRefresh method.
 */
package com.garteza.gowheat.uis;

public interface IDepositListener {
    void onRefresh();
}
