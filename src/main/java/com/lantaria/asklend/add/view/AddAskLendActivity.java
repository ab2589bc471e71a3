/*
 * Screen where the user enters the amount, term and yearly rate of a borrow request. The confirm
 * button checks the three fields and hands them to AddAskLendPresenter. The presenter's callbacks
 * then show the loading dialog, show a toast on error, or close the screen once the request is
 * published.
 */
package com.lantaria.asklend.add.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lantaria.asklend.add.contract.AddAskLendContract.AddAskLendView;
import com.lantaria.asklend.add.presenter.AddAskLendPresenter;
import com.lygj.R;
import com.lygj.app.App;
import com.lygj.base.BaseActivity;
import com.lygj.util.ClickUtils;
import com.lygj.util.ToastUtil;

/**
 * 我要借款: publishes a borrow request (amount, term, yearly rate).
 */
public class AddAskLendActivity extends BaseActivity<AddAskLendPresenter> implements AddAskLendView {

    private EditText etMoney;
    private EditText etDays;
    private EditText etRate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_asklend_add;
    }

    @Override
    public void initPresenter() {
        // Attaches this screen as the presenter's view; it runs before initView, so the view is in
        // place before any tap can reach the presenter.
        presenter.attachView(this);
    }

    @Override
    public void initView() {
        titleBar.setTitle("我要借款");
        etMoney = (EditText) findViewById(R.id.et_money);
        etDays = (EditText) findViewById(R.id.et_days);
        etRate = (EditText) findViewById(R.id.et_rate);
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that isFastClick flags is dropped, so repeated taps do not call submit
                // again.
                if (!ClickUtils.isFastClick()) {
                    submit();
                }
            }
        });
    }

    private void submit() {
        String money = etMoney.getText().toString().trim();
        String days = etDays.getText().toString().trim();
        String rate = etRate.getText().toString().trim();
        // Fields are checked in screen order and only the first empty one is reported: money "500"
        // with empty days and rate shows only the term message. Only emptiness after trimming is
        // checked; the values are never parsed as numbers here.
        if (TextUtils.isEmpty(money)) {
            ToastUtil.show("请填写借款金额");
        } else if (TextUtils.isEmpty(days)) {
            ToastUtil.show("请填写借款时长");
        } else if (TextUtils.isEmpty(rate)) {
            ToastUtil.show("请填写年化利率");
        } else {
            presenter.addAskLend(money, days, rate);
        }
    }

    @Override
    public void showLoading(String message) {
        // loadingContent replaces any dialog already shown, so a second call still leaves a single
        // dialog.
        App.loadingContent(context, message);
    }

    @Override
    public void hideLoading() {
        App.hideLoading();
    }

    @Override
    public void onPublished() {
        ToastUtil.show("发布成功");
        // Closes the screen once the request is published.
        finish();
    }

    @Override
    public void showErrorMessage(String message) {
        ToastUtil.show(message);
    }
}
