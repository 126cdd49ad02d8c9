/*
 * Tests the mine tab of HomeActivity and the profile screen. It covers what they show from the
 * StandIn server's user record, where each menu entry and link leads, and how both reload after a
 * result with code 100. Tests edit the user's JSON record between steps so that a reload has
 * something new to show. They then poll with StandIn.waitFor, because loading is asynchronous.
 */
package com.garteza.gowheat.uis;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garteza.gowheat.R;
import com.garteza.gowheat.StandIn;
import com.garteza.gowheat.utils.AppTools;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MineTest {
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Finds a user row by comparing Id as a string and returns null when none matches. The
     * returned object is the live record, so edits to it change what the server serves.
     */
    private JsonObject user(String id) throws Exception {
        for (Object u : standIn.db().getAsJsonArray("Users"))
            if (((JsonObject) u).get("Id").getAsString().equals(id)) return (JsonObject) u;
        return null;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Clicks, idles the main looper so the click's queued work runs, and returns the started
     * intent, or null when nothing opened. Reading the intent removes it from the queue.
     */
    private static Intent click(Activity a, View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(a).getNextStartedActivity();
    }

    private static void waitToast(String text) {
        StandIn.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void mineTabShowsTheUserAndItsMenuAndReloadsOnResult100() throws Exception {
        StandIn.login("13900000001");
        JsonObject me = user("1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.changeTab(4);
        ShadowLooper.idleMainLooper();
        RecyclerView menu = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get().getView().findViewById(R.id.recycler_view);
        // The menu and the member label load separately, so both are awaited; the menu has six
        // entries.
        StandIn.waitFor(() -> menu.getChildCount() == 6 && "金牌代理".equals(text(home, R.id.tvMember)));
        // The phone number is shown with its middle four digits masked.
        assertEquals("王麦田 服务商 手机号：139****0001 邀请码：GW0001", text(home, R.id.tvUserName) + " "
                + text(home, R.id.tvIdentityName) + " " + text(home, R.id.tvPhone) + " " + text(home, R.id.tvInviteCode));
        assertTrue(AppTools.getMineFunc().contains("授权证书"));
        assertEquals("V1.0", ((TextView) menu.getChildAt(5).findViewById(R.id.tvHint)).getText().toString());

        // Menu entries are checked by position: 0 orders, 1 the real-name toast, 2 a link carrying
        // the user id as uid, 3 the about page, 4 the developing toast, 5 the version check.
        String base = standIn.server.getBaseUrl();
        Intent order = click(home, menu.getChildAt(0));
        assertEquals(OrderCenterActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("订单管理", order.getStringExtra("title"));
        click(home, menu.getChildAt(1));
        waitToast("已实名");
        assertEquals(base + "files/launch.png?uid=1", click(home, menu.getChildAt(2)).getStringExtra("url"));
        Intent about = click(home, menu.getChildAt(3));
        assertEquals(H5Activity.class.getName(), about.getComponent().getClassName());
        assertEquals(base + "files/guide2.png", about.getStringExtra("url"));
        click(home, menu.getChildAt(4));
        waitToast(home.getString(R.string.developing));
        click(home, menu.getChildAt(5));
        waitToast("已是最新版本");
        // Tapping the invite code copies it to the clipboard.
        click(home, home.findViewById(R.id.tvInviteCode));
        assertEquals("GW0001", ((ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());

        Intent detail = click(home, home.findViewById(R.id.relayMineInfo));
        assertEquals(MineDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("我的资料", detail.getStringExtra("title"));
        me.addProperty("Phone", "13900000011");
        // Changing the record and then delivering result code 100 for the detail screen makes the
        // tab reload the user, so the new masked phone appears.
        shadowOf(home).receiveResult(detail, 100, null);
        StandIn.waitFor(() -> "手机号：139****0011".equals(text(home, R.id.tvPhone)));
    }

    @Test
    public void profileEditsNicknameAndAvatarAndOpensItsScreens() throws Exception {
        StandIn.login("13900000001");
        JsonObject me = user("1");
        MineDetailActivity detail = Robolectric.buildActivity(MineDetailActivity.class).setup().get();
        // The profile loads asynchronously, and the bank label is awaited as the sign that it has
        // arrived.
        StandIn.waitFor(() -> "中国工商银行(4567)".equals(text(detail, R.id.tvBank)));
        assertEquals("会员昵称 麦田 139****0001 资料认证 已认证", text(detail, R.id.tvNickName) + " " + text(detail, R.id.etNickName)
                + " " + text(detail, R.id.tvChangePhone) + " " + text(detail, R.id.tvAuth) + " " + text(detail, R.id.tvStatus));

        EditText nick = detail.findViewById(R.id.etNickName);
        // A nickname of only whitespace is refused. Saving is triggered by the Done editor action,
        // not by a button.
        nick.setText(" ");
        nick.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitToast("请输入昵称");
        nick.setText("新麦田");
        nick.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitToast("修改成功");
        // A successful save updates the server record and sets result code 100, the code the mine
        // tab reloads on.
        assertEquals("新麦田", me.get("NickName").getAsString());
        assertEquals(100, shadowOf(detail).getResultCode());

        Intent pick = click(detail, detail.findViewById(R.id.linAvatar));
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A JSON file is refused as an avatar. The PNG is then accepted and uploaded, and its
        // stored URL serves back the same bytes.
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File("stubs/server/data.json"))));
        waitToast("请上传1M以内的PNG或JPG图片");
        File png = new File("stubs/server/files/guide1.png");
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        StandIn.waitFor(() -> !me.get("Avatar").getAsString().isEmpty());
        try (InputStream in = new URL(me.get("Avatar").getAsString()).openStream()) {
            assertArrayEquals(Files.readAllBytes(png.toPath()), in.readAllBytes());
        }

        Intent pwd = click(detail, detail.findViewById(R.id.tvChangePwd));
        assertEquals(MineResetPwdActivity.class.getName(), pwd.getComponent().getClassName());
        // The password screen opens in change mode, so it takes the phone from the logged-in user.
        assertTrue(pwd.getBooleanExtra("isChange", false));
        assertEquals(MineResetPhoneActivity.class.getName(), click(detail, detail.findViewById(R.id.tvChangePhone)).getComponent().getClassName());
        Intent bank = click(detail, detail.findViewById(R.id.tvBank));
        assertEquals(BankCardBindActivity.class.getName(), bank.getComponent().getClassName());
        click(detail, detail.findViewById(R.id.tvStatus));
        waitToast("已实名");

        // Clearing the real-name state and the bank card and then returning 100 from the bank
        // screen makes the profile reload and show both as missing. The status label then leads to
        // ID-card authentication instead of a toast.
        me.addProperty("State", 0);
        me.remove("BankCard");
        shadowOf(detail).receiveResult(bank, 100, null);
        StandIn.waitFor(() -> "未绑定".equals(text(detail, R.id.tvBank)) && "未认证".equals(text(detail, R.id.tvStatus)));
        assertEquals(AuthIDCardActivity.class.getName(), click(detail, detail.findViewById(R.id.tvStatus)).getComponent().getClassName());
    }
}
