/*
 * Shows the activity_order_item layout as a screen of its own with nothing filled in;
 * MyOrderActivity inflates this same layout for each order row.
 */
package com.market.more.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lygj.R;

public class OrderItemActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_item);
    }
}
