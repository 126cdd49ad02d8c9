// Stand-in for Umeng share's ShareAction: open() hands the media's text/link to Android's ACTION_SEND chooser and reports to the listener.
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

public class ShareAction {
    private final Activity activity;
    private BaseMediaObject media;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.displayList = platforms;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /** The system chooser replaces the share board; its first target is the one reported. */
    public void open() {
        SHARE_MEDIA platform = displayList.length > 0 ? displayList[0] : null;
        if (listener != null) listener.onStart(platform);
        if (media == null) {
            if (listener != null) listener.onError(platform, new IllegalStateException("没有分享内容"));
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, media.toShareText());
        if (!TextUtils.isEmpty(media.getTitle())) send.putExtra(Intent.EXTRA_SUBJECT, media.getTitle());
        try {
            activity.startActivity(Intent.createChooser(send, "分享到"));
            // onResult fires as soon as the chooser opens, before anything is shared, and onCancel
            // never fires; Umeng reports the platform's outcome.
            if (listener != null) listener.onResult(platform);
        } catch (ActivityNotFoundException e) {
            if (listener != null) listener.onError(platform, e);
        }
    }
}
