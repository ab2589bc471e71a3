/*
 * Settings screen driven by one click handler that dispatches on the tapped view id. The installed
 * version name is read once in initView and reused for the label, the update check and the about
 * dialog. Password change uses a dialog built in code, and its result comes back through
 * SubmitPresenter to onSubmitSuccess or showErrorToast. Logout resets MainActivity's tab before
 * clearing the login flag.
 */
package com.market.more.activity;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.lygj.R;
import com.lygj.app.App;
import com.lygj.base.BaseActivity;
import com.lygj.dialog.AlertFragmentDialog;
import com.lygj.util.PhoneUtil;
import com.lygj.util.ToastUtil;
import com.lygj.util.ValidateUtils;
import com.market.main.FragmentFactory;
import com.market.main.MainActivity;
import com.market.main.UpdateChecker;
import com.market.more.contract.MoreContract;
import com.market.more.presenter.SubmitPresenter;

/**
 * 更多设置: version and update check, feedback, login password change, about, trade password,
 * logout. MyFragment hands it the account summary as "bean".
 */
public class MoreSettingActivity extends BaseActivity<SubmitPresenter> implements MoreContract.SubmitView {
    @BindView(R.id.tv_vertionName)
    TextView tvVertionName;
    @BindView(R.id.rl_version)
    RelativeLayout rlVersion;
    @BindView(R.id.rl_command)
    RelativeLayout rlCommand;
    @BindView(R.id.rl_updatePwd)
    RelativeLayout rlUpdatePwd;
    @BindView(R.id.rl_aboutus)
    RelativeLayout rlAboutus;
    @BindView(R.id.tv_btnLogout)
    TextView tvBtnLogout;

    /**
     * Stays "" when the package lookup fails, so the label then reads just "v" and the update
     * check sends an empty version.
     */
    private String versionName = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_more_setting;
    }

    @Override
    public void initPresenter() {
        presenter.attachView(this);
    }

    @Override
    public void initView() {
        titleBar.setTitle("更多设置");
        try {
            // Reads this app's own package info; flags 0 requests no optional data beyond the
            // version fields.
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        tvVertionName.setText("v" + versionName);
    }

    /**
     * rl_updatePayPwd is handled here even though no field binds it. The bound layout fields are
     * not used directly, and clicks arrive only through this method.
     */
    @OnClick({R.id.rl_version, R.id.rl_command, R.id.rl_updatePwd, R.id.rl_aboutus, R.id.rl_updatePayPwd, R.id.tv_btnLogout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_version:
                // Runs asynchronously: a dialog appears only if the server reports a newer
                // version, and otherwise nothing visible happens.
                new UpdateChecker().check(this, versionName);
                break;
            case R.id.rl_command:
                openActivity(FeedBackActivity.class);
                break;
            case R.id.rl_updatePwd:
                showUpdatePwdDialog();
                break;
            case R.id.rl_aboutus:
                new AlertFragmentDialog.Builder(this).setTitle("关于我们").setContent(getString(R.string.app_name) + " v" + versionName).build();
                break;
            case R.id.rl_updatePayPwd:
                openActivity(SetTradePwdActivity.class);
                break;
            case R.id.tv_btnLogout:
                // Shows the home tab, then ends the login: the tab listener, told of the unchecked my
                // tab, would otherwise open the login screen.
                if (MainActivity.instance != null) {
                    MainActivity.instance.checkTab(FragmentFactory.FragmentStatus.HomeLend);
                }
                // The flag is cleared only after checkTab returns. finish then drops this screen,
                // leaving MainActivity on the home tab.
                App.getConfig().setLogin(false);
                ToastUtil.show("已退出登录");
                finish();
                break;
        }
    }

    private void showUpdatePwdDialog() {
        final EditText oldPwd = passwordInput("原密码");
        final EditText newPwd = passwordInput("新密码(6-16位字母、数字或下划线)");
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        form.addView(oldPwd);
        form.addView(newPwd);
        // The dialog's buttons close it on any tap, so a validation toast appears after the dialog
        // is gone, and the user must reopen it to retry.
        new AlertDialog.Builder(this).setTitle("修改登录密码").setView(form).setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The old password is only checked for being non-empty here. Neither
                        // password is trimmed before updatePwd gets it.
                        if (PhoneUtil.isEmpty(oldPwd)) {
                            ToastUtil.show("请输入原密码");
                        } else if (!ValidateUtils.isValidPassword(newPwd.getText().toString())) {
                            ToastUtil.show("新密码须为6-16位字母、数字或下划线");
                        } else {
                            presenter.updatePwd(oldPwd.getText().toString(), newPwd.getText().toString());
                        }
                    }
                }).show();
    }

    private EditText passwordInput(String hint) {
        EditText input = new EditText(this);
        input.setHint(hint);
        // The password variation masks the typed characters in both fields.
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        return input;
    }

    @Override
    public void onSubmitSuccess() {
        // The screen stays open after a password change; updatePwd is the only submit this screen
        // makes.
        ToastUtil.show("密码修改成功");
    }

    @Override
    public void showErrorToast(String message) {
        ToastUtil.show(message);
    }
}
