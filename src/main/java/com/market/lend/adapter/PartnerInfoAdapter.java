/*
 * Shows a DescBeanBean's title and content as a label and value pair in rows inflated from
 * list_item_partenterinfo. ViewHolder binds the two text views used by onBindViewHolder.
 */
package com.market.lend.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lygj.R;
import com.lygj.widget.recycler.BaseRecyclerAdapter;
import com.market.lend.bean.PartnerInfoBean;

public class PartnerInfoAdapter extends BaseRecyclerAdapter<PartnerInfoAdapter.ViewHolder, PartnerInfoBean.DescBeanBean> {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {

        return new ViewHolder(mInflater.inflate(R.layout.list_item_partenterinfo, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // replaceAll with a single space as the pattern removes every space, including inner ones;
        // for example " Age limit " becomes "Agelimit". A null title or content throws at this
        // point.
        String title = mItem.getTitle().replaceAll(" ", "");
        String content = mItem.getContent().replaceAll(" ", "");

        // Appends a space and a fullwidth colon after the title, so "Age" is shown as "Age ：".
        holder.tvTitle.setText(title + " \uff1a");
        holder.tvContent.setText(content);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
