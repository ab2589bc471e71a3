/*
 * Screen that takes a phone number, checks it locally and then asks CheckRegisterPresenter whether
 * it is registered. The answer comes back in onRegisterChecked, which opens the login or the
 * registration screen with the phone and a masked form of it, then closes this one. Loading and
 * message display are handed to App and ToastUtil.
 */
package com.market.account.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.lygj.R;
import com.lygj.app.App;
import com.lygj.base.BaseActivity;
import com.lygj.util.ClickUtils;
import com.lygj.util.PhoneUtil;
import com.lygj.util.ToastUtil;
import com.market.account.contract.CheckRegisterContract;
import com.market.account.presenter.CheckRegisterPresenter;

/**
 * @desc: 输入手机号: a registered phone goes on to the login screen, another to registration.
 */
public class CheckRegisterActivity extends BaseActivity<CheckRegisterPresenter>
        implements CheckRegisterContract.CheckRegisterView {

    EditText mEtUserPhone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_register;
    }

    @Override
    public void initPresenter() {
        // The view must be attached before the button can trigger checkRegistered, which calls
        // showLoading on it.
        presenter.attachView(this);
    }

    @Override
    public void initView() {
        titleBar.setTitle("手机号登录/注册");
        mEtUserPhone = (EditText) findViewById(R.id.user_phone);
        findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone is read before the fast-click check, but a rapid second tap returns
                // without any toast.
                String phone = mEtUserPhone.getText().toString().trim();
                if (ClickUtils.isFastClick()) {
                    return;
                } else if (PhoneUtil.isEmpty(phone)) {
                    ToastUtil.show("手机号码不能为空");
                } else if (!PhoneUtil.isPhoneNumber(phone)) {
                    ToastUtil.show("手机号码输入不正确");
                } else {
                    // Only a non-empty number that passes the phone check reaches the server.
                    presenter.checkRegistered(phone);
                }
            }
        });
    }

    @Override
    public void onRegisterChecked(String phone, boolean registered) {
        Intent intent = new Intent(this, registered ? UserLoginActivity.class : UserRegisterActivity.class);
        intent.putExtra("phone", phone);
        // The extra "tag" carries the masked phone, while "phone" carries the plain number.
        intent.putExtra("tag", PhoneUtil.maskPhone(phone));
        startActivity(intent);
        // Finishing means Back from the next screen does not return here.
        finish();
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
    public void showToast(String msg, String tag) {
        ToastUtil.show(msg);
    }
}
