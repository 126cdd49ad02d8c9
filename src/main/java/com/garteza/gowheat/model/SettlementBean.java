/*
 * Read-only settlement card details: bank id and name, card number and phone.
 * BankCardBindP.GetBankCard hands one to the view.
 */
package com.garteza.gowheat.model;

public class SettlementBean {

    private int BankId;
    private String BankName;
    private String BankCardNo;
    private String Phone;

    public int getBankId() {
        return BankId;
    }

    public String getBankName() {
        return BankName;
    }

    public String getBankCardNo() {
        return BankCardNo;
    }

    public String getPhone() {
        return Phone;
    }

}
