/*
 * Checks the screens that wrap a web view or a video view, each started with title and url extras.
 * It covers the default title and no load when both extras are missing, and the AppTools H5
 * launcher. It also covers the promotion page, whose title bar fades in with scrolling and whose
 * bridge opens the shop, plus the keep-or-send-out handling of links by host. The video screen is
 * checked to play its url.
 */
package com.garteza.gowheat.uis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.VideoView;

import com.garteza.baselib.widget.html.HTMLWebView;
import com.garteza.gowheat.App;
import com.garteza.gowheat.R;
import com.garteza.gowheat.StandIn;
import com.garteza.gowheat.utils.AppTools;
import com.garteza.gowheat.utils.HYMIAndroid;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * A null title or url is put as a null extra, which these screens treat as missing.
     */
    private <T extends Activity> T open(Class<T> screen, String title, String url) {
        Intent intent = new Intent(App.getInstance(), screen).putExtra("title", title).putExtra("url", url);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String titleOf(H5Activity page) {
        // The toolbar's title text is its second child.
        return ((TextView) page.toolbarTitleView.getChildAt(1)).getText().toString();
    }

    private static String urlOf(H5Activity page) {
        return shadowOf(((HTMLWebView) page.findViewById(R.id.htmlwebview_web)).getMainWeb()).getLastLoadedUrl();
    }

    @Test
    public void webPagesLoadTheirUrlUnderTheirTitle() {
        H5Activity blank = open(H5Activity.class, null, null);
        // With no extras the page shows its default title and loads nothing.
        assertEquals("详情", titleOf(blank));
        assertNull(urlOf(blank));

        String url = standIn.server.getBaseUrl() + "files/launch.png";
        // The helper only starts an H5Activity, so the page is built from the intent it started.
        // That page, opened with true, gets a white title bar.
        AppTools.startH5Activity(blank, url, "活动", true);
        Intent started = shadowOf(blank).getNextStartedActivity();
        H5Activity h5 = Robolectric.buildActivity(H5Activity.class, started).setup().get();
        assertEquals("活动", titleOf(h5));
        assertEquals(url, urlOf(h5));
        assertEquals(Color.WHITE, ((ColorDrawable) h5.findViewById(R.id.toolbar_title_ll).getBackground()).getColor());

        // Both screens go through H5Activity-typed helpers, so each is an H5Activity subclass
        // loading its url extra.
        assertEquals(url, urlOf(open(ServiceActivity.class, "客服热线", url)));
        AuthCertificateActivity cert = open(AuthCertificateActivity.class, "授权证书", url + "?uid=1");
        assertEquals("授权证书", titleOf(cert));
        assertEquals(url + "?uid=1", urlOf(cert));
    }

    @Test
    public void promotionPageFadesItsTitleInAndMakeMoneyOpensTheShop() throws Exception {
        String url = standIn.server.getBaseUrl() + "files/launch.png";
        H5TransActivity page = open(H5TransActivity.class, "推广", url);
        // Runs pending main-looper work so the page is loaded before its web view and title are
        // read.
        ShadowLooper.idleMainLooper();
        WebView web = (WebView) page.htmlwebviewWeb.getView();
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertEquals("推广", page.tvTitle.getText().toString());

        View bar = page.relayTitle;
        // Alpha follows scroll against the bar height: 0 at the top, about half at half the height
        // (checked between 100 and 155), and held at 255 past it.
        assertEquals(0, bar.getBackground().getAlpha());
        web.scrollTo(0, bar.getHeight() / 2);
        int half = bar.getBackground().getAlpha();
        assertTrue(half > 100 && half < 155);
        web.scrollTo(0, bar.getHeight() * 3);
        assertEquals(255, bar.getBackground().getAlpha());

        // Links stay in the page, with its bridge, only on the page's own host.
        WebViewClient client = shadowOf(web).getWebViewClient();
        // A same-host link loads in place. Another host leaves the last loaded url unchanged and
        // starts an ACTION_VIEW intent for it.
        client.shouldOverrideUrlLoading(web, url + "?page=2");
        assertEquals(url + "?page=2", shadowOf(web).getLastLoadedUrl());
        client.shouldOverrideUrlLoading(web, "https://elsewhere.example/page");
        assertEquals(url + "?page=2", shadowOf(web).getLastLoadedUrl());
        Intent outside = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://elsewhere.example/page", outside.getDataString());

        Object js = shadowOf(web).getJavascriptInterface(HYMIAndroid.JSInterfaceTag);
        // The bridge's makeMoney opens the shop with the title 商城.
        js.getClass().getMethod("makeMoney").invoke(js);
        Intent shop = shadowOf(page).getNextStartedActivity();
        assertEquals(PosShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("商城", shop.getStringExtra("title"));
    }

    @Test
    public void videoPlaysItsUrlAndWithoutOneStaysBlack() {
        String url = standIn.server.getBaseUrl() + "files/demo.mp4";
        // With a url, the video view is set to it and started; with a null url, no uri is set.
        ShadowVideoView video = shadowOf((VideoView) open(VideoActivity.class, null, url).findViewById(R.id.videoView));
        assertEquals(url, video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        video = shadowOf((VideoView) open(VideoActivity.class, null, null).findViewById(R.id.videoView));
        assertNull(video.getVideoURIString());
    }
}
