/*
 * Holds an image URL and an invited code, exposed through getters only.
 */
package com.garteza.gowheat.model;

public class ShareImageBean {

    private String ImageUrl;
    private String InvitedCode;

    public String getImageUrl() {
        return ImageUrl;
    }

    public String getInvitedCode() {
        return InvitedCode;
    }

}
