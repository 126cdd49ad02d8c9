/*
 * Holds a single slide ad's image URL, read and written through its getter and setter.
 */
package com.garteza.gowheat.recommend;

public class SlideadsDataBean {

    private String ImageUrl;

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

}
