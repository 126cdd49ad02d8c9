/*
 * Drives the promotion index screen after logging in. It checks the categories, the groups of the
 * first category with the first one highlighted and its posts, then switching group and category,
 * loading a second page and an empty category. data reads every item an adapter holds, names reads
 * the tvName text of the rows laid out now, and click taps a row; each wait goes through until, as
 * loading is asynchronous.
 */
package com.garteza.gowheat.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.garteza.gowheat.StandIn.until;

import android.content.Intent;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garteza.baselib.widget.TitleView;
import com.garteza.gowheat.App;
import com.garteza.gowheat.R;
import com.garteza.gowheat.StandIn;
import com.google.gson.JsonArray;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PromotionIndexActivityTest {
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * The cast throws if the list's adapter is not a BaseQuickAdapter.
     */
    private static List<?> data(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /**
     * Only attached child views are read, so rows outside the visible area are missing.
     */
    private static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.tvName)).getText().toString());
        return out;
    }

    private static void click(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a row not laid out, and the test then
        // throws.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The lambda runs once, idling the main looper for 50 ms of its clock so the click's
        // posted work runs; it does not wait for network answers.
        until(() -> true);
    }

    @Test
    public void categoriesGroupsAndThePagedPostsOfTheChosenGroup() throws Exception {
        StandIn.login("13900000001");
        JsonArray posts = standIn.db().getAsJsonArray("YxtgPosts");
        // Twenty-five copies of the post at index 3 make one category need a second page: 20 rows,
        // then 26 after load-more.
        for (int i = 0; i < 25; i++) posts.add(posts.get(3).deepCopy());
        Intent start = new Intent(App.getInstance(), PromotionIndexActivity.class).putExtra("title", "推广素材");
        PromotionIndexActivity screen = Robolectric.buildActivity(PromotionIndexActivity.class, start).setup().get();
        RecyclerView titles = screen.findViewById(R.id.recycler_title), groups = screen.findViewById(R.id.recycler_group),
                list = screen.findViewById(R.id.recycler_view);
        // Waits until the first group's two posts are loaded and both rows laid out, so the views
        // read below exist.
        until(() -> data(list).size() == 2 && list.getChildCount() == 2);
        assertEquals("推广素材", ((TextView) ((TitleView) screen.findViewById(R.id.toolbar_title_view)).getChildAt(1)).getText().toString());
        assertEquals(Arrays.asList("朋友圈素材", "产品介绍", "招商海报"), names(titles));
        assertEquals(Arrays.asList("每日一发", "节日祝福"), names(groups));
        // The first group is selected at start and shows the primary colour.
        assertEquals(ContextCompat.getColor(screen, R.color.colorPrimary),
                ((TextView) groups.getChildAt(0).findViewById(R.id.tvName)).getCurrentTextColor());
        assertEquals("刷卡费率低至0.6%，秒到账，免费领取电签POS！",
                ((TextView) list.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());

        // Picking the second group reloads the list with that group's single post.
        click(groups, 1);
        until(() -> data(list).size() == 1);
        assertEquals("端午安康！办机送好礼，活动进行中。", ((PromotionListBean.RecordsBean) data(list).get(0)).getContent());

        // A new category replaces the groups and loads a first page of 20 posts.
        click(titles, 1);
        until(() -> data(list).size() == 20);
        assertEquals(Arrays.asList("电签POS"), names(groups));
        SmartRefreshLayout layout = screen.findViewById(R.id.smart_refresh_layout);
        // autoLoadMore returns true as it starts a load; the wait then needs the layout at rest
        // with 26 items, 20 plus the remaining 6.
        assertTrue(layout.autoLoadMore());
        until(() -> layout.getState() == RefreshState.None && data(list).size() == 26);
        // Returning false here shows no further load is offered after the last page.
        assertFalse(layout.autoLoadMore());

        // The third category has no groups, so both lists end empty.
        click(titles, 2);
        until(() -> data(groups).isEmpty() && data(list).isEmpty());
    }
}
