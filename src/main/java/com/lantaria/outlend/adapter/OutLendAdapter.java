/*
 * RecyclerView adapter that turns each out-lend entry into one row of text. onCreateHolder
 * inflates the item layout into a ViewHolder whose fields ButterKnife fills. onBindHolder copies
 * the entry's id, tags, amount, duration and rates into those views as strings, with no
 * formatting. The entry list comes from getData().
 */
package com.lantaria.outlend.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lantaria.outlend.bean.MyOutListBean;
import com.lygj.R;
import com.lygj.widget.recycler.BaseRecyclerAdapter;

public class OutLendAdapter extends BaseRecyclerAdapter<OutLendAdapter.ViewHolder, MyOutListBean.ItemBean> {

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindHolder(ViewHolder holder, int position) {
        MyOutListBean.ItemBean itemBean = getData().get(position);
        holder.tvSerial.setText(itemBean.getId());
        // tags joined with "|"
        String tags = "";
        int i = 0;
        // Null or empty tags leave the text empty. Otherwise each tag gets a trailing "|" and the
        // last character is cut, so ["A", "B"] becomes "A|B|" and then "A|B".
        if (itemBean.getTags() == null || itemBean.getTags().size() == 0) {

        } else {
            for (; i < itemBean.getTags().size(); i++) {
                tags += itemBean.getTags().get(i) + "|";
            }
            tags = tags.substring(0, tags.length() - 1);
        }
        holder.tvTags.setText(tags);
        holder.tvMoney.setText(itemBean.getBorrow_money());
        holder.tvDuration.setText(itemBean.getBorrow_time());
        holder.tvRate.setText(itemBean.getYear_rate());
        holder.tvServiceRate.setText(itemBean.getService_rate());
        holder.tvServiceMoney.setText(itemBean.getService_money());
    }

    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView, not the inflater, adds the row to the
        // parent.
        return new ViewHolder(mInflater.inflate(R.layout.list_item_outlend, parent, false));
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
        @BindView(R.id.tv_service_rate)
        TextView tvServiceRate;
        @BindView(R.id.tv_service_money)
        TextView tvServiceMoney;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
