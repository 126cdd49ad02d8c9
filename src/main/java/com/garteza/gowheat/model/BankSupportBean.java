/*
 * A bank entry with id, name and logo string, exposed through getters only.
 */
package com.garteza.gowheat.model;

public class BankSupportBean {

    private int Id;
    private String BankName;
    private String Logo;

    public int getId() {
        return Id;
    }

    public String getBankName() {
        return BankName;
    }

    public String getLogo() {
        return Logo;
    }

}
