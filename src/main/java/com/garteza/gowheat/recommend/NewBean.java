/*
 * Holds one news item's title, cover image, send time and detail text as strings. It has getters
 * only and no setters.
 */
package com.garteza.gowheat.recommend;

public class NewBean {

    private String Title;
    private String CoverImg;
    private String SendTime;
    private String Detail;

    public String getTitle() {
        return Title;
    }

    public String getCoverImg() {
        return CoverImg;
    }

    public String getSendTime() {
        return SendTime;
    }

    public String getDetail() {
        return Detail;
    }

}
