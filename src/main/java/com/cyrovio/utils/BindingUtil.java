/*
 * Static helpers that give a RecyclerView a vertical, grid or snapping layout manager and return
 * it for further setup. The items binding adapter pushes a layout's list into the RecyclerView's
 * DataBindingAdapter.
 */
package com.cyrovio.utils;

import android.databinding.BindingAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.cyrovio.ui.base.adapter.DataBindingAdapter;
import com.cyrovio.ui.view.SnappingLinearLayoutManager;

import java.util.List;

/**
 * RecyclerView与DataBinding的辅助方法
 */
public final class BindingUtil {

    /**
     * Not instantiable; every member is static.
     */
    private BindingUtil() {
    }

    /**
     * Replaces any layout manager already set, as do the two helpers below; the returned manager
     * is the one now in use.
     */
    public static LinearLayoutManager setVerticalLayoutManager(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        return layoutManager;
    }

    public static GridLayoutManager setGridLayoutManager(RecyclerView recyclerView, int spanCount) {
        // Lays out spanCount columns, vertically by GridLayoutManager's default.
        GridLayoutManager layoutManager = new GridLayoutManager(recyclerView.getContext(), spanCount);
        recyclerView.setLayoutManager(layoutManager);
        return layoutManager;
    }

    /**
     * Vertical list whose smooth scrolls stop with the target row at the top.
     */
    public static SnappingLinearLayoutManager setSnappingLayoutManager(RecyclerView recyclerView) {
        SnappingLinearLayoutManager layoutManager = new SnappingLinearLayoutManager(recyclerView.getContext());
        recyclerView.setLayoutManager(layoutManager);
        return layoutManager;
    }

    /**
     * 布局中绑定列表数据：交给RecyclerView的DataBindingAdapter显示
     *
     * <p>The adapter must be set before the binding runs; without a DataBindingAdapter the list
     * is left as it is.
     */
    @BindingAdapter("items")
    public static void bindAdapterList(RecyclerView recyclerView, List<?> list) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // A null adapter fails this check too, so binding before setAdapter does nothing, and the
        // screens then hand the items over themselves.
        if (adapter instanceof DataBindingAdapter) {
            ((DataBindingAdapter) adapter).setItems(list);
        }
    }
}
