package com.garteza.gowheat.uis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.text.Html;
import android.widget.TextView;

import com.garteza.gowheat.R;
import com.garteza.gowheat.net.Api;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    @Test
    public void firstRunShowsTheAgreement() {
        // No server answers here: the start-up info request fails and the splash carries on.
        Api.setBaseUrl("http://127.0.0.1:9/");
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        TextView content = dialog.findViewById(R.id.tvContent);
        assertEquals(Html.fromHtml(activity.getString(R.string.agreenment)).toString(),
                content.getText().toString());
    }
}
