/*
 * Binds ask-lend items to RecyclerView rows, showing id, joined tags, an amount, duration and
 * yearly rate. The adapter turns the confirm-money and feedback buttons into calls on an
 * AskLendActionListener, always with the fixed status "3" and the item's id. The confirm button is
 * enabled only when the item's to_confirm flag is 1.
 */
package com.lantaria.asklend.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lantaria.asklend.bean.MyAskListBean;
import com.lygj.R;
import com.lygj.widget.recycler.BaseRecyclerAdapter;

public class AskLendAdapter extends BaseRecyclerAdapter<AskLendAdapter.ViewHolder, MyAskListBean.ItemBean> {

    private AskLendActionListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Row creation goes through inflateViewHolder, which is public and can be called directly
        // with the same result.
        return inflateViewHolder(parent, viewType);
    }

    public void setListener(AskLendActionListener listener) {
        this.listener = listener;
    }

    public AskLendAdapter.ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new AskLendAdapter.ViewHolder(mInflater.inflate(R.layout.list_item_asklend, parent, false));
    }

    @Override
    public void onBindHolder(ViewHolder holder, int position) {
        final MyAskListBean.ItemBean item = getData().get(position);

        holder.tvSerial.setText(item.getId());

        // Tags are joined with "|", the trailing separator is cut off
        String tagText = "";
        // For example, tags ["a","b"] build "a|b|" and then become "a|b". A null or empty list
        // leaves the text empty, which also clears text left on a recycled row.
        if (item.getTags() != null && item.getTags().size() != 0) {
            for (int i = 0; i < item.getTags().size(); i++) {
                tagText += item.getTags().get(i) + "|";
            }
            tagText = tagText.substring(0, tagText.length() - 1);
        }
        holder.tvTags.setText(tagText);

        // The active amount is preferred unless it is empty or starts with "0". For example,
        // "0.00" falls back to borrow_money, while "1200" is shown as is.
        if (TextUtils.isEmpty(item.getActive_borrow_money()) || item.getActive_borrow_money().startsWith("0"))
            holder.tvMoney.setText(item.getBorrow_money());
        else
            holder.tvMoney.setText(item.getActive_borrow_money());

        holder.tvDuration.setText(item.getBorrow_time());
        holder.tvRate.setText(item.getYear_rate());

        // A disabled button gets no clicks, so a listener left from a recycled row does not fire
        // while to_confirm is not 1.
        if (item.getTo_confirm() == 1) {
            holder.mBtnConfirmMoney.setEnabled(true);
            holder.mBtnConfirmMoney.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onConfirmMoney(view, "3", item.getId());
                    }
                }
            });
        } else {
            holder.mBtnConfirmMoney.setEnabled(false);
        }

        // The feedback listener is set on every bind whatever to_confirm is, so feedback is always
        // available.
        holder.mBtnFeedBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onFeedback(view, "3", item.getId());
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_serial)
        TextView tvSerial;
        @BindView(R.id.tv_tags)
        TextView tvTags;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_duration)
        TextView tvDuration;
        @BindView(R.id.tv_rate)
        TextView tvRate;
        @BindView(R.id.btn_confim_money)
        Button mBtnConfirmMoney;
        @BindView(R.id.btn_feedback)
        Button mBtnFeedBack;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Both callbacks receive the pressed view, the status the adapter passes (always "3" here),
     * and the item's id.
     */
    public interface AskLendActionListener {
        void onConfirmMoney(View view, String status, String id);
        void onFeedback(View view, String status, String id);
    }
}
