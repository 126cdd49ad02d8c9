/*
 * Drives the shop and POS detail screens under Robolectric against the StandIn rule, whose db()
 * tables the tests both seed and read back. The shop test pads the PosGoods table and adds goods
 * to the cart from list rows. It then follows taps to the detail, policy and cart screens, and
 * feeds a cart result back so the badge recounts. The detail test reaches the page's JavaScript
 * bridge by reflection and calls its buy, video and share methods. It then checks that only result
 * code 100 from the cart closes the page.
 */
package com.garteza.gowheat.uis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garteza.gowheat.App;
import com.garteza.gowheat.R;
import com.garteza.gowheat.StandIn;
import com.garteza.gowheat.utils.HYMIAndroid;
import com.google.gson.JsonArray;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PosShopActivityTest {
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Reads the live Carts table, so assertions see rows the screens added and also see removals
     * the test makes before sending a result back.
     */
    private JsonArray carts() throws Exception {
        return standIn.db().getAsJsonArray("Carts");
    }

    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper(); // ButterKnife takes one click per frame
    }

    /**
     * Pops the next started activity and compares its short class name, which is relative to the
     * app package, e.g. ".uis.H5Activity". If nothing was started, the intent is null and this
     * throws instead of failing an assertion.
     */
    private static Intent next(Activity from, String screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen, intent.getComponent().getShortClassName());
        return intent;
    }

    @Test
    public void shopListsGoodsFliesThemToTheCartAndOpensDetailPolicyAndCart() throws Exception {
        StandIn.login("13900000001");
        JsonArray goods = standIn.db().getAsJsonArray("PosGoods");
        // Appends eight copies of row 1 for ten goods in all. That is enough rows for the later
        // scroll by 10000 pixels to move row 0 off screen.
        for (int i = 0; i < 8; i++) goods.add(goods.get(1));
        PosShopActivity shop = Robolectric.buildActivity(PosShopActivity.class).setup().get();
        // Rows are clicked only after ten list rows and a badge of "1" are both shown.
        StandIn.waitFor(() -> shop.recyclerView.getAdapter().getItemCount() == 10 && "1".equals(shop.tvBadge.getText().toString()));
        ShadowLooper.idleMainLooper();

        click(shop.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imgCart));
        StandIn.waitFor(() -> {
            // Idles the main looper in 100 ms steps so the delayed frames of the fly-to-cart
            // animation run before the badge is read again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return "2".equals(shop.tvBadge.getText().toString());
        });
        // The added row lands at index 2 of Carts and holds the goods id of list position 1.
        assertEquals(2, carts().get(2).getAsJsonObject().get("GoodsId").getAsInt());

        // A row scrolled off before the reply: no cover to fly, the badge still counts.
        shop.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgCart).performClick();
        // Scrolls before the click's reply is handled, so row 0's view holder may no longer be
        // bound when the badge updates.
        shop.recyclerView.scrollBy(0, 10000);
        StandIn.waitFor(() -> "3".equals(shop.tvBadge.getText().toString()));
        // Row 0 has to be bound again before its item view can be found and clicked.
        shop.recyclerView.scrollToPosition(0);
        ShadowLooper.idleMainLooper();

        click(shop.recyclerView.findViewHolderForAdapterPosition(0).itemView);
        Intent detail = next(shop, ".uis.PosDetailActivity");
        // The detail intent carries the goods' url with the uid query, its id 1 and its title.
        assertEquals(standIn.server.getBaseUrl() + "files/guide1.png?uid=1", detail.getStringExtra("url"));
        assertEquals(1, detail.getIntExtra("GoodsId", 0));
        assertEquals("电签POS", detail.getStringExtra("title"));
        click(shop.findViewById(R.id.layZCB));
        assertEquals("政策表", next(shop, ".uis.H5Activity").getStringExtra("title"));

        click(shop.findViewById(R.id.layCartBlock));
        // The cart is started for a result, so it is read with getNextStartedActivityForResult
        // rather than next().
        IntentForResult cart = shadowOf(shop).getNextStartedActivityForResult();
        assertEquals(ShopCartOrderActivity.class.getName(), cart.intent.getComponent().getClassName());
        // Removes index 2 before index 0 so the first removal does not shift the second one's
        // index. The badge is then expected to fall to 0 once the shop reloads.
        carts().remove(2);
        carts().remove(0);
        // Result code 110 is the code the cart sets after a paid order in the cart tests, and here
        // it makes the shop recount its cart.
        shadowOf(shop).receiveResult(cart.intent, 110, null);
        StandIn.waitFor(() -> "0".equals(shop.tvBadge.getText().toString()));
    }

    @Test
    public void detailPageBuysThroughTheCartPlaysSharesAndClosesOnAPaidOrder() throws Exception {
        StandIn.login("13900000001");
        String url = standIn.server.getBaseUrl() + "files/guide2.png?uid=1";
        Intent intent = new Intent(App.getInstance(), PosDetailActivity.class)
                .putExtra("PosType", 2).putExtra("GoodsId", 2).putExtra("url", url).putExtra("title", "智能POS");
        PosDetailActivity detail = Robolectric.buildActivity(PosDetailActivity.class, intent).setup().get();
        WebView web = detail.htmlwebviewWeb.getMainWeb();
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // A link on the page's own host stays in the WebView (false means not overridden). Another
        // host is overridden and sent out as a view intent carrying that url.
        assertFalse(client.shouldOverrideUrlLoading(web, url + "&page=2"));
        assertTrue(client.shouldOverrideUrlLoading(web, "https://elsewhere.example/page")); // off the bridge's host
        assertEquals("https://elsewhere.example/page", shadowOf(detail).getNextStartedActivity().getDataString());
        // The bridge object is fetched by its registered tag, and its methods are called by
        // reflection the way page JavaScript would call them.
        Object js = shadowOf(web).getJavascriptInterface(HYMIAndroid.JSInterfaceTag);

        js.getClass().getMethod("buy").invoke(js);
        // Buy first adds the goods to the cart through the server. The started cart request is
        // therefore only taken once it carries a GoodsId.
        StandIn.waitFor(() -> shadowOf(detail).peekNextStartedActivityForResult().intent.hasExtra("GoodsId"));
        IntentForResult cart = shadowOf(detail).getNextStartedActivityForResult();
        // The bridge's buy starts the cart with request code 99 and this page's GoodsId, and the
        // new Carts row at index 2 holds goods 2.
        assertEquals(99, cart.requestCode);
        assertEquals(2, cart.intent.getIntExtra("GoodsId", 0));
        assertEquals(2, carts().get(2).getAsJsonObject().get("GoodsId").getAsInt());

        // The page's own buy button starts the cart with the PosType extra only and no GoodsId.
        click(detail.btnBuy);
        cart = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(2, cart.intent.getIntExtra("PosType", 0));
        assertFalse(cart.intent.hasExtra("GoodsId"));

        js.getClass().getMethod("onVideoPlayCall", String.class).invoke(js, url);
        assertEquals(url, next(detail, ".uis.VideoActivity").getStringExtra("url"));
        js.getClass().getMethod("onShareCall", String.class, String.class, String.class).invoke(js, "智能POS", url, "");
        Intent share = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertTrue(share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT).contains(url));

        // Result 110 leaves the page open; result 100 makes it finish.
        shadowOf(detail).receiveResult(cart.intent, 110, null);
        assertFalse(detail.isFinishing());
        shadowOf(detail).receiveResult(cart.intent, 100, null);
        assertTrue(detail.isFinishing());
    }
}
