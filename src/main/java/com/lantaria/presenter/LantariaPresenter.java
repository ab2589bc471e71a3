/*
 * Fetches the IOU tab's banners and rolling notices and passes them, or the error text, to the
 * LantariaView.
 */
package com.lantaria.presenter;

import com.lantaria.bean.LantariaIndexBean;
import com.lantaria.contract.LantariaContract.LantariaView;
import com.lygj.base.BasePresenter;

import java.util.HashMap;

public class LantariaPresenter extends BasePresenter<LantariaView> {

    /** Banners and rolling notices of the IOU tab. */
    public void loadIndex() {
        // An empty map is sent instead of userParams, so this request carries no user fields; no
        // dialog is shown.
        request("iou/index", new HashMap<String, String>(), LantariaIndexBean.class, new Callback<LantariaIndexBean>() {
            @Override
            public void onSuccess(LantariaIndexBean data) {
                mView.showIndexData(data);
            }

            @Override
            public void onError(String msg, String code) {
                mView.showErrorMessage(msg);
            }
        });
    }
}
