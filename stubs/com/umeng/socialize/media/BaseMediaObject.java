// Stand-in for Umeng share's BaseMediaObject: shared content that turns into the text handed to ACTION_SEND.
package com.umeng.socialize.media;

public abstract class BaseMediaObject {
    protected String title;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public abstract String toShareText();
}
