/*
 * One address: id, name, phone, address text and a default flag, read through getters only. The
 * fields have no setters.
 */
package com.garteza.gowheat.model;

public class AddressBean {

    private int Id;
    private String Name;
    private String Phone;
    private String Address;
    private boolean IsDefault;

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public String getPhone() {
        return Phone;
    }

    public String getAddress() {
        return Address;
    }

    public boolean isDefault() {
        return IsDefault;
    }
}
