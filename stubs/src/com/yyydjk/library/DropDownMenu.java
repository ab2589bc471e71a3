// Stand-in written for this project for the DropDownMenu library (com.yyydjk.library), which isn't served
// by any registry here: a row of tabs above the content; a tab opens its popup view over the content.
package com.yyydjk.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class DropDownMenu extends LinearLayout {
    private final LinearLayout tabs;
    private final FrameLayout container;
    private final View mask;
    private final FrameLayout popups;
    private int current = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        // Attributes are not read: tab, mask and popup colors and text size are fixed here, while
        // the library takes them from XML attributes.
        super(context, attrs);
        setOrientation(VERTICAL);
        tabs = new LinearLayout(context);
        tabs.setBackgroundColor(Color.WHITE);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        container = new FrameLayout(context);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        mask = new View(context);
        mask.setBackgroundColor(0x88000000);
        mask.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) { closeMenu(); }
        });
        popups = new FrameLayout(context);
        popups.setBackgroundColor(Color.WHITE);
    }

    /** One tab per text; popupViews.get(i) opens under tab i; contentView fills the space below. */
    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        if (tabTexts.size() != popupViews.size()) {
            throw new IllegalArgumentException("tabTexts.size() must equal popupViews.size()");
        }
        tabs.removeAllViews();
        popups.removeAllViews();
        container.removeAllViews();
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < tabTexts.size(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabTexts.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, pad, 0, pad);
            tab.setOnClickListener(new OnClickListener() {
                @Override public void onClick(View v) { if (current == index) closeMenu(); else open(index); }
            });
            tabs.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            popups.addView(popupViews.get(i), new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }
        container.addView(contentView);
        container.addView(mask, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        container.addView(popups, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        current = -1;
        show();
    }

    /** Sets the text of the open tab (call before closeMenu). */
    public void setTabText(String text) {
        if (current != -1) ((TextView) tabs.getChildAt(current)).setText(text);
    }

    public void closeMenu() {
        current = -1;
        show();
    }

    private void open(int index) {
        current = index;
        show();
    }

    /**
     * Popups and the mask switch visibility at once, without the slide and fade animations the
     * library plays on open and close; the tabs here also show no arrow icons.
     */
    private void show() {
        for (int i = 0; i < popups.getChildCount(); i++) {
            popups.getChildAt(i).setVisibility(i == current ? VISIBLE : GONE);
        }
        mask.setVisibility(current == -1 ? GONE : VISIBLE);
        popups.setVisibility(current == -1 ? GONE : VISIBLE);
    }
}
