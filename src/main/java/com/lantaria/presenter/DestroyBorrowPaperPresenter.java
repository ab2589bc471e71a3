/*
 * Backs the IOU destruction screen. loadStatus fetches whether a receipt was uploaded and whether
 * destruction was asked for. uploadReceipt reads a local picture and sends it Base64-encoded, and
 * applyDestroy files the request. A failed status load closes the screen through
 * showErrorAndFinish, while the other failures only show a message.
 */
package com.lantaria.presenter;

import android.net.Uri;
import android.util.Base64;

import com.lantaria.bean.BorrowPaperStatusBean;
import com.lantaria.contract.DestroyBorrowPaperContract.DestroyBorrowPaperView;
import com.lygj.app.App;
import com.lygj.base.BasePresenter;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class DestroyBorrowPaperPresenter extends BasePresenter<DestroyBorrowPaperView> {

    /** Whether a repayment receipt was uploaded and the destruction applied for. */
    public void loadStatus(String paperId) {
        request("iou/paper/status", userParams("id", paperId), BorrowPaperStatusBean.class, new Callback<BorrowPaperStatusBean>() {
            @Override
            public void onSuccess(BorrowPaperStatusBean data) {
                mView.showStatus(data);
            }

            @Override
            public void onError(String msg, String code) {
                // Without a status the screen has nothing to show, so the error also finishes it.
                mView.showErrorAndFinish(msg);
            }
        });
    }

    public void applyDestroy(String paperId) {
        mView.showLoading("提交中...");
        // Same path and id parameter as BorrowPaperListPresenter.requestDestroy, but with a
        // loading dialog and this screen's callbacks.
        request("iou/paper/destroy", userParams("id", paperId), null, new Callback<Object>() {
            @Override
            public void onSuccess(Object data) {
                mView.hideLoading();
                mView.onApplySuccess();
            }

            @Override
            public void onError(String msg, String code) {
                mView.hideLoading();
                mView.showErrorMessage(msg);
            }
        });
    }

    /** Uploads the picture at the local imageUri as the IOU's repayment receipt. */
    public void uploadReceipt(String imageUri, String paperId) {
        String image;
        try {
            // The content resolver opens content and file uris alike; any failure to open or read,
            // including a bad uri, lands in the catch.
            InputStream in = App.getContext().getContentResolver().openInputStream(Uri.parse(imageUri));
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // Copies 8 KB at a time until read reports no more bytes.
            for (int n; (n = in.read(buf)) > 0; ) {
                bytes.write(buf, 0, n);
            }
            in.close();
            // NO_WRAP leaves out line breaks, so the whole picture becomes one line of text; a
            // 3000-byte file becomes 4000 characters.
            image = Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            mView.showErrorMessage("图片读取失败");
            return;
        }
        // The dialog appears only after reading succeeded, so the early return has no dialog to
        // hide.
        mView.showLoading("上传中...");
        request("iou/paper/upload", userParams("id", paperId, "image", image), null, new Callback<Object>() {
            @Override
            public void onSuccess(Object data) {
                mView.hideLoading();
                mView.onUploadSuccess();
            }

            @Override
            public void onError(String msg, String code) {
                mView.hideLoading();
                mView.showErrorMessage(msg);
            }
        });
    }
}
