/*
 * Feeds a list of strings into a drop-down ListView and colours the selected row with red text on
 * the check background, other rows with the unselected colour on white. Rows are recycled: a
 * ViewHolder is stored as the view tag and reused when convertView is supplied.
 */
package com.market.filterlend.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lygj.R;

import java.util.List;

public class ListDropDownAdapter extends BaseAdapter {
    private Context context;
    private List<String> items;
    /**
     * Starts at 0, so the first row is highlighted before any pick. A value of -1 skips colouring
     * in bindView entirely.
     */
    private int selectedPosition = 0;//选中的位置

    public ListDropDownAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }


    /**
     * 选中项
     */
    public void setSelectedPosition(int position) {
        // notifyDataSetChanged rebinds the visible rows so the previous highlight is cleared.
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_default_drop_down, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        bindView(position, holder);
        return convertView;
    }

    private void bindView(int position, ViewHolder holder) {
        holder.mText.setText(items.get(position));
        // With -1 no colours are set, so a recycled row keeps whatever colours it last had.
        if (selectedPosition != -1) {
            if (selectedPosition == position) {
                holder.mText.setTextColor(context.getResources().getColor(R.color.six_red));//设置选中项的颜色
                holder.mText.setBackgroundResource(R.color.check_bg);
            } else {
                holder.mText.setTextColor(context.getResources().getColor(R.color.drop_down_unselected));
                holder.mText.setBackgroundResource(R.color.white);
            }
        }
    }

    static class ViewHolder {
        @BindView(R.id.text)
        TextView mText;

        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
