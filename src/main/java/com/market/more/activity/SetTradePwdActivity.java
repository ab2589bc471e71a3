/*
 * Validates a trade password and its confirmation locally, then hands it to
 * SubmitPresenter.setTradePwd. Success toasts and closes the screen, while a failure only toasts
 * its message.
 */
package com.market.more.activity;

import android.view.View;
import android.widget.EditText;

import com.lygj.R;
import com.lygj.base.BaseActivity;
import com.lygj.util.ToastUtil;
import com.market.more.contract.MoreContract;
import com.market.more.presenter.SubmitPresenter;

/**
 * 设置交易密码: a 6-digit trade password, typed twice.
 */
public class SetTradePwdActivity extends BaseActivity<SubmitPresenter> implements MoreContract.SubmitView {

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_trade_pwd;
    }

    @Override
    public void initPresenter() {
        presenter.attachView(this);
    }

    @Override
    public void initView() {
        titleBar.setTitle("设置交易密码");
        final EditText pwd = (EditText) findViewById(R.id.et_trade_pwd);
        final EditText confirm = (EditText) findViewById(R.id.et_trade_pwd_confirm);
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = pwd.getText().toString();
                // Requires exactly six ASCII digits, untrimmed: "123456" passes, while "12345",
                // "12a456" or "123456 " fail.
                if (!password.matches("\\d{6}")) {
                    ToastUtil.show("请输入6位数字交易密码");
                } else if (!password.equals(confirm.getText().toString())) {
                    ToastUtil.show("两次输入的密码不一致");
                } else {
                    presenter.setTradePwd(password);
                }
            }
        });
    }

    @Override
    public void onSubmitSuccess() {
        ToastUtil.show("交易密码设置成功");
        finish();
    }

    @Override
    public void showErrorToast(String message) {
        ToastUtil.show(message);
    }
}
