/*
 * Lists required profile items with a logo, a title and a status text, and colours the status by
 * its code. createHolder inflates the row and binds its views. onBindHolder fills them from the
 * current item, using the inherited mContext for Glide and the constructor's context for the
 * colour resource.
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

public class MustInfoAdapter extends BaseRecyclerAdapter<MustInfoAdapter.ViewHolder, PersonalInfoBean.IsMustBeListBean> {
    /**
     * Set only by the constructor. It must not be null, because the non-1 status branch reads
     * resources through it.
     */
    Context context;

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public MustInfoAdapter(Context context) {
        this.context = context;
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.perfect_information_must_item_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindHolder(ViewHolder holder, int position) {
        Glide.with(mContext).load(mItem.getLogo()).placeholder(R.drawable.image_default).error(R.drawable.image_default).into(holder.mIvAuthentication);
        holder.mTvTitle.setText(mItem.getTitle());
        holder.mTvStatus.setText(mItem.getText());
        // Status 1 gives red text, and any other value, such as 0 or 2, gives the tv_no_compete
        // colour.
        if (mItem.getStatus() == 1) {
            holder.mTvStatus.setTextColor(Color.RED);
        } else {
            // Both branches set a colour; otherwise a recycled holder would keep the red from an
            // earlier row.
            holder.mTvStatus.setTextColor(context.getResources().getColor(R.color.tv_no_compete));
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_authentication)
        ImageView mIvAuthentication;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_status)
        TextView mTvStatus;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
