/*
 * One group of a promotion category; its Id requests that group's posts.
 */
package com.garteza.gowheat.promotion;

public class GroupDetailBean {

    private int Id;
    private String Name;

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

}
