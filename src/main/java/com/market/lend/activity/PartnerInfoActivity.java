/*
 * Shows one partner lender's detail page for the pid passed in the launching intent: title, icon,
 * lend count, a star rating and two lists, all loaded through the presenter. initData reads pid
 * and, if it is present, sets up both lists and calls getPartnerInfo. onPartnerInfoLoaded then
 * fills the views, caches the apply type and links, reports a stats event and sets the apply
 * button's label. A later tap on the button uses those cached fields to open either a web page or
 * a download, after a login check.
 */
package com.market.lend.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lygj.R;
import com.lygj.app.App;
import com.lygj.util.ClickUtils;
import com.lygj.util.LogUtils;
import com.lygj.util.ToastUtil;
import com.lygj.base.BaseActivity;
import com.lygj.widget.loading.LoadingLayout;
import com.market.lend.contract.PartnerInfoContract;
import com.market.lend.adapter.PartnerInfoAdapter;
import com.market.lend.presenter.PartnerInfoPresenter;
import com.market.lend.bean.PartnerInfoBean;
import com.market.main.WebViewActivity;

import java.util.List;

public class PartnerInfoActivity extends BaseActivity<PartnerInfoPresenter> implements PartnerInfoContract.PartnerInfoView {

    @BindView(R.id.rv_lendDesc)
    RecyclerView mRvLendDesc;
    @BindView(R.id.rv_lendlimits)
    RecyclerView mRvLendlimits;
    @BindView(R.id.tv_btnApply)
    TextView tvBtnApply;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_success_rate)
    TextView tvSuccessRate;
    @BindView(R.id.tv_lendnum)
    TextView tvLendnum;
    @BindView(R.id.tv_shortDesc)
    TextView tvShortDesc;
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;

    private PartnerInfoAdapter lendDescAdapter;
    private PartnerInfoAdapter limitsAdapter;

    private List<PartnerInfoBean.DescBeanBean> productDescList;
    private List<PartnerInfoBean.DescBeanBean> applyLimitList;

    private String pid;
    /**
     * Cached from the last loaded info: 1 opens applyH5 in a web page, 2 opens applyDownload, and
     * any other value hides the apply button.
     */
    private int applyType;
    private String applyH5;
    private String applyDownload;
    private String successRate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_desc;
    }

    @Override
    public void initPresenter() {
        presenter.attachView(this);
    }

    @Override
    public void initData() {
        initTitle();
        loadPartnerInfo();
    }

    private void initTitle() {
        // The title starts empty and is replaced by the lender name in onPartnerInfoLoaded.
        titleBar.setTitle("");
    }


    private void loadPartnerInfo() {
        Intent intent = getIntent();
        pid = intent.getStringExtra("pid");
        // Without a pid, no request is made and both adapters stay null.
        if (TextUtils.isEmpty(pid)) {
            mLoadingLayout.setStatus(1);
            ToastUtil.show("获取信息失败");
        } else {
            mRvLendlimits.setLayoutManager(new LinearLayoutManager(context));
            mRvLendlimits.setNestedScrollingEnabled(false);
            limitsAdapter = new PartnerInfoAdapter();
            mRvLendlimits.setAdapter(limitsAdapter);

            mRvLendDesc.setLayoutManager(new LinearLayoutManager(context));
            mRvLendDesc.setNestedScrollingEnabled(false);
            lendDescAdapter = new PartnerInfoAdapter();
            mRvLendDesc.setAdapter(lendDescAdapter);

            mLoadingLayout.setStatus(4);
            // Status 4 is set while the request is in flight; onPartnerInfoLoaded sets 0, and
            // showError sets 2 or 3.
            presenter.getPartnerInfo(pid);
        }
    }

    /**
     * Empty: this screen shows progress through the loading layout, not through a dialog.
     */
    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(String errorMsg, String errorPath) {
        ToastUtil.show(errorMsg);
        // Every error, whatever its path, switches the page to its error state.
        showError(errorMsg);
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
                // Retry reuses the pid that loadPartnerInfo read.
                presenter.getPartnerInfo(pid);
            }
        });
    }

    @Override
    public void onPartnerInfoLoaded(PartnerInfoBean partnerInfoBean) {
        mLoadingLayout.setStatus(0);
        applyLimitList = partnerInfoBean.getApply_limits();
        productDescList = partnerInfoBean.getProduct_desc();

        titleBar.setTitle(partnerInfoBean.getLend_name());
        Glide.with(this).load(partnerInfoBean.getLend_icon()).placeholder(R.drawable.image_default).error(R.drawable.image_default).into(ivIcon);

        // The lend count is placed directly before the fixed label text.
        tvLendnum.setText(partnerInfoBean.getLend_num() + "人已经放款");
        tvShortDesc.setText(partnerInfoBean.getLend_desc());
        // These cached values decide what handleApply does later, and each reload overwrites them.
        applyType = partnerInfoBean.getApply_type();
        applyH5 = partnerInfoBean.getApply_h5();
        applyDownload = partnerInfoBean.getApply_download();
        successRate = partnerInfoBean.getSuccess_rate();

        showSuccessRate();

        if (applyLimitList != null) {
            limitsAdapter.clear();
            limitsAdapter.addAll(applyLimitList);
        }
        if (productDescList != null) {
            lendDescAdapter.clear();
            lendDescAdapter.addAll(productDescList);
        }

        //上报信息统计
        String uid = "0";
        // uid stays "0" when logged out and otherwise becomes the user's uid as a string;
        // presenter.reportTag is passed through as it is.
        if (App.getConfig().isLogin()) {
            uid = "" + App.getConfig().getUserInfo().getUid();
        }
        presenter.reportStats(uid, pid, presenter.reportTag);

        //申请按钮的显示隐藏，与点击事件的逻辑
        tvBtnApply.setVisibility(View.VISIBLE);
        // The button is made visible first, so a reload can show it again after an earlier load
        // hid it; type 2 gets the download label, type 1 the apply label, and anything else hides
        // it.
        if (partnerInfoBean.getApply_type() == 2) {
            tvBtnApply.setText("前往下载");
        } else if (partnerInfoBean.getApply_type() == 1) {
            tvBtnApply.setText("立即申请");
        } else {
            tvBtnApply.setVisibility(View.GONE);
        }

    }

    @Override
    public void onStatsReported(String message) {
        LogUtils.log("三方信息统计--上报成功--" + message);
    }

    private void showSuccessRate() {
        // A null or empty rate leaves the text as it was. Even values map to half as many stars,
        // so "6" gives three, and any other non-empty string, such as "5", gives five.
        if (!TextUtils.isEmpty(successRate)) {
            String stars = "";
            if (TextUtils.equals("2", successRate)) {
                stars = "★";
            } else if (TextUtils.equals("4", successRate)) {
                stars = "★★";
            } else if (TextUtils.equals("6", successRate)) {
                stars = "★★★";
            } else if (TextUtils.equals("8", successRate)) {
                stars = "★★★★";
            } else if (TextUtils.equals("10", successRate)) {
                stars = "★★★★★";
            } else {
                stars = "★★★★★";
            }
            tvSuccessRate.setText(stars);
        }
    }

    @OnClick(R.id.tv_btnApply)
    public void onViewClicked() {
        // Logged-out users are sent to login, and the apply flow runs only after login.
        if (App.getConfig().isLogin()) {
            handleApply();
        } else {
            App.toLogin(this);
        }
    }

    private void handleApply() {
        // Both branches need pid and their own link; if either is empty, a toast is shown and
        // nothing opens.
        if (applyType == 1) {
            //跳转到申请webview
            if (TextUtils.isEmpty(pid) || TextUtils.isEmpty(applyH5)) {
                ToastUtil.show("获取三方信息失败");
                return;
            }
            openWebPage(applyH5);
        } else if (applyType == 2) {
            //跳转到应用下载
            if (TextUtils.isEmpty(pid) || TextUtils.isEmpty(applyDownload)) {
                ToastUtil.show("获取三方信息失败");
                return;
            }
            ClickUtils.openDownload(PartnerInfoActivity.this, applyDownload);
        }
    }

    private void openWebPage(String applyH5) {
        Intent intent = new Intent(PartnerInfoActivity.this, WebViewActivity.class);
        intent.putExtra("url", applyH5);
        // The pid is sent to the web view together with the url.
        intent.putExtra("pid", pid);
        startActivity(intent);
    }
}
