package com.lygj.widget.refresh.base;

/** Told when the user pulls a {@link SwipeToLoadLayout} up at the end of its list and load-more is enabled. */
public interface OnLoadMoreListener {
    void onLoadMore();
}
