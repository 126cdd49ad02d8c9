/*
 * Checks two things. Logging out from the mine tab clears the login and the push alias and routes
 * screens to login. A newer server version downloads the served APK into the cache. Both tests log
 * in through StandIn first and drive HomeActivity, idling the main looper after clicks so that
 * queued work runs.
 */
package com.garteza.gowheat.uis;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.garteza.gowheat.App;
import com.garteza.gowheat.R;
import com.garteza.gowheat.StandIn;
import com.garteza.gowheat.utils.AppTools;
import com.umeng.message.PushAgent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class LogoutAndUpgradeTest {
    @Rule
    public StandIn standIn = new StandIn();

    private void assertOpensLogin(Activity from) {
        assertEquals(LoginMixActivity.class.getName(),
                shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutClearsTheLoginAndLoggedOutScreensSendTheUserToLogin() {
        AppTools.saveAgreementAgree(App.getInstance(), true);
        App.getInstance().initBegin();
        StandIn.login("13900000001");
        // Login sets the push alias, and logout must clear it back to null.
        assertEquals("1", PushAgent.getInstance(App.getInstance()).getAlias());
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // Tab 4 holds the log-out view, so the tab switch has to happen and settle before the
        // click.
        home.get().changeTab(4);
        ShadowLooper.idleMainLooper();
        home.get().findViewById(R.id.tvLogOut).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(AppTools.isLogined());
        assertNull(PushAgent.getInstance(App.getInstance()).getAlias());
        assertOpensLogin(home.get());
        assertTrue(home.get().isFinishing());

        // Resuming while logged out sends the user to login again, and MineDetailActivity finishes
        // as soon as it is created for the same reason.
        home.pause().resume();
        assertOpensLogin(home.get());
        Activity detail = Robolectric.buildActivity(MineDetailActivity.class).setup().get();
        assertTrue(detail.isFinishing());
        assertOpensLogin(detail);
    }

    @Test
    public void aNewerVersionIsDownloadedFromTheServersUrl() throws Exception {
        StandIn.login("13900000001");
        // Raising the server's version to 2 is what makes the home screen start a download.
        standIn.db().getAsJsonObject("Version").addProperty("Version", 2);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        File apk = new File(home.getCacheDir(), "upgrade.apk");
        byte[] served = Files.readAllBytes(Paths.get("stubs/server/files/app.apk"));
        // The download runs in the background, so the file length is polled until it matches
        // before the bytes are compared.
        StandIn.waitFor(() -> apk.length() == served.length);
        assertArrayEquals(served, Files.readAllBytes(apk.toPath()));
    }
}
