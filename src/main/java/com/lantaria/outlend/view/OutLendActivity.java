/*
 * Screen that lists the user's lending records. initView asks OutLendPresenter to load them, then
 * builds the list with an OutLendAdapter and a divider. The presenter answers through the view
 * callbacks: showItems passes the loaded items to the adapter, and the loading and toast callbacks
 * go through App and ToastUtil.
 */
package com.lantaria.outlend.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.lantaria.outlend.contract.OutLendContract;
import com.lantaria.outlend.adapter.OutLendAdapter;
import com.lantaria.outlend.presenter.OutLendPresenter;
import com.lantaria.outlend.bean.MyOutListBean;
import com.lygj.R;
import com.lygj.app.App;
import com.lygj.util.DpUtils;
import com.lygj.util.ToastUtil;
import com.lygj.base.BaseActivity;
import com.lygj.widget.recycler.RecycleViewDivider;

public class OutLendActivity
        extends BaseActivity<OutLendPresenter>
        implements OutLendContract.OutLendView {

    @BindView(R.id.rv_out_list)
    RecyclerView mOutList;

    private OutLendAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_outlend;
    }

    @Override
    public void initPresenter() {
        presenter.attachView(this);
    }

    @Override
    public void initView() {
        // showItems uses adapter, which initRecyclerView creates after this call. Results from
        // loadOutList must therefore arrive later, not during the call.
        presenter.loadOutList();
        initRecyclerView();
    }

    public void initRecyclerView() {
        titleBar.setTitle("我的出借");
        adapter = new OutLendAdapter();
        mOutList.setLayoutManager(new LinearLayoutManager(context));
        mOutList.setNestedScrollingEnabled(false);
        mOutList.setAdapter(adapter);
        mOutList.addItemDecoration(new RecycleViewDivider(activity,
                LinearLayoutManager.VERTICAL, DpUtils.dp2px(activity, 6.0F), R.color.theme_background_color));
    }

    @Override
    public void showMessage(String message, String title) {

    }

    @Override
    public void showItems(MyOutListBean bean) {
        // Hands the bean's list reference to the adapter. A null bean throws here, while a null
        // list is passed on as it is.
        adapter.setItems(bean.getItems());
    }

    @Override
    public void showLoading(String message) {
        App.loadingContent(activity, message);
    }

    @Override
    public void hideLoading() {
        App.hideLoading();
    }

    @Override
    public void showToast(String message) {
        ToastUtil.show(message);
    }
}
