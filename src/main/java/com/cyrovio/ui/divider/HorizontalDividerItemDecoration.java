/*
 * RecyclerView decoration that reserves size pixels under each row except the last one in
 * getItemOffsets. In onDraw it fills that gap with a rectangle in the builder's color, inset by
 * the parent's padding and the builder's margins. The Builder resolves color and size from its
 * context's resources, and size stays at 1 pixel if sizeResId is never called.
 */
package com.cyrovio.ui.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表行之间的水平分割线：颜色、粗细与左右边距由Builder设定
 *
 * <p>The line is drawn below every row except the last, inside the space it reserves.
 */
public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int size;
    private final int leftMargin;
    private final int rightMargin;

    private HorizontalDividerItemDecoration(Builder builder) {
        paint.setColor(builder.color);
        paint.setStyle(Paint.Style.FILL);
        size = builder.size;
        leftMargin = builder.leftMargin;
        rightMargin = builder.rightMargin;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Example: with 5 items, positions 0 to 3 get size pixels at the bottom and position 4
        // gets none. A view without an adapter position still gets the gap.
        if (position == RecyclerView.NO_POSITION || position < state.getItemCount() - 1) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + leftMargin;
        int right = parent.getWidth() - parent.getPaddingRight() - rightMargin;
        int lastPosition = state.getItemCount() - 1;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Skips the last row, which reserved no space, and views without a position. Those
            // views do reserve a gap in getItemOffsets but have nothing drawn in it.
            if (position == RecyclerView.NO_POSITION || position >= lastPosition) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts just below the row's bottom margin and follows its translation, so
            // it moves with the row during item animations. For example, bottom 300, margin 0 and
            // translationY 12.4 give top 312.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            c.drawRect(left, top, right, top + size, paint);
        }
    }

    public static class Builder {
        private final Context context;
        private int color;
        /**
         * Default thickness when sizeResId is not called.
         */
        private int size = 1;
        private int leftMargin;
        private int rightMargin;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder colorResId(@ColorRes int colorId) {
            // Stores the resolved color value, not the resource id.
            color = ContextCompat.getColor(context, colorId);
            return this;
        }

        public Builder sizeResId(@DimenRes int sizeId) {
            // getDimensionPixelSize rounds the dimension to whole pixels.
            size = context.getResources().getDimensionPixelSize(sizeId);
            return this;
        }

        /**
         * Margins in pixels, left then right.
         */
        public Builder margin(int leftMargin, int rightMargin) {
            this.leftMargin = leftMargin;
            this.rightMargin = rightMargin;
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            // The decoration copies the builder's values, so changing the builder afterwards does
            // not affect a built decoration.
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
