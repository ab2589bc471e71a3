/*
 * Shows loan products in a RecyclerView, one row per PartnersBean.ProductsBean taken from the
 * inherited data list. Each row inflates list_item_product, and ViewHolder binds its views. On
 * bind, the row's text fields and tag labels are filled from the product and Glide loads the logo.
 * Tapping the apply button starts WebViewActivity with the product's url. The inflater, context
 * and data all come from BaseRecyclerAdapter.
 */
package com.market.lend.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.donkingliang.labels.LabelsView;
import com.lygj.R;
import com.lygj.widget.recycler.BaseRecyclerAdapter;
import com.market.filterlend.bean.PartnersBean;
import com.market.main.WebViewActivity;

/**
 * 首页列表adapter
 */

public class HomeLendAdapter extends BaseRecyclerAdapter<HomeLendAdapter.ViewHolder, PartnersBean.ProductsBean> {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Delegates to createHolder, which ignores viewType, so every row uses the same layout.
        return createHolder(parent, viewType);
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false: the parent only supplies layout params, and the RecyclerView
        // attaches the row itself.
        return new ViewHolder(mInflater.inflate(R.layout.list_item_product, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // position indexes getData() directly, so the data list must hold at least position + 1
        // items.
        final PartnersBean.ProductsBean product = getData().get(position);

        // The same default drawable is shown while the logo loads and if it fails.
        Glide.with(mContext).load(product.getLogo()).placeholder(R.drawable.image_default).error(R.drawable.image_default).into(holder.ivLogo);

        holder.tvName.setText(product.getName());
        holder.tvLimit.setText(product.getLimit());
        holder.tvLimitDesc.setText(product.getLimit_desc());
        holder.tvRatePre.setText(product.getRate_pre());
        holder.tvRate.setText(product.getRate());
        holder.tvRateAfter.setText(product.getRate_after());
        holder.tvApplyNum.setText(product.getApplynum_desc());
        holder.tvLoanTime.setText(product.getLoanTime());
        holder.tvPItem.setText(product.getPItem());

        // A new listener is set on every bind and replaces the one from the row's previous
        // product, so a recycled row opens its current product's url.
        holder.btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = product.getUrl();
                Intent start = new Intent(mContext, WebViewActivity.class);
                // The address travels under the extra key url.
                start.putExtra("url", url);
                mContext.startActivity(start);
            }
        });

        // Tags are applied last; the label view rebuilds its labels from the product's current
        // list.
        holder.tagContainer.setLabels(product.getTags());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.logo)        ImageView ivLogo;
        @BindView(R.id.name)        TextView tvName;
        @BindView(R.id.tag_container) LabelsView tagContainer;
        @BindView(R.id.limit)       TextView tvLimit;
        @BindView(R.id.limit_desc)  TextView tvLimitDesc;
        @BindView(R.id.rate_pre)    TextView tvRatePre;
        @BindView(R.id.rate)        TextView tvRate;
        @BindView(R.id.rate_after)  TextView tvRateAfter;
        @BindView(R.id.apply_num)   TextView tvApplyNum;
        @BindView(R.id.btn_apply)   Button btnApply;
        @BindView(R.id.pItem)       TextView tvPItem;
        @BindView(R.id.loanTime)    TextView tvLoanTime;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView, which must happen before onBindViewHolder
            // touches them.
            ButterKnife.bind(this, itemView);
        }
    }
}
