package com.lygj.util;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.lygj.R;

/**
 * The title bar a screen's layout includes (layout_title_bar): back button, title and right button.
 * A screen without one ignores the calls.
 */
public class TitleBarHelper {

    private final TextView back;
    private final TextView title;
    private final TextView right;

    public TitleBarHelper(final Activity activity, View root) {
        back = (TextView) root.findViewById(R.id.title_back);
        title = (TextView) root.findViewById(R.id.title_text);
        right = (TextView) root.findViewById(R.id.title_right);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
        }
    }

    public void setTitle(String text) {
        if (title != null) {
            title.setText(text);
        }
    }

    /**
     * Shows or hides the back button; onBack replaces its default, which closes the screen.
     */
    public void setTitle(boolean showBack, View.OnClickListener onBack, String text) {
        setTitle(text);
        if (back != null) {
            back.setVisibility(showBack ? View.VISIBLE : View.GONE);
            if (onBack != null) {
                back.setOnClickListener(onBack);
            }
        }
    }

    public void setRightButton(String text, View.OnClickListener listener) {
        if (right != null) {
            right.setText(text);
            right.setVisibility(View.VISIBLE);
            right.setOnClickListener(listener);
        }
    }
}
