/*
 * Shows loan term or purpose options as radio buttons in a grid, allowing a single choice across
 * all rows. Each tap records the tapped position and, when the item has both text and id, stores
 * them; notifyDataSetChanged then redraws every row so only that position stays checked. The
 * activity reads getSelectedId when Next is tapped.
 */
package com.market.helpulend.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lygj.R;
import com.lygj.widget.recycler.BaseRecyclerAdapter;
import com.market.helpulend.bean.ApplyBean;

/**
 * 放款页借款期限和借款用途RecyclerView适配器
 */

public class ApplyAdapter extends BaseRecyclerAdapter<ApplyAdapter.ViewHolder, ApplyBean.CheckBean> {
  private String selectedText, selectedId; //选中项的文本和id
  /**
   * Starts at a value no adapter position can take, so no row is checked until the first tap.
   */
  private int selectedPosition = -123;

  @Override
  public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(mInflater.inflate(R.layout.list_item_radiobutton, parent, false));
  }

  @Override
  public void onBindHolder(final ViewHolder holder, final int position) {

    holder.radioButton.setText(mItem.getText());
    //选中标记
    if (position == selectedPosition) {
      holder.radioButton.setChecked(true);
    } else {
      holder.radioButton.setChecked(false);
    }

    holder.radioButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        selectedPosition = holder.getAdapterPosition();
        // An item missing text or id still moves the check mark but leaves the previously saved id
        // in place.
        if (!TextUtils.isEmpty(mData.get(position).getText())
                && !TextUtils.isEmpty(mData.get(position).getId())) {
          saveSelection(mData.get(position).getText(), mData.get(position).getId());
        }
        // Rebinding every row unchecks the old selection, since radio buttons in separate rows are
        // not grouped.
        notifyDataSetChanged();
      }
    });

  }


  private void saveSelection(String text, String id) {
    selectedText = text;
    selectedId = id;
  }

  public String getSelectedText() {
    return selectedText;
  }

  public String getSelectedId() {
    return selectedId;
  }

  static class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.rb)
    RadioButton radioButton;

    ViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }
}
