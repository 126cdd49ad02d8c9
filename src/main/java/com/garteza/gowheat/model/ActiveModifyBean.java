/*
 * Pairs an int ActiveType code with a Name string. Nothing here checks that the two correspond.
 */
package com.garteza.gowheat.model;

public class ActiveModifyBean {

    /**
     * ActiveType : 0
     * Name : 刷卡金
     */

    private int ActiveType;
    private String Name;

    public int getActiveType() {
        return ActiveType;
    }

    public void setActiveType(int ActiveType) {
        this.ActiveType = ActiveType;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }
}
