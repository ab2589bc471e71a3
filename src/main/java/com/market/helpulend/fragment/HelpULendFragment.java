/*
 * Shows the lend home screen: a banner, a rolling text line, a lend count and an info list, all
 * filled from one index request, plus an apply button that asks the presenter for an apply check.
 * initData sets up the views and calls getInfo, and the presenter answers through onIndexLoaded,
 * onCheckApplyLoaded or onError, each of which updates the views. firstLoad stays true until the
 * first index arrives, so no blocking loading dialog appears during that first request while the
 * in-page loading layout covers it. getInstance hands out one shared instance, which is dropped
 * when the view is destroyed.
 */
package com.market.helpulend.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lygj.R;
import com.lygj.app.App;
import com.lygj.util.ClickUtils;
import com.lygj.util.ToastUtil;
import com.lygj.base.BaseFragment;
import com.lygj.widget.RollView;
import com.lygj.widget.loading.LoadingLayout;
import com.market.authentication.activity.PerfectInformationActivity;
import com.market.helpulend.contract.HelpULendContract;
import com.market.helpulend.activity.ApplyResultActivity;
import com.market.helpulend.activity.LendApplyActivity;
import com.market.helpulend.presenter.CheckApplyLoader;
import com.market.helpulend.bean.CheckApplyBean;
import com.market.helpulend.bean.HelpUIndexBean;
import com.market.lend.activity.PartnerInfoActivity;
import com.market.lend.adapter.GlideImageLoader;
import com.market.lend.bean.BannerBean;
import com.market.main.WebViewActivity;
import com.market.more.adapter.InfoAdapter;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class HelpULendFragment extends BaseFragment<CheckApplyLoader> implements HelpULendContract.CheckApplyCallback {
    @BindView(R.id.rv_info)
    RecyclerView rvInfo;
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.roll_view)
    RollView rollView;
    @BindView(R.id.tv_btnApply)
    TextView tvBtnApply;
    @BindView(R.id.tv_lendNum)
    TextView tvLendNum;
    /**
     * Shared instance returned by getInstance; onDestroyView clears it, so the next getInstance
     * call builds a new fragment.
     */
    private static HelpULendFragment instance;
    private InfoAdapter infoAdapter;
    /**
     * Raw list because it holds either each banner's getImg value or, as a fallback, local mipmap
     * resource ids, depending on which branch onIndexLoaded takes.
     */
    private List bannerImages = new ArrayList<>();
    private List<BannerBean> bannerList;
    private List<HelpUIndexBean.InfolistBean> infoList;
    private boolean firstLoad = true;

    /**
     * Creates the shared instance lazily; there is no locking, so calls are expected from a single
     * thread.
     */
    public static HelpULendFragment getInstance() {
        if (instance == null) {
            instance = new HelpULendFragment();
        }
        return instance;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_homehelpulend;
    }

    @Override
    public void initPresenter() {
        mPresenter.attachView(this);
    }

    @Override
    public void initData() {
        initViews();
        initListeners();
    }

    private void initViews() {
        mBanner.setImageLoader(new GlideImageLoader());
        // Banner auto-play interval in milliseconds, which is five seconds per page.
        mBanner.setDelayTime(5000);
        rvInfo.setLayoutManager(new LinearLayoutManager(mContext));
        rvInfo.setHasFixedSize(true);
        // Nested scrolling is off, so the list moves with its scrolling parent instead of
        // scrolling on its own.
        rvInfo.setNestedScrollingEnabled(false);
        infoAdapter = new InfoAdapter();
        rvInfo.setAdapter(infoAdapter);
        // The layout is put into status 4 before getInfo runs; onIndexLoaded later sets it to 0,
        // and showError sets it to 2 or 3.
        mLoadingLayout.setStatus(4);
        mPresenter.getInfo();
    }

    private void initListeners() {
        tvBtnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users are sent to login, so the check request is made only for
                // logged-in users.
                if (App.getConfig().isLogin()) {
                    mPresenter.checkApply();
                } else {
                    App.toLogin(mActivity);
                }
            }
        });
        mBanner.setOnBannerListener(new com.youth.banner.listener.OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Clicks are ignored until onIndexLoaded has stored a non-empty banner list, which
                // also covers the bundled fallback images shown when the server sent none.
                if (bannerList != null && bannerList.size() > 0) {
                    BannerBean bannerBean = bannerList.get(position);
                    // A banner_type other than 1, 2 or 3 does nothing on click.
                    switch (bannerBean.getBanner_type()) {
                        case 1:
                            //跳转到web页
                            Intent intent = new Intent(mActivity, WebViewActivity.class);
                            intent.putExtra("url", bannerBean.getBanner_h5());
                            startActivity(intent);
                            break;
                        case 2:
                            //立即下载
                            ClickUtils.openDownload(mActivity, bannerBean.getBanner_download());
                            break;
                        case 3:
                            //跳转到第三方信息页面
                            Intent partnerIntent = new Intent(mActivity, PartnerInfoActivity.class);
                            partnerIntent.putExtra("pid", bannerBean.getPid());
                            startActivity(partnerIntent);
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void onIndexLoaded(HelpUIndexBean indexBean) {
        // Leaves the loading state and marks the first load as done, so later showLoading calls do
        // show a dialog.
        mLoadingLayout.setStatus(0);
        firstLoad = false;
        bannerList = indexBean.getBanner();
        // Example: three banners put their three getImg values into the banner, while a null or
        // empty list shows the two bundled images instead.
        if (bannerList != null && bannerList.size() > 0) {
            bannerImages.clear();
            for (int i = 0; i < bannerList.size(); i++) {
                bannerImages.add(bannerList.get(i).getImg());
            }
            mBanner.update(bannerImages);
        } else {
            bannerImages.clear();
            bannerImages.add(R.mipmap.banner_first);
            bannerImages.add(R.mipmap.banner_second);
            mBanner.update(bannerImages);
        }

        tvLendNum.setText(String.valueOf(indexBean.getLend_num()));
        // A null roll text keeps the text that was already showing.
        if (indexBean.getRoll_desc() != null) {
            rollView.setContent(indexBean.getRoll_desc());
        }

        infoList = indexBean.getInfolist();
        // A null info list likewise keeps the current adapter contents, whereas an empty list
        // clears them.
        if (infoList != null) {
            infoAdapter.clear();
            infoAdapter.addAll(infoList);
        }
    }

    @Override
    public void onCheckApplyLoaded(CheckApplyBean applyBean) {
        // Only the values 0 and 1 are handled for each flag; any other value opens no screen.
        if (applyBean.getVerify_loan_pass() == 0) {
            //没有验证进行验证页面
            ToastUtil.show("请先完成认证");
            startActivity(new Intent(mActivity, PerfectInformationActivity.class));
        } else if (applyBean.getVerify_loan_pass() == 1) {
            if (applyBean.getReapply_status() == 0) {
                //进入填写页面
                startActivity(new Intent(mActivity, LendApplyActivity.class));
            } else if (applyBean.getReapply_status() == 1) {
                startActivity(new Intent(mActivity, ApplyResultActivity.class));
            }
        }
    }

    @Override
    public void showLoading(String msg) {
        // Skipped while firstLoad is true, since the loading layout already covers the first
        // getInfo call.
        if (!firstLoad) {
            App.loadingContent(mActivity, msg);
        }
    }

    @Override
    public void hideLoading() {
        App.hideLoading();
    }

    @Override
    public void onError(String errorMsg, String from) {
        ToastUtil.show(errorMsg);
        // Only failures tagged "getInfo" switch the page to its error state; failures from any
        // other source just show the toast.
        if (from != null) {
            if (from.equals("getInfo")) {
                showError(errorMsg);
            }
        }
    }

    private void showError(String msg) {
        // The network-unavailable message gets status 3, and any other message is shown as error
        // text with status 2.
        if ("网络不可用".equals(msg)) {
            mLoadingLayout.setStatus(3);
        } else {
            mLoadingLayout.setErrorText(msg).setStatus(2);
        }
        //点击刷新函数
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                mPresenter.getInfo();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Rolling text and banner auto-play run only while the fragment is resumed; onPause stops
        // them again.
        rollView.startRoll();
        mBanner.startAutoPlay();
    }

    @Override
    public void onPause() {
        super.onPause();
        rollView.stopRoll();
        mBanner.stopAutoPlay();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the shared instance along with the view, so the next getInstance call creates a
        // fresh fragment.
        instance = null;
    }
}
