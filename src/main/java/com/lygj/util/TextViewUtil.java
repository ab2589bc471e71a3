package com.lygj.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class TextViewUtil {

    /**
     * Colours the characters from start (inclusive) to end (exclusive) of the text view's text.
     */
    public static void setColorSpan(TextView tv, int start, int end, int color) {
        SpannableString text = new SpannableString(tv.getText());
        text.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(text);
    }
}
