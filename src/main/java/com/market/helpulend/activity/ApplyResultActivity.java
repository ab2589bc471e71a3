/*
 * Shows the outcome of a submitted application: a state image, title and time, plus a tip and a
 * five-column grid of items whose urls open on tap when the state is stateReviewing. initData sets
 * up the grid and starts loadApplyResult through ApplyPresenter. onResultLoaded stores the bean,
 * and updateState reads it to choose the visible parts. Errors tagged for the result request are
 * toasted and switch the loading layout to an error or empty state whose retry reloads. A button
 * opens ApplyDetailActivity.
 */
package com.market.helpulend.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lygj.R;
import com.lygj.app.App;
import com.lygj.util.ClickUtils;
import com.lygj.util.ToastUtil;
import com.lygj.base.BaseActivity;
import com.lygj.widget.loading.LoadingLayout;
import com.lygj.widget.recycler.BaseRecyclerAdapter;
import com.market.helpulend.adapter.ResultListAdapter;
import com.market.helpulend.bean.ApplyDetailBean;
import com.market.helpulend.bean.ApplyResultBean;
import com.market.helpulend.contract.view.ApplyView;
import com.market.helpulend.presenter.ApplyPresenter;

public class ApplyResultActivity extends BaseActivity<ApplyPresenter> implements ApplyView {
    @BindView(R.id.iv_commit_apply_state)
    ImageView ivCommitApplyState;
    @BindView(R.id.tv_commit_apply_state)
    TextView tvCommitApplyState;
    @BindView(R.id.tv_commit_apply_time)
    TextView tvCommitApplyTime;
    @BindView(R.id.tv_btn_applydetail)
    TextView tvBtnApplydetail;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;

    /**
     * Stays true until the first result arrives, so showLoading keeps the dialog off while the
     * loading layout shows status 4.
     */
    private boolean firstLoad = true;
    private ApplyResultBean result;
    private ResultListAdapter resultAdapter;

    /**
     * Values of result.getStatus(). These finals have constant initializers, so they can serve as
     * switch case labels.
     */
    private final int statePending = 0;
    private final int stateApproved = 1;
    private final int stateReviewing = 2;
    private final int stateRejected = 3;

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_result;
    }

    @Override
    public void initPresenter() {
        presenter.attachView(this);
    }

    @Override
    public void initData() {
        initViews();

        // Must follow initViews, which creates resultAdapter; run earlier, the listener would be
        // set on a null adapter.
        setupItemClick();
    }

    /**
     * opens the clicked item's url
     */
    private void setupItemClick() {
        resultAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The url is read from the adapter's current data at the tapped position and
                // handed to ClickUtils.openUrl.
                ClickUtils.openUrl(ApplyResultActivity.this,resultAdapter.getData().get(position).getUrl());
            }
        });
    }

    private void initViews() {
        titleBar.setTitle("");

        // 初始化适配器
        mRvList.setLayoutManager(new GridLayoutManager(this, 5));
        mRvList.setNestedScrollingEnabled(false);
        resultAdapter = new ResultListAdapter();
        mRvList.setAdapter(resultAdapter);

        /*set is loading*/
        mLoadingLayout.setStatus(4);

        // The request starts only after the adapter exists and the status is set, so
        // onResultLoaded has both when the result returns.
        presenter.loadApplyResult();
    }


    @OnClick(R.id.tv_btn_applydetail)
    public void onViewClicked() {
        // Opens the detail screen, which loads its own data.
        openActivity(ApplyDetailActivity.class);
    }

    @Override
    public void showLoading(String msg) {
        // The dialog is suppressed for the first request, whose progress the loading layout shows;
        // requests after a result get the dialog.
        if (!firstLoad)
            App.loadingContent(this, msg);
    }

    @Override
    public void hideLoading() {
        App.hideLoading();
    }

    @Override
    public void onError(String err, String tag) {
        // Only errors tagged with the presenter's getApplyResult field are handled; the null check
        // keeps equals from being called on null.
        if ( tag != null && tag.equals( presenter.getApplyResult)) {
            ToastUtil.show(err);
            showErrorState(err);
        }
    }

        /**
         * Shows the empty or error state with a retry action.
         *
         * @param err
         */
        private void showErrorState (String err) {
            // An empty message gives status 3; any other text becomes the error text with status
            // 2. Retry calls loadApplyResult again.
            if ("".equals(err))
                mLoadingLayout.setStatus(3);
            else
                mLoadingLayout.setErrorText(err).setStatus(2);

            mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    presenter.loadApplyResult();
                }
            });
        }

    @Override
    public void onDetailLoaded(ApplyDetailBean applyDetail) {

    }

    @Override
    public void onResultLoaded(ApplyResultBean result) {
        // Status 0 clears the loading or error state before the content is filled.
        mLoadingLayout.setStatus(0);
        this.result = result;

        firstLoad = false;
        // result must be stored first, because updateState reads title, time and list from the
        // field rather than from its argument.
        updateState(result.getStatus());
    }

    private void updateState(int state) {
        // TextUtils.isEmpty is true for both null and empty text, so a missing title or time shows
        // as empty text.
        tvCommitApplyState.setText(TextUtils.isEmpty(result.getTitle()) ? "" : result.getTitle());
        tvCommitApplyTime.setText(TextUtils.isEmpty(result.getTime()) ? "" : result.getTime());

        // Every state sets the same image, and only stateReviewing shows the tip and the grid. A
        // status outside 0 to 3 matches no case and leaves the image and visibilities as they
        // were.
        switch (state) {
            case statePending:
                ivCommitApplyState.setImageResource(R.mipmap.apply_commitok);
                mTvTips.setVisibility(View.GONE);
                mRvList.setVisibility(View.GONE);
                break;

            case stateApproved:
                ivCommitApplyState.setImageResource(R.mipmap.apply_commitok);
                mTvTips.setVisibility(View.GONE);
                mRvList.setVisibility(View.GONE);
                break;

            case stateReviewing:
                ivCommitApplyState.setImageResource(R.mipmap.apply_commitok);
                mTvTips.setVisibility(View.VISIBLE);
                mRvList.setVisibility(View.VISIBLE);

                // A null list keeps the grid's previous items; otherwise they are replaced.
                if (result.getList() != null) {
                    resultAdapter.clear();
                    resultAdapter.addAll(result.getList());
                }
                break;

            case stateRejected:
                ivCommitApplyState.setImageResource(R.mipmap.apply_commitok);
                mTvTips.setVisibility(View.GONE);
                mRvList.setVisibility(View.GONE);
                break;
        }
    }
}
