/*
 * Checks the home screen for logged-in users against the StandIn server's data: figures, tab
 * titles, marquee, the modules and the screens they open, banner and alert ads, and the prompts
 * shown to an unverified user. login() signs in and returns a controller that has not been set up,
 * so a test can capture state between login and setup. texts() flattens a view tree into its
 * TextView texts, and dialogX() gathers the DialogX layouts attached to the window's decor view,
 * which is how the tests count the alert and auth dialogs.
 */
package com.garteza.gowheat.uis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garteza.gowheat.App;
import com.garteza.gowheat.R;
import com.garteza.gowheat.StandIn;
import com.garteza.gowheat.model.TemplateBean;
import com.garteza.gowheat.model.UserInfoBean;
import com.garteza.gowheat.promotion.PromotionIndexActivity;
import com.garteza.gowheat.utils.AppTools;
import com.kongzue.dialogx.util.views.DialogXBaseRelativeLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Puts a new TemplateBean into AppTools after each test, so titles loaded in one test do not
     * carry into the next.
     */
    @After
    public void defaultTitles() {
        AppTools.setTemplateBean(new TemplateBean());
    }

    private static ActivityController<HomeActivity> login(String phone) {
        StandIn.login(phone);
        return Robolectric.buildActivity(HomeActivity.class);
    }

    /**
     * Walks the tree depth-first, adding a view's own text before its children's; empty texts are
     * kept, which is why the bottom bar list alternates empty strings with tab names.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return out;
    }

    /**
     * Only direct children of the decor view are scanned.
     */
    private static List<View> dialogX(HomeActivity home) {
        List<View> out = new ArrayList<>();
        ViewGroup decor = (ViewGroup) home.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++)
            if (decor.getChildAt(i) instanceof DialogXBaseRelativeLayout) out.add(decor.getChildAt(i));
        return out;
    }

    private static Intent next(HomeActivity home) {
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void homeShowsTheStandInsFiguresModulesAndTitles() {
        HomeActivity home = login("13900000001").setup().get();
        TextView amount = home.findViewById(R.id.tvCurrentTradeAmount);
        // The figure appears only after the home data loads.
        StandIn.waitFor(() -> "1286530.00".equals(amount.getText().toString()));
        // The grandparent of the amount view holds the three figure/title pairs, read in layout
        // order.
        assertEquals(Arrays.asList("1286530.00", "本月团队交易额(元)", "3618.40", "本月收益(元)", "27", "本月激活(台)"),
                texts((View) amount.getParent().getParent()));
        assertEquals(Arrays.asList("", "首页", "", "团队", "", "推广", "", "钱包", "", "我的"), texts(home.bottomNavigationBar));
        assertEquals(Arrays.asList("公告: 本月分润将于5日前结算到账", "喜报: 李**本月新增激活52台"), texts(home.findViewById(R.id.marqueeView)));
        assertEquals(2, ((RecyclerView) home.findViewById(R.id.recycler_pos)).getAdapter().getItemCount());
        // When loading finishes exactly one DialogX layout is attached, the home alert.
        StandIn.waitFor(() -> dialogX(home).size() == 1);

        RecyclerView modules = home.findViewById(R.id.recycler_func);
        List<String> names = texts(modules);
        assertEquals(Arrays.asList("我的团队", "终端管理", "活跃管理", "商户管理", "机具商城", "交易管理", "政策中心", "订单中心", "营销推广", "分享海报"), names);
        Class<?>[] screens = {MyUserActivity.class, TerminalManagerActivity.class, ActiveManagerActivity.class,
                MerchantManagerActivity.class, PosShopActivity.class, OrderManagerActivity.class, H5Activity.class,
                OrderCenterActivity.class, PromotionIndexActivity.class, ShareFinalActivity.class};
        // Each module is clicked in order and must start the matching class with its shown name as
        // the title extra; next() pops one started intent per click.
        for (int i = 0; i < screens.length; i++) {
            modules.getChildAt(i).performClick();
            Intent opened = next(home);
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            assertEquals(names.get(i), opened.getStringExtra("title"));
        }

        // Tab 2 does not switch in place: it starts a screen titled by the template, and the bar
        // stays on position 0.
        home.changeTab(2);
        assertEquals("推广素材", next(home).getStringExtra("title"));
        assertEquals(0, home.bottomNavigationBar.getCurrentSelectedPosition());

        // The amount is cleared so that only a fresh load can restore it.
        amount.setText("");
        ((SmartRefreshLayout) home.findViewById(R.id.smart_refresh_layout)).autoRefresh();
        // One simulated second lets the refresh run; a DialogX count still at 1 shows that
        // reloading did not add a second alert.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        StandIn.waitFor(() -> "1286530.00".equals(amount.getText().toString()));
        assertEquals(1, dialogX(home).size());
    }

    @Test
    public void bannerAndAlertOpenWhatTheAdPointsAt() {
        HomeActivity home = login("13900000001").setup().get();
        // The banner's first child is its ViewPager.
        ViewPager pager = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner_view)).getChildAt(0);
        StandIn.waitFor(() -> pager.getChildCount() > 0 && dialogX(home).size() == 1);
        // Moving to item 1 without animation makes the pager build the neighbouring pages; intents
        // are keyed by short class name, so a later click that opens the same class replaces the
        // earlier entry.
        pager.setCurrentItem(1, false);
        Map<String, Intent> opened = new HashMap<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).performClick();
            Intent intent = next(home);
            opened.put(intent.getComponent().getShortClassName(), intent);
        }
        String base = standIn.server.getBaseUrl();
        Intent page = opened.get(".uis.H5Activity");
        assertEquals(base + "files/guide1.png", page.getStringExtra("url"));
        assertEquals("新手展业指南", page.getStringExtra("title"));
        Intent product = opened.get(".uis.PosDetailActivity");
        assertEquals(1, product.getIntExtra("GoodsId", 0));
        // The product link gets uid=1 for the logged-in user appended, while the plain page link
        // is passed unchanged.
        assertEquals(base + "files/guide1.png?uid=1", product.getStringExtra("url"));
        assertEquals("电签POS", product.getStringExtra("title"));
        Intent promotion = opened.get(".uis.H5TransActivity");
        assertEquals(base + "files/launch.png", promotion.getStringExtra("url"));
        assertEquals("推荐办机赚奖励", promotion.getStringExtra("title"));
        assertEquals(2, promotion.getIntExtra("ChannelType", 0));
        assertEquals(1, promotion.getIntExtra("IsMember", 0));

        // The alert is opened through the ImageView among its touchable views.
        for (View v : dialogX(home).get(0).getTouchables()) if (v instanceof ImageView) v.performClick();
        Intent alert = next(home);
        assertEquals(PosDetailActivity.class.getName(), alert.getComponent().getClassName());
        assertEquals(2, alert.getIntExtra("GoodsId", 0));
    }

    @Test
    public void anUnverifiedUserGetsOneCertificationDialogAndTheAuthGate() {
        ActivityController<HomeActivity> controller = login("13900000003");
        // The user info is captured before setup, and the waits below require that setup and then
        // a pause/resume each replace it with a newly loaded object.
        UserInfoBean atLogin = App.getInstance().getUserInfoBean();
        HomeActivity home = controller.setup().get();
        StandIn.waitFor(() -> App.getInstance().getUserInfoBean() != atLogin);
        UserInfoBean atStart = App.getInstance().getUserInfoBean();
        controller.pause().resume();
        StandIn.waitFor(() -> App.getInstance().getUserInfoBean() != atStart);
        // Two user-info loads still leave only one ordinary Dialog showing.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing()).count());

        RecyclerView modules = home.findViewById(R.id.recycler_func);
        // Module 1 can only be clicked once the list has more than one child.
        StandIn.waitFor(() -> modules.getChildCount() > 1);
        modules.getChildAt(1).performClick();
        // The last DialogX layout is the newest, the auth prompt opened by the click.
        View auth = dialogX(home).get(dialogX(home).size() - 1);
        assertTrue(texts(auth).contains(AppTools.getTemplateBean().HOME_UNAUTH));
        // Clicking the prompt's confirm text starts AuthIDCardActivity.
        for (View v : auth.getTouchables()) if (v instanceof TextView && "前往认证".equals(((TextView) v).getText().toString())) v.performClick();
        assertEquals(AuthIDCardActivity.class.getName(), next(home).getComponent().getClassName());
    }
}
