package com.market.more.presenter;

import com.lygj.base.BasePresenter;
import com.lygj.util.SpUtil;
import com.market.authentication.bean.MoreBean;
import com.market.more.contract.MoreContract;

import java.util.HashMap;
import java.util.Map;

/**
 * The "my" tab's account summary.
 */
public class MorePresenter extends BasePresenter<MoreContract.View2> {

    /**
     * The logged-in user's phone as "phone", plus the given name/value pairs.
     */
    static Map<String, String> userParams(String... pairs) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", SpUtil.getString("username"));
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            params.put(pairs[i], pairs[i + 1]);
        }
        return params;
    }

    public void loadData() {
        mView.showLoading("加载中...");
        request("more/index", userParams(), MoreBean.class, new Callback<MoreBean>() {
            @Override
            public void onSuccess(MoreBean data) {
                mView.hideLoading();
                mView.showMoreData(data);
            }

            @Override
            public void onError(String msg, String code) {
                mView.hideLoading();
                mView.showErrorToast(msg);
            }
        });
    }
}
