/*
 * Places the shared QuickLendFragment instance into the container, with no presenter of its own;
 * commitAllowingStateLoss lets the replace go ahead even after state has been saved, though it may
 * then be lost on restore.
 */
package com.market.lend.activity;

import com.lygj.R;
import com.lygj.base.BaseActivity;
import com.market.filterlend.fragment.QuickLendFragment;

public class QuickApplyActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_quickapply;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initData() {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, QuickLendFragment.getInstance()).commitAllowingStateLoss();
    }
}
