package com.lygj.widget.refresh.base;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Told when the user pulls a {@link SwipeToLoadLayout} down to refresh. It is a SwipeRefreshLayout listener,
 * so SwipeToLoadLayout's inherited setOnRefreshListener takes it without an overload.
 */
public interface OnRefreshListener extends SwipeRefreshLayout.OnRefreshListener {
    @Override
    void onRefresh();
}
