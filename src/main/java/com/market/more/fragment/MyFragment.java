/*
 * Shows the user's account page, a pull-to-refresh screen whose data arrives from MorePresenter
 * through the MoreContract.View callbacks and whose rows start other screens. initView wires the
 * refresh control, shows the masked stored username, registers on the default EventBus and asks
 * for the first load. onRefresh, the reload listener and tab events call loadData again, and the
 * presenter answers through showLoading, hideLoading, showMoreData, showRequirementStatus or the
 * toast methods. moreContent, kept by showMoreData, is later handed to the settings screen.
 * onDestroyView unregisters from the bus and drops the shared instance, so getInstance builds a
 * new fragment next time.
 */
package com.market.more.fragment;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lantaria.asklend.view.AskLendActivity;
import com.lantaria.bean.RequirementStatusBean;
import com.lantaria.outlend.view.OutLendActivity;
import com.lantaria.view.BorrowPaperListActivity;
import com.lygj.R;
import com.lygj.app.App;
import com.lygj.util.PhoneUtil;
import com.lygj.util.SpUtil;
import com.lygj.util.ToastUtil;
import com.lygj.base.BaseFragment;
import com.lygj.dialog.AlertFragmentDialog;
import com.lygj.events.TabStatusEvent;
import com.lygj.widget.loading.LoadingLayout;
import com.market.authentication.activity.PerfectInformationActivity;
import com.market.authentication.bean.MoreBean;
import com.market.authentication.bean.MoreContentBean;
import com.market.main.WebViewActivity;
import com.market.more.contract.MoreContract;
import com.market.more.activity.BrowsingHistoryActivity;
import com.market.more.activity.FeedBackActivity;
import com.market.more.activity.MoreSettingActivity;
import com.market.more.activity.MyOrderActivity;
import com.market.more.activity.SetTradePwdActivity;
import com.market.more.activity.SupplementaryInfoActivity;
import com.market.more.presenter.MorePresenter;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zenbevio.activity.BindBankActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFragment extends BaseFragment<MorePresenter> implements SwipeRefreshLayout.OnRefreshListener, MoreContract.View {
    @BindView(R.id.iv_userIcon)
    ImageView ivUserIcon;
    @BindView(R.id.tv_userName)
    TextView tvUserName;
    @BindView(R.id.tv_verify_status)
    TextView mVerifyStatus;
    @BindView(R.id.tv_my_bank)
    ImageView mTvMyBank;
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.rl_wait_confirm)
    RelativeLayout rlWaitConfirm;
    @BindView(R.id.rl_confirmed)
    RelativeLayout rlConfirmed;
    @BindView(R.id.rl_wait_money)
    RelativeLayout rlWaitMoney;
    @BindView(R.id.rl_overdue)
    RelativeLayout rlOverdue;
    @BindView(R.id.rl_message)
    RelativeLayout rlMessage;
    @BindView(R.id.rl_helpCenter)
    RelativeLayout rlHelpCenter;
    @BindView(R.id.rl_more_setting)
    RelativeLayout rlMoreSetting;
    @BindView(R.id.rl_compete_info)
    RelativeLayout rlCompeteInfo;
    @BindView(R.id.rl_share)
    RelativeLayout rlShare;


    /**
     * Shared instance handed out by getInstance; onDestroyView resets it to null.
     */
    private static MyFragment instance;
    /**
     * Set by showMoreData, so it stays null until a load has succeeded and is passed as the "bean"
     * extra by the settings row.
     */
    private MoreContentBean moreContent;
    /**
     * One Intent reused by every order row; each click overwrites its "type" extra before starting
     * it.
     */
    Intent orderIntent;


    /**
     * The check-and-create has no locking, so it is consistent only when called from a single
     * thread.
     */
    public static MyFragment getInstance() {
        if (instance == null) {
            instance = new MyFragment();
        }
        return instance;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_homemy;
    }

    @Override
    public void initPresenter() {
        // Makes this fragment the receiver of the presenter's MoreContract.View callbacks.
        mPresenter.attachView(this);
    }

    @Override
    public void initView() {
        mRefresh.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.theme_color));
        mRefresh.setOnRefreshListener(this);
        // Shows the stored "username" through PhoneUtil.maskPhone; onEvent repeats this when a tab
        // event carries status 0.
        tvUserName.setText(PhoneUtil.maskPhone(SpUtil.getString("username")));
        // Registers so onEvent receives TabStatusEvent on the main thread.
        EventBus.getDefault().register(this);
        // Starts the first load; later loads come from onRefresh, the reload listener and onEvent.
        mPresenter.loadData();
        // Built once here; the order cases in onViewClicked rely on it already existing.
        orderIntent = new Intent(mActivity, MyOrderActivity.class);
    }

    /**
     * The annotation lists raw ids while the switch compares R.id constants, so a tap starts a
     * screen only when the view's id appears in both.
     */
    @OnClick({2131755630, 2131755561, 2131755555, 2131755559, 2131755554, 2131755550, 2131755392, 2131755549,
            2131755543, 2131755544, 2131755545, 2131755546, 2131755547, 2131755551, 2131755557, 2131755542, 2131755560,
            2131755556, 2131755553, 2131755558, 2131755548})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_wait_confirm:
                // The argument picks the borrow list; the four status rows pass "1" to "4" in the
                // order wait-confirm, confirmed, wait-money, overdue.
                startActivity(BorrowPaperListActivity.newIntent(mActivity, "1"));
                break;
            case R.id.rl_confirmed:
                startActivity(BorrowPaperListActivity.newIntent(mActivity, "2"));
                break;
            case R.id.rl_wait_money:
                startActivity(BorrowPaperListActivity.newIntent(mActivity, "3"));
                break;
            case R.id.rl_overdue:
                startActivity(BorrowPaperListActivity.newIntent(mActivity, "4"));
                break;
            case R.id.rl_history:
                startActivity(new Intent(mActivity, BrowsingHistoryActivity.class));
                break;
            case R.id.rl_message:
                Intent messageIntent = new Intent(mActivity, WebViewActivity.class);
                // The web screen reads its page from the "url" extra; the message and help rows
                // pass the same address.
                messageIntent.putExtra("url", "http://www.app-help.example");
                startActivity(messageIntent);
                break;
            case R.id.rl_helpCenter:
                Intent helpIntent = new Intent(mActivity, WebViewActivity.class);
                helpIntent.putExtra("url", "http://www.app-help.example");
                startActivity(helpIntent);
                break;
            case R.id.rl_more_setting:
                Intent settingIntent = new Intent(mActivity, MoreSettingActivity.class);
                // If no data has loaded yet, moreContent is still null when put into the extra.
                settingIntent.putExtra("bean", moreContent);
                startActivity(settingIntent);
                break;
            case R.id.rl_supplementary_info:
                startActivity(new Intent(mActivity, SupplementaryInfoActivity.class));
                break;
            case R.id.ll_out_lend:
                startActivity(new Intent(mActivity, OutLendActivity.class));
                break;
            case R.id.ll_ask_lend:
                startActivity(new Intent(mActivity, AskLendActivity.class));
                break;
            case R.id.rl_compete_info:
                openActivity(PerfectInformationActivity.class);
                break;
            case R.id.rl_command:
                startActivity(new Intent(mActivity, FeedBackActivity.class));
                break;
            case R.id.layout_bank:
                // Records an analytics event first, then opens bank binding.
                MobclickAgent.onEvent(mContext, "proceeds_bank");
                BindBankActivity.start(getContext());
                break;
            case R.id.myorder_allorder:
                // The five order rows pass "1" to "5"; for example, tapping reviewing replaces
                // this with "2" on the same Intent.
                orderIntent.putExtra("type", "1");
                startActivity(orderIntent);
                break;
            case R.id.myorder_reviewing:
                orderIntent.putExtra("type", "2");
                startActivity(orderIntent);
                break;
            case R.id.myorder_no_withdrawal:
                orderIntent.putExtra("type", "3");
                startActivity(orderIntent);
                break;
            case R.id.myorder_no_reimbursement:
                orderIntent.putExtra("type", "4");
                startActivity(orderIntent);
                break;
            case R.id.myorder_finished:
                orderIntent.putExtra("type", "5");
                startActivity(orderIntent);
                break;

        }
    }

    /**
     * 分享结果的监听
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Only a finished or failed share shows a toast; start and cancel do nothing.
            ToastUtil.show("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.show("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initView, so the bus stops delivering tab events to this
        // fragment once its view is gone.
        EventBus.getDefault().unregister(this);
        // Clearing the singleton makes the next getInstance create a fresh fragment.
        instance = null;
    }

    @Override
    public void showLoading(String loadMsg) {
        // Checking first makes repeated calls harmless and leaves an indicator already started by
        // a pull gesture as it is.
        if (!mRefresh.isRefreshing())
            mRefresh.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        if (mRefresh.isRefreshing())
            mRefresh.setRefreshing(false);
    }

    @Override
    public void showMessage(String title, String msg) {
        // Only the title reaches the toast.
        ToastUtil.show(title);
    }

    private void showLoadError(String msg) {
        // The network-unavailable message selects status 3; any other message selects status 2
        // with that text shown, and either way the reload listener calls loadData again.
        if ("网络不可用".equals(msg))
            mLoadingLayout.setStatus(3);
        else
            mLoadingLayout.setErrorText(msg).setStatus(2);
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mPresenter.loadData();
            }
        });
    }

    @Override
    public void showMoreData(MoreBean item) {
        moreContent = item.getItem();
        // Comparing from the literal means a null status shows the unverified text instead of
        // throwing.
        if ("1".equals(moreContent.getVerify_info().getReal_verify_status()))
            mVerifyStatus.setText("已实名认证");
        else
            mVerifyStatus.setText("未实名认证");
    }

    @Override
    public void showRequirementStatus(final RequirementStatusBean requirementStatusBean) {
        // Checks run in order: card binding, then trade password, then certification. For example,
        // bind_card "1", check_paypwd "1" and certification "0" give the payment dialog, and all
        // three "1" open PerfectInformationActivity directly. A bind_card value other than "0" or
        // "1", including null, reaches the error toast.
        if ("0".equals(requirementStatusBean.getBind_card())) {
            // The dialog can be dismissed through its negative button; only confirm starts the
            // bank-binding screen.
            new AlertFragmentDialog.Builder(mActivity).setContent("未绑定银行卡").setCancelable(true).setNegativeText("取消").setConfirmText("前往绑卡")
                    .setConfirmListener(new AlertFragmentDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            startActivity(new Intent(mActivity, BindBankActivity.class));
                        }
                    }).build();
        } else if ("1".equals(requirementStatusBean.getBind_card())) {
            if ("0".equals(requirementStatusBean.getCheck_paypwd())) {
                new AlertFragmentDialog.Builder(mActivity).setContent("未设置交易密码").setCancelable(true).setNegativeText("取消").setConfirmText("前往设置")
                        .setConfirmListener(new AlertFragmentDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                startActivity(new Intent(mActivity, SetTradePwdActivity.class));
                            }
                        }).build();
            } else {
                // Reached only with a bound card and check_paypwd other than "0".
                if ("0".equals(requirementStatusBean.getCertification())) {
                    new AlertFragmentDialog.Builder(mActivity).setContent("认证信用需要支付少许费用").setCancelable(true).setNegativeText("取消").setConfirmText("前往支付")
                            .setConfirmListener(new AlertFragmentDialog.ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    Intent intent = new Intent(mContext, WebViewActivity.class);
                                    // pay_url is read when confirm is tapped, from the bean
                                    // captured by this final parameter.
                                    intent.putExtra("url", requirementStatusBean.getPay_url());
                                    startActivity(intent);
                                }
                            }).build();
                } else {
                    Intent intent = new Intent(mActivity, PerfectInformationActivity.class);
                    // Opens the information screen with "islend" set to false.
                    intent.putExtra("islend", false);
                    startActivity(intent);
                }
            }
        } else {
            ToastUtil.show("未知错误,请稍后再试");
        }
    }

    @Override
    public void showErrorToast(String message) {
        ToastUtil.show(message);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TabStatusEvent statusEvent) {
        // Only status 0 refreshes the name; the login check below runs for every event whatever
        // its status.
        if (statusEvent.getStatus() == 0) {
            tvUserName.setText(PhoneUtil.maskPhone(SpUtil.getString("username")));
        }

        // Reloads only when App's config reports a logged-in user, so tab events while logged out
        // leave the data as it is.
        if (App.getConfig().isLogin())
            mPresenter.loadData();
    }

    @Override
    public void onRefresh() {
        // The pull gesture reuses the same loadData as startup and tab events.
        mPresenter.loadData();
    }
}
