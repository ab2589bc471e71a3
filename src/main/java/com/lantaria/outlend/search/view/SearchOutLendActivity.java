/*
 * Screen with a phone-number field, a search button and a list of lending records. initPresenter
 * attaches it to SearchOutLendPresenter as its view, and initView builds the list around an
 * OutLendAdapter. Clicks on the back icon and on the search button both reach onClick through the
 * view binding.
 */
package com.lantaria.outlend.search.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lantaria.outlend.adapter.OutLendAdapter;
import com.lantaria.outlend.search.contract.SearchOutLendContract;
import com.lantaria.outlend.search.presenter.SearchOutLendPresenter;
import com.lygj.R;
import com.lygj.util.DpUtils;
import com.lygj.base.BaseActivity;
import com.lygj.widget.recycler.RecycleViewDivider;

public class SearchOutLendActivity
        extends BaseActivity<SearchOutLendPresenter>
        implements SearchOutLendContract.SearchOutLendView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.rv_out_list)
    RecyclerView mOutList;

    /**
     * Created in initRecyclerView and attached to mOutList there.
     */
    private OutLendAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_outlend;
    }

    @Override
    public void initPresenter() {
        presenter.attachView(this);
    }

    @Override
    public void initView() {
        initRecyclerView();
    }

    public void initRecyclerView() {
        adapter = new OutLendAdapter();
        mOutList.setLayoutManager(new LinearLayoutManager(context));
        // Nested scrolling is turned off so the list takes no part in a scrolling parent's nested
        // scroll.
        mOutList.setNestedScrollingEnabled(false);
        mOutList.setAdapter(adapter);
        // Adds a vertical divider 6 dp tall, converted to pixels for the screen density and drawn
        // in the theme background colour.
        mOutList.addItemDecoration(new RecycleViewDivider(activity,
                LinearLayoutManager.VERTICAL, DpUtils.dp2px(activity, 6.0F), R.color.theme_background_color));
    }

    @Override
    public void showMessage(String message, String title) {

    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void hideLoading() {

    }

    @OnClick({R.id.iv_back, R.id.btn_search})
    public void onClick(View view) {
        // Both bound ids land here. The back icon finishes the activity, and any other id falls to
        // the default branch.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }
}
