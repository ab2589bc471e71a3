/*
 * Adapter for a ListView that keeps references to both the context and the list. getView inflates
 * item_home_news and sets the title. setData swaps in the new data, then measures every row
 * through getView and sets the list's height to the total.
 */
package com.market.lend.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lygj.R;
import com.market.lend.bean.HomeSixBean;

import java.util.List;

/**
 * The home tab's news list (每日速报). The list sits in the home ScrollView, so the adapter makes it as
 * tall as all its rows.
 */
public class HomeNewsAdapter extends BaseAdapter {
    private final Context context;
    private final ListView list;
    private List<HomeSixBean.NewsBean> data;

    public HomeNewsAdapter(Context context, ListView list, List<HomeSixBean.NewsBean> data) {
        this.context = context;
        this.list = list;
        this.data = data;
    }

    public void setData(List<HomeSixBean.NewsBean> data) {
        this.data = data;
        notifyDataSetChanged();
        // The height sums each row's measured height plus one divider between neighbours. For
        // example, three rows of 40 px with a 1 px divider give 40+41+41 = 122.
        int height = 0;
        for (int i = 0; i < getCount(); i++) {
            View row = getView(i, null, list);
            // UNSPECIFIED lets each row take its natural height, unconstrained by the list's size.
            row.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            height += row.getMeasuredHeight() + (i > 0 ? list.getDividerHeight() : 0);
        }
        // Relies on the list already having layout params, as it does once inflated from a layout.
        ViewGroup.LayoutParams lp = list.getLayoutParams();
        lp.height = height;
        list.setLayoutParams(lp);
    }

    public HomeSixBean.NewsBean getItemData(int position) {
        return data.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so setData(null) sets the height to 0.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemData(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_news, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.title)).setText(getItemData(position).getTitle());
        return convertView;
    }
}
