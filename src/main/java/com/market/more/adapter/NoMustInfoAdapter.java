/*
 * Lists optional profile items with a logo, a title, a description and a status. createHolder
 * inflates the row layout and binds four views. onBindHolder then loads the logo with Glide, fills
 * the texts from the current item and colours the status by its code. Every Glide and resource
 * call here goes through the constructor's context.
 */
package com.market.more.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.market.more.bean.PersonalInfoBean;

public class NoMustInfoAdapter extends BaseRecyclerAdapter<NoMustInfoAdapter.ViewHolder, PersonalInfoBean.NoMustBeListBean> {
    /**
     * Must be non-null, because both the image load and the colour lookup use it.
     */
    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public NoMustInfoAdapter(Context context) {
        this.context = context;
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.perfect_information_item_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindHolder(ViewHolder holder, int position) {
        // Placeholder and error both use image_default, so a slow or failed load leaves the
        // default picture.
        Glide.with(context).load(mItem.getLogo()).placeholder(R.drawable.image_default).error(R.drawable.image_default).into(holder.mIvAuthentication);
        holder.mTvTitle.setText(mItem.getTitle());
        holder.mTvInfo.setText(mItem.getDesc());
        holder.mTvStatus.setText(mItem.getText());
        // Status 1 shows red. For any other code, such as 0, the tv_no_compete colour is set,
        // which also replaces red left on a recycled holder.
        if (mItem.getStatus() == 1) {
            holder.mTvStatus.setTextColor(Color.RED);
        } else {
            holder.mTvStatus.setTextColor(context.getResources().getColor(R.color.tv_no_compete));
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_authentication)
        ImageView mIvAuthentication;
        @BindView(R.id.tv_mtitle)
        TextView mTvTitle;
        @BindView(R.id.tv_info)
        TextView mTvInfo;
        @BindView(R.id.tv_status)
        TextView mTvStatus;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
