/*
 * Screen that collects a name, ID number and bank card number, asks the presenter to start a card
 * binding, and handles the payment reply that comes back later on a Handler. initView hides both
 * panels and calls presenter.init. The bind button checks the fields and calls
 * presenter.requestBindCard. When the presenter calls submitPayRequest, PayRequester gets the
 * handler and message code 1. Case 1 of the handler then parses the reply and either calls
 * presenter.submitBind or shows and reports the error. showBindInfo picks which panel is visible,
 * and showResult or showErrorAndFinish may close the screen.
 */
package com.zenbevio.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.NumberKeyListener;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.lantaria.bean.BindCardInfoBean;
import com.lygj.R;
import com.lygj.app.App;
import com.lygj.util.ClickUtils;
import com.lygj.util.ToastUtil;
import com.lygj.base.BaseActivity;
import com.lygj.dialog.AlertFragmentDialog;
import com.zenbevio.bean.GetUserInfoBean;
import com.zenbevio.contract.view.BindBankView;
import com.zenbevio.presenter.BindBankPresenter;
import com.zenbevio.pay.utils.PayRequester;
import com.zenbevio.pay.utils.ResponseParser;

import org.json.JSONObject;

public class BindBankActivity extends BaseActivity<BindBankPresenter> implements BindBankView {
    @BindView(R.id.jump_btn)
    public Button jump_btn;
    @BindView(R.id.ll_title_text)
    public TextView mTitle;
    @BindView(R.id.name)
    public TextView mName;
    @BindView(R.id.idno)
    public EditText mIdNo;
    @BindView(R.id.bankno)
    public EditText mBankNo;
    @BindView(R.id.tv_back)
    public TextView mTvBack;
    @BindView(R.id.bind_name)
    public TextView mBindName;
    @BindView(R.id.bind_cardno)
    public TextView mBindCardNo;
    @BindView(R.id.bind_bank)
    public TextView mBindBank;
    
    /**
     * These two panels have no access modifier. showBindInfo makes exactly one of them visible,
     * and until then both stay GONE.
     */
    @BindView(R.id.layout_no_bind)
    View mLayoutNoBind;
    @BindView(R.id.layout_has_bind)
    View mLayoutHasBind;
    
    /**
     * Built in a field initializer, so the no-argument Handler binds to the looper of the thread
     * that constructs the activity. Replies sent to it with code 1 come from submitPayRequest.
     */
    private Handler handler = createHandler();
    
    /**
     * Sends no extras, and this screen reads nothing from its intent.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BindBankActivity.class);
        context.startActivity(intent);
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.layout_bind_bank;
    }
    
    @Override
    public void initPresenter() {
        // Attaches this activity as the presenter's view, so presenter callbacks such as
        // showBindInfo and submitPayRequest land here.
        presenter.attachView(this);
    }
    
    @Override
    public void initView() {
        //指定身份证号码只能输入数字和X
        mIdNo.setKeyListener(new NumberKeyListener() {
            @Override
            @NonNull
            protected char[] getAcceptedChars() {
                return new char[]{ '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'X', 'x' };
            }
            
            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_PHONE;
            }
        });
        
        mTvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        
        // Both panels stay hidden until the presenter reports the bind state through showBindInfo,
        // so neither one shows too early.
        mLayoutHasBind.setVisibility(View.GONE);
        mLayoutNoBind.setVisibility(View.GONE);
        presenter.init();
        jump_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When ClickUtils reports a fast repeated click, the tap is ignored, which keeps
                // rapid taps from sending duplicate bind requests.
                if (!ClickUtils.isFastClick()) {
                    // Checked in order: name, ID number, card number. The first empty one shows a
                    // toast and stops. Whitespace-only input counts as empty.
                    if (TextUtils.isEmpty(mName.getEditableText().toString().trim())) {
                        ToastUtil.show("请填写姓名");
                        return;
                    }
                    if (TextUtils.isEmpty(mIdNo.getEditableText().toString().trim())) {
                        ToastUtil.show("请填写身份证号");
                        return;
                    }
                    if (TextUtils.isEmpty(mBankNo.getEditableText().toString().trim())) {
                        ToastUtil.show("请填写银行卡信息");
                        return;
                    }
                    // Name and ID number go into the bean and the card number is passed on its
                    // own. All three values are trimmed, just as they were when checked.
                    GetUserInfoBean userInfoBean = new GetUserInfoBean();
                    userInfoBean.setUserName(mName.getEditableText().toString().trim());
                    userInfoBean.setCardNo(mIdNo.getEditableText().toString().trim());
                    presenter.requestBindCard(mBankNo.getEditableText().toString().trim(), userInfoBean);
                }
            }
        });
    }
    
    private Handler createHandler() {
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Assumes the sender put the raw response text in msg.obj as a String.
                String response = (String) msg.obj;
                switch (msg.what) {
                    case 1: {
                        // 支付数据返回
                        JSONObject responseJson = ResponseParser.parse(response);
                        String retCode = responseJson.optString("ret_code");
                        String retMsg = responseJson.optString("ret_msg");
                        if ("0000".equals(retCode)) {
                            // The fields are read again when the reply arrives, so any edits made
                            // while waiting are what get submitted. Arguments go in this order:
                            // card number, raw response, name, ID number.
                            presenter.submitBind(mBankNo.getEditableText().toString().trim(), response, mName.getEditableText().toString().trim(), mIdNo.getEditableText().toString().trim());
                        } else if ("2008".equals(retCode)) {
                            // 处理中
                            if ("PROCESSING".equalsIgnoreCase(responseJson.optString("result_pay"))) {
                                // 处理中时弹出提示
                                String content = responseJson.optString("ret_msg") + "\n交易状态码：" + retCode + "\n返回报文:" + response;
                                // Reached only when ret_code is 2008 and result_pay is PROCESSING,
                                // compared case-insensitively. Under 2008, any other result_pay
                                // shows nothing and reports nothing.
                                new AlertFragmentDialog.Builder(BindBankActivity.this).setTitle("提示").setContent(content).setConfirmText("确定").build();
                                presenter.reportError(content);
                            }
                        } else {
                            // 失败
                            String content = retMsg + "\n交易状态码：" + retCode + "\n返回报文:" + response;
                            // Every other code ends here, including a missing ret_code, which
                            // optString returns as an empty string. The full raw response goes
                            // into both the dialog text and the report.
                            new AlertFragmentDialog.Builder(BindBankActivity.this).setTitle("提示").setContent(content).setConfirmText("确定").build();
                            presenter.reportError(content);
                        }
                    }
                    break;
                }
                // Runs for every message. Codes other than 1 get no handling beyond this call.
                super.handleMessage(msg);
            }
        };
    }
    
    @Override
    public void showLoading(String msg) {
        App.loadingContent(context, msg);
    }
    
    @Override
    public void hideLoading() {
        App.hideLoading();
    }
    
    @Override
    public void showResult(String msg, String nextStep) {
        // The toast always appears. The screen closes only when nextStep equals "finish" exactly,
        // and TextUtils.equals makes a null nextStep simply keep the screen open.
        ToastUtil.showLong(msg);
        if (TextUtils.equals("finish", nextStep)) {
            finish();
        }
    }
    
    @Override
    public boolean submitPayRequest(String response) {
        // Code 1 must match case 1 in the handler, or the reply is never handled. The result is
        // PayRequester's boolean, passed back unchanged.
        return new PayRequester().sendRequest(response, handler, 1, this, false);
    }
    
    @Override
    public void showBindInfo(BindCardInfoBean bean) {
        // Only "0" shows the entry form. Any other value, including null, shows the stored name,
        // card number and bank name.
        if ("0".equals(bean.getIsBind())) {
            mLayoutNoBind.setVisibility(View.VISIBLE);
            mLayoutHasBind.setVisibility(View.GONE);
            mTitle.setText("连连支付");
        } else {
            mLayoutNoBind.setVisibility(View.GONE);
            mLayoutHasBind.setVisibility(View.VISIBLE);
            mBindName.setText(bean.getName());
            mBindCardNo.setText(bean.getCardNo());
            mBindBank.setText(bean.getBankName());
            mTitle.setText("银行卡已绑定");
        }
    }
    
    @Override
    public void showErrorAndFinish(String msg) {
        // The message is shown before the screen closes.
        ToastUtil.show(msg);
        finish();
    }
}
