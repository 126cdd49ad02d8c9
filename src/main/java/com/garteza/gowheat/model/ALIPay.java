/*
 * Wraps a single order-information string for a payment, with one getter and setter.
 */
package com.garteza.gowheat.model;

/**
 * 支付宝支付订单信息
 */
public class ALIPay {

    private String OrderInfo;

    public String getOrderInfo() {
        return OrderInfo;
    }

    public void setOrderInfo(String OrderInfo) {
        this.OrderInfo = OrderInfo;
    }
}
