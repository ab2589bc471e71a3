/*
 * Reuses PerfectInformationActivity whole, then retitles the screen and hides the required
 * section.
 */
package com.market.more.activity;

import android.view.View;

import com.lygj.R;
import com.market.authentication.activity.PerfectInformationActivity;

/**
 * 补充信息: the optional information items of PerfectInformationActivity.
 */
public class SupplementaryInfoActivity extends PerfectInformationActivity {

    @Override
    public void initView() {
        // super runs first, so the title and visibility set below replace whatever it sets.
        super.initView();
        titleBar.setTitle("补充信息");
        findViewById(R.id.layout_must).setVisibility(View.GONE);
    }
}
