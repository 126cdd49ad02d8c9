/*
 * Exercises registration under Robolectric against the StandIn rule's server, which keeps the
 * verification codes it sends in a codes map. The success test fills every field, fetches a code,
 * registers, and then checks the login state and the saved last phone. The failure test walks
 * through the checks made on screen and by the server one toast at a time. It ends with no screen
 * started and no user logged in.
 */
package com.garteza.gowheat.uis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.garteza.gowheat.App;
import com.garteza.gowheat.R;
import com.garteza.gowheat.StandIn;
import com.garteza.gowheat.utils.AppTools;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    /**
     * A phone with no account yet. sendCode reads its code from the server's map under this phone
     * followed by "/1".
     */
    private static final String PHONE = "13900000009";

    @Rule
    public StandIn standIn = new StandIn();
    private RegisterActivity activity;

    /**
     * The phone extra pre-fills the phone field; an empty string leaves the field blank for the
     * failure test.
     */
    private void open(String phone) {
        Intent intent = new Intent(App.getInstance(), RegisterActivity.class).putExtra("phone", phone);
        activity = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Clicks the view, then waits until the latest toast reads exactly this text.
     */
    private void assertToast(int click, String text) {
        activity.findViewById(click).performClick();
        StandIn.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The captcha view turns disabled after a send, which is the sign that the server has stored a
     * code for the test to read back.
     */
    private String sendCode() {
        TextView captcha = activity.findViewById(R.id.tvCaptcha);
        captcha.performClick();
        StandIn.waitFor(() -> !captcha.isEnabled());
        return standIn.server.codes.get(PHONE + "/1");
    }

    @Test
    public void registerLogsInAndOpensHome() {
        open(PHONE);
        assertEquals(PHONE, ((EditText) activity.findViewById(R.id.etPhone)).getText().toString());
        type(R.id.etName, "新用户");
        type(R.id.etCode, sendCode());
        type(R.id.etPassword, "abc123");
        type(R.id.etInviteCode, "GW0001");
        activity.findViewById(R.id.btnRegister).performClick();
        // On success the register screen finishes after starting home.
        StandIn.waitFor(activity::isFinishing);
        assertEquals(HomeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(AppTools.isLogined());
        assertEquals(PHONE, App.getInstance().getUserInfoBean().getPhone());
        assertEquals(PHONE, AppTools.getLastPhone());
    }

    @Test
    public void theScreenAndTheServerRefuseBadInput() {
        open("");
        // With every field empty, the name check is the first to refuse.
        assertToast(R.id.btnRegister, "请输入姓名");
        type(R.id.etName, "新用户");
        type(R.id.etPhone, "13900000001");
        // Asking for a code for a phone that already has an account is refused with the
        // already-registered toast.
        assertToast(R.id.tvCaptcha, "该手机号已注册");
        type(R.id.etPhone, PHONE);
        String code = sendCode();
        type(R.id.etCode, code);
        type(R.id.etPassword, "abc12");
        assertToast(R.id.btnRegister, "请设置6-16位密码");
        type(R.id.etPassword, "abc123");
        type(R.id.etInviteCode, "GW9999");
        assertToast(R.id.btnRegister, "邀请码不存在");
        type(R.id.etInviteCode, "");
        // Picks a six-digit code sure to differ from the real one: 000001 if the sent code is
        // 000000, otherwise 000000.
        type(R.id.etCode, code.equals("000000") ? "000001" : "000000");
        assertToast(R.id.btnRegister, "验证码错误");
        // None of the refusals starts another screen or logs the user in.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(AppTools.isLogined());
    }
}
