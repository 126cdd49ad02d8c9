/*
 * Shows a swipeable series of full-screen guide images taken from the "guides" extra, then hands
 * off to the next screen. The hand-off happens at once when the extra is missing or empty, or
 * otherwise when the last image is tapped. enterNext clears the first-run flag and picks one of
 * three screens: the login screen, IndexActivity for the test account, or HomeActivity. It then
 * finishes this activity.
 */
package com.garteza.gowheat.uis;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.garteza.gowheat.R;
import com.garteza.gowheat.model.LaunchBean;
import com.garteza.gowheat.recommend.IndexActivity;
import com.garteza.gowheat.utils.AppTools;

import java.util.ArrayList;

/**
 * First-run guide pages; a tap on the last page goes on as the splash does.
 */
public class GuideActivity extends XActivity {

    @Override
    public void initData(Bundle savedInstanceState) {
        ArrayList<LaunchBean> guides = getIntent().getParcelableArrayListExtra("guides");
        // A null or empty list skips the pager, and enterNext closes the activity, so the adapter
        // is never set.
        if (guides == null || guides.isEmpty()) {
            enterNext();
            return;
        }
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return guides.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the ImageView itself as the page key, so an identity
                // check is enough here.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(context);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LaunchBean bean = guides.get(position);
                // Loads the full-size image on big screens and the small picture otherwise, as
                // AppTools.isBigScreen decides.
                Glide.with(context)
                        .load(AppTools.isBigScreen(context) ? bean.getImageUrl() : bean.getSmallPictureUrl())
                        .into(image);
                // Only the final page gets a click listener, so earlier pages can only be swiped
                // past.
                if (position == guides.size() - 1) image.setOnClickListener(v -> enterNext());
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removes the view added in instantiateItem; otherwise pages the pager discards
                // would stay attached to the container.
                container.removeView((View) object);
            }
        });
    }

    private void enterNext() {
        // Saved before routing, so every exit path clears the first-run flag.
        AppTools.saveIsFirst(context, false);
        if (!AppTools.isLogined()) {
            Router.newIntent(this).to(LoginMixActivity.class).launch();
        } else if (AppTools.TEST_ACCOUNT.equals(AppTools.getLastPhone())) {
            Router.newIntent(this).to(IndexActivity.class).launch();
        } else {
            Router.newIntent(this).to(HomeActivity.class).launch();
        }
        // Finishing here means back from the next screen does not return to the guide.
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public Object newP() {
        return null;
    }
}
