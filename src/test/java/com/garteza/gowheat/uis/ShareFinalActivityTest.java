/*
 * Checks that the poster screen of a logged-in user shows the invite code, and that its share
 * button sends a chooser. The chooser's send intent must carry the launch image url with that code
 * as a query, and the label as its subject.
 */
package com.garteza.gowheat.uis;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.garteza.gowheat.App;
import com.garteza.gowheat.R;
import com.garteza.gowheat.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ShareFinalActivityTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void theUsersPosterGoesToTheShareChooser() {
        StandIn.login("13900000001");
        Intent start = new Intent(App.getInstance(), ShareFinalActivity.class).putExtra("title", "分享海报");
        ShareFinalActivity screen = Robolectric.buildActivity(ShareFinalActivity.class, start).setup().get();
        TextView code = screen.findViewById(R.id.tvInvitedCode);
        // The label is filled only after the user's data arrives, so the test waits for it to be
        // non-empty before comparing.
        StandIn.waitFor(() -> code.getText().length() > 0);
        assertEquals("邀请码：GW0001", code.getText().toString());

        screen.findViewById(R.id.btnShare).performClick();
        ShadowLooper.idleMainLooper();
        // The chooser is taken from the application's started-activity queue, and its wrapped send
        // intent from EXTRA_INTENT.
        Intent send = shadowOf(App.getInstance()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(standIn.server.getBaseUrl() + "files/launch.png?InvitedCode=GW0001", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("邀请码：GW0001", send.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
