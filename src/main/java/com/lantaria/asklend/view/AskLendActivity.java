/*
 * Lists the user's ask-lend entries in a RecyclerView inside a SwipeRefreshLayout and forwards
 * item actions to AskLendPresenter. initData drives the flow: it asks the presenter to load the
 * list and rebuilds the adapter. The presenter answers through the AskLendView callbacks, which
 * are showItems, the error toasts and the loading hooks that switch the refresh spinner on and
 * off. Pulling to refresh and a successful operation both rerun initData, so the whole list is
 * fetched and bound again each time.
 */
package com.lantaria.asklend.view;

import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lantaria.asklend.adapter.AskLendAdapter;
import com.lantaria.asklend.bean.MyAskListBean;
import com.lantaria.asklend.contract.AskLendContract;
import com.lantaria.asklend.presenter.AskLendPresenter;
import com.lygj.R;
import com.lygj.util.DpUtils;
import com.lygj.util.ToastUtil;
import com.lygj.base.BaseActivity;
import com.lygj.dialog.AlertFragmentDialog;
import com.lygj.widget.recycler.RecycleViewDivider;
import com.market.more.activity.FeedBackActivity;

public class AskLendActivity extends BaseActivity<AskLendPresenter> implements AskLendContract.AskLendView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rv_out_list)
    RecyclerView mOutList;
    private AskLendAdapter adapter;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;

    @Override
    public int getLayoutId() {
        return R.layout.activity_outlend;
    }

    @Override
    public void initPresenter() {
        presenter.attachView(this);
    }

    @Override
    public void initData() {
        mRefresh.setColorSchemeColors(ContextCompat.getColor(context, R.color.theme_color));
        mRefresh.setOnRefreshListener(this);
        presenter.loadList();
        // 列表数据
        setupRecycler();
    }

    public void setupRecycler() {
        titleBar.setTitle("我的求借");
        // A new adapter and listener are created on every initData call, so each refresh replaces
        // the previous adapter entirely.
        adapter = new AskLendAdapter();
        mOutList.setLayoutManager(new LinearLayoutManager(context));
        mOutList.setNestedScrollingEnabled(false);
        mOutList.setAdapter(adapter);
        // The decoration count guards this line because setupRecycler runs on every refresh.
        // Without the guard, each pull would stack another 6dp divider.
        if (mOutList.getItemDecorationCount() == 0) mOutList.addItemDecoration(new RecycleViewDivider(activity, LinearLayoutManager.VERTICAL, DpUtils.dp2px(activity, 6.0F), R.color.theme_background_color));
        // status is passed in but unused by both actions.
        adapter.setListener(new AskLendAdapter.AskLendActionListener() {
            @Override
            public void onConfirmMoney(View view, String status, final String loanID) {
                // A confirmation goes through a dialog. presenter.confirmLoan runs only from the
                // dialog's confirm listener, and loanID is final so that inner class can capture
                // it.
                new AlertFragmentDialog.Builder(activity).setContent("1.请核对收到的打款是否与双方约定金额一致再确定\n2.有任何问题,请在借条中反馈问题,我们会及时和您联系~").setNegativeText("取消").setConfirmText("同意").setConfirmListener(
                        new AlertFragmentDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                presenter.confirmLoan(loanID);
                            }
                        }
                ).build();
            }

            @Override
            public void onFeedback(View view, String status, String loanID) {
                startActivity(FeedBackActivity.newIntent(context, loanID));
            }
        });
    }

    @Override
    public void showItems(MyAskListBean dataBean) {
        adapter.setItems(dataBean.getItems());
    }

    @Override
    public void onNotice(String loanID, String confirmID) {
    }

    @Override
    public void onLoadError(String message) {
        ToastUtil.show(message);
    }

    @Override
    public void onOperateSuccess() {
        ToastUtil.show("操作成功~");
        // Rerunning initData fetches the list again after the action instead of patching the
        // single row.
        initData();
    }

    @Override
    public void onActionError(String message) {
        ToastUtil.show(message);
    }

    @Override
    public void showLoading(String title) {
        // The isRefreshing checks make showLoading and hideLoading idempotent, so repeated calls
        // from the presenter leave the spinner in one consistent state.
        if (!mRefresh.isRefreshing()) {
            mRefresh.setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
        if (mRefresh.isRefreshing()) {
            mRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        initData();
    }
}
