package com.market.account.activity;

/**
 * @desc: 忘记密码: phone, SMS code and a new password; the user is then logged in.
 */
public class UserForgetPwdActivity extends UserRegisterActivity {

    @Override
    public void initView() {
        super.initView();
        titleBar.setTitle("忘记密码");
        mEtPassword.setHint("请输入新密码");
        mTvSubmit.setText("确定");
        doneText = "密码已重置";
    }

    @Override
    String smsType() {
        return "reset_pwd_verification";
    }

    @Override
    void submit(String phone, String code, String pwd) {
        presenter.resetPassword(phone, code, pwd);
    }
}
