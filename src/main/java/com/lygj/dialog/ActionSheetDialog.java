/*
 * The sheet is a vertical LinearLayout set as the content of a title-less Dialog pinned to the
 * bottom at full width. builder() must run before any other method, because it creates the dialog
 * and the layout they all use. The cancel row is added first, and every item is inserted just
 * above it.
 */
package com.lygj.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lygj.R;

/**
 * An iOS-style action sheet at the bottom of the screen: the items in the order added, then "取消".
 * Tapping an item dismisses the sheet and reports its 1-based number.
 */
public class ActionSheetDialog {

    public enum SheetItemColor {
        Blue(R.color.actionsheet_blue), Red(R.color.actionsheet_red);

        final int colorRes;

        SheetItemColor(int colorRes) {
            this.colorRes = colorRes;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private final Context context;
    private Dialog dialog;
    private LinearLayout sheet;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(Color.parseColor("#EFEFF4"));
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(sheet);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Cancel goes in at index 0 before any item exists, and items are later inserted ahead of
        // it, so it stays the last row. Its 8dp top margin replaces the 1px divider.
        TextView cancel = item("取消", R.color.actionsheet_blue, 0);
        ((LinearLayout.LayoutParams) cancel.getLayoutParams()).topMargin = dp(8);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, final OnSheetItemClickListener listener) {
        final int which = sheet.getChildCount(); // the items sit above "取消", so this counts from 1
        // Example: with only cancel present, which is 1 and the row goes in at index 0. The next
        // item gets which 2 and index 1, still ahead of cancel. A null colour falls back to Blue.
        TextView tv = item(text, (color != null ? color : SheetItemColor.Blue).colorRes, which - 1);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes on every tap. A null listener only closes it.
                dialog.dismiss();
                if (listener != null) listener.onClick(which);
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }

    /** Adds a white row at index, with a 1px gap above it for every row but the first. */
    private TextView item(String text, int colorRes, int index) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(18);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(ContextCompat.getColor(context, colorRes));
        tv.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48));
        // These are raw pixels, not dp. The 1px gap lets the grey sheet background show through as
        // a divider line.
        lp.topMargin = index > 0 ? 1 : 0;
        sheet.addView(tv, index, lp);
        return tv;
    }

    private int dp(float dp) {
        // Rounds to the nearest pixel. For example, 48dp at density 1.3 is 62.4, and adding 0.5
        // and truncating gives 62.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
