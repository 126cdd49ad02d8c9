/*
 * Drives the splash screen under Robolectric through its first-run, refusal, returning-user and
 * late-agreement paths. Each test builds LaunchActivity with setup(), then either taps a button in
 * the latest dialog or polls with StandIn.waitFor for background work. It reads the outcome from
 * SPUtils, AppTools and the shadow's queue of started intents.
 */
package com.garteza.gowheat.uis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Process;

import com.garteza.baselib.util.SPUtils;
import com.garteza.gowheat.App;
import com.garteza.gowheat.R;
import com.garteza.gowheat.StandIn;
import com.garteza.gowheat.recommend.IndexActivity;
import com.garteza.gowheat.utils.AppTools;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void firstRunAgreeCachesTheLaunchImageAndOpensTheGuide() {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // The launch image is cached in the background, so KEY_LAUNCH is polled until it leaves
        // its empty default.
        StandIn.waitFor(() -> !"".equals(SPUtils.get(activity, "KEY_LAUNCH", "")));
        assertTrue(((String) SPUtils.get(activity, "KEY_LAUNCH", "")).contains("launch.png"));
        assertEquals(1, AppTools.getLastVersion());

        ShadowDialog.getLatestDialog().findViewById(R.id.tvAgree).performClick();
        assertTrue(AppTools.hasAgreementAgree());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getParcelableArrayListExtra("guides").size());
    }

    @Test
    public void refuseStoresTheAnswerAndEnds() {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRefuse).performClick();
        assertFalse(AppTools.hasAgreementAgree());
        // Refusing kills the app's own process instead of opening a screen, and the shadow records
        // that kill by pid.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theCountdownOpensTheReviewAccountsIndex() {
        // These saved values let the splash skip both the dialog and the guide, so only its
        // countdown leads on, here to the index.
        App app = App.getInstance();
        AppTools.saveAgreementAgree(app, true);
        AppTools.saveIsFirst(app, false);
        AppTools.saveLastVersion(app, 1);
        AppTools.saveLastPhone(app, AppTools.TEST_ACCOUNT);
        AppTools.saveLoginBean(app, "{\"UserId\":2,\"Token\":\"t\"}");
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        StandIn.waitFor(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(IndexActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theCountdownOpensNothingOnceTheSplashHasGone() throws Exception {
        AppTools.saveAgreementAgree(App.getInstance(), true);
        Intent front = new Intent(App.getInstance(), LaunchActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        // A splash started with FLAG_ACTIVITY_BROUGHT_TO_FRONT finishes at once, as asserted
        // below, so its countdown must start nothing.
        LaunchActivity broughtToFront = Robolectric.buildActivity(LaunchActivity.class, front).setup().get();

        AppTools.saveAgreementAgree(App.getInstance(), false);
        ActivityController<LaunchActivity> controller = Robolectric.buildActivity(LaunchActivity.class).setup();
        LaunchActivity agreedLate = controller.get();
        // Waiting for recLen to reach 0 lets the countdown run out while the dialog is still up,
        // before Agree is tapped.
        StandIn.waitFor(() -> agreedLate.recLen == 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvAgree).performClick();
        // Destroying the splash, sleeping past the countdown and then idling the main looper lets
        // any delayed start fire, so a stray one would show up below.
        controller.pause().stop().destroy();
        Thread.sleep(2500);
        ShadowLooper.idleMainLooper();

        // Of the two splashes, only the Agree tap opened a screen.
        assertTrue(broughtToFront.isFinishing());
        // getNextStartedActivity removes the intent it returns, so a null on the second read
        // proves the Agree tap queued exactly one start.
        assertTrue(shadowOf(agreedLate).getNextStartedActivity() != null);
        assertNull(shadowOf(agreedLate).getNextStartedActivity());
    }
}
