/*
 * Runs the first-launch guide: a full-screen pager with one page per guide image and a row of
 * dots, in which the disabled dot marks the current page. Dragging past the last page, or tapping
 * the image on the last page, stores -1 under "FirstLogin" and leaves for the next screen. The
 * page listener's callbacks share currentPosition and swipeToLeave. A drag that starts on the last
 * page arms the exit, and the next resting scroll report on that page fires it.
 */
package com.market.main;

import android.content.Intent;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lygj.R;
import com.lygj.app.App;
import com.lygj.util.DpUtils;
import com.lygj.util.SpUtil;
import com.lygj.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动引导界面Activity
 */
public class GuideActivity extends BaseActivity {
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.guidelayout)
    LinearLayout mGuidelayout;

    private int currentPosition;

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initView() {

        // Full screen only above API 19; KitKat itself and older keep the status bar.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {//19
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        initGuideDots();
    }

    private void initGuideDots() {

        // Dots get ids 10000 + i and sit 8dp apart, with no margin before the first, so 4 images
        // give dots 10000 to 10003.
        for (int i = 0; i < guideImages.length; i++) {
            ImageView guideDot = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (i != 0) {
                params.setMargins(DpUtils.dp2px(this, 8f), 0, 0, 0);
            }
            guideDot.setLayoutParams(params);
            guideDot.setPadding(DpUtils.dp2px(this, 5f), 0, DpUtils.dp2px(this, 5f),
                    0);
            guideDot.setImageResource(R.drawable.shape_aboutdot);
            guideDot.setId(10000 + i);
            mGuidelayout.addView(guideDot);
        }
        if (mGuidelayout.getChildCount() > 0) {
            // The first dot starts disabled to match the pager's starting page 0.
            mGuidelayout.getChildAt(0).setEnabled(false);
        }

        pagerAdapter = new GuidePagerAdapter();
        mViewpager.setAdapter(pagerAdapter);
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // 左滑动到主页
                if (position == guideImages.length - 1 && positionOffset == 0 && positionOffsetPixels == 0) {
                    if (swipeToLeave) {
                        SpUtil.putInt("FirstLogin", -1);
                        // The URL selector screen opens instead of the main screen when the config
                        // allows choosing a URL.
                        if (App.getConfig().isUrlSelectable()) {
                            openActivity(UrlSelectorActivity.class);
                        } else {
                            openActivity(MainActivity.class);
                        }
                        finish();
                        // Disarmed so that repeated zero-offset reports do not open the next
                        // screen again.
                        swipeToLeave = false;
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Recorded for onPageScrollStateChanged, which gets no position of its own.
                currentPosition = position;
                // Exactly one dot, the selected page's, ends up disabled; this relies on the
                // one-dot-per-image row built above.
                for (int i = 0; i < guideImages.length; i++) {
                    if (i == position) {
                        mGuidelayout.getChildAt(i).setEnabled(false);
                    } else {
                        mGuidelayout.getChildAt(i).setEnabled(true);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // A drag on the last page arms the exit; any other state or page disarms it.
                if (state == ViewPager.SCROLL_STATE_DRAGGING && currentPosition == guideImages.length - 1) {
                    // 手势在ViewPager上向左滑动
                    swipeToLeave = true;
                } else {
                    swipeToLeave = false;
                }
            }
        });
    }

    /**
     * Set only while a drag runs on the last page; onPageScrolled reads and clears it.
     */
    boolean swipeToLeave = false;

    /**
     * One page and one dot per image.
     */
    int[] guideImages = {R.mipmap.icon_splash1, R.mipmap.icon_splash2, R.mipmap.icon_splash3, R.mipmap.icon_splash4};

    /**
     * Builds every page once up front and reuses the same views as the pager adds and removes
     * them.
     */
    class GuidePagerAdapter extends PagerAdapter {
        List<View> pageViews = new ArrayList<>();

        public GuidePagerAdapter() {
            for (int i = 0; i < guideImages.length; i++) {
                // All pages except the last are plain images stretched to fill the page. The last
                // is inflated from a layout so that it can hold a tappable image.
                if (i < guideImages.length - 1) {
                    ImageView image = new ImageView(GuideActivity.this);
                    image.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT));
                    image.setScaleType(ImageView.ScaleType.FIT_XY);
                    image.setImageResource(guideImages[i]);
                    pageViews.add(image);
                } else {
                    View view = LayoutInflater.from(context).inflate(R.layout.guide_last_layout, null);
                    ImageView image = (ImageView) view.findViewById(R.id.iv_img);
                    TextView next = (TextView) view.findViewById(R.id.btn_next);
                    image.setImageResource(guideImages[i]);
                    image.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The tap path always opens MainActivity, while the swipe path may
                            // open the URL selector instead.
                            SpUtil.putInt("FirstLogin", -1);
                            Intent intent = new Intent(GuideActivity.this,
                                    MainActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    });
                    pageViews.add(view);
                }
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Index 0 puts the page beneath views already in the container, and the view itself is
            // returned as the page key.
            container.addView(pageViews.get(position), 0);
            return pageViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view stays in pageViews, so instantiateItem can add it again later.
            container.removeView(pageViews.get(position));
        }

        @Override
        public int getCount() {
            return guideImages.length;
        }

        @Override
        public boolean isViewFromObject(View v, Object o) {
            // An identity match works because instantiateItem returns the page view as its key.
            return v == o;
        }
    }

    GuidePagerAdapter pagerAdapter;

    @Override
    public void initData() {

    }
}
