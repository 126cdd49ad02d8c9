/*
 * Fetches the user's poster on start, shows its image and invite code, and shares it from the
 * button. The poster field is the only state: until a fetch succeeds it stays null, and the button
 * fetches again instead of sharing.
 */
package com.garteza.gowheat.uis;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.bumptech.glide.Glide;
import com.umeng.socialize.media.UMImage;
import com.garteza.baselib.T;
import com.garteza.gowheat.R;
import com.garteza.gowheat.model.ShareImageBean;
import com.garteza.gowheat.net.Api;
import com.garteza.gowheat.net.BaseFlowAble;
import com.garteza.gowheat.recommend.ShareActivity;
import com.garteza.gowheat.utils.AppTools;

import java.util.HashMap;
import java.util.Map;

/**
 * The user's share poster (with the invite code) from Merchant/GetShareImage, shared to WeChat.
 */
public class ShareFinalActivity extends LoginedActivity {

    private ShareImageBean poster;

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle(getIntent().getStringExtra("title"));
        // share() needs a poster, so without one a tap retries the fetch.
        findViewById(R.id.btnShare).setOnClickListener(v -> {
            if (poster == null) getShareImage();
            else share();
        });
        getShareImage();
    }

    private void getShareImage() {
        Map<String, Object> map = new HashMap<>();
        // The request has no parameters of its own before signing.
        AppTools.signed(map);
        // The call is bound to the activity lifecycle but not kept, so a repeated tap can start a
        // second fetch while one is pending.
        Api.getService().GetShareImage(map)
                .compose(XApi.<BaseEntity<ShareImageBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<ShareImageBean>>getScheduler())
                .compose(this.<BaseEntity<ShareImageBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<ShareImageBean>(context, "加载中..") {
                    @Override
                    protected void onSuccess(BaseEntity<ShareImageBean> t) throws Exception {
                        poster = t.getData();
                        // Glide.with this activity ties the image load to the activity's
                        // lifecycle.
                        Glide.with(ShareFinalActivity.this).load(poster.getImageUrl()).into((ImageView) findViewById(R.id.imgPoster));
                        ((TextView) findViewById(R.id.tvInvitedCode)).setText("邀请码：" + poster.getInvitedCode());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // poster stays as it was, so a failed first load leaves the button
                        // retrying.
                        T.showShort(context, AppTools.getFailureMessage(e, isNetWorkError));
                    }
                });
    }

    private void share() {
        // The image is given by URL, and the invite code goes in its title.
        UMImage image = new UMImage(this, poster.getImageUrl());
        image.setTitle("邀请码：" + poster.getInvitedCode());
        ShareActivity.share(this, image);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_final;
    }

    @Override
    public Object newP() {
        return null;
    }
}
