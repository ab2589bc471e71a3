/*
 * Shows the papers of one status in a pull-to-refresh list and lets the user act on each paper.
 * The status code comes from saved state or the launch intent and is set before BaseActivity's
 * onCreate runs. initView uses it to pick the title, configure BorrowPaperListAdapter and ask
 * BorrowPaperListPresenter for matching papers. Adapter callbacks open feedback, build
 * confirmation dialogs or send presenter requests. The presenter reports back through the view
 * methods, several of which rerun initView to reload.
 */
package com.lantaria.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lantaria.contract.BorrowPaperListContract;
import com.lantaria.adapter.BorrowPaperListAdapter;
import com.lantaria.presenter.BorrowPaperListPresenter;
import com.lantaria.bean.BorrowPaperListBean;
import com.lygj.R;
import com.lygj.util.DpUtils;
import com.lygj.util.ToastUtil;
import com.lygj.base.BaseActivity;
import com.lygj.dialog.AlertFragmentDialog;
import com.lygj.widget.recycler.RecycleViewDivider;
import com.market.more.activity.FeedBackActivity;

import java.util.ArrayList;
import java.util.List;

public class BorrowPaperListActivity
        extends BaseActivity<BorrowPaperListPresenter>
        implements SwipeRefreshLayout.OnRefreshListener, BorrowPaperListContract.BorrowPaperListView {

    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;

    /**
     * Status codes passed through KEY_TYPE. initView maps each one to a title, and any other
     * value, null included, gets the fallback title.
     */
    public static final String STATUS_PENDING_CONFIRM = "1";    //待确认签订借条
    public static final String STATUS_EFFECTIVE = "2";          //已生效借条
    public static final String STATUS_PENDING_RECEIPT = "3";    //待确认收钱借条
    public static final String STATUS_OVERDUE = "4";            //已逾期借条

    public static final String KEY_TYPE = "key_type";
    /**
     * Restored in onCreate and written back in onSaveInstanceState, so the screen keeps its status
     * when it is recreated. It is null if the intent lacked the extra.
     */
    private String statusType;

    private BorrowPaperListAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate so the value is ready for anything the base class runs during
        // creation. Saved state wins over the intent extra, so a recreated screen keeps its last
        // status.
        if (savedInstanceState != null) {
            statusType = (String) savedInstanceState.get(KEY_TYPE);
        } else {
            statusType = getIntent().getStringExtra(KEY_TYPE);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_TYPE, statusType);
    }

    /**
     * Launches this screen with a status such as STATUS_OVERDUE, stored under KEY_TYPE and read
     * back in onCreate.
     */
    public static Intent newIntent(Context context, String statusType) {
        Intent intent = new Intent(context, BorrowPaperListActivity.class);
        intent.putExtra(KEY_TYPE, statusType);
        return intent;
    }

    @Override
    public void showMessage(String message, String title) {
        ToastUtil.show(message);
    }

    @Override
    public void showLoading(String message) {
        // Checks the current state first, so repeated loading calls leave the spinner as it is.
        if (!mRefresh.isRefreshing()) mRefresh.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        if (mRefresh.isRefreshing()) mRefresh.setRefreshing(false);
    }

    @Override
    public void showItems(BorrowPaperListBean bean) {
        BorrowPaperListBean sampleBean = new BorrowPaperListBean();

        List<BorrowPaperListBean.ItemBean> sampleItems = new ArrayList<>();
        sampleBean.setItems(sampleItems);

        BorrowPaperListBean.ItemBean firstItem = new BorrowPaperListBean.ItemBean();
        firstItem.setId("123");
        firstItem.setBorrowMoney("1000元");
        firstItem.setBorrowUserName("张三");
        firstItem.setLendUserName("李四");
        firstItem.setYearRate("5%");
        firstItem.setBorrowTime("2017-12-01 ~ 2017-12-30");
        firstItem.setBorrowPageUrl("http://www.baidu.com");

        BorrowPaperListBean.ItemBean secondItem = new BorrowPaperListBean.ItemBean();
        secondItem.setId("123");
        secondItem.setBorrowMoney("1000元");
        secondItem.setBorrowUserName("张三");
        secondItem.setLendUserName("李四");
        secondItem.setYearRate("5%");
        secondItem.setBorrowTime("2017-12-01 ~ 2017-12-30");
        secondItem.setBorrowPageUrl("http://www.baidu.com");

        sampleItems.add(firstItem);
        sampleItems.add(secondItem);

        // The incoming bean's list is handed to the adapter by reference, and a null bean throws
        // here.
        adapter.setItems(bean.getItems());
    }

    @Override
    public void showInfo(String info) {

    }

    @Override
    public void showPendingPaymentNotice() {
        ToastUtil.show("出借人收到确认后会尽快给您打款~");
        // Reloading goes through initView, which rebuilds the adapter and fetches the papers for
        // statusType again.
        initView();
    }

    @Override
    public void showToast(String message) {
        ToastUtil.show(message);
    }

    @Override
    public void showOperationSuccess() {
        ToastUtil.show("操作成功~");
        initView();
    }

    @Override
    public void showFailure(String message) {
        ToastUtil.show(message);
    }

    @Override
    public void showApplySuccess() {
        ToastUtil.show("申请成功");
        // After a successful application the screen closes instead of reloading.
        finish();
    }

    @Override
    public void showMessageOnly(String message) {
        // Delegates to showMessage, which shows a toast and ignores the title.
        showMessage(message, "");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_borrow_paper_list;
    }

    @Override
    public void initPresenter() {
        presenter.attachView(this);
    }

    @Override
    public void initView() {
        // initView runs on first setup, again on refresh, and after successful actions, so every
        // step below must tolerate repeated calls.
        mRefresh.setColorSchemeColors(
                ContextCompat.getColor(context, R.color.theme_color));
        mRefresh.setOnRefreshListener(this);

        // Fallback title for an unknown status, for example null or a new code. Calling equals on
        // the constants keeps a null statusType from throwing.
        String title = "请升级版本~";
        if (STATUS_PENDING_CONFIRM.equals(statusType)) {
            title = "待确认签订借条";
        } else if (STATUS_EFFECTIVE.equals(statusType)) {
            title = "已生效借条";
        } else if (STATUS_PENDING_RECEIPT.equals(statusType)) {
            title = "待确认收钱借条";
        } else if (STATUS_OVERDUE.equals(statusType)) {
            title = "已逾期借条";
        }
        titleBar.setTitle(title);

        // Replaces any previous adapter, so the rows shown come only from the next showItems.
        // setStatus tells the adapter which status its rows belong to.
        adapter = new BorrowPaperListAdapter();
        adapter.setStatus(statusType);
        adapter.setListener(new BorrowPaperListAdapter.PaperActionListener() {
            @Override
            public void onFeedback(View view, String paperStatus, String paperId) {
                startActivity(FeedBackActivity.newIntent(context, paperId));
            }

            @Override
            public void onAgree(View view, String paperStatus, String paperId) {
                // agreePaper is sent only from the dialog's confirm listener, never directly from
                // the row action.
                new AlertFragmentDialog.Builder(activity)
                        .setContent("1.请查看借条详情后再确认是否同意\n" +
                                "2.一旦您点击同意,即表示您同意本借条\n" +
                                "3.同意借条后,出借人会收到通知并尽快打款到您绑定的银行卡上\n" +
                                "4.有任何问题,请在借条中反馈问题,我们会及时和您联系~")
                        .setNegativeText("取消")
                        .setConfirmText("同意")
                        .setConfirmListener(new AlertFragmentDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                presenter.agreePaper(paperId);
                            }
                        })
                        .build();
            }

            @Override
            public void onDestroyRequest(View view, String paperStatus, String paperId) {
                // Destroy requests go to the presenter straight away, with no dialog, unlike the
                // agree and confirm-receipt actions.
                presenter.requestDestroy(paperId);
            }

            @Override
            public void onConfirmReceipt(View view, String paperStatus, String paperId) {
                new AlertFragmentDialog.Builder(activity)
                        .setContent("1.请核对收到的打款是否与双方约定金额一致再确定\n" +
                                "2.有任何问题,请在借条中反馈问题,我们会及时和您联系~")
                        .setNegativeText("取消")
                        .setConfirmText("同意")
                        .setConfirmListener(new AlertFragmentDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                presenter.confirmReceipt(paperId);
                            }
                        })
                        .build();
            }
        });
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The count check stops repeated initView calls from stacking another 6 dp divider each
        // time.
        if (mRecyclerView.getItemDecorationCount() == 0) mRecyclerView.addItemDecoration(new RecycleViewDivider(activity,
                LinearLayoutManager.VERTICAL, DpUtils.dp2px(activity, 6.0F), R.color.theme_background_color));

        // Results arrive through showItems, and the loading callbacks toggle the refresh spinner.
        presenter.loadPapers(statusType);
    }

    @Override
    public void onRefresh() {
        // A pull to refresh reruns the whole setup, which ends by reloading the papers.
        initView();
    }
}
