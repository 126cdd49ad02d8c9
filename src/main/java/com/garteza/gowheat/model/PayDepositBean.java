/*
 * Holds a pay amount, a balance, a pay type and an id as plain values, with no checks on any of
 * them.
 */
package com.garteza.gowheat.model;

public class PayDepositBean {

    /**
     * These hold whole numbers only. Passing a double needs a cast, which drops the fraction, so
     * (int) 12.99 stores 12.
     */
    private int PayAmount;
    private int DyjBalance;
    private String PayType;
    private int Id;

    public int getPayAmount() {
        return PayAmount;
    }

    public void setPayAmount(int PayAmount) {
        this.PayAmount = PayAmount;
    }

    public int getDyjBalance() {
        return DyjBalance;
    }

    public void setDyjBalance(int DyjBalance) {
        this.DyjBalance = DyjBalance;
    }

    public String getPayType() {
        return PayType;
    }

    public void setPayType(String PayType) {
        this.PayType = PayType;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }
}
