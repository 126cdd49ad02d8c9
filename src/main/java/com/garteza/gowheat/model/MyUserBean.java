/*
 * Holds three separate int counts, all 0 until set. Nothing links them, so SubCount isn't derived
 * from the other two and may differ from their sum.
 */
package com.garteza.gowheat.model;

public class MyUserBean {

    private int SubCount;
    private int SubUserCount;
    private int SubIndirectUserCount;

    public int getSubCount() {
        return SubCount;
    }

    public void setSubCount(int SubCount) {
        this.SubCount = SubCount;
    }

    public int getSubUserCount() {
        return SubUserCount;
    }

    public void setSubUserCount(int SubUserCount) {
        this.SubUserCount = SubUserCount;
    }

    public int getSubIndirectUserCount() {
        return SubIndirectUserCount;
    }

    public void setSubIndirectUserCount(int SubIndirectUserCount) {
        this.SubIndirectUserCount = SubIndirectUserCount;
    }
}
