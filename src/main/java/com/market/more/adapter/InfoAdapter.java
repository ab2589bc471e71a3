/*
 * Shows info items as list rows of icon, name and description. createHolder inflates the row
 * layout and binds its views. onBindHolder then loads the icon with Glide and sets both texts from
 * the current item.
 */
package com.market.more.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lygj.R;
import com.lygj.widget.recycler.BaseRecyclerAdapter;
import com.market.helpulend.bean.HelpUIndexBean;

public class InfoAdapter extends BaseRecyclerAdapter<InfoAdapter.ViewHolder, HelpUIndexBean.InfolistBean> {
    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Delegates so that the RecyclerView-typed callback and the typed createHolder share one
        // way of building a row.
        return createHolder(parent, viewType);
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.list_item_info, parent, false));
    }

    @Override
    public void onBindHolder(ViewHolder holder, int position) {

        // The default image shows while the icon loads and stays if loading fails.
        Glide.with(mContext).load(mItem.getInfo_icon()).placeholder(R.drawable.image_default).error(R.drawable.image_default).into(holder.ivIcon);
        holder.tvName.setText(mItem.getInfo_name());
        holder.tvDesc.setText(mItem.getInfo_desc());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_desc)
        TextView tvDesc;

        ViewHolder(View view) {
            super(view);
            // Looks up the matching _ViewBinding class, which fills the three annotated fields.
            ButterKnife.bind(this, view);
        }
    }
}
