/*
 * Drives three account screens under Robolectric against the StandIn rule's server and database:
 * binding a bank card, moving the login phone to a new number, and real-name authentication. Each
 * test logs a user in with StandIn.login and opens a screen with open(), which also stores it in
 * the activity field that type() and assertToast() read. It then fills fields, clicks buttons and
 * checks the latest toast after each step. Results are confirmed against the stored user record
 * via user(), and against AppTools and App state.
 */
package com.garteza.gowheat.uis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.garteza.baselib.util.FileUtils;
import com.garteza.gowheat.App;
import com.garteza.gowheat.R;
import com.garteza.gowheat.StandIn;
import com.garteza.gowheat.utils.AppTools;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class BankPhoneAuthTest {
    @Rule
    public StandIn standIn = new StandIn();
    /**
     * Reassigned by every open() call, so type() and assertToast() always act on the most recently
     * opened screen.
     */
    private Activity activity;

    /**
     * Scans the Users array in the StandIn database for the entry whose Id equals id;
     * findFirst().get() throws NoSuchElementException when no user matches.
     */
    private JsonObject user(int id) throws Exception {
        return standIn.db().getAsJsonArray("Users").asList().stream()
                .map(e -> e.getAsJsonObject()).filter(u -> u.get("Id").getAsInt() == id).findFirst().get();
    }

    private <A extends Activity> A open(Class<A> screen) {
        // The camera and image-reading permissions are granted before the activity is built, so
        // they are already held while it is created.
        shadowOf(App.getInstance()).grantPermissions("android.permission.CAMERA", "android.permission.READ_MEDIA_IMAGES");
        // setup() runs the activity through create, start and resume, so toasts raised during
        // startup can be read as soon as open returns.
        A a = Robolectric.buildActivity(screen).setup().get();
        activity = a;
        return a;
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Clicks the view, drains queued main-looper work, then waits for text to be the latest toast;
     * ShadowToast is not reset here, so a toast with the same text from an earlier step satisfies
     * the wait at once.
     */
    private void assertToast(int click, String text) {
        activity.findViewById(click).performClick();
        ShadowLooper.idleMainLooper(); // ButterKnife takes one click per frame
        StandIn.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aBankCardIsBoundAfterTheScreensAndTheServersChecks() throws Exception {
        StandIn.login("13900000003");
        open(BankCardBindActivity.class);
        // Read straight after open, before any click, so this toast can only come from the
        // screen's startup.
        assertEquals("OCR初始化失败", ShadowToast.getTextOfLatestToast());
        assertToast(R.id.btnNext, "请输入银行卡号");
        assertToast(R.id.imgTakeNum, "OCR初始化失败");
        // Each value typed into the card field gets past one more check: empty is refused first,
        // then this six-digit number, then the twelve-digit one below, which moves the refusal on
        // to the missing bank.
        type(R.id.etBankCardNo, "622202");
        assertToast(R.id.btnNext, "请输入正确的银行卡号");
        type(R.id.etBankCardNo, "621700001000");
        assertToast(R.id.btnNext, "请选择银行");
        // The click sits inside the waited condition, so the bank name is clicked again on each
        // check until a dialog exists.
        StandIn.waitFor(() -> {
            activity.findViewById(R.id.tvBankName).performClick();
            ShadowLooper.idleMainLooper();
            return ShadowDialog.getLatestDialog() != null;
        });
        // The dialog's list is measured and laid out by hand at 1080 by 1920; RecyclerView creates
        // view holders only during layout, so findViewHolderForAdapterPosition would otherwise
        // return null.
        RecyclerView banks = DialogListExtKt.getRecyclerView((MaterialDialog) ShadowDialog.getLatestDialog());
        banks.measure(0, 0);
        banks.layout(0, 0, 1080, 1920);
        // Position 1 is the second bank in the list, and its name is what tvBankName must show
        // next.
        banks.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("中国建设银行", ((TextView) activity.findViewById(R.id.tvBankName)).getText().toString());
        assertToast(R.id.btnNext, "请输入手机号");
        type(R.id.etPhone, "13900000003");
        // With bank and phone now set, the twelve-digit number passes the earlier checks and is
        // refused with a different toast.
        assertToast(R.id.btnNext, "银行卡号有误");
        type(R.id.etBankCardNo, "6217000010001234567");
        assertToast(R.id.btnNext, "提交成功");
        assertTrue(activity.isFinishing());
        // The stored BankCard holds BankId 2 for the bank picked at position 1, together with the
        // typed card number and phone.
        assertEquals("{\"BankId\":2,\"BankName\":\"中国建设银行\",\"BankCardNo\":\"6217000010001234567\",\"Phone\":\"13900000003\"}",
                user(3).get("BankCard").toString());

        // Reopening for the same user loads the saved card: the button text changes once loading
        // ends and the card field is filled with the stored number.
        open(BankCardBindActivity.class);
        TextView btnNext = activity.findViewById(R.id.btnNext);
        StandIn.waitFor(() -> "更换银行卡".equals(btnNext.getText().toString()));
        assertEquals("6217000010001234567", ((EditText) activity.findViewById(R.id.etBankCardNo)).getText().toString());
    }

    @Test
    public void thePhoneMovesToAnUnregisteredNumberWithItsCode() throws Exception {
        StandIn.login("13900000001");
        open(MineResetPhoneActivity.class);
        StandIn.waitFor(activity.findViewById(R.id.btnSubmit)::isEnabled);
        type(R.id.etPhone, "13900000003");
        assertToast(R.id.tvCaptcha, "该手机号已注册");
        type(R.id.etPhone, "13900000009");
        TextView captcha = activity.findViewById(R.id.tvCaptcha);
        captcha.performClick();
        StandIn.waitFor(() -> !captcha.isEnabled());
        // The issued code is read from the server's codes map under the key phone + "/0".
        String code = standIn.server.codes.get("13900000009/0");
        // A wrong code is formed by choosing whichever of 000000 and 000001 differs from the
        // issued one.
        type(R.id.etCode, code.equals("000000") ? "000001" : "000000");
        assertToast(R.id.btnSubmit, "验证码错误");
        assertFalse(activity.isFinishing());
        type(R.id.etCode, code);
        // Success is judged by the screen finishing, not by a toast, so the click bypasses
        // assertToast.
        activity.findViewById(R.id.btnSubmit).performClick();
        StandIn.waitFor(activity::isFinishing);
        // After the change AppTools remembers the new number, and logging in with it leads to
        // HomeActivity.
        assertEquals("13900000009", AppTools.getLastPhone());
        assertEquals(HomeActivity.class.getName(), StandIn.login("13900000009").getComponent().getClassName());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS); // the login's delayed main-thread work, else the next test's login stalls
    }

    @Test
    public void realNameAuthStopsAtTheRefusedOcrAndTheRestSetsState2() throws Exception {
        StandIn.login("13900000003");
        AuthIDCardActivity auth = open(AuthIDCardActivity.class);
        assertEquals("OCR初始化失败", ShadowToast.getTextOfLatestToast());
        assertToast(R.id.btnSubmit, "请先拍摄身份证正反面");
        auth.findViewById(R.id.imgFront).performClick();
        // Tapping the front image starts CameraActivity with contentType front; receiveResult then
        // hands back RESULT_OK with the same contentType, as the camera would.
        Intent camera = shadowOf(auth).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        assertEquals("front", camera.getStringExtra("contentType"));
        shadowOf(auth).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("contentType", "front"));
        StandIn.waitFor(() -> "识别失败：OCR未授权，无法识别".equals(ShadowToast.getTextOfLatestToast()));
        // The failed recognition leaves the name field empty.
        assertEquals("", ((TextView) auth.findViewById(R.id.tvName)).getText().toString());
        auth.getP().matchNameIDNum("王麦苗", "11010119900307123X", "front", "back"); // no OCR token to match with
        StandIn.waitFor(() -> "OCR初始化失败".equals(ShadowToast.getTextOfLatestToast()));

        // Two three-byte files that differ only in their last byte are written at the paths
        // FileUtils.getSaveFile gives for front and back, and those paths are passed to Certify.
        File front = FileUtils.getSaveFile(auth, "front"), back = FileUtils.getSaveFile(auth, "back");
        Files.write(front.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1});
        Files.write(back.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 2});
        auth.getP().Certify("王麦苗", "11010119900307123X", front.getPath(), back.getPath());
        StandIn.waitFor(auth::isFinishing);
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
        // Success is checked in four places: the toast, AppTools.isAuth(), State 2 on user 3 in
        // the database, and the real name in the app's user info.
        assertTrue(AppTools.isAuth());
        assertEquals(2, user(3).get("State").getAsInt());
        assertEquals("王麦苗", App.getInstance().getUserInfoBean().getRealName());
    }
}
