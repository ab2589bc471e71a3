package com.lygj.widget.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Arrays;

/**
 * Wraps its content children and shows, in their place, one of the states the screens set with
 * {@link #setStatus(int)}: 0 content, 1 failed/empty, 2 error text (tap to reload), 3 no network (tap to
 * reload), 4 loading. The state views are built here.
 */
public class LoadingLayout extends FrameLayout {
    private static final String RELOAD_HINT = "\n点击重新加载";

    public interface OnReloadListener {
        void onReload(View v);
    }

    /** Indexed by status - 1. */
    private final View[] states;
    private final TextView errorView;
    private OnReloadListener onReloadListener;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        errorView = text(context, "加载失败" + RELOAD_HINT);
        states = new View[]{text(context, "加载失败"), errorView, text(context, "网络不可用" + RELOAD_HINT),
                new ProgressBar(context)};
        OnClickListener reload = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onReloadListener != null) onReloadListener.onReload(v);
            }
        };
        states[1].setOnClickListener(reload);
        states[2].setOnClickListener(reload);
        for (View v : states) {
            v.setVisibility(GONE);
            int size = v instanceof ProgressBar ? LayoutParams.WRAP_CONTENT : LayoutParams.MATCH_PARENT;
            addView(v, new LayoutParams(size, size, Gravity.CENTER));
        }
    }

    private static TextView text(Context context, String s) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setText(s);
        return tv;
    }

    /** Shows the content children for 0, else hides them and shows the view of that state. */
    public void setStatus(int status) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int state = Arrays.asList(states).indexOf(child) + 1; // 0: a content child
            child.setVisibility(state == status ? VISIBLE : GONE);
        }
    }

    public LoadingLayout setErrorText(String text) {
        errorView.setText(text + RELOAD_HINT);
        return this;
    }

    public void setOnReloadListener(OnReloadListener listener) {
        onReloadListener = listener;
    }
}
