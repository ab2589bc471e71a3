/*
 * Extends SwipeRefreshLayout with a load-more trigger read from the raw touch stream.
 * dispatchTouchEvent records where a gesture went down. On a move that has travelled up more than
 * the touch slop while the target is at its bottom, it sets loadingMore and calls the listener.
 * loadingMore blocks repeats until the caller clears it with setLoadingMore(false). The target
 * view is looked up lazily and also decides, through canChildScrollUp, whether a downward pull may
 * refresh.
 */
package com.lygj.widget.refresh.base;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.lygj.R;

/**
 * Pull-to-refresh (from SwipeRefreshLayout; listener through the inherited setOnRefreshListener) plus
 * load-more: an upward drag while the child R.id.swipe_target cannot scroll further down calls the
 * OnLoadMoreListener once, until setLoadingMore(false). The swipe_target should be the layout's child.
 */
public class SwipeToLoadLayout extends SwipeRefreshLayout {
    private final int touchSlop;
    private View target;
    private float downY;
    private boolean loadMoreEnabled = true;
    private boolean loadingMore;
    private OnLoadMoreListener onLoadMoreListener;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View target() {
        // Cached once found; while the id is absent, each call searches again.
        if (target == null) target = findViewById(R.id.swipe_target);
        return target;
    }

    @Override
    public boolean canChildScrollUp() {
        // Pull-to-refresh starts only when the target cannot scroll further toward its top.
        return target() != null ? target.canScrollVertically(-1) : super.canChildScrollUp();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && loadMoreEnabled && !loadingMore
                && !isRefreshing() && downY - ev.getY() > touchSlop && target() != null
                && !target.canScrollVertically(1)) {
            // Example: with a touch slop of 16, a gesture down at y 500 that moves to y 480 has
            // travelled 20 up and triggers once. A refresh in progress or disabled load-more
            // blocks it.
            loadingMore = true;
            if (onLoadMoreListener != null) onLoadMoreListener.onLoadMore();
        }
        // Every event still reaches SwipeRefreshLayout, so refresh and scrolling behave as usual
        // even after load-more fired.
        return super.dispatchTouchEvent(ev);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }
}
