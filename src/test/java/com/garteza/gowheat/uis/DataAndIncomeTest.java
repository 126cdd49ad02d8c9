/*
 * Checks the home screen's data and income tabs, and the income screens they open, against figures
 * served from the StandIn database. Tests either open HomeActivity and switch tabs with tab(), or
 * start a screen directly with open() and its extras, then wait on view text or adapter data.
 * Refresh and load-more are driven through SmartRefreshLayout and settled with settle(), while
 * database tables are removed, restored, doubled or emptied between pulls to test which rows a
 * page keeps. The withdraw tests cover refused amounts, the lowered balance, and the bank-card and
 * auth gates.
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
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garteza.gowheat.App;
import com.garteza.gowheat.R;
import com.garteza.gowheat.StandIn;
import com.garteza.gowheat.model.EarningsSummaryBean;
import com.garteza.gowheat.model.IncomeSumBean;
import com.garteza.gowheat.utils.AppTools;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.Duration;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataAndIncomeTest {
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Switches tab, runs pending main-looper work so the fragment transaction is committed, then
     * returns the first fragment of the requested type; if none is found it fails with that type's
     * name.
     */
    private static <F extends Fragment> F tab(HomeActivity home, int position, Class<F> type) {
        home.changeTab(position);
        ShadowLooper.idleMainLooper();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError(type.getName());
    }

    /**
     * Throws ClassCastException when the id is not a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Runs the clock until the pull (refresh or load-more) has come back and closed.
     */
    private static void settle(SmartRefreshLayout layout) {
        // Each check advances the main looper by 100 ms before reading the state, so waiting also
        // runs the layout's delayed finish work; it stops once the state is back to None.
        StandIn.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return layout.getState() == RefreshState.None;
        });
    }

    /**
     * extras are read in key/value pairs: Integer values go in as int extras and every other value
     * is cast to String, so the array must have even length and String keys.
     */
    private static <A extends Activity> A open(Class<A> screen, Object... extras) {
        Intent intent = new Intent(App.getInstance(), screen);
        for (int i = 0; i < extras.length; i += 2)
            if (extras[i + 1] instanceof Integer) intent.putExtra((String) extras[i], (int) extras[i + 1]);
            else intent.putExtra((String) extras[i], (String) extras[i + 1]);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Resetting after the match stops the next call from being satisfied by this toast; the
     * refused-amount loop needs this because two of its rows expect the same text.
     */
    private static void assertToast(String text) {
        StandIn.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    @Test
    public void dataTabShowsTheFiguresRefreshesAndLoadsItsPageAfterRecreation() {
        StandIn.login("13900000001");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        // Position 1 of the bottom bar holds the DataFragment.
        DataFragment data = tab(controller.get(), 1, DataFragment.class);
        View root = data.getView();
        // The half-year figure appears only after the data request returns, so it serves as the
        // load-finished signal before the other figures are read.
        StandIn.waitFor(() -> "102.50".equals(text(root, R.id.tvHalfYearTradeAmount)));
        assertEquals(Arrays.asList("23.50", "43", "12", "本月激活（户）"), Arrays.asList(text(root, R.id.tvMonthTradeAmount),
                text(root, R.id.tvTotalActivePosCount), text(root, R.id.tvMonthActivePosCount), text(root, R.id.tvDataMonthActivePosCountTitle)));
        // The embedded page is the server base URL plus /about/dataHome, with uid 1 for the
        // logged-in user.
        String url = standIn.server.getBaseUrl() + "/about/dataHome?uid=1";
        assertEquals(url, shadowOf(data.webView.getMainWeb()).getLastLoadedUrl());

        ((TextView) root.findViewById(R.id.tvHalfYearTradeAmount)).setText("");
        // The half-year text was cleared first, so the next assertion passes only if the refresh
        // wrote the figure again.
        data.refreshLayout.autoRefresh();
        settle(data.refreshLayout);
        assertEquals("102.50", text(root, R.id.tvHalfYearTradeAmount));

        // recreate() rebuilds the activity from saved state; the restored DataFragment is found in
        // the fragment manager and must reload the same URL.
        controller.recreate();
        DataFragment restored = null;
        int homes = 0;
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof DataFragment) restored = (DataFragment) f;
            if (f instanceof HomeFragment) homes++;
        }
        assertEquals(url, shadowOf(restored.webView.getMainWeb()).getLastLoadedUrl());
        assertEquals(1, homes); // the restored home tab, not a second one over it
    }

    @Test
    public void incomeTabShowsTheTotalsPagesTheRecordsAndOpensItsScreens() throws Exception {
        StandIn.login("13900000001");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        IncomeFragment income = tab(home, 3, IncomeFragment.class);
        // The totals sit in the adapter's header layout, not in the fragment's own views.
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) income.recyclerView.getAdapter();
        View head = adapter.getHeaderLayout();
        // A first page holds 20 records; the wait covers both the header totals and that page.
        StandIn.waitFor(() -> "2195.00".equals(text(head, R.id.tvTotalAmount)) && adapter.getData().size() == 20);
        assertEquals(Arrays.asList("1280.50", "300.00", "分润余额(元)", "奖励余额(元)", "累计收益(元) >"), Arrays.asList(text(head, R.id.tvBenefitAmount),
                text(head, R.id.tvDaBiaoAmount), text(head, R.id.tvFR), text(head, R.id.tvBT), text(head, R.id.tvTotalAmountDetail)));
        assertTrue(text(head, R.id.tvMonth).startsWith("本月收益："));

        JsonElement rows = standIn.db().remove("IncomeRecords"); // a refused load-more
        // autoLoadMore returns true when the pull starts; with the table gone that load fails, and
        // after the rows are put back the same pull is tried again.
        assertTrue(income.smartRefreshLayout.autoLoadMore());
        settle(income.smartRefreshLayout);
        standIn.db().add("IncomeRecords", rows);
        assertTrue(income.smartRefreshLayout.autoLoadMore());
        settle(income.smartRefreshLayout);
        // 25 is the first page of 20 plus the remaining 5 from the retry; the failed pull added
        // nothing.
        assertEquals(25, adapter.getData().size());
        // With every row loaded, a further pull is not started and autoLoadMore returns false.
        assertFalse(income.smartRefreshLayout.autoLoadMore());

        // getNextStartedActivity pops started intents in order, so each header link is clicked and
        // its intent checked before the next.
        head.findViewById(R.id.tvTotalAmountDetail).performClick();
        Intent total = shadowOf(home).getNextStartedActivity();
        assertEquals(IncomeTotalActivity.class.getName(), total.getComponent().getClassName());
        assertEquals("2195.00", total.getStringExtra("totalIncome"));
        head.findViewById(R.id.tvSummary).performClick();
        Intent summary = shadowOf(home).getNextStartedActivity();
        assertEquals(EarningsSummaryActivity.class.getName(), summary.getComponent().getClassName());
        assertEquals("汇总", summary.getStringExtra("title"));
        assertEquals("2195.00", summary.getStringExtra("totalIncome"));
        head.findViewById(R.id.tvWithdrawSubsidy).performClick();
        Intent withdraw = shadowOf(home).getNextStartedActivity();
        assertEquals(WithdrawActivity.class.getName(), withdraw.getComponent().getClassName());
        assertEquals("奖励提现", withdraw.getStringExtra("title"));
        // Alongside its title, the withdraw link passes WalletType 3.
        assertEquals(3, withdraw.getIntExtra("WalletType", 0));
    }

    @Test
    public void incomeByMonthAddsUpToTheTotalAndRefreshLeavesLoadMoreOff() {
        StandIn.login("13900000001");
        IncomeTotalActivity screen = open(IncomeTotalActivity.class, "totalIncome", "2195.00");
        // The adapter's data list is read live, so the wait below sees rows once the load fills
        // it.
        List<IncomeSumBean.DetailBean> months = ((BaseQuickAdapter<IncomeSumBean.DetailBean, ?>) screen.recyclerView.getAdapter()).getData();
        StandIn.waitFor(() -> !months.isEmpty());
        assertEquals("2195.00", screen.tvTotalAmount.getText().toString());
        assertEquals("累计总收益(元)", screen.tvTitle.getText().toString());
        // The first row is the current month.
        assertEquals(YearMonth.now().toString(), months.get(0).getMonth());
        // Adding the months' income strings as BigDecimal keeps two decimals, so the plain string
        // matches the total exactly; for example 0.50 plus 1.50 gives 2.00.
        BigDecimal sum = BigDecimal.ZERO;
        for (IncomeSumBean.DetailBean month : months) sum = sum.add(new BigDecimal(month.getIncome()));
        assertEquals("2195.00", sum.toPlainString());

        screen.smartRefreshLayout.autoRefresh();
        settle(screen.smartRefreshLayout);
        // After a refresh this screen still does not start a load-more, so autoLoadMore returns
        // false.
        assertFalse(screen.smartRefreshLayout.autoLoadMore());
    }

    @Test
    public void summaryByPeriodOpensTheRecordsWhichKeepTheirPagesOnARefusedOrEmptyLoadMore() throws Exception {
        StandIn.login("13900000001");
        EarningsSummaryActivity summary = open(EarningsSummaryActivity.class, "title", "汇总", "totalIncome", "2195.00");
        assertEquals("2195.00", text(summary.getWindow().getDecorView(), R.id.tvTotalAmount));
        TextView detail = summary.findViewById(R.id.tvDetail);
        List<EarningsSummaryBean> types = ((BaseQuickAdapter<EarningsSummaryBean, ?>) ((RecyclerView) summary.findViewById(R.id.recycler_view)).getAdapter()).getData();
        // The default period's text and the type list both have to arrive before amounts are
        // compared.
        StandIn.waitFor(() -> detail.getText().toString().startsWith("昨日收益：171.00元（3笔）") && !types.isEmpty());
        List<String> amounts = new ArrayList<>();
        for (EarningsSummaryBean type : types) amounts.add(type.getIncomeName() + type.getIncomeAmount());
        assertEquals(Arrays.asList("交易分润71.00", "激活奖励100.00", "达标奖励0.00"), amounts);

        ((TabLayout) summary.findViewById(R.id.tabLayout)).getTabAt(2).select();
        // Selecting tab 2 changes the period; the wait also requires the first type's amount to
        // become 895.00, so the list has reloaded and not only the text.
        StandIn.waitFor(() -> detail.getText().toString().startsWith("累计收益：2195.00元（25笔）") && "895.00".equals(types.get(0).getIncomeAmount()));
        detail.performClick();
        Intent intent = shadowOf(summary).getNextStartedActivity();
        assertEquals(IncomeRecordActivity.class.getName(), intent.getComponent().getClassName());
        // The title is the template's trade-income title with a prefix, and TimeType 2 matches the
        // index of the selected tab.
        assertEquals("累计" + AppTools.getTemplateBean().HYMPLATFORM_TRADE_INCOME_TITLE, intent.getStringExtra("title"));
        assertEquals(2, intent.getIntExtra("TimeType", -1));
        assertEquals(0, intent.getIntExtra("IncomeType", -1));

        // The records array is doubled in place, so there are enough rows for a second full page
        // of 20.
        JsonArray all = standIn.db().getAsJsonArray("IncomeRecords");
        all.addAll(all.deepCopy());
        IncomeRecordActivity records = Robolectric.buildActivity(IncomeRecordActivity.class, intent).setup().get();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) records.recyclerView.getAdapter();
        StandIn.waitFor(() -> adapter.getData().size() == 20);
        standIn.db().remove("IncomeRecords"); // a refused load-more, then the same page again
        assertTrue(records.smartRefreshLayout.autoLoadMore());
        settle(records.smartRefreshLayout);
        standIn.db().add("IncomeRecords", all);
        assertTrue(records.smartRefreshLayout.autoLoadMore());
        settle(records.smartRefreshLayout);
        // 40 is two full pages: the refused pull added nothing and the retry added one page of 20.
        assertEquals(40, adapter.getData().size());
        // all is the same JsonArray object now stored in the database, and Gson's asList() is a
        // live view, so clearing it empties the table; the next pull returns no rows and the 40
        // stay.
        all.asList().clear();
        assertTrue(records.smartRefreshLayout.autoLoadMore());
        settle(records.smartRefreshLayout);
        assertEquals(40, adapter.getData().size());
    }

    @Test
    public void withdrawRefusesBadAmountsThenLowersTheBalanceAndCloses() throws Exception {
        StandIn.login("13900000001");
        WithdrawActivity withdraw = open(WithdrawActivity.class, "title", "分润提现", "WalletType", 2);
        // The balance text confirms that loading finished and that user 1's balance is 1280.50.
        StandIn.waitFor(() -> "可提现余额：1280.50元".equals(text(withdraw.getWindow().getDecorView(), R.id.tvBalance)));
        EditText amount = withdraw.findViewById(R.id.etAmount);
        // Three amounts are refused: empty, zero, and one cent over the 1280.50 balance.
        for (String[] refused : new String[][]{{"", "请输入正确的提现金额"}, {"0", "请输入正确的提现金额"}, {"1280.51", "提现金额超出可提现余额"}}) {
            amount.setText(refused[0]);
            withdraw.findViewById(R.id.btnSubmit).performClick();
            assertToast(refused[1]);
        }
        // Withdrawing 80.50 from 1280.50 leaves 1200.00.
        amount.setText("80.50");
        withdraw.findViewById(R.id.btnSubmit).performClick();
        StandIn.waitFor(withdraw::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(withdraw).getResultCode());
        // compareTo ignores scale, so a stored value such as 1200.0 still equals 1200.00.
        for (JsonElement user : standIn.db().getAsJsonArray("Users"))
            if (user.getAsJsonObject().get("Id").getAsInt() == 1)
                assertEquals(0, new BigDecimal("1200.00").compareTo(user.getAsJsonObject().get("ProfitBalance").getAsBigDecimal()));
    }

    @Test
    public void withdrawNeedsABankCardAndTheGateNeedsRealNameAuth() {
        StandIn.login("13900000003");
        WithdrawActivity withdraw = open(WithdrawActivity.class, "title", "分润提现", "WalletType", 2);
        // For user 3 the balance is 20.00, and 10 is within it, so the amount checks pass.
        StandIn.waitFor(() -> "可提现余额：20.00元".equals(text(withdraw.getWindow().getDecorView(), R.id.tvBalance)));
        ((EditText) withdraw.findViewById(R.id.etAmount)).setText("10");
        withdraw.findViewById(R.id.btnSubmit).performClick();
        // The submit stops at the bank-card check.
        assertToast("请先绑定银行卡");
        // Calling AppTools.toWithdrawAct directly for this user starts AuthIDCardActivity rather
        // than a withdraw screen.
        AppTools.toWithdrawAct(withdraw, "分润提现", 2);
        assertEquals(AuthIDCardActivity.class.getName(), shadowOf(withdraw).getNextStartedActivity().getComponent().getClassName());
    }
}
