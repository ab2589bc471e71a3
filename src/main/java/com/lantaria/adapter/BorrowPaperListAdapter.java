/*
 * Shows borrow-paper items in a RecyclerView, one row per item, and sends the row's button presses
 * to a PaperActionListener. One status string, set through setStatus, applies to every row: it
 * picks the confirm button's label and which listener method each button calls. setStatus only
 * stores the value, so rows already on screen keep their labels until they are bound again. Every
 * click handler ignores presses that ClickUtils.isFastClick reports, and listener calls are
 * dropped while no listener is set.
 */
package com.lantaria.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lantaria.bean.BorrowPaperListBean;
import com.lygj.R;
import com.lygj.util.ClickUtils;
import com.lygj.widget.recycler.BaseRecyclerAdapter;
import com.market.main.WebViewActivity;

public class BorrowPaperListAdapter extends BaseRecyclerAdapter<BorrowPaperListAdapter.ViewHolder, BorrowPaperListBean.ItemBean> {

    /**
     * Codes "1", "2" and "3" each give the confirm button a label and an action; any other value,
     * null included, hides that button.
     */
    private String status;
    private PaperActionListener listener;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setListener(PaperActionListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.list_item_borrow_paper, parent, false));
    }

    @Override
    public void onBindHolder(ViewHolder holder, int position) {
        // The item is final so the click listeners below can capture it, and they are set again on
        // every bind so a recycled holder acts on its current item.
        final BorrowPaperListBean.ItemBean item = getData().get(position);

        holder.tvSerial.setText(item.getId());
        holder.tvBorrowUser.setText(item.getBorrowUserName());
        holder.tvLendUser.setText(item.getLendUserName());
        holder.tvBorrowMoney.setText(item.getBorrowMoney());
        holder.tvBorrowRate.setText(item.getYearRate());
        holder.tvBorrowTimeRange.setText(item.getBorrowTime());
        // The view link opens WebViewActivity with the item's page URL under the "url" extra,
        // using the adapter's context.
        holder.tvViewBorrowPaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtils.isFastClick()) {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("url", item.getBorrowPageUrl());
                    mContext.startActivity(intent);
                }
            }
        });

        // Status "1" labels the button as agreeing to the paper, "2" as giving feedback, and "3"
        // as confirming the money arrived; for example, status "2" gives the feedback label.
        String actionName = "";
        if ("1".equals(status)) {
            actionName = "同意借条";
        } else if ("2".equals(status)) {
            actionName = "我要反馈";
        } else if ("3".equals(status)) {
            actionName = "确认收到钱";
        }

        // An empty label means the status matched none of the three codes. The else branch must
        // make the button visible again because a recycled holder may have been hidden.
        if (TextUtils.isEmpty(actionName)) {
            holder.btnConfirm.setVisibility(View.GONE);
        } else {
            holder.btnConfirm.setVisibility(View.VISIBLE);
            holder.btnConfirm.setText(actionName);
        }
        holder.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Status is read when the button is pressed, not when the row is bound, so a later
                // setStatus changes which method runs even before a rebind.
                if ( !ClickUtils.isFastClick() && listener != null) {
                    if ("1".equals(status)) {
                        listener.onAgree(view, status, item.getId());
                    } else if ("2".equals(status)) {
                        listener.onFeedback(view, status, item.getId());
                    } else if ("3".equals(status)){
                        listener.onConfirmReceipt(view, status, item.getId());
                    }
                }
            }
        });

        // logout_status 0 enables the button with the apply label, and any other value disables it
        // with the already-applied label. Both branches set the state so recycled rows do not keep
        // stale values.
        holder.btnDestroy.setVisibility(View.VISIBLE);
        if (item.getLogout_status() == 0) {
            holder.btnDestroy.setEnabled(true);
            holder.btnDestroy.setText("申请销借条");
        } else {
            holder.btnDestroy.setEnabled(false);
            holder.btnDestroy.setText("已申请销借条");
        }

        holder.btnDestroy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Status "2" turns the press into onDestroyRequest, status "3" sends it to
                // onFeedback, and any other status makes the press do nothing.
                if ( !ClickUtils.isFastClick() && listener != null) {
                    if ("2".equals(status)) {
                        listener.onDestroyRequest(view, status, item.getId());
                    } else if ("3".equals(status)) {
                        listener.onFeedback(view, status, item.getId());
                    }
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_serial)
        TextView tvSerial;
        @BindView(R.id.tv_view_borrow_paper)
        TextView tvViewBorrowPaper;
        @BindView(R.id.tv_borrow_user)
        TextView tvBorrowUser;
        @BindView(R.id.tv_lend_user)
        TextView tvLendUser;
        @BindView(R.id.tv_borrow_money)
        TextView tvBorrowMoney;
        @BindView(R.id.tv_borrow_rate)
        TextView tvBorrowRate;
        @BindView(R.id.tv_borrow_time_range)
        TextView tvBorrowTimeRange;
        @BindView(R.id.btn_confirm_borrow_paper)
        Button btnConfirm;
        @BindView(R.id.btn_destroy_borrow_paper)
        Button btnDestroy;

        /**
         * ButterKnife.bind fills the annotated fields from the inflated row, so they are only
         * usable after this constructor returns.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Each callback receives the pressed view, the adapter's status code at the moment of the
     * press, and the item's id.
     */
    public interface PaperActionListener {
        void onAgree(View view, String status, String id);
        void onFeedback(View view, String status, String id);
        void onDestroyRequest(View view, String status, String id);
        void onConfirmReceipt(View view, String status, String id);
    }
}
