package com.garteza.gowheat.model;

/**
 * The wallet's balance that can be withdrawn; after Account/Cash, what is left.
 */
public class WithdrawBean {

    private String Balance;

    public String getBalance() {
        return Balance;
    }
}
