/*
 * Screen for a single loan note (paperId) that shows two things: whether a repayment receipt image
 * has been uploaded, and whether a destroy request has already been sent. From here the user can
 * pick and upload a receipt, and send the destroy request. initView first renders a default
 * "nothing done yet" state, then asks the presenter for the real status, which comes back through
 * showStatus. A picked image returns in onActivityResult, which previews it and hands it to the
 * presenter for upload. receiptUrl is shared by the status display, the upload result and the
 * tap-to-enlarge handler.
 */
package com.lantaria.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.lantaria.contract.DestroyBorrowPaperContract.DestroyBorrowPaperView;
import com.lantaria.presenter.DestroyBorrowPaperPresenter;
import com.lantaria.bean.BorrowPaperStatusBean;
import com.lygj.R;
import com.lygj.app.App;
import com.lygj.util.ToastUtil;
import com.lygj.base.BaseActivity;
import com.market.authentication.activity.ShowPictureActivity;
import com.market.authentication.activity.TakePhotoActivity;

import java.util.ArrayList;

/**
 * 查看销毁凭证界面
 */

public class DestroyBorrowPaperActivity extends BaseActivity<DestroyBorrowPaperPresenter> implements DestroyBorrowPaperView {
    /**
     * keyId is used both as the Intent extra key for paperId and as a saved-state key; keyUrl is
     * used only as a saved-state key.
     */
    public static final String keyId = "key_id";
    public static final String keyUrl = "key_url";
    @BindView(R.id.ll_title_text)
    public TextView mTitle;
    @BindView(R.id.tv_back)
    public TextView mTvBack;

    @BindView(R.id.img_receipt)
    public ImageView mImageReceipt;
    @BindView(R.id.btn_upload)
    public Button mBtnUpload;
    @BindView(R.id.btn_apply)
    public Button mBtnApply;

    private String paperId;//借条ID
    /**
     * Holds the last known receipt image: either the URL from the server status or the local
     * imageUri just picked. While it is empty, tapping the preview does nothing.
     */
    private String receiptUrl;

    /**
     * The only shown way to supply paperId, which initView reads back under keyId. A null paperId
     * is passed on unchecked to applyDestroy and uploadReceipt.
     */
    public static Intent createIntent(Context context, String paperId) {
        Intent intent = new Intent(context, DestroyBorrowPaperActivity.class);
        intent.putExtra(keyId, paperId);
        return intent;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both values are written under the same keys that createIntent and initView use for the
        // Intent extra.
        outState.putString(keyId, paperId);
        outState.putString(keyUrl, receiptUrl);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_destroy_borrow_paper;
    }

    @Override
    public void initPresenter() {
        // Links the presenter back to this view so that its callbacks reach the methods below.
        presenter.attachView(this);
    }

    @Override
    public void initView() {
        // paperId comes only from the launching Intent, as createIntent stored it.
        paperId = getIntent().getStringExtra(keyId);
        mTvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Rendering a status with both flags at 0 gives the upload button its "upload" label,
        // enables the apply button and wires both click listeners. This happens before the network
        // answer arrives, so both buttons work even if loadStatus fails.
        BorrowPaperStatusBean statusBean = new BorrowPaperStatusBean();
        statusBean.setLogout_apply(0);
        statusBean.setUpload_img(0);
        showStatus(statusBean);
        // The real status arrives later through showStatus, which redraws the buttons.
        presenter.loadStatus(paperId);

        mImageReceipt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Until a receipt URL is known from the server or from a pick, tapping the image
                // does nothing.
                if (!TextUtils.isEmpty(receiptUrl)) {
                    ArrayList<String> pictureLists = new ArrayList<>();
                    pictureLists.add(receiptUrl);
                    // A one-item list opened at index 0, with the ImageView passed along as the
                    // source view.
                    ShowPictureActivity.start(context, mImageReceipt, pictureLists, 0);
                }
            }
        });
    }

    @Override
    public void showLoading(String title) {
        App.loadingContent(activity, title);
    }

    @Override
    public void hideLoading() {
        App.hideLoading();
    }

    @Override
    public void showMessage(String message, String action) {
        ToastUtil.show(message);
        // Only the action string "finish" closes the screen; any other action, such as the empty
        // string used below, only shows a toast.
        if (TextUtils.equals("finish", action)) {
            finish();
        }
    }

    @Override
    public void onApplySuccess() {
        ToastUtil.show("申请成功");
        finish();
    }

    @Override
    public void showErrorMessage(String msg) {
        // Passes an empty action, so an error message never closes the screen by itself.
        showMessage(msg, "");
    }

    @Override
    public void showStatus(BorrowPaperStatusBean statusBean) {
        //当前上传凭证状态
        if (statusBean.getUpload_img() == 1) {
            mBtnUpload.setText("修改还款凭证");
            //已上传凭证，修改凭证要显示图片
            if (!TextUtils.isEmpty(statusBean.getImg_url())) {
                Glide.with(context).load(statusBean.getImg_url()).placeholder(R.drawable.image_default)
                        .error(R.drawable.image_default).into(mImageReceipt);
                receiptUrl = statusBean.getImg_url();
            }
        } else {
            mBtnUpload.setText("上传还款凭证");
        }
        // setOnClickListener replaces the previous listener, so calling showStatus a second time
        // does not stack handlers.
        mBtnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, TakePhotoActivity.class);
                intent.putExtra("key_choose_album", true);
                // Request code 1000 must match the check in onActivityResult, or the picked image
                // is ignored.
                startActivityForResult(intent, 1000);
            }
        });
        //当前注销状态
        if (statusBean.getLogout_apply() == 1) {
            mBtnApply.setEnabled(false);
            mBtnApply.setText("已经发出销借条申请");
        } else {
            mBtnApply.setEnabled(true);
            mBtnApply.setText("申请销借条");
            mBtnApply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    presenter.applyDestroy(paperId);
                }
            });
        }
    }

    @Override
    public void showErrorAndFinish(String msg) {
        // showMessage is given an empty action and so does not close the screen; the explicit
        // finish call below does.
        showMessage(msg, "");
        finish();
    }

    @Override
    public void onUploadSuccess() {
        ToastUtil.show("上传成功");
        // Only the label changes here; the preview and receiptUrl were already set in
        // onActivityResult before the upload started.
        mBtnUpload.setText("修改还款凭证");
    }

    @Override
    public void showWarning(String warning) {
        showMessage(warning, "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //凭证
        if (requestCode == 1000 && data != null) {
            String imageUri = data.getStringExtra("imageUri");
            if (!TextUtils.isEmpty(imageUri)) {
                // The preview and receiptUrl are updated before the upload is sent, so the enlarge
                // view shows the picked image even if the upload later fails.
                Glide.with(context).load(imageUri).placeholder(R.drawable.image_default)
                        .error(R.drawable.image_default).into(mImageReceipt);
                receiptUrl = imageUri;
                presenter.uploadReceipt(receiptUrl, paperId);
            }
        }
    }
}
