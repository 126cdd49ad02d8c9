/*
 * Tests the password reset screen end to end. A reset made with an SMS code changes which password
 * the login screen accepts, and bad input is refused in a fixed order. open() builds the screen
 * with isChange, phone and title extras. sendCode() taps the captcha button and reads the code the
 * StandIn server recorded.
 */
package com.garteza.gowheat.uis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.garteza.gowheat.App;
import com.garteza.gowheat.R;
import com.garteza.gowheat.StandIn;
import com.garteza.gowheat.model.UserInfoBean;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MineResetPwdActivityTest {
    private static final String PHONE = "13900000001";

    @Rule
    public StandIn standIn = new StandIn();
    private Activity activity;

    private void open(boolean isChange, String phone) {
        Intent intent = new Intent(App.getInstance(), MineResetPwdActivity.class)
                .putExtra("isChange", isChange).putExtra("phone", phone).putExtra("title", "忘记密码");
        activity = Robolectric.buildActivity(MineResetPwdActivity.class, intent).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void assertToast(int click, String text) {
        activity.findViewById(click).performClick();
        ShadowLooper.idleMainLooper(); // ButterKnife (login screen) takes one click per frame
        StandIn.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The captcha button disables itself once a code is sent, which marks the point where the
     * server has recorded it under the phone plus "/2".
     */
    private String sendCode() {
        TextView captcha = activity.findViewById(R.id.tvCaptcha);
        captcha.performClick();
        StandIn.waitFor(() -> !captcha.isEnabled());
        return standIn.server.codes.get(PHONE + "/2");
    }

    @Test
    public void theNewPasswordLogsInAndTheOldOneNoLonger() {
        open(false, PHONE);
        type(R.id.etCode, sendCode());
        type(R.id.etPassword, "654321");
        type(R.id.etPasswordAgain, "654321");
        assertToast(R.id.btnSubmit, "密码修改成功");
        assertTrue(activity.isFinishing());

        // The old password is refused and the new one accepted, so the reset reached the server
        // and not just the screen.
        activity = Robolectric.buildActivity(LoginMixActivity.class).setup().get();
        ((CheckBox) activity.findViewById(R.id.checkbox)).setChecked(true);
        type(R.id.etLoginPhone, PHONE);
        type(R.id.etPassword, "123456");
        assertToast(R.id.btnLogin, "密码错误");
        type(R.id.etPassword, "654321");
        // A plain click is enough here because the earlier click was already followed by a looper
        // idle.
        activity.findViewById(R.id.btnLogin).performClick();
        StandIn.waitFor(activity::isFinishing);
        assertEquals(HomeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theScreenAndTheServerRefuseBadInput() {
        // An empty phone extra leaves the phone field for the user to fill in.
        open(false, "");
        type(R.id.etPhone, "13900000009");
        // An unregistered phone is refused at the request for a code, before any other field
        // matters.
        assertToast(R.id.tvCaptcha, "该手机号未注册");
        type(R.id.etPhone, PHONE);
        String code = sendCode();
        type(R.id.etCode, code);
        type(R.id.etPassword, "65432");
        // The local checks come next: a 5-character password, then a mismatched repeat, then a
        // wrong code that only the server can judge.
        assertToast(R.id.btnSubmit, "请输入6-16位新密码");
        type(R.id.etPassword, "654321");
        type(R.id.etPasswordAgain, "654322");
        assertToast(R.id.btnSubmit, "两次输入的密码不一致");
        type(R.id.etPasswordAgain, "654321");
        type(R.id.etCode, code.equals("000000") ? "000001" : "000000");
        assertToast(R.id.btnSubmit, "验证码错误");
        // None of these refusals closes the screen.
        assertFalse(activity.isFinishing());

        App.getInstance().setUserInfoBean(new Gson().fromJson("{\"Phone\":\"" + PHONE + "\"}", UserInfoBean.class));
        // In change mode with no phone extra, the number comes from the logged-in user and cannot
        // be edited.
        open(true, null);
        EditText phone = activity.findViewById(R.id.etPhone);
        assertEquals(PHONE, phone.getText().toString());
        assertFalse(phone.isEnabled());
    }
}
