/*
 * Cycles a list of strings through a TextSwitcher, one line at a time. setContent resets to the
 * first line. startRoll marks the view as rolling and posts this Runnable on a main-looper
 * Handler. Each run advances index modulo the list size, switches the text with the slide
 * animations and reposts itself. stopRoll and detaching remove the pending post, and attaching
 * reposts it if rolling is still set, so rolling resumes after a detach and attach.
 */
package com.lygj.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;

import java.util.List;

/**
 * A vertically rolling notice: shows one line at a time and, while rolling and holding more than one line,
 * slides up to the next line every few seconds.
 */
public class RollView extends TextSwitcher implements Runnable {
    /**
     * Delay in milliseconds between one line and the next, and also the wait before the first
     * change after startRoll.
     */
    private static final long INTERVAL = 3000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<String> content;
    private int index;
    private boolean rolling;

    public RollView(Context context) {
        this(context, null);
    }

    public RollView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each view the switcher makes is a single-line, end-ellipsized TextView, so a long notice
        // stays on one row.
        setFactory(new ViewFactory() {
            @Override
            public View makeView() {
                TextView tv = new TextView(context);
                tv.setSingleLine();
                tv.setEllipsize(TextUtils.TruncateAt.END);
                tv.setGravity(Gravity.CENTER_VERTICAL);
                return tv;
            }
        });
        // Fractions are of the view's own height: the new line enters from one height below (1 to
        // 0) while the old one leaves one height upward (0 to -1), each over 400 ms.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        Animation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        a.setDuration(400);
        return a;
    }

    /** Shows the first line; a roll already started goes on over the new lines. */
    public void setContent(List<String> content) {
        this.content = content;
        index = 0;
        setCurrentText(content == null || content.isEmpty() ? "" : content.get(0));
        if (rolling) startRoll();
    }

    public List<String> getContent() {
        return content;
    }

    public void startRoll() {
        rolling = true;
        // Removing first keeps at most one pending post, so calling startRoll twice does not
        // double the speed.
        handler.removeCallbacks(this);
        if (content != null && content.size() > 1) handler.postDelayed(this, INTERVAL);
    }

    public void stopRoll() {
        rolling = false;
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        // Covers a post left over from an earlier list that now has one line or none.
        if (content == null || content.size() < 2) return;
        // With three lines, index goes 0, 1, 2, 0 and so on.
        index = (index + 1) % content.size();
        setText(content.get(index));
        handler.postDelayed(this, INTERVAL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (rolling) startRoll();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(this);
    }
}
