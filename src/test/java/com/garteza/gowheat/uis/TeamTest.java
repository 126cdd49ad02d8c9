/*
 * Exercises the team screens (members, terminals and activations) under Robolectric as one
 * logged-in user, against the StandIn rule's tables. Helpers open a screen with a title extra,
 * read adapter data and click rows once they are bound. They also collect every text in the last
 * DialogX dialog attached to the window's decor view, in view-tree order, so dialog contents can
 * be compared as lists. The tests pad Users and Terminals to check paging, drive search and tabs,
 * and distribute terminals through the presenter and the agent dialog. They then read the tables
 * back.
 */
package com.garteza.gowheat.uis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.garteza.gowheat.StandIn.until;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garteza.gowheat.R;
import com.garteza.gowheat.StandIn;
import com.garteza.gowheat.model.MyUserSubBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.kongzue.dialogx.util.views.DialogXBaseRelativeLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class TeamTest {
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Runs before every test, so each screen loads as this user.
     */
    @Before
    public void login() {
        StandIn.login("13900000001");
    }

    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent().putExtra("title", "标题")).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Reads the adapter's backing list, which counts every loaded row, including rows not bound to
     * views.
     */
    private static List<?> data(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /**
     * Waits for the row's view holder to exist, because an unbound position returns null.
     */
    private static void click(RecyclerView list, int position) {
        until(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        until(() -> true);
    }

    /**
     * The member list searches on the keyboard's search action, so the action is sent after the
     * text is set.
     */
    private static void search(EditText editText, String text) {
        editText.setText(text);
        editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The last DialogX dialog shown on the screen. */
    private static View dialog(Activity screen) {
        ViewGroup decor = (ViewGroup) screen.getWindow().getDecorView();
        View last = null;
        for (int i = 0; i < decor.getChildCount(); i++)
            if (decor.getChildAt(i) instanceof DialogXBaseRelativeLayout) last = decor.getChildAt(i);
        return last;
    }

    private static List<String> lastDialog(Activity screen) {
        return texts(dialog(screen));
    }

    /**
     * Collects texts depth first: a view's own text comes before its children's texts, in child
     * order. A null view gives an empty list, which is how lastDialog reports no dialog.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return out;
    }

    private static void toast(String text) {
        until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void myTeamCountsListsSearchesAndShowsHalfAYear() {
        MyUserActivity screen = open(MyUserActivity.class);
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // The first load counts as done once three members are listed and the total label is
        // non-empty.
        until(() -> data(list).size() == 3 && !text(screen, R.id.tvTotal).isEmpty());
        assertEquals("标题", ((TextView) screen.toolbarTitleView.getChildAt(1)).getText().toString());
        // The total of 5 is the 3 direct plus the 2 indirect users.
        assertEquals("累计总用户（个）\n5", text(screen, R.id.tvTotal));
        assertEquals("直推用户（个）\n3", text(screen, R.id.tvDirect));
        assertEquals("间推用户（个）\n2", text(screen, R.id.tvIndirect));
        assertEquals(Arrays.asList("直推", "间推"), Arrays.asList(text(screen, R.id.tvTabDirect), text(screen, R.id.tvTabIndirect)));

        EditText etSearch = screen.findViewById(R.id.etSearch);
        search(etSearch, "李");
        until(() -> data(list).size() == 1);
        assertEquals("李小麦", ((MyUserSubBean.RecordsBean) data(list).get(0)).getName());
        search(etSearch, "");
        // The indirect tab lists its two users in server order.
        screen.findViewById(R.id.tvTabIndirect).performClick();
        until(() -> data(list).size() == 2);
        assertEquals(Arrays.asList("钱多多", "孙谷雨"),
                data(list).stream().map(r -> ((MyUserSubBean.RecordsBean) r).getName()).collect(Collectors.toList()));

        screen.findViewById(R.id.tvTabDirect).performClick();
        until(() -> data(list).size() == 3);
        click(list, 0);
        // Clicking a member opens a six-month turnover dialog; the wait ends once a known amount
        // shows.
        until(() -> lastDialog(screen).contains("53000.00"));
        List<String> dialog = lastDialog(screen);
        assertEquals("麦苗 近6个月交易额（元）", dialog.get(0));
        // The dialog shows six months, and the month before the first of them is absent.
        assertTrue(dialog.contains("2024-02") && dialog.contains("2024-07") && !dialog.contains("2024-01"));
    }

    @Test
    public void listsPageToTheirEnd() throws Exception {
        JsonArray users = standIn.db().getAsJsonArray("Users"), terminals = standIn.db().getAsJsonArray("Terminals");
        // Adds 25 copies of user row 2 under parent 1 and 25 copies of terminal row 0, with fresh
        // ids starting at 100.
        for (int i = 0; i < 25; i++) {
            JsonObject user = users.get(2).getAsJsonObject().deepCopy();
            user.addProperty("Id", 100 + i);
            user.addProperty("ParentId", 1);
            users.add(user);
            JsonObject terminal = terminals.get(0).getAsJsonObject().deepCopy();
            terminal.addProperty("Id", 100 + i);
            terminals.add(terminal);
        }
        for (Activity screen : new Activity[]{open(MyUserActivity.class), open(TerminalManagerActivity.class)}) {
            RecyclerView list = screen.findViewById(R.id.recycler_view);
            // The first page holds 20 rows.
            until(() -> data(list).size() == 20);
            SmartRefreshLayout layout = screen.findViewById(R.id.smart_refresh_layout);
            // One load-more fetches the rest. A second call returns false once the list has
            // reached its end.
            assertTrue(layout.autoLoadMore());
            until(() -> layout.getState() == RefreshState.None);
            // Members total 28 (3 listed plus 25 copies) and terminals total 30 (5 listed plus 25
            // copies).
            assertEquals(screen instanceof MyUserActivity ? 28 : 30, data(list).size());
            assertFalse(layout.autoLoadMore());
        }
    }

    @Test
    public void aRefusedDistributeLeavesTheTerminalPagesAsTheyAre() throws Exception {
        JsonArray terminals = standIn.db().getAsJsonArray("Terminals");
        // 36 copies plus the 5 listed terminals make 41.
        for (int i = 0; i < 36; i++) {
            JsonObject terminal = terminals.get(0).getAsJsonObject().deepCopy();
            terminal.addProperty("Id", 100 + i);
            terminals.add(terminal);
        }
        TerminalManagerActivity screen = open(TerminalManagerActivity.class);
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        SmartRefreshLayout layout = screen.findViewById(R.id.smart_refresh_layout);
        until(() -> data(list).size() == 20);
        assertTrue(layout.autoLoadMore());
        until(() -> layout.getState() == RefreshState.None);
        // A distribute call with no terminal ids is refused. The paging after it is unaffected:
        // one load-more still brings the list to all 41 terminals.
        screen.getP().Distribute("", 4);
        toast("请选择要下发的机具");
        assertTrue(layout.autoLoadMore());
        until(() -> layout.getState() == RefreshState.None);
        assertEquals(41, data(list).size());
    }

    @Test
    public void terminalsSearchAndGoToTheChosenAgent() throws Exception {
        TerminalManagerActivity screen = open(TerminalManagerActivity.class);
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        until(() -> data(list).size() == 5 && !text(screen, R.id.tvTotal).isEmpty());
        // The counts agree with each other: 5 available plus 3 distributed and 4 active plus 4
        // inactive both make the total of 8.
        assertEquals(Arrays.asList("活动机具总计（台）\n8", "可下发\n5", "已下发\n3", "已激活\n4", "未激活\n4"),
                Arrays.asList(text(screen, R.id.tvTotal), text(screen, R.id.tvDistribute), text(screen, R.id.tvUnDistribute),
                        text(screen, R.id.tvActive), text(screen, R.id.tvUnActive)));
        EditText etSearch = screen.findViewById(R.id.etSearch);
        // Terminal search reacts to the text change alone; "5" narrows the list to one row.
        etSearch.setText("5");
        until(() -> data(list).size() == 1);
        etSearch.setText("");
        until(() -> data(list).size() == 5);

        // Clicking two rows marks both for distribution.
        click(list, 0);
        click(list, 1);
        screen.findViewById(R.id.btnDistribute).performClick();
        until(() -> lastDialog(screen).contains("赵丰收"));
        // The agent dialog lists four team members after two leading texts. Picking list position
        // 2 sends the terminals to user 4, as the table check below shows.
        assertEquals(Arrays.asList("王麦田", "麦苗", "李小麦", "赵丰收"), lastDialog(screen).subList(2, 6));
        click(dialog(screen).findViewById(R.id.recyclerView), 2);
        toast("下发成功");
        // Distributing two terminals lowers the available count from 5 to 3, raises the
        // distributed count from 3 to 5, and leaves 3 rows listed.
        until(() -> data(list).size() == 3 && text(screen, R.id.tvDistribute).equals("可下发\n3"));
        assertEquals("已下发\n5", text(screen, R.id.tvUnDistribute));
        // Terminals 1 and 2 sit at table indexes 0 and 1.
        for (int id : new int[]{1, 2})
            assertEquals(4, standIn.db().getAsJsonArray("Terminals").get(id - 1).getAsJsonObject().get("UserId").getAsInt());
    }

    @Test
    public void distributeIsRefusedWithNothingChosenOrAnAgentOutsideTheTeam() throws Exception {
        TerminalManagerActivity screen = open(TerminalManagerActivity.class);
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        until(() -> data(list).size() == 5);
        // With nothing selected, the button only shows a toast and opens no dialog.
        screen.findViewById(R.id.btnDistribute).performClick();
        toast("请选择要下发的机具");
        assertTrue(lastDialog(screen).isEmpty());

        ShadowToast.reset();
        // Toasts are reset between calls with the same expected text, so each wait matches a new
        // toast. An empty id string and the unknown id 9 both get the nothing-chosen toast.
        screen.getP().Distribute("", 4);
        toast("请选择要下发的机具");
        ShadowToast.reset();
        screen.getP().Distribute("9", 4);
        toast("请选择要下发的机具");
        // Terminal 1 to user 2 is refused as outside the team; no reset is needed because the
        // expected text differs.
        screen.getP().Distribute("1", 2);
        toast("请选择团队中的代理");
        JsonArray terminals = standIn.db().getAsJsonArray("Terminals");
        // No refused call changed an owner: row 0 stays with user 1 and row 8 with user 2.
        assertEquals(1, terminals.get(0).getAsJsonObject().get("UserId").getAsInt());
        assertEquals(2, terminals.get(8).getAsJsonObject().get("UserId").getAsInt());
    }

    @Test
    public void activationsListCashbacksAndRewardsWithTheirDetails() {
        ActiveManagerActivity screen = open(ActiveManagerActivity.class);
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        until(() -> data(list).size() == 3 && !text(screen, R.id.tvSummary).isEmpty());
        assertEquals(Arrays.asList("激活返现查询", "激活奖励查询"), Arrays.asList(text(screen, R.id.tvTabCashback), text(screen, R.id.tvTabReward)));
        // Three activations with 248.00 cashback and 21400.00 turnover.
        assertEquals("共3台  激活返现：248.00元  交易额：21400.00元", text(screen, R.id.tvSummary));
        click(list, 0);
        until(() -> lastDialog(screen).contains("收益汇总（返现）"));
        // The dialog texts read as label and value pairs, in view order.
        assertEquals(Arrays.asList("商户名称", "城南便利店", "终端号", "T10000001", "激活时间", "2024-06-02", "交易金额", "12800.00",
                "收益汇总（返现）", "99.00", "合计金额：", "12800.00", "合计笔数：", "36"), lastDialog(screen));

        screen.findViewById(R.id.tvTabReward).performClick();
        // The tab switch reloads, and the prefix 共2笔 shows that the reward summary has replaced
        // the cashback one.
        until(() -> data(list).size() == 2 && text(screen, R.id.tvSummary).startsWith("共2笔"));
        // Rewards total 160.00, of which 100.00 has been paid. The second row, clicked next, is
        // the 60.00 reward still under assessment.
        assertEquals("共2笔  奖励合计：160.00元  已发放：100.00元", text(screen, R.id.tvSummary));
        click(list, 1);
        until(() -> lastDialog(screen).contains("考核中"));
        assertEquals(Arrays.asList("商户名称", "滨江水果店", "终端号", "T10000004", "考核周期", "次月达标", "状态", "考核中",
                "收益汇总（奖励）", "60.00"), lastDialog(screen).subList(0, 10));
    }
}
