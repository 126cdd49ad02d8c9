package com.garteza.gowheat.uis;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.garteza.gowheat.R;

/**
 * Plays the "url" extra full screen.
 */
public class VideoActivity extends XActivity {

    @Override
    public void initData(Bundle savedInstanceState) {
        VideoView videoView = findViewById(R.id.videoView);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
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
