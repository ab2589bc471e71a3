package com.market.more.activity;

import android.view.View;

/**
 * One order row of MyOrderActivity: its status label, which the tabs filter by, and its view.
 */
class OrderRow {
    final String status;
    final View itemView;

    OrderRow(String status, View itemView) {
        this.status = status;
        this.itemView = itemView;
    }
}
