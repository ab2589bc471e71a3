/*
 * Reserves space after each row in getItemOffsets and paints a rectangle of the paint colour into
 * it in onDraw. Orientation is fixed at construction: VERTICAL gives a bottom gap of size pixels,
 * and any other value gives a right gap. onDraw paints beneath the rows, so each divider fills the
 * offset gap beside its row.
 */
package com.lygj.widget.recycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a divider of the given thickness and colour resource after every row: below it for a VERTICAL list,
 * to its right for a HORIZONTAL one.
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {
    private final boolean vertical;
    private final int size;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int colorRes) {
        vertical = orientation == LinearLayoutManager.VERTICAL;
        size = dividerHeight;
        paint.setColor(ContextCompat.getColor(context, colorRes));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The last row gets the gap too; nothing here skips it.
        outRect.set(0, 0, vertical ? 0 : size, vertical ? size : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (vertical) {
                // Starts just past the row's bottom margin. With a row bottom of 120 and a margin
                // of 8, a size-2 divider covers 128 to 130 and spans the list's width minus its
                // side padding.
                int top = child.getBottom() + lp.bottomMargin;
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size, paint);
            } else {
                int left = child.getRight() + lp.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + size, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
