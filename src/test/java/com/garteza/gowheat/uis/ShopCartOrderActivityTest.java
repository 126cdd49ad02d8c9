/*
 * Exercises the cart-and-order screen under Robolectric against the StandIn rule's tables:
 * quantity edits, placing an order, then paying from the balance or by the other pay ways. The
 * helpers open the cart and wait for its total and address, tap list rows, and match toasts.
 * placeOrder relies on the submit button turning into the pay button once an order exists. The
 * tests read Users, Carts and BuyOrders back to check balances, removed rows and order state. One
 * test goes through the address screen and feeds its result back to the cart.
 */
package com.garteza.gowheat.uis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garteza.gowheat.App;
import com.garteza.gowheat.R;
import com.garteza.gowheat.StandIn;
import com.google.gson.JsonArray;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopCartOrderActivityTest {
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Returns the live named table, so edits made here are seen by the screens' next requests.
     */
    private JsonArray table(String name) throws Exception {
        return standIn.db().getAsJsonArray(name);
    }

    /** The cart as the shop opens it, or as the detail page's buy button does with a PosType. */
    private static ShopCartOrderActivity open(Integer posType, String total) {
        Intent intent = new Intent(App.getInstance(), ShopCartOrderActivity.class);
        if (posType != null) intent.putExtra("PosType", posType);
        ShopCartOrderActivity cart = Robolectric.buildActivity(ShopCartOrderActivity.class, intent).setup().get();
        StandIn.waitFor(() -> text(cart, R.id.tvTotal).startsWith(total) && !text(cart, R.id.tvAddress).startsWith("请添加"));
        ShadowLooper.idleMainLooper();
        return cart;
    }

    private static String text(ShopCartOrderActivity cart, int id) {
        return ((TextView) cart.findViewById(id)).getText().toString();
    }

    /**
     * An id of 0 clicks the whole row instead of a child view. Toasts are reset first so an older
     * toast cannot satisfy a later wait.
     */
    private static void tap(ShopCartOrderActivity cart, int list, int position, int id) {
        ShadowToast.reset();
        RecyclerView.ViewHolder row = ((RecyclerView) cart.findViewById(list)).findViewHolderForAdapterPosition(position);
        (id == 0 ? row.itemView : row.itemView.findViewById(id)).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Resets toasts first so the wait matches only a toast shown after this click.
     */
    private static void submit(ShopCartOrderActivity cart, String toast) {
        ShadowToast.reset();
        cart.findViewById(R.id.btnSubmit).performClick();
        toast(toast);
    }

    private static void toast(String text) {
        StandIn.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void placeOrder(ShopCartOrderActivity cart) {
        cart.findViewById(R.id.btnSubmit).performClick();
        // The first submit creates the order; the button label switching to the pay text marks
        // that the order exists.
        StandIn.waitFor(() -> "立即支付".equals(text(cart, R.id.btnSubmit)));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theCartIsOrderedAndPaidFromTheBalance() throws Exception {
        StandIn.login("13900000001");
        ShopCartOrderActivity cart = open(null, "合计：¥99");
        assertEquals("王麦田  13900000001\n浙江省杭州市西湖区文三路100号", text(cart, R.id.tvAddress));
        // One plus tap raises the total from 99 to 198, so that row's single item costs 99.
        tap(cart, R.id.recycler_view, 0, R.id.tvPlus);
        StandIn.waitFor(() -> "合计：¥198".equals(text(cart, R.id.tvTotal)));

        placeOrder(cart);
        // Once ordered, the total shows two decimals and a second line with the available balance.
        assertEquals("合计：¥198.00\n可用余额1280.50元", text(cart, R.id.tvTotal));
        assertEquals(3, ((RecyclerView) cart.findViewById(R.id.rvPayWays)).getAdapter().getItemCount());
        // With the first pay way selected, 198.00 comes from the balance: 1280.50 minus 198.00 is
        // 1082.50, as checked below.
        submit(cart, "支付成功");
        assertTrue(cart.isFinishing());
        assertEquals(110, shadowOf(cart).getResultCode());
        assertEquals("1082.50", table("Users").get(0).getAsJsonObject().get("ProfitBalance").getAsString());
        // The paid row is removed from Carts, leaving one row.
        assertEquals(1, table("Carts").size());
        RecyclerView orders = Robolectric.setupActivity(OrderCenterActivity.class).findViewById(R.id.recycler_view);
        // The new order shows in the order center's list, which then holds four entries.
        StandIn.waitFor(() -> orders.getAdapter().getItemCount() == 4);
    }

    @Test
    public void quantitiesStayWithin1To99AndAnEmptyCartGivesNoOrder() throws Exception {
        StandIn.login("13900000001");
        ShopCartOrderActivity cart = open(1, "合计：¥99");
        // Minus at a count of 1 is refused with the 1-to-99 toast.
        tap(cart, R.id.recycler_view, 0, R.id.tvMinus);
        toast("数量需在1到99之间");
        table("Carts").get(0).getAsJsonObject().addProperty("Count", 99);
        // Count 99 written to the table and a reopened cart give a total of 99 × 99 = 9801; plus
        // is then refused and the count stays 99.
        cart = open(1, "合计：¥9801");
        tap(cart, R.id.recycler_view, 0, R.id.tvPlus);
        toast("数量需在1到99之间");
        assertEquals("99", text(cart, R.id.tvCount));

        // PosType 2 gives a total of 0. The list shows only an empty view, and its first child
        // holds the empty-cart message.
        cart = open(2, "合计：¥0");
        assertEquals("购物车是空的", ((TextView) ((ViewGroup) ((RecyclerView) cart.findViewById(R.id.recycler_view)).getChildAt(0)).getChildAt(0)).getText());
        submit(cart, "购物车是空的");
        // Submitting an empty cart creates no order, so the button keeps its submit label and
        // BuyOrders stays empty.
        assertEquals("提交订单", text(cart, R.id.btnSubmit));
        assertTrue(table("BuyOrders").isEmpty());
    }

    @Test
    public void tooLittleBalanceAndUnpaidThirdPartyPaymentsLeaveTheOrderOpen() throws Exception {
        StandIn.login("13900000001");
        // A balance of 50 is below the 99 total, so paying from the balance is refused.
        table("Users").get(0).getAsJsonObject().addProperty("ProfitBalance", 50);
        ShopCartOrderActivity cart = open(1, "合计：¥99");
        placeOrder(cart);
        submit(cart, "余额不足");
        // Tapping pay way 1 moves the selection dot to that row.
        tap(cart, R.id.rvPayWays, 1, 0);
        assertEquals("●", ((TextView) ((RecyclerView) cart.findViewById(R.id.rvPayWays)).getChildAt(1).findViewById(R.id.tvValue)).getText());
        // Pay ways 1 and 2 report the payment as not finished. Afterwards the balance, order state
        // 0 and both cart rows are all unchanged.
        submit(cart, "支付未完成");
        tap(cart, R.id.rvPayWays, 2, 0);
        submit(cart, "支付未完成");
        assertFalse(cart.isFinishing());
        assertEquals("50", table("Users").get(0).getAsJsonObject().get("ProfitBalance").getAsString());
        assertEquals(0, table("BuyOrders").get(0).getAsJsonObject().get("State").getAsInt());
        assertEquals(2, table("Carts").size());
    }

    @Test
    public void aUserWithoutRealNameAuthIsSentToItWhenPaying() {
        // This user has no real-name auth, so paying starts the ID card screen instead.
        StandIn.login("13900000003");
        ShopCartOrderActivity cart = open(null, "合计：¥199");
        placeOrder(cart);
        submit(cart, "请先实名认证");
        assertEquals(AuthIDCardActivity.class.getName(), shadowOf(cart).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNewUserAddsAnAddressFromTheOrderScreenAndOrders() throws Exception {
        StandIn.login("13900000004");
        // Gives the first cart row to user 4, who starts with no address.
        table("Carts").get(0).getAsJsonObject().addProperty("UserId", 4);
        // Opened without open(), because this user's address label could never meet that helper's
        // wait.
        ShopCartOrderActivity cart = Robolectric.setupActivity(ShopCartOrderActivity.class);
        StandIn.waitFor(() -> text(cart, R.id.tvTotal).equals("合计：¥99"));
        submit(cart, "请选择收货地址");
        cart.findViewById(R.id.tvAddress).performClick();
        Intent request = shadowOf(cart).getNextStartedActivity();
        // The address screen is built from the intent the cart started, as if the user had tapped
        // through to it.
        AddressActivity address = Robolectric.buildActivity(AddressActivity.class, request).setup().get();
        ((EditText) address.findViewById(R.id.etName)).setText("小麦");
        ((EditText) address.findViewById(R.id.etPhone)).setText("1390000000");
        ((EditText) address.findViewById(R.id.etAddress)).setText("浙江省杭州市拱墅区湖墅南路1号");
        address.findViewById(R.id.btnSubmit).performClick();
        // A ten-digit phone is rejected.
        toast("请输入正确的手机号");
        ((EditText) address.findViewById(R.id.etPhone)).setText("13900000004");
        address.findViewById(R.id.btnSubmit).performClick();
        toast("保存成功");
        StandIn.waitFor(() -> ((BaseQuickAdapter<?, ?>) ((RecyclerView) address.findViewById(R.id.recycler_view)).getAdapter()).getData().size() == 1);
        // Even a cancelled result makes the cart reload its address, now the one just saved.
        shadowOf(cart).receiveResult(request, Activity.RESULT_CANCELED, null);
        StandIn.waitFor(() -> "小麦  13900000004\n浙江省杭州市拱墅区湖墅南路1号".equals(text(cart, R.id.tvAddress)));
        placeOrder(cart);
        // The order is stored under user 4.
        assertEquals(4, table("BuyOrders").get(0).getAsJsonObject().get("UserId").getAsInt());
    }
}
