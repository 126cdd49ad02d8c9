/*
 * A promotion category; its Id is sent as TitleId to load groups.
 */
package com.garteza.gowheat.promotion;

public class PromotionLeftBean {

    private int Id;
    private String Title;

    public int getId() {
        return Id;
    }

    public String getTitle() {
        return Title;
    }

}
