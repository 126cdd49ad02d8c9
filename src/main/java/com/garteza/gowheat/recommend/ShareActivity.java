/*
 * Shows three poster images loaded from fixed paths under the API base URL, and lets the user
 * share any one of them as an image through a share panel limited to the two WEIXIN targets. Each
 * poster has a button and a frame, and both route through onViewClicked to the matching URL, so
 * the number must match across button, frame and URL. Failures and cancels are reported in a short
 * toast, while start and success stay silent.
 */
package com.garteza.gowheat.recommend;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.garteza.baselib.T;
import com.garteza.baselib.widget.TitleView;
import com.garteza.gowheat.R;
import com.garteza.gowheat.net.Api;
import com.garteza.gowheat.uis.TitleBarActivity;

public class ShareActivity extends TitleBarActivity {
    @BindView(R.id.toolbar_title_view)
    TitleView toolbarTitleView;
    @BindView(R.id.btnShare1)
    Button btnShare1;
    @BindView(R.id.btnShare2)
    Button btnShare2;
    @BindView(R.id.imgShare1)
    ImageView imgShare1;
    @BindView(R.id.imgShare2)
    ImageView imgShare2;
    @BindView(R.id.imgShare3)
    ImageView imgShare3;
    /**
     * These URLs are fixed when the activity object is constructed, and the same strings feed both
     * the Glide previews and the shared images.
     */
    private String shareUrl1 = Api.getBaseUrl() + "upload/sshare/1.jpg";
    private String shareUrl2 = Api.getBaseUrl() + "upload/sshare/2.jpg";
    private String shareUrl3 = Api.getBaseUrl() + "upload/sshare/3.jpg";


    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle("分享海报");
        Glide.with(context).load(shareUrl1).into(imgShare1);
        Glide.with(context).load(shareUrl2).into(imgShare2);
        Glide.with(context).load(shareUrl3).into(imgShare3);
    }

    @OnClick({R.id.btnShare1, R.id.btnShare2, R.id.btnShare3, R.id.frameShare1, R.id.frameShare2, R.id.frameShare3})
    public void onViewClicked(View view) {
        // A button and its frame share one case, so either tap shares the same poster; any other
        // id matches no case and does nothing.
        switch (view.getId()) {
            case R.id.btnShare1:
            case R.id.frameShare1:
                share(shareUrl1);
                break;
            case R.id.btnShare2:
            case R.id.frameShare2:
                share(shareUrl2);
                break;
            case R.id.btnShare3:
            case R.id.frameShare3:
                share(shareUrl3);
                break;

        }
    }

    private void share(String shareUrl) {
        // UMImage is given the remote URL rather than the bitmap Glide already shows in the
        // preview.
        UMImage image = new UMImage(this, shareUrl);//网络图片
        share(this, image);
    }

    /**
     * Opens the share panel for the image; ShareFinalActivity shares its poster through it too.
     */
    public static void share(Activity context, UMImage image) {
        // The callback keeps the passed Activity for its toasts, so that activity must still be
        // valid when the share result arrives.
        new ShareAction(context)
                .withMedia(image)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                        T.showShort(context, "分享失败：" + throwable.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                        T.showShort(context, "分享取消");
                    }
                })
                .open();
    }

    @Override
    public int getLayoutId() {
        return R.layout.introduce_share;
    }

    @Override
    public Object newP() {
        // Returns null because this screen uses no presenter.
        return null;
    }
}
