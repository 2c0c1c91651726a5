/*
 * Gives each grid cell left and right insets that add up to the same total in every column, so
 * columns stay equal in width while neighbouring cells share one spacing gap. The column is the
 * adapter position modulo spanCount, which assumes one column per item; includeEdge adds outer
 * margins, a top gap on the first row and a bottom gap on every row.
 */
package com.solrato.base.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;        //每行显示个数
    private int spacing;          //单位间隔(px)
    private boolean includeEdge;  //是否含有边界间隔

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);//item position
        int column = pos % spanCount;                  //item column

        if (includeEdge) {
            // With spanCount 3 and spacing 12, the columns get left/right 12/4, 8/8 and 4/12, and
            // without the edge 0/8, 4/4 and 8/0. Integer division rounds down when spacing isn't
            // divisible by spanCount.
            outRect.left = spacing - column * spacing / spanCount;              //spacing-column*((1f/spanCount)*spacing)
            outRect.right = (column + 1) * spacing / spanCount;                 //(column+1)*((1f/spanCount)*spacing)
            if (pos < spanCount) {                                              //top edge
                outRect.top = spacing;
            }
            outRect.bottom = spacing;                                           //item bottom
        } else {
            outRect.left = column * spacing / spanCount;                      //column * ((1f / spanCount) * spacing)
            outRect.right = spacing - (column + 1) * spacing / spanCount;     //spacing - (column + 1) * ((1f /    spanCount) * spacing)
            if (pos >= spanCount)
                outRect.top = spacing;                                        //item top
        }
    }
}
