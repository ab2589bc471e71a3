/*
 * Asks HistoryPresenter for the browsing history and renders it as rows built in code. The
 * presenter answers through showHistory or showErrorToast, and each row's tap opens
 * WebViewActivity with that entry's url.
 */
package com.market.more.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lygj.R;
import com.lygj.base.BaseActivity;
import com.lygj.util.ToastUtil;
import com.market.main.WebViewActivity;
import com.market.more.bean.HistoryBean;
import com.market.more.contract.MoreContract;
import com.market.more.presenter.HistoryPresenter;
import java.util.List;

/**
 * 浏览记录: the products the user opened; a tap opens the product's page again.
 */
public class BrowsingHistoryActivity extends BaseActivity<HistoryPresenter> implements MoreContract.HistoryView {

    @Override
    public int getLayoutId() {
        return R.layout.activity_browsing_history;
    }

    @Override
    public void initPresenter() {
        presenter.attachView(this);
    }

    @Override
    public void initView() {
        titleBar.setTitle("浏览记录");
        presenter.getHistory();
    }

    @Override
    public void showHistory(List<HistoryBean> list) {
        LinearLayout historyList = (LinearLayout) findViewById(R.id.history_list);
        // An empty list shows the tv_empty text and adds no rows; otherwise that text is hidden.
        findViewById(R.id.tv_empty).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        // Rows are appended to history_list without clearing it, one per bean, in list order.
        for (final HistoryBean bean : list) {
            // Each bean gets a freshly inflated item view. Its count renders as "浏览N次", so a count
            // of 3 gives "浏览3次".
            View item = View.inflate(this, R.layout.item_browsing_history, null);
            // The default image is shown both while the logo loads and when loading it fails.
            Glide.with(this).load(bean.getLogo()).placeholder(R.drawable.image_default).error(R.drawable.image_default)
                    .into((ImageView) item.findViewById(R.id.iv_logo));
            ((TextView) item.findViewById(R.id.tv_name)).setText(bean.getName());
            ((TextView) item.findViewById(R.id.tv_count)).setText("浏览" + bean.getCount() + "次");
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // bean is final and captured per row, so each tap opens the url of the row
                    // that was tapped.
                    startActivity(new Intent(BrowsingHistoryActivity.this, WebViewActivity.class).putExtra("url", bean.getUrl()));
                }
            });
            historyList.addView(item);
        }
    }

    @Override
    public void showErrorToast(String message) {
        ToastUtil.show(message);
    }
}
