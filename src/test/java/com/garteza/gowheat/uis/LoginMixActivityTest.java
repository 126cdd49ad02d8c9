/*
 * Exercises the mixed password and SMS-code login screen against the StandIn server: a login in
 * each mode, the order in which bad input is refused, and when the login button is enabled. Each
 * test gets a fresh LoginMixActivity. The helpers type into fields, click with a main-looper idle
 * after each click, and poll for toasts or for finishing, because answers arrive asynchronously.
 */
package com.garteza.gowheat.uis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.garteza.gowheat.App;
import com.garteza.gowheat.R;
import com.garteza.gowheat.StandIn;
import com.garteza.gowheat.utils.AppTools;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginMixActivityTest {
    private static final String PHONE = "13900000001";

    @Rule
    public StandIn standIn = new StandIn();
    private LoginMixActivity activity;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(LoginMixActivity.class).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper(); // ButterKnife takes one click per frame
    }

    private void assertToast(String text) {
        // Only the latest toast is compared, so each expected text must differ from the one that
        // came before it.
        StandIn.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private void assertOpensHome() {
        // A successful login opens home and finishes the screen, so finishing signals that the
        // intent and the stored user are ready.
        StandIn.waitFor(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(PHONE, App.getInstance().getUserInfoBean().getPhone());
        assertTrue(AppTools.isLogined());
    }

    @Test
    public void passwordLogin() {
        StandIn.login("13900000003"); // an earlier login, replaced by this one
        type(R.id.etLoginPhone, PHONE);
        type(R.id.etPassword, "123456");
        ((CheckBox) activity.findViewById(R.id.checkbox)).setChecked(true);
        click(R.id.btnLogin);
        assertOpensHome();
        assertEquals("王麦田", App.getInstance().getUserInfoBean().getRealName());
    }

    @Test
    public void passwordLoginRefusals() {
        type(R.id.etLoginPhone, PHONE);
        type(R.id.etPassword, "1234567");
        // The box is unticked and the password is wrong, yet the agreement refusal comes first, so
        // that check runs before the password reaches the server.
        click(R.id.btnLogin);
        assertToast("请先勾选同意后再进行登录");

        ((CheckBox) activity.findViewById(R.id.checkbox)).setChecked(true);
        // This number has 11 digits and is still refused, so the phone check is stricter than
        // length alone.
        type(R.id.etLoginPhone, "12345678901");
        click(R.id.btnLogin);
        assertToast("请输入正确的手机号");

        type(R.id.etLoginPhone, PHONE);
        click(R.id.btnLogin);
        assertToast("密码错误");

        type(R.id.etLoginPhone, "13900000009");
        click(R.id.btnLogin);
        assertToast("该手机号未注册");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(AppTools.isLogined());
    }

    @Test
    public void smsLogin() {
        type(R.id.etLoginPhone, PHONE);
        click(R.id.tvLoginSwitch);
        ((CheckBox) activity.findViewById(R.id.checkbox)).setChecked(true);
        TextView captcha = activity.findViewById(R.id.tvCaptcha);
        click(R.id.tvCaptcha);
        StandIn.waitFor(() -> !captcha.isEnabled());
        // The server keeps each code it sends under the phone plus "/2", which lets the test read
        // the real code.
        String code = standIn.server.codes.get(PHONE + "/2");

        // Picks whichever of two fixed codes differs from the real one, so this attempt is always
        // wrong.
        type(R.id.etCode, code.equals("000000") ? "000001" : "000000");
        click(R.id.btnLogin);
        assertToast("验证码错误");

        type(R.id.etCode, code);
        click(R.id.btnLogin);
        assertOpensHome();
    }

    @Test
    public void theLoginButtonNeedsAPhoneAndTheActiveModesInput() {
        TextView login = activity.findViewById(R.id.btnLogin);
        type(R.id.etPassword, "123456");
        // Ten digits: the button stays disabled until the phone is complete, even with a valid
        // password.
        type(R.id.etLoginPhone, "1390000000");
        assertFalse(login.isEnabled());
        type(R.id.etLoginPhone, PHONE);
        assertTrue(login.isEnabled());
        // In password mode the password needs at least six characters, so 5 disables the button
        // and 6 enables it.
        type(R.id.etPassword, "12345");
        assertFalse(login.isEnabled());
        type(R.id.etPassword, "123456");

        // SMS mode judges the code field instead, which needs at least three characters; the
        // password no longer matters, as "1" keeps the button enabled.
        click(R.id.tvLoginSwitch);
        assertFalse(login.isEnabled());
        type(R.id.etCode, "12");
        assertFalse(login.isEnabled());
        type(R.id.etCode, "123");
        assertTrue(login.isEnabled());
        type(R.id.etPassword, "1");
        assertTrue(login.isEnabled());

        // Switching back brings the one-character password into force, which disables the button
        // again.
        click(R.id.tvLoginSwitch);
        assertFalse(login.isEnabled());
    }
}
