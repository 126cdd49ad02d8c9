/*
 * Tests the merchant list and detail, the trade list with its filters, and the order centre, all
 * fed by StandIn server data that seed() can enlarge before a screen opens. Each screen is started
 * with a "title" extra. rows() counts the adapter's loaded items, firstRow() reads the first
 * laid-out row, loadMore() triggers and settles a page load, and pick() chooses a dialog item.
 * Waits go through until() because data arrives asynchronously.
 */
package com.garteza.gowheat.uis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.garteza.gowheat.StandIn.until;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garteza.gowheat.App;
import com.garteza.gowheat.R;
import com.garteza.gowheat.StandIn;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;


@RunWith(RobolectricTestRunner.class)
public class MerchantAndOrderTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Before
    public void login() {
        StandIn.login("13900000001");
    }

    private <A extends Activity> A start(Class<A> screen, String title) {
        return Robolectric.buildActivity(screen, new Intent(App.getInstance(), screen).putExtra("title", title)).setup().get();
    }

    /** Adds n copies of the table's row, each with field set to prefix + i. */
    private void seed(String table, int row, String field, String prefix, int n) throws Exception {
        // Copies go to the end of the table and are deep copies, so the source row and the
        // original order stay unchanged.
        JsonArray rows = standIn.db().getAsJsonArray(table);
        for (int i = 0; i < n; i++) {
            JsonObject copy = rows.get(row).getAsJsonObject().deepCopy();
            copy.addProperty(field, prefix + i);
            rows.add(copy);
        }
    }

    private static int rows(Activity screen) {
        // Counts the adapter's data rather than child views, so rows that have not been laid out
        // still count.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) screen.findViewById(R.id.recycler_view)).getAdapter()).getData().size();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String firstRow(Activity screen, int id) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Views are laid out after the data arrives, so the first child is waited for before it is
        // read.
        until(() -> list.getChildCount() > 0);
        return text(list.getChildAt(0), id);
    }

    /** A load-more, which must come back to rest; false when the list has no more pages. */
    private static boolean loadMore(Activity screen) {
        SmartRefreshLayout layout = screen.findViewById(R.id.smart_refresh_layout);
        boolean more = layout.autoLoadMore();
        // Waiting for the layout to return to None means the page has been appended before the
        // caller counts rows.
        until(() -> layout.getState() == RefreshState.None);
        return more;
    }

    private static void pick(Activity screen, int viewId, int row) {
        screen.findViewById(viewId).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(row);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> true);
    }

    @Test
    public void merchantsPageToTheirEndAndARowOpensItsDetail() throws Exception {
        seed("Merchants", 0, "TerminalId", "T3000", 20);
        MerchantManagerActivity merchants = start(MerchantManagerActivity.class, "商户管理");
        // With 20 seeded merchants, the first page holds 20 rows. Loading more brings it to 23,
        // and a second load-more reports no further page.
        until(() -> rows(merchants) == 20);
        // The seeded copies were appended, so the first row is still an original merchant.
        assertEquals("城南便利店", firstRow(merchants, R.id.tvName));
        assertEquals("电签POS  终端号：T10001", firstRow(merchants, R.id.tvTime));
        assertTrue(loadMore(merchants));
        assertEquals(23, rows(merchants));
        assertFalse(loadMore(merchants));

        RecyclerView list = merchants.findViewById(R.id.recycler_view);
        // Tapping a row passes its TerminalId to the detail screen, which then loads that
        // merchant.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(merchants).getNextStartedActivity();
        assertEquals("T10001", open.getStringExtra("TerminalId"));
        MerchantDetailActivity detail = Robolectric.buildActivity(MerchantDetailActivity.class, open).setup().get();
        until(() -> text(detail.getWindow().getDecorView(), R.id.tvMerchantNo).equals("M82010001"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layLimit).getVisibility());
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void tradesFollowTheFiltersAndAFilterChangeReloadsPageOne() throws Exception {
        seed("Trades", 10, "OrderNo", "Q", 25);
        OrderManagerActivity orders = start(OrderManagerActivity.class, "交易管理");
        TextView total = orders.findViewById(R.id.tvTotal);
        // The first page shows 20 of the 35 trades, and one load-more fetches the remaining 15.
        until(() -> rows(orders) == 20 && total.getText().toString().startsWith("共35笔"));
        assertTrue(loadMore(orders));
        assertEquals(35, rows(orders));

        // The second date option narrows the list to 4 trades, which fit on one page, so load-more
        // reports nothing further.
        pick(orders, R.id.tvDate, 1);
        until(() -> rows(orders) == 4);
        assertEquals("最近一周", text(orders.getWindow().getDecorView(), R.id.tvDate));
        assertEquals("共4笔  交易额4786.50元  手续费28.53元", total.getText().toString());
        assertFalse(loadMore(orders));
        // A pay-way filter applies on top of the date filter and narrows 4 rows to 2.
        pick(orders, R.id.tvPayWay, 3);
        until(() -> rows(orders) == 2);
        assertEquals("1200.00", firstRow(orders, R.id.tvMoney));

        // tvRight switches to another view of the same filtered trades, whose summary splits the
        // amount into card and scan parts.
        orders.findViewById(R.id.tvRight).performClick();
        until(() -> total.getText().toString().equals("共2笔  交易额4200.00元  刷卡4200.00元  扫码0.00元"));
        until(() -> rows(orders) == 2);
        assertEquals("终端号：T10001", firstRow(orders, R.id.tvTime));
    }

    @Test
    public void orderCentreShowsMineAndTheLowerAgentsOrders() {
        OrderCenterActivity centre = start(OrderCenterActivity.class, "订单管理");
        until(() -> rows(centre) == 3);
        assertEquals("我的订单", text(centre.getWindow().getDecorView(), R.id.tvLeft));
        assertEquals("电签POS x3", firstRow(centre, R.id.tvName));
        assertEquals("¥297.00", firstRow(centre, R.id.tvMoney));
        // tvRight switches from the user's own orders to those of the lower agents, which reloads
        // the list.
        centre.findViewById(R.id.tvRight).performClick();
        until(() -> rows(centre) == 1);
        assertEquals("麦苗  2024-06-16 09:30  待发货", firstRow(centre, R.id.tvTime));
        assertEquals("¥495.00", firstRow(centre, R.id.tvMoney));
    }
}
