// Stand-in for Umeng share's UMVideo: a video link with title, description and thumbnail.
package com.umeng.socialize.media;

import android.text.TextUtils;

public class UMVideo extends BaseMediaObject {
    private final String url;
    private String description;

    public UMVideo(String url) {
        this.url = url;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** The chooser carries text only, so the thumbnail is not sent. */
    public void setThumb(UMImage thumb) {
    }

    @Override
    public String toShareText() {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(title.trim())) sb.append(title.trim()).append('\n');
        if (!TextUtils.isEmpty(description) && !TextUtils.isEmpty(description.trim())) sb.append(description.trim()).append('\n');
        return sb.append(url).toString();
    }
}
