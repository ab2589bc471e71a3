/*
 * Lists loan detail entries, each row being a name/description pair. onCreateHolder inflates
 * list_item_applydetail, whose two text views the holder binds. onBindHolder copies mItem's name
 * and description into them and keeps no selection or other state.
 */
package com.market.helpulend.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lygj.R;
import com.lygj.widget.recycler.BaseRecyclerAdapter;
import com.market.helpulend.bean.ApplyDetailBean;

/**
 * 借款详情RecyclerView适配器
 */
public class ApplyDetailAdapter extends BaseRecyclerAdapter<ApplyDetailAdapter.ViewHolder, ApplyDetailBean.DetailBean> {

  @Override
  public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(mInflater.inflate(R.layout.list_item_applydetail, parent, false));
  }

  @Override
  public void onBindHolder(ViewHolder holder, int position) {
    holder.tvName.setText(mItem.getName());
    holder.tvDesc.setText(mItem.getDesc());
  }

  static class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    ViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }
}
