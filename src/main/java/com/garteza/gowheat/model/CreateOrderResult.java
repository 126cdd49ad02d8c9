/*
 * Holds only the new order's id, as a string.
 */
package com.garteza.gowheat.model;

public class CreateOrderResult {

    private String OrderId;

    public String getOrderId() {
        return OrderId;
    }
}
