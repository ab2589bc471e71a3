/*
 * Collects feedback text and passes it, with the optional "id" extra, to
 * SubmitPresenter.sendFeedback. Empty input is stopped here with a toast. On success the screen
 * finishes; on failure the message is toasted and the text stays for another try.
 */
package com.market.more.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.lygj.R;
import com.lygj.base.BaseActivity;
import com.lygj.util.PhoneUtil;
import com.lygj.util.ToastUtil;
import com.market.more.contract.MoreContract;
import com.market.more.presenter.SubmitPresenter;

/**
 * 意见反馈: sends the user's text, about the IOU or loan given as "id" when there is one.
 */
public class FeedBackActivity extends BaseActivity<SubmitPresenter> implements MoreContract.SubmitView {
    private static final String KEY_ID = "id";

    private EditText etFeedback;

    /**
     * Callers that have an IOU or loan id start the screen through this intent. When the screen is
     * opened without the extra, as MoreSettingActivity does, getStringExtra yields null and that
     * null is sent.
     */
    public static Intent newIntent(Context context, String id) {
        return new Intent(context, FeedBackActivity.class).putExtra(KEY_ID, id);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initPresenter() {
        presenter.attachView(this);
    }

    @Override
    public void initView() {
        titleBar.setTitle("意见反馈");
        etFeedback = (EditText) findViewById(R.id.et_feedback);
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PhoneUtil.isEmpty(etFeedback)) {
                    ToastUtil.show("请输入反馈内容");
                } else {
                    // The text is trimmed before sending, so surrounding spaces are not submitted.
                    presenter.sendFeedback(getIntent().getStringExtra(KEY_ID), etFeedback.getText().toString().trim());
                }
            }
        });
    }

    @Override
    public void onSubmitSuccess() {
        ToastUtil.show("提交成功，感谢您的反馈");
        finish();
    }

    @Override
    public void showErrorToast(String message) {
        ToastUtil.show(message);
    }
}
