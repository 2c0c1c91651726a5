/*
 * Draws dividers for a vertical RecyclerView. getItemOffsets reserves DIVIDER_HEIGHT_PX below each
 * item, and onDraw paints a rect into that gap beneath the item views. Both skip the last item
 * through isLast, which compares the adapter position with state.getItemCount(), so reserved space
 * and drawn lines stay in step.
 */
package com.solrato.base.ui.recyclerView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider for a vertical list: a line of the given colour, one pixel high, between each item and
 * the next. The last item gets none.
 */
public class CommonDecoration extends RecyclerView.ItemDecoration {

    private static final int DIVIDER_HEIGHT_PX = 1;

    private final Paint paint;

    public CommonDecoration(Context context, @ColorRes int colorId) {
        paint = new Paint();
        paint.setColor(ContextCompat.getColor(context, colorId));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isLast(view, parent, state)) {
            outRect.set(0, 0, 0, 0);
        } else {
            outRect.set(0, 0, 0, DIVIDER_HEIGHT_PX);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The line spans the list's width inside its left and right padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent, state)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adding translationY keeps the line under an item while it animates, e.g. bottom 200,
            // margin 4 and translation 10.4 give a line from 214 to 215.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            c.drawRect(left, top, right, top + DIVIDER_HEIGHT_PX, paint);
        }
    }

    private boolean isLast(View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view being removed may report NO_POSITION; it counts as not last, so it keeps its
        // divider.
        return position != RecyclerView.NO_POSITION && position == state.getItemCount() - 1;
    }
}
