/*
 * Runs the loan application screen: it loads the allowed amount range plus term and purpose
 * options through LendApplyPresenter, then checks the user's input when Next is tapped. initData
 * builds two three-column grids and asks the presenter for data, and onApplyInfoLoaded fills the
 * grids and the amount bounds. A Next tap reads each grid's selected id and checks the amount,
 * term and purpose. It then asks for READ_SMS and, once granted, queries CheckApplyLoader, whose
 * result opens the authentication page, the result page or presenter.submitApply. onApplySuccess
 * posts an ApplyEvent, opens ApplyResultActivity and closes this screen.
 */
package com.market.helpulend.activity;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lygj.R;
import com.lygj.app.App;
import com.lygj.util.ToastUtil;
import com.lygj.base.BaseActivity;
import com.lygj.base.PermissionCallback;
import com.lygj.events.ApplyEvent;
import com.lygj.widget.ClearEditText;
import com.market.authentication.activity.PerfectInformationActivity;
import com.market.helpulend.contract.listener.CheckApplyCallback;
import com.market.helpulend.contract.view.LendApplyView;
import com.market.helpulend.adapter.ApplyAdapter;
import com.market.helpulend.presenter.CheckApplyLoader;
import com.market.helpulend.presenter.LendApplyPresenter;
import com.market.helpulend.bean.ApplyBean;
import com.market.helpulend.bean.CheckApplyBean;
import com.market.helpulend.bean.HelpUIndexBean;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 借款申请
 */

public class LendApplyActivity extends BaseActivity<LendApplyPresenter> implements LendApplyView {

  @BindView(R.id.rl_noticetips)
  RelativeLayout rlNoticetips;
  @BindView(R.id.et_money)
  ClearEditText mEtMoney;
  @BindView(R.id.iv_close)
  ImageView ivClose;
  @BindView(R.id.tv_btnNext)
  TextView tvBtnNext;
  @BindView(R.id.rv_date)
  RecyclerView mRvDate;
  @BindView(R.id.rv_use)
  RecyclerView mRvUse;

  /**
   * Two independent adapters, one for the term grid and one for the purpose grid; each remembers
   * its own selection.
   */
  private ApplyAdapter dateAdapter, useAdapter;
  /**
   * Copied from the adapters only when Next is tapped; null until the user taps a row whose text
   * and id are both non-empty.
   */
  private String selectedDate, selectedPurpose;  //选择的借款期限和用途
  private int loanMoney; //借款金额
  /**
   * minMoney is also 0 by default, so both bounds stay 0 until onApplyInfoLoaded; while either is
   * 0 the range check in validateApplication is skipped.
   */
  private int minMoney, maxMoney = 0;
  private List<ApplyBean.CheckBean> dateList;
  private List<ApplyBean.CheckBean> useList;


  @Override
  public int getLayoutId() {
    return R.layout.activity_lend_apply;
  }

  @Override
  public void initPresenter() {
    // Attaching this view lets the presenter call back into onApplyInfoLoaded, onApplySuccess,
    // onError and the loading methods.
    presenter.attachView(this);
  }

  @Override
  public void initData() {
    //借款申请页RecyclerView
    setupRecyclerViews();
  }

  /**
   * 借款申请页RecyclerView
   */
  private void setupRecyclerViews() {
    titleBar.setTitle("贷款申请");

    // Three options per row; the purpose grid below uses the same layout.
    mRvDate.setLayoutManager(new GridLayoutManager(this, 3));
    dateAdapter = new ApplyAdapter();
    mRvDate.setAdapter(dateAdapter);

    mRvUse.setLayoutManager(new GridLayoutManager(this, 3));
    useAdapter = new ApplyAdapter();
    mRvUse.setAdapter(useAdapter);

    //借款申请信息
    presenter.loadApplyInfo();
  }


  @OnClick({R.id.iv_close, R.id.tv_btnNext})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_close:
        // Only hides the notice banner; nothing in this screen shows it again.
        rlNoticetips.setVisibility(View.GONE);
        break;

      case R.id.tv_btnNext:
        /**
         * 点击下一步,检查申请条件
         */
        selectedDate = dateAdapter.getSelectedId();
        selectedPurpose = useAdapter.getSelectedId();
        validateApplication();
        break;
    }
  }

  /**
   * 贷款申请条件验证
   */
  private void validateApplication() {
    //贷款金额
    if (!TextUtils.isEmpty(mEtMoney.getText().toString())) {

      // The amount is a whole number of yuan within int range, e.g. "3000"; anything else (a
      // decimal, a number too long) is refused with a toast.
      try {
        loanMoney = Integer.parseInt(mEtMoney.getText().toString());
      } catch (NumberFormatException e) {
        ToastUtil.show("请输入正确的借款金额");
        return;
      }
      if (loanMoney <= 0) {
        ToastUtil.show("借款金额不能为0");
        return;
      } else if (maxMoney != 0 && minMoney != 0) {
        if (loanMoney > maxMoney) {
          ToastUtil.show("借款金额不能超过" + maxMoney);
          return;
        }
        if (loanMoney < minMoney) {
          ToastUtil.show("借款金额不能低于" + minMoney);
          return;
        }
      } else if (loanMoney <= 0) {
        ToastUtil.show("借款金额不能为0");
        return;
      }

      //贷款期限
      if (TextUtils.isEmpty(selectedDate)) {
        ToastUtil.show("请选择贷款期限");

      } else if (TextUtils.isEmpty(selectedPurpose)) {
        ToastUtil.show("请选择贷款用途");

      } else {
        //申请短信权限后检查申请状态
        requestRuntimePermission(new String[] {Manifest.permission.READ_SMS},
                new PermissionCallback() {
                  @Override
                  public void onPermissionGranted() {
                    checkApplyStatus();
                  }

                  @Override
                  public void onPermissionDenied(List<String> deniedPermissions,
                                                 boolean isAlwaysDeniedPermission) {
                    if (isAlwaysDeniedPermission) {
                      showPermissionDialog("缺少短信权限", false);
                    }
                  }
                });
      }
    } else {
      ToastUtil.show("请输入借款金额");
    }
  }

  //检查申请条件,是否能否申请
  private CheckApplyLoader checkApplyLoader;

  private void checkApplyStatus() {
    // A fresh loader with a fresh callback is made on every successful validation, replacing the
    // previous one in the field.
    checkApplyLoader = new CheckApplyLoader();
    checkApplyLoader.setCallback(new CheckApplyCallback() {
      @Override
      public void onIndexLoaded(HelpUIndexBean indexBean) {
        //此处用不着
      }

      @Override
      public void onCheckResult(CheckApplyBean checkApplyBean) {
        // Pass flag 0 sends the user to finish authentication. Flag 1 with reapply status 0
        // submits the application, and flag 1 with status 1 opens the result page. Any other
        // values do nothing.
        if (checkApplyBean.getVerify_loan_pass() == 0) {
          ToastUtil.show("请先完成认证");
          startActivity(new Intent(LendApplyActivity.this, PerfectInformationActivity.class));

        } else if (checkApplyBean.getVerify_loan_pass() == 1) {
          if (checkApplyBean.getReapply_status() == 0) {
            // The amount parsed during validation goes back as a string, together with the
            // selected term and purpose ids.
            presenter.submitApply(String.valueOf(loanMoney), selectedDate, selectedPurpose);

          } else if (checkApplyBean.getReapply_status() == 1) {
            startActivity(new Intent(LendApplyActivity.this, ApplyResultActivity.class));
          }
        }
      }

      @Override
      public void showLoading(String msg) {
        // The message passed in is ignored; this loader always shows the same fixed waiting text.
        App.loadingContent(LendApplyActivity.this, "请稍候");
      }

      @Override
      public void hideLoading() {
        App.hideLoading();
      }

      @Override
      public void onError(String msg, String apiName) {
        // Only errors tagged with the checkApply API name are shown; the null check comes first,
        // so a missing name is dropped without a crash.
        if (apiName != null && apiName.equals("checkApply")) {
          ToastUtil.show(msg);
        }
      }
    });
    checkApplyLoader.checkApply();
  }


  @Override
  public void showLoading(String msg) {
    App.loadingContent(this, msg);
  }

  @Override
  public void hideLoading() {
    App.hideLoading();
  }

  @Override
  public void onError(String msg, String apiName) {
    // Presenter errors are toasted whatever API they came from, unlike the loader callback above.
    ToastUtil.show(msg);
  }


  //接收贷款申请信息
  @Override
  public void onApplyInfoLoaded(ApplyBean applyBean) {
    minMoney = applyBean.getMin_money();
    maxMoney = applyBean.getMax_money();
    // The hint appears only when both bounds are non-zero, e.g. 500 and 5000 give "输入500 ~ 5000元".
    if (maxMoney != 0 && minMoney != 0) {
      mEtMoney.setHint("输入" + minMoney + " ~ " + maxMoney + "元");
    }
    dateList = applyBean.getDateList();
    useList = applyBean.getUseList();

    // A null list leaves that grid as it was; clearing first makes a reload replace the options
    // instead of appending to them.
    if (dateList != null) {
      dateAdapter.clear();
      dateAdapter.addAll(dateList);
    }

    if (useList != null) {
      useAdapter.clear();
      useAdapter.addAll(useList);
    }
  }

  //接收申请结果
  @Override
  public void onApplySuccess() {
    //发送申请成功事件
    EventBus.getDefault().post(new ApplyEvent(this));
    // The event is posted before this screen opens the result page and finishes, so back
    // navigation does not return to the form.
    startActivity(new Intent(LendApplyActivity.this, ApplyResultActivity.class));
    finish();
  }

}
