/*
 * Puts the same pixel gap on all four sides of every cell, converted once from dp.
 */
package com.mivorio.dev706873.app804690;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/** The same gap, given in dp, around each cell. */
final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    SpacingItemDecoration(Context context, float dp) {
        // For example, 4dp at density 2.0 gives 8 pixels, and the cast truncates, so 1.5dp at
        // density 1.0 gives 1. Neighbours each add their own gap, so the space between two cells
        // is double.
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
