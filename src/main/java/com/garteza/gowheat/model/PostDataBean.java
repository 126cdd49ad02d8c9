/*
 * Read-only record of one post entry: id, an integer type, name, icon, image and page URLs,
 * promotion and hot-title text, and an integer price. It has getters only and nothing here sets
 * the fields, so they stay 0 or null unless filled from outside.
 */
package com.garteza.gowheat.model;

public class PostDataBean {

    private int Id;
    private int PosType;
    private String Name;
    private String Icon;
    private String ImageUrl;
    private String PageUrl;
    private String Promotion;
    private String HotTitle;
    private int Price;

    public int getId() {
        return Id;
    }

    public int getPosType() {
        return PosType;
    }

    public String getName() {
        return Name;
    }

    public String getIcon() {
        return Icon;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public String getPageUrl() {
        return PageUrl;
    }

    public String getPromotion() {
        return Promotion;
    }

    public String getHotTitle() {
        return HotTitle;
    }

    public int getPrice() {
        return Price;
    }

}
