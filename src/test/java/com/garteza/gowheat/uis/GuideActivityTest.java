/*
 * Gives the guide screen two image URLs in its guides extra, checks that it shows two pages, and
 * checks that tapping the last page finishes it, clears AppTools' first-run flag and starts
 * LoginMixActivity.
 */
package com.garteza.gowheat.uis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.garteza.gowheat.App;
import com.garteza.gowheat.R;
import com.garteza.gowheat.StandIn;
import com.garteza.gowheat.model.LaunchBean;
import com.garteza.gowheat.utils.AppTools;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void aTapOnTheLastPageEndsTheGuideAndOpensLogin() {
        ArrayList<LaunchBean> guides = new ArrayList<>();
        for (String name : new String[]{"guide1.png", "guide2.png"}) {
            LaunchBean bean = new LaunchBean();
            // The images are served by the StandIn server under files/.
            bean.setImageUrl(standIn.server.getBaseUrl() + "files/" + name);
            guides.add(bean);
        }
        Intent intent = new Intent(App.getInstance(), GuideActivity.class).putParcelableArrayListExtra("guides", guides);
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());

        // Moving to item 1 and idling makes the pager build the last page before its children are
        // searched.
        pager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        // Every child that has a click listener is clicked, so the test does not rely on the index
        // at which the pager placed the last page.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.hasOnClickListeners()) page.performClick();
        }
        assertTrue(activity.isFinishing());
        assertFalse(AppTools.getIsFirst());
        assertEquals(LoginMixActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
