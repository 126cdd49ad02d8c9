/*
 * Plays the video given by the intent's url extra in a VideoView with the standard media controls;
 * this screen uses no presenter.
 */
package com.garteza.gowheat.uis;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.MediaController;
import android.widget.VideoView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.garteza.gowheat.R;

/**
 * Plays the "url" extra full screen; without one the screen stays black.
 */
public class VideoActivity extends XActivity {

    @Override
    public void initData(Bundle savedInstanceState) {
        String url = getIntent().getStringExtra("url");
        // Without a url nothing is set up at all.
        if (TextUtils.isEmpty(url)) return;
        VideoView videoView = findViewById(R.id.videoView);
        // The controller gives the user play, pause and seek over the video view.
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    public Object newP() {
        return null;
    }
}
