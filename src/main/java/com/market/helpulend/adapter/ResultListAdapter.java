/*
 * Lists result entries, each row showing a lender name with an icon loaded from the item's icon
 * address by Glide. onCreateHolder inflates list_item_result, and the holder binds its image and
 * text views. onBindHolder sets the name from mItem, then starts the image load into the row's
 * image view, with a default drawable shown while loading and on failure.
 */
package com.market.helpulend.adapter;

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
import com.market.helpulend.bean.ApplyResultBean;

public class ResultListAdapter extends BaseRecyclerAdapter<ResultListAdapter.ViewHolder, ApplyResultBean.ListBean> {

  @Override
  public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(mInflater.inflate(R.layout.list_item_result, parent, false));
  }

  @Override
  public void onBindHolder(ViewHolder holder, int position) {
    // The name is set directly, while the image arrives later through the load below.
    holder.tvName.setText(mItem.getLend_name());
    // The icon load runs on every bind, so a recycled row's image is replaced. The same
    // image_default drawable is passed to both placeholder and error.
    Glide.with(mContext)
            .load(mItem.getLend_icon())
            .placeholder(R.drawable.image_default)
            .error(R.drawable.image_default)
            .into(holder.ivIcon);
  }

  static class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_name)
    TextView tvName;


    ViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }
}
