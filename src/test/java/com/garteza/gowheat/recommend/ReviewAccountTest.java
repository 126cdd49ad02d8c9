/*
 * Tests the screens reached with AppTools.TEST_ACCOUNT and several pages besides, against the
 * StandIn rule's server: the index with its function grid, news and account tab, the news list,
 * the share posters, the trades, a web page and the trade record. next takes the next activity
 * start Robolectric recorded, and assertOpens checks its class. click taps a row and lets one 50
 * ms turn of posted work run, title reads the toolbar text, and pull starts a refresh or load-more
 * and waits for it to come to rest.
 */
package com.garteza.gowheat.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.garteza.gowheat.StandIn.until;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garteza.baselib.widget.TitleView;
import com.garteza.baselib.widget.html.HTMLWebView;
import com.garteza.gowheat.App;
import com.garteza.gowheat.R;
import com.garteza.gowheat.StandIn;
import com.garteza.gowheat.uis.H5Activity;
import com.garteza.gowheat.uis.LoginMixActivity;
import com.garteza.gowheat.utils.AppTools;
import com.google.gson.JsonArray;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReviewAccountTest {
    @Rule
    public StandIn standIn = new StandIn();

    private static Intent next() {
        // Each call takes one recorded start; with none left it returns null and the caller
        // throws.
        return shadowOf(App.getInstance()).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> screen) {
        // Compares class names, as the recorded intent holds a ComponentName, not a Class.
        assertEquals(screen.getName(), next().getComponent().getClassName());
    }

    private static void click(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Lets the click's posted work run for one 50 ms turn of the looper clock; it does not
        // wait for answers.
        until(() -> true);
    }

    private static String title(Activity screen) {
        // Child 1 of the TitleView is taken as the title text, so this depends on the TitleView's
        // child order.
        return ((TextView) ((TitleView) screen.findViewById(R.id.toolbar_title_view)).getChildAt(1)).getText().toString();
    }

    /** A refresh or a load-more, which must come back to rest. */
    private static SmartRefreshLayout pull(Activity screen, boolean refresh) {
        SmartRefreshLayout layout = screen.findViewById(R.id.smart_refresh_layout);
        // The start must be accepted; both calls return false when the layout refuses, for example
        // while it is busy.
        assertTrue(refresh ? layout.autoRefresh() : layout.autoLoadMore());
        // Times out after 10 s if the layout never returns to rest.
        until(() -> layout.getState() == RefreshState.None);
        return layout;
    }

    @Test
    public void indexShowsModulesNewsAndTheAccount() {
        // Logging in with the test account must open IndexActivity.
        assertEquals(IndexActivity.class.getName(), StandIn.login(AppTools.TEST_ACCOUNT).getComponent().getClassName());
        App.getInstance().setUserInfoBean(null); // as after a start from the splash
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        IndexActivity index = controller.get();
        RecyclerView grid = index.findViewById(R.id.recyclerFunc);
        RecyclerView news = index.findViewById(R.id.recycler);
        // Four function cells and three news rows must be laid out before they are clicked.
        until(() -> grid.getChildCount() == 4 && news.getChildCount() == 3);
        // Cell i must open opens[i], in grid order.
        Class<?>[] opens = {H5Activity.class, TradeActivity.class, ShareActivity.class, NewsActivity.class};
        for (int i = 0; i < 4; i++) {
            click(grid, i);
            assertOpens(opens[i]);
        }
        // The third news row passes its image as a url extra built from the server's base URL.
        click(news, 2);
        assertEquals(standIn.server.getBaseUrl() + "files/guide1.png", next().getStringExtra("url"));

        // The account views only exist once the second tab's fragment is attached, hence the wait.
        index.bottomNavigationBar.selectTab(1);
        until(() -> index.findViewById(R.id.tvUserName) != null);
        assertEquals("审核账号", ((TextView) index.findViewById(R.id.tvUserName)).getText().toString());
        // Shows the first three and last four digits with four stars between, as hideMiddleString
        // gives for an 11-digit number.
        assertEquals("手机号：138****8000", ((TextView) index.findViewById(R.id.tvPhone)).getText().toString());

        // Recreated, it reuses the restored tabs: one of each, the first one showing.
        controller.recreate();
        List<Fragment> tabs = new ArrayList<>(controller.get().getSupportFragmentManager().getFragments());
        // Only the two tab types are kept before counting.
        tabs.removeIf(f -> !(f instanceof IndexFragment || f instanceof InfoFragment));
        // More than two here would mean recreation added new tabs next to the restored ones.
        assertEquals(2, tabs.size());
        assertEquals(Arrays.asList(false, true), Arrays.asList(tabs.get(0).isHidden(), tabs.get(1).isHidden()));

        // Uses the recreated activity from controller.get(), not the old index reference.
        controller.get().findViewById(R.id.btnLogout).performClick();
        assertOpens(LoginMixActivity.class);
        assertFalse(AppTools.isLogined());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void newsRefreshesLoadsMoreAndOpensARow() throws Exception {
        JsonArray items = standIn.db().getAsJsonArray("IosNews");
        // Twenty copies of item 4 make 25 items; the count must stay 25 after a refresh and a
        // load-more, so neither adds or drops rows.
        for (int i = 0; i < 20; i++) items.add(items.get(4));
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        RecyclerView list = news.findViewById(R.id.recycler_view);
        until(() -> list.getAdapter().getItemCount() == 25);
        pull(news, true);
        pull(news, false);
        assertEquals(25, list.getAdapter().getItemCount());
        click(list, 1);
        Intent h5 = next();
        assertEquals(standIn.server.getBaseUrl() + "files/guide2.png", h5.getStringExtra("url"));
        // The row opens a web page with this fixed title and the row's image URL.
        assertEquals("详情", h5.getStringExtra("title"));
    }

    @Test
    public void eachPosterGoesToTheShareChooser() {
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        // The second poster is tapped through a frame, the others through buttons.
        int[] buttons = {R.id.btnShare1, R.id.frameShare2, R.id.btnShare3};
        for (int i = 0; i < 3; i++) {
            share.findViewById(buttons[i]).performClick();
            until(() -> true);
            // The started intent is a chooser; its EXTRA_INTENT is the send intent, whose
            // EXTRA_TEXT is poster i+1's image URL.
            Intent send = next().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(standIn.server.getBaseUrl() + "upload/sshare/" + (i + 1) + ".jpg", send.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    @Test
    public void tradesPageTheAccountsOrders() {
        assertEquals(IndexActivity.class.getName(), StandIn.login(AppTools.TEST_ACCOUNT).getComponent().getClassName());
        TradeActivity trade = Robolectric.buildActivity(TradeActivity.class).setup().get();
        RecyclerView list = trade.findViewById(R.id.recycler_view);
        // Waits for the adapter and a first page of 20 orders, then for rows to be laid out.
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 20);
        until(() -> list.getChildCount() > 0);
        View first = list.getChildAt(0);
        assertEquals("城南加油站 92#", ((TextView) first.findViewById(R.id.tvName)).getText().toString());
        // The amount is shown with two decimals.
        assertEquals("100.00", ((TextView) first.findViewById(R.id.tvMoney)).getText().toString());
        // Load-more brings the last 2 orders, 22 in all, after which no further load is offered.
        SmartRefreshLayout layout = pull(trade, false);
        assertEquals(22, list.getAdapter().getItemCount());
        assertFalse(layout.autoLoadMore());
    }

    @Test
    public void gasLoadsItsUrlAndTradeRecordFinishesLoadMore() {
        String url = standIn.server.getBaseUrl() + "files/guide1.png";
        Intent start = new Intent(App.getInstance(), GasActivity.class).putExtra("url", url).putExtra("title", "加油");
        GasActivity gas = Robolectric.buildActivity(GasActivity.class, start).setup().get();
        HTMLWebView web = gas.findViewById(R.id.htmlwebview_web);
        // The page is loaded from the url extra unchanged.
        assertEquals(url, shadowOf(web.getMainWeb()).getLastLoadedUrl());
        // A title arriving through the chrome client must not replace the title given in the
        // intent.
        shadowOf(web.getMainWeb()).getWebChromeClient().onReceivedTitle(web.getMainWeb(), url);
        assertEquals("加油", title(gas));

        start = new Intent(App.getInstance(), TradeRecordActivity.class).putExtra("title", "交易记录");
        TradeRecordActivity record = Robolectric.buildActivity(TradeRecordActivity.class, start).setup().get();
        assertEquals("交易记录", title(record));
        // The trade record must bring both a refresh and a load-more to rest, or pull times out
        // after 10 s.
        pull(record, true);
        pull(record, false);
    }
}
