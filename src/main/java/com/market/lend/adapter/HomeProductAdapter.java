/*
 * Adapter for a GridView that fixes the grid at three columns. getView inflates item_home_product,
 * sets the name and loads the logo with Glide. setData swaps in the new data, then sets the grid's
 * height to the row count times the measured height of the first cell.
 */
package com.market.lend.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lygj.R;
import com.market.lend.bean.HomeSixBean;

import java.util.List;

/**
 * The home tab's product grid. The grid sits in the home ScrollView, so the adapter makes it as tall as
 * all its rows.
 */
public class HomeProductAdapter extends BaseAdapter {
    /**
     * Used both for the grid's column count and as the divisor for rows in setData, so the two
     * always agree.
     */
    private static final int COLUMNS = 3;

    private final Context context;
    private final GridView grid;
    private List<HomeSixBean.ProductsBean> data;

    public HomeProductAdapter(Context context, GridView grid, List<HomeSixBean.ProductsBean> data) {
        this.context = context;
        this.grid = grid;
        this.data = data;
        grid.setNumColumns(COLUMNS);
    }

    public void setData(List<HomeSixBean.ProductsBean> data) {
        this.data = data;
        notifyDataSetChanged();
        // Ceiling division; for example, 7 products in 3 columns give (7+2)/3 = 3 rows.
        int rows = (getCount() + COLUMNS - 1) / COLUMNS;
        int height = 0;
        if (rows > 0) {
            // Only the first cell is measured, and its height times the rows becomes the grid
            // height, e.g. 3 rows of 100 px give 300; no spacing is added.
            View cell = getView(0, null, grid);
            cell.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            height = cell.getMeasuredHeight() * rows;
        }
        // With no products the height is set to 0.
        ViewGroup.LayoutParams lp = grid.getLayoutParams();
        lp.height = height;
        grid.setLayoutParams(lp);
    }

    public HomeSixBean.ProductsBean getItemData(int position) {
        return data.get(position);
    }

    @Override
    public int getCount() {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_product, parent, false);
        }
        HomeSixBean.ProductsBean product = getItemData(position);
        ((TextView) convertView.findViewById(R.id.name)).setText(product.getName());
        // image_default shows while the logo loads and also when the load fails.
        Glide.with(context).load(product.getLogo()).placeholder(R.drawable.image_default).error(R.drawable.image_default)
                .into((ImageView) convertView.findViewById(R.id.logo));
        return convertView;
    }
}
